/*
 * Lets the user share the app with an invite message that carries their id number, either through
 * the one-key share library or as a QR code shown in a popup. The message comes from the intent
 * when given, otherwise it is built from three string resources around the user's id. Sharing
 * copies a bundled image to external storage when it is missing. The QR popup also saves the code
 * image to storage.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends FragmentActivity {

	String shareMsg;
	TextView idNoText;
	TextView weiboButton;
	TextView contactButton;
	TextView wechatButton;
	PopupWindow qrPopup;

	private void initViews() {
		wechatButton=(TextView) findViewById(R.id.textWechat);
		
		// Built only when the intent gave no message: part 1, then the id number, then parts 2 and
		// 3.
		if (shareMsg == null) {
			shareMsg = getResources().getString(
					R.string.shareMessageOfCzBang_part1)
					+ ApplicationTool.getInstance().user.getIdNo()
					+ getResources().getString(
							R.string.shareMessageOfCzBang_part2)
					+ getResources().getString(
							R.string.shareMessageOfCzBang_part3);
		}

		idNoText = (TextView) findViewById(R.id.textYqm);
		String idNoMessage = getResources().getString(
				R.string.shareToFriendTip_part3,
				ApplicationTool.getInstance().user.getIdNo());

		idNoText.setText(idNoMessage);

		contactButton = (TextView) findViewById(R.id.textContact);
		contactButton.setOnClickListener(new ShareButtonListener(this));
		wechatButton.setOnClickListener(new ShareCloseListener(this));
		weiboButton = (TextView) findViewById(R.id.textWebo);
		weiboButton.setOnClickListener(new ShowQrCodeListener(this));
	}

	final void shareToWechat() {
		String sdcardState = Environment.getExternalStorageState();
		String path = null;
		// "mounted" is the value Environment uses when external storage is mounted. In any other
		// state, path stays null and no image is prepared.
		if (!"mounted".equals(sdcardState)) {
			CommonUtils
					.showToast(getApplicationContext(), "内存卡不可用，无法发送微信朋友圈");
		} else {
			path = Environment.getExternalStorageDirectory().getAbsolutePath();

			// 分享图片不存在时从资源中复制
			if (!CommonUtils
					.fileExists(path + "/czbang/czbang.png")) {
				try {
					CommonUtils.copyAssets(getApplicationContext(), "pics", path + "/czbang");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The SDK is initialised on every share before the share dialog is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.shareMessageOfCzBang_title));
		oks.setTitleUrl("http://www.carservice.example");
		// text是分享文本
		oks.setText(shareMsg);
		// imagePath是本地的图片路径
		oks.setImagePath(path + "/czbang/czbang.png");
		oks.setUrl("http://www.carservice.example");
		oks.setComment("你也来下载使用吧");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://www.carservice.example");
		// 启动分享GUI
		oks.show(this);
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		shareMsg = getIntent().getStringExtra("shareMsg");
		initViews();
	}

	public void shareContact(View view) {
	}

	public void shareQQ(View view) {
	}

	public void shareWechat(View view) {
		shareToWechat();
	}

	public void shareWeibo(View view) {
	}

	public void showQRcode() {
		View popupView = getLayoutInflater().inflate(R.layout.dialog_qrcode,
				null);
		// The popup fills the whole screen.
		qrPopup = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// A background drawable is needed for outside touches to dismiss the popup. Focusable lets
		// it take the back key.
		qrPopup.setBackgroundDrawable(new BitmapDrawable());
		qrPopup.setFocusable(true);
		qrPopup.setOutsideTouchable(true);

		String msg = getResources().getString(
				R.string.shareMessageOfCzBang_part3);
		try {
			// The QR code encodes only the part 3 string, without the user's id number.
			Bitmap qrBitmap = CommonUtils.createQrCode(
					this, msg);

			/* 显示二维码 */
			ImageView qrImageView = (ImageView) popupView
					.findViewById(R.id.imageQRcode);
			qrImageView.setImageBitmap(qrBitmap);

			// Each call overwrites qr.jpg in the external storage root, written as JPEG at quality
			// 100.
			FileOutputStream fout = new FileOutputStream(Environment
					.getExternalStorageDirectory().getAbsoluteFile()
					+ "/qr.jpg");
			qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
			fout.close();
		} catch (Exception e1) {
			// Any failure, in encoding or in writing the file, shows the same toast. The popup is
			// still shown afterwards.
			CommonUtils.showToast(ShareActivity.this,
					"无法生成二维码！");
		}
		popupView.findViewById(R.id.textWechat).setOnClickListener(
				new DismissQrCodeListener(this));

		// Anchored to the weibo button only to get a window token. CENTER with offsets 0,0 places
		// it in the middle of the screen.
		qrPopup.showAtLocation((View) findViewById(R.id.textWebo), Gravity.CENTER, 0,
				0);
	}
}
