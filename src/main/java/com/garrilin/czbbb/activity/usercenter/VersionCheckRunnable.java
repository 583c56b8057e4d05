/*
 * Tries each configured server in turn for its version file and sends the first non-null
 * VersionInfo to the settings handler; if no server yields one, it sends the failure code.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.AppConfig;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.VersionInfo;

class VersionCheckRunnable implements Runnable {

    final SettingActivity activity;

    VersionCheckRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        boolean success = false;
        for (String server : AppConfig.serverUrls) {
            String url = server + "/" + "apks/version.txt";
            // A thrown error or a null reply moves on to the next server, e.g. a failing first
            // server and a working second still end in msgUpdateOk; an empty server list gives
            // msgUpdateFail.
            try {
                VersionInfo info = ApplicationTool.getInstance().service
                        .getVersionInfo(url);
                if (info != null) {
                    activity.handler.obtainMessage(
                            activity.msgUpdateOk, info)
                            .sendToTarget();
                    success = true;
                    break;
                }
            } catch (Exception e) {
                continue;
            }
        }
        if (!success) {
            activity.handler.sendEmptyMessage(activity.msgUpdateFail);
        }
    }

}
