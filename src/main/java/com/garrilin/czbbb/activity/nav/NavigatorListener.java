/*
 * Receives route-guidance events from the navigator for its activity. When navigation starts it
 * closes the navigation manager's wait dialog. A page jump with code 1 or 2 finishes the activity.
 * The GPS, location, NMEA, sensor, view-mode and re-route callbacks have empty bodies, so those
 * events change nothing.
 */
package com.garrilin.czbbb.activity.nav;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SensorData;
import com.baidu.navisdk.ui.routeguide.IBNavigatorListener;

class NavigatorListener
    implements IBNavigatorListener
{
    final BNavigatorActivity activity;

    NavigatorListener(BNavigatorActivity navigatorActivity)
    {
        activity = navigatorActivity;
    }

    public void notifyGPSStatusData(int i)
    {
    }

    public void notifyLoacteData(LocData locData)
    {
    }

    public void notifyNmeaData(String s)
    {
    }

    public void notifySensorData(SensorData sensorData)
    {
    }

    public void notifyStartNav()
    {
        BaiduNaviManager.getInstance().dismissWaitProgressDialog();
    }

    public void notifyViewModeChanged(int i)
    {
    }

    public void onPageJump(int i, Object obj)
    {
        // Any other page code leaves the activity open.
        if(1 == i)
            activity.finish();
        else
        if(2 == i)
            activity.finish();
    }

    public void onYawingRequestStart()
    {
    }

    public void onYawingRequestSuccess()
    {
    }
}
