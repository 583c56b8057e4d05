/*
 * Handles messages posted to the sale-message screen. One code opens the login screen and another
 * shows the message of an attached HttpResult as a toast. Any other code gets only the base
 * dispatch.
 */
package com.garrilin.czbbb.activity.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class SaleMsgHandler extends Handler
{
    final SaleMsgActivity activity;

    SaleMsgHandler(SaleMsgActivity saleMsgActivity)
    {
        super();
        activity = saleMsgActivity;
    }

    public void dispatchMessage(Message message)
    {
        // The base dispatch runs first, so a callback attached to the message still runs before
        // the switch acts on its code.
        super.dispatchMessage(message);
        switch(message.what)
        {
        case 54:
            activity.startActivity(new Intent(activity, LoginActivity.class));
            break;

        case 2312: 
            HttpResult result = (HttpResult)message.obj;
            // A null result shows no toast.
            if(result != null)
                CommonUtils.showToast(activity, result.getMsg());
            break;
        }
    }
}
