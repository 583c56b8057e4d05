/*
 * Answers the route planner's request to jump to the offline data download; the empty callback
 * makes that request do nothing.
 */
package com.garrilin.czbbb.activity.nav;

class JumpToDownloadListener
    implements com.baidu.navisdk.ui.widget.RoutePlanObserver.IJumpToDownloadListener
{
    final BNavigatorActivity activity;

    JumpToDownloadListener(BNavigatorActivity navigatorActivity)
    {
        activity = navigatorActivity;
    }

    public void onJumpToDownloadOfflineData()
    {
    }
}
