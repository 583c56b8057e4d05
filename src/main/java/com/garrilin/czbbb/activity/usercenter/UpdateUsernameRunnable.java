/*
 * Sets the new name on the application's shared user object and posts that object to the service,
 * then sends 5015, or 4014 if the post throws.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.garrilin.carservice.ApplicationTool;

class UpdateUsernameRunnable implements Runnable {

    final UpdateUsernameActivity activity;

    private final String username;

    UpdateUsernameRunnable(UpdateUsernameActivity activity, String name) {
        this.activity = activity;
        username = name;
    }

    public void run() {
        // The name is set before the post, so the shared user keeps it even when the post fails.
        ApplicationTool.getInstance().user.setUserName(username);

        try {
            ApplicationTool.getInstance().service.postData(
                    ApplicationTool.getInstance().user, "2");
            activity.handler.sendEmptyMessage(5015);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(4014);
            e.printStackTrace();
        }
    }
}
