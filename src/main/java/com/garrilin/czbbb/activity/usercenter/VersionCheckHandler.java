/*
 * Receives the version check result on the main thread: 13001 carries a VersionInfo that is handed
 * to VersionChecker, and 13002 reports the failure; both first dismiss the loading dialog.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.VersionInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.utils.VersionChecker;

class VersionCheckHandler extends Handler {

    final SettingActivity activity;

    VersionCheckHandler(SettingActivity activity) {
        this.activity = activity;
    }

    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            // 获取版本成功
            case 13001:
                activity.loadingDialog.dismiss();
                VersionInfo info = (VersionInfo) msg.obj;
                VersionChecker checker = new VersionChecker(activity,
                        info);
                // 如果版本号不高于当前版本，提示已经是新版本了
                if (Integer.parseInt(info.getVerCode()) <= CommonUtils.getVersionCode(activity)) {
                    CommonUtils.showToast(activity, "已经是最新版本！");
                }
                checker.checkUpdate(false);
                break;
            // 获取版本失败
            case 13002:
                activity.loadingDialog.dismiss();
                CommonUtils.showToast(activity, "获取新版本失败");
                break;
        }
    }

}
