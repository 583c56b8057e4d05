/*
 * Pop-up that shows the store fragment's storeInfo as one text block with working hours, address,
 * brands and description. The constructor sizes and centers the window. showStoreInfo does nothing
 * while storeInfo is null; otherwise it shows the dialog and fills in the title, text and close
 * button.
 */
package com.garrilin.czbbb.activity.store;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.utils.CommonUtils;

class StoreInfoDialog extends AlertDialog {

  final StoreFragment activity;
  private Window window = null;

  public StoreInfoDialog(StoreFragment fragment, Context context) {
    super(context);
    this.activity = fragment;

    // 去掉自定义对话框的标题，必须在setContentView()之前
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A tap outside the dialog closes it.
    this.setCanceledOnTouchOutside(true);

    DisplayMetrics dm = new DisplayMetrics();
    fragment.getActivity().getWindowManager().getDefaultDisplay()
        .getMetrics(dm);
    // The window takes 80% of screen width and 60% of screen height; for example, 1080×1920 pixels
    // gives 864×1152.
    int width = dm.widthPixels * 8 / 10;
    int height = dm.heightPixels * 6 / 10;

    window = this.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = width;
    lp.height = height;
    lp.gravity = Gravity.CENTER;
    window.setAttributes(lp);
  }

  public void showStoreInfo() {
    if (activity.storeInfo != null) {
      // The content view is set after show() on each call, so every call rebuilds the text and
      // attaches a new close listener.
      this.show();
      this.setContentView(R.layout.common_info);
      TextView title = (TextView) this.findViewById(R.id.navi_txt);
      title.setText("商家信息");

      TextView content = (TextView) this.findViewById(R.id.info_text);
      StringBuffer info = new StringBuffer();
      String brands = activity.storeInfo.getAgentBrands();
      // Brands are shown without their first and last characters, e.g. "[A,B]" becomes "A,B"; an
      // empty value shows nothing.
      info.append("【营业时间】").append(activity.storeInfo.getWorkTimeBegin()).append("-")
          .append(activity.storeInfo.getWorkTimeEnd())
          .append("\n【地址】").append(activity.storeInfo.getAddress())
          .append("\n【品牌】")
          .append(CommonUtils.isEmpty(brands)? "" : brands.substring(1, brands.length()-1))
          .append("\n【简介】").append(activity.storeInfo.getInfo());
      content.setText(info.toString());
      
      TextView closeView = (TextView) this.findViewById(R.id.close_btn);
      closeView.setOnClickListener(new StoreInfoCloseListener(this));
    }
  }

}
