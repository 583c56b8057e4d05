/*
 * Fragment for the user centre page. It shows the current user's name or masked phone and plate,
 * wires each menu row to a listener object, and opens the related screens. A scanned QR result
 * containing "=" starts a store join on a worker thread behind a loading dialog, and a return from
 * the username editor reloads the user info. It also shows a first-open guide overlay and a
 * call-service dialog, and logs out by clearing the saved login. Listeners hold this fragment and
 * call back into its public methods.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.coupon.CouponActivity;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.orderform.MyOrderFormActivity;
import com.garrilin.czbbb.activity.problem.QuestionActivity;
import com.garrilin.czbbb.model.RegUserInfo;
import com.garrilin.czbbb.utils.CommonUtils;

public class UserCenterActivity extends Fragment {

    public final int requestCode = 2334;
    PrefsStore preferences;
    AlertDialog callDialog;
    /**
     * Read once at construction and read again on each refreshUserInfo call.
     */
    RegUserInfo userInfo = ApplicationTool.getInstance().user;
    Handler handler = new UserCenterHandler(this);
    /**
     * Matched together with result code 22 in onActivityResult to accept a scan.
     */
    final int requestCodeScan = 1001;
    /**
     * Any result from this request, whatever its code, refreshes the user info.
     */
    final int requestCodeUpdate = 1002;
    /**
     * At most one loading dialog is kept here; joinStore replaces it.
     */
    Dialog loadingDialog;

    /**
     * Reads the global user again so that a logout or an edit is picked up; with no user, both
     * views keep their current text.
     */
    private void refreshUserInfo() {
        userInfo = ApplicationTool.getInstance().user;
        if (userInfo != null) {
            String userName = userInfo.getUserName();
            TextView phoneView = (TextView) getActivity().findViewById(R.id.tv_phone_number);
            if (!CommonUtils.isEmpty(userName))
                phoneView.setText(userName);
            else {
                // With no name the phone is masked: the first three and last four characters stay,
                // so 12345678901 becomes 123****8901.
                String telephone = userInfo.getTelephone();
                String ht = telephone.substring(0, 3);
                String ft = telephone.substring(telephone.length() - 4, telephone.length());
                phoneView.setText(ht + "****" + ft);
            }

            TextView plateView = (TextView) getActivity().findViewById(R.id.tv_car_plate);
            String plate = userInfo.getMyCarPlateNo();
            // An empty plate shows the placeholder text instead.
            plateView.setText(CommonUtils.isEmpty(plate) ? "车牌" : plate);

        }
    }

    /**
     * The views belong to the host activity's layout, so this must run after the fragment's view
     * is attached, as onActivityCreated does.
     */
    void bindClickListeners() {
        getActivity().findViewById(R.id.lay_setting).setOnClickListener(new SettingClickListener(this));
        getActivity().findViewById(R.id.lay_favor).setOnClickListener(new FavorClickListener(this));
        getActivity().findViewById(R.id.lay_last_view).setOnClickListener(new LastViewClickListener(this));
        getActivity().findViewById(R.id.lay_reservation).setOnClickListener(new ReservationClickListener(this));
        getActivity().findViewById(R.id.lay_order_form).setOnClickListener(new OrderFormClickListener(this));
        getActivity().findViewById(R.id.lay_collection).setOnClickListener(new LogoutClickListener(this));
        getActivity().findViewById(R.id.lay_user_info).setOnClickListener(new ToCouponClickListener(this));
        getActivity().findViewById(R.id.lay_feed_back).setOnClickListener(new FeedBackClickListener(this));
        getActivity().findViewById(R.id.rel_toUserUpdate).setOnClickListener(new ToUserUpdateListener(this));
        getActivity().findViewById(R.id.tv_car_plate).setOnClickListener(new ProfileClickListener(this));
        getActivity().findViewById(R.id.lay_user_share).setOnClickListener(new UserShareClickListener(this));
        getActivity().findViewById(R.id.lay_services).setOnClickListener(new ServicesClickListener(this));
        getActivity().findViewById(R.id.lay_scan).setOnClickListener(new ScanQrClickListener(this));
        getActivity().findViewById(R.id.iv_first_open).setOnClickListener(new FirstOpenScanClickListener(this));
        getActivity().findViewById(R.id.tv_iknow).setOnClickListener(new DismissGuideClickListener(this));
    }

    /**
     * Any earlier loading dialog is dismissed first so only one is open. The join then
     * runs on a background thread.
     */
    public void joinStore(String id) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Built on the host activity and shown before the worker thread starts.
        loadingDialog = CommonUtils.createLoadingDialog(getActivity(), "正在获取数据~");
        loadingDialog.show();
        new Thread(new JoinStoreTask(this, id)).start();
    }

    public void updateFirstOpenView() {
        preferences = new PrefsStore(getActivity());
        // The flag defaults to true, so the guide stays over the page until false is stored under
        // "keyFirstOpenMe".
        if (preferences.getBoolean("keyFirstOpenMe", true)) {
            getActivity().findViewById(R.id.userCenterOverlay).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.userCenterOverlay).setVisibility(View.GONE);
        }
    }

    /**
     * Push delivery and the login (its flags, the saved login and the user) end before the login
     * screen opens. This fragment is not finished here.
     */
    public void logout() {
        PushManager.stopWork(this.getActivity());
        ApplicationTool app = ApplicationTool.getInstance();
        app.settings.putBoolean("keyIsLoginedCzbbb", false);
        app.settings.putBoolean("keyIsLoginedOrder", false);
        app.settings.putString("keyLoginUserId", "");
        app.settings.putString("keyLoginPassword", "");
        // Clearing the global user makes openShare send the user to login and makes
        // refreshUserInfo leave the views unchanged.
        app.user = null;
        startActivity(new Intent(getActivity(),
                LoginActivity.class));
        getActivity().overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    public void showServiceDialog() {
        // The dialog is shown before its window gets the custom layout, since an AlertDialog
        // installs its own content when first shown; the hotline number comes from the string
        // resources.
        callDialog = new AlertDialog.Builder(getActivity()).create();
        callDialog.show();
        Window window = callDialog.getWindow();
        window.setContentView(R.layout.pupup_call_service);
        TextView msgView = (TextView) window.findViewById(R.id.txt2);
        msgView.setText("拨打客服电话: " + getResources().getString(R.string.hot_line) + "?");
        // Each button gets a listener holding this fragment, which also keeps callDialog where
        // they can reach it.
        window.findViewById(R.id.btn_cancel).setOnClickListener(new DismissCallDialogListener(this));
        window.findViewById(R.id.btn_ok).setOnClickListener(new CallServiceClickListener(this));

    }

    public void openShare() {
        // A null global user counts as logged out here.
        if (ApplicationTool.getInstance().user == null) {
            CommonUtils.showToast(getActivity(), "请先登录");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ShareActivity.class));
        }
    }


    public void openFavourite() {
        Intent intent = new Intent(getActivity(), FavouriteActivity.class);
        // Passes "1" as the "number" extra; FavouriteAdapter shows unfollow buttons when the
        // activity's number is "1".
        intent.putExtra("number", "1");
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void openOrderForm() {
        Intent intent = new Intent(getActivity(),
                MyOrderFormActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    public void openReservation() {
        Intent intent = new Intent(getActivity(),
                MyReservateActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * Settings, last viewed and questions use the app's own slide animations; the other screens
     * use the platform's slide_in_left and slide_out_right pair.
     */
    public void openSettings() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
        getActivity().overridePendingTransition(R.anim.in_from_left,
                R.anim.out_from_right);
    }

    public void openLastView() {
        startActivity(new Intent(getActivity(), LastViewActivity.class));
        getActivity().overridePendingTransition(R.anim.in_from_left,
                R.anim.out_from_right);
    }

    public void openQuestion() {
        startActivity(new Intent(getActivity(), QuestionActivity.class));
        getActivity().overridePendingTransition(R.anim.in_from_left,
                R.anim.out_from_right);
    }

    /**
     * Login state comes from the stored preferences, not the global user: logged out opens login,
     * and logged in opens the profile editor.
     */
    public void login() {
        PrefsStore store = new PrefsStore(getActivity());
        if (!store.isLoggedIn()) {
            startActivity(new Intent(getActivity(),
                    LoginActivity.class));
            getActivity().overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_from_right);
        } else {
            startActivity(new Intent(getActivity(),
                    UpdateUerInfoActivity.class));
            getActivity().overridePendingTransition(R.anim.in_from_left,
                    R.anim.out_from_right);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs once the host activity's view exists, which bindClickListeners and the overlay
        // lookup need.
        super.onActivityCreated(savedInstanceState);
        bindClickListeners();
        updateFirstOpenView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan result is handled only with result code 22; its text must contain "=", and
        // everything after the first one is the store id.
        if (requestCode == requestCodeScan && resultCode == 22) {
            String qrUrl = data.getExtras().getString("result");
            if (qrUrl.indexOf("=") != -1) {
                // Example: "x?id=42" joins store "42", and "a=b=c" gives "b=c".
                joinStore(qrUrl.substring(qrUrl.indexOf("=") + 1,
                        qrUrl.length()));
            } else {
                CommonUtils.showToast(getActivity(), "未发现商家信息！");
            }
        } else if (requestCodeUpdate == requestCode) {
            refreshUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the views are looked up through the activity later.
        return inflater.inflate(R.layout.fragment_user_center, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the name and plate current after other screens change
        // the user.
        refreshUserInfo();
    }

    /**
     * Opened without a login check, unlike openShare.
     */
    public void toCoupon() {
        startActivity(new Intent(getActivity(), CouponActivity.class));
        getActivity().overridePendingTransition(R.anim.in_from_left,
                R.anim.out_from_right);
    }

    public void toUserUpdate() {
        // Uses requestCodeUpdate so the return is routed to refreshUserInfo.
        startActivityForResult(new Intent(getActivity(), UpdateUsernameActivity.class), requestCodeUpdate);
        getActivity().overridePendingTransition(R.anim.in_from_left,
                R.anim.out_from_right);
    }
}
