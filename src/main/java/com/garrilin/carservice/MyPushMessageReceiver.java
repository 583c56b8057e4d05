/*
 * Handles push-service callbacks. On bind it records the channel and user ids on ApplicationTool
 * and uploads them on a background thread after the first successful bind; on unbind it clears the
 * bound flag and uploads empty ids. Pass-through messages are JSON HttpResult envelopes: the ret
 * code picks the payload type, and msg is itself JSON, parsed a second time into that type. Tag
 * callbacks only log.
 */
package com.garrilin.carservice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.garrilin.czbbb.activity.list.ChatActivity;
import com.garrilin.czbbb.database.MessageDao;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MsgInfo;
import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.model.StoreMessageInfo;
import com.garrilin.czbbb.model.WeizhangInformMsg;
import com.garrilin.czbbb.net.NotificationHelper;
import com.garrilin.czbbb.utils.AppUtils;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * Push消息处理receiver
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /** TAG to Log */
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();
    /**
     * Set only by onBind; the other callbacks use their own context argument.
     */
    Context context;
    /**
     * 绑定请求的结果回调
     * 
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
            String userId, String channelId, String requestId) {
        
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
        
        this.context = context;

        // The ids are stored before errorCode is checked, so a failed bind still overwrites them.
        ApplicationTool.getInstance().channelId = channelId;
        ApplicationTool.getInstance().userId = userId; 


        // 绑定成功，设置已绑定flag
        if ( errorCode == 0 ) {
        	// The saved bound flag makes the upload happen once; later successful binds skip it
        	// until onUnbind resets the flag.
        	if ( !AppUtils.isPushBound(context) ) {
        		AppUtils.setPushBound(context, true);
        		uploadBindInfo(userId, channelId);
        	}
        }else{
        	CommonUtils.showToast(context, "推送功能初始化失败：" + errorCode);
        }
    }

    /**
     * 接收透传消息的函数。
     * 
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onMessage(Context context, String message,
            String customContentString) {
    	if (!TextUtils.isEmpty(message)) {
			try {
				HttpResult result = JSON.parseObject(message, HttpResult.class);
				// A Q&A reply goes to ChatActivity's handler as message 132 when that screen is
				// running and chatting with the reply's store, and is then neither notified nor
				// stored here. Otherwise it is shown as a notification and saved through
				// MessageDao.
				if(result.getRet() == 12) {//ret=12代表提问回复
					QandAInfo qanda = JSON.parseObject(result.getMsg(), QandAInfo.class);
					if (AppUtils.isActivityRunning(context, 
							ChatActivity.class.getName()) && ChatActivity.isChatWith(qanda.getStoreId())){
						ChatActivity.handler.obtainMessage(132, qanda).sendToTarget();
					} else {
						NotificationHelper.showQandANotification(context, qanda);
						MessageDao dao = new MessageDao(context);
						dao.insertMessage(qanda);
					}
				} else if(result.getRet() == 11) {
					MsgInfo msg = JSON.parseObject(result.getMsg(), MsgInfo.class);
					NotificationHelper.showSysMsgNotification(context, msg);
				} else if(result.getRet() == 13) {
					StoreMessageInfo msgInfo = JSON.parseObject(result.getMsg(), StoreMessageInfo.class);
					NotificationHelper.showStoreMessageNotification(context, msgInfo);
				} else if(result.getRet() == 15) {//ret=15代表违章信息
					WeizhangInformMsg weizhangInformMsg = JSON.parseObject(result.getMsg(), WeizhangInformMsg.class);
					NotificationHelper.showWeizhangNotification(context, weizhangInformMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    /**
     * 接收通知点击的函数。
     * 
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容
     */
    @Override
    public void onNotificationClicked(Context context, String title,
            String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);
        
        // The notification's description is passed on as it is.
        AppUtils.openNotification(context, description);
        
        if (!TextUtils.isEmpty(customContentString)) {
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                if (!customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        
    }

    @Override
    public void onDelTags(Context context, int errorCode,
            List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
        
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
            String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);

        
    }

    /**
     * 接收Unbind的返回
     * @param context 上下文
     * @param errorCode 错误码。0表示解绑定成功
     * @param requestId 请求的id
     */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		 String responseString = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
	        Log.d(TAG, responseString);
	        if (errorCode == 0) {
	            // 解绑定成功
	        	AppUtils.setPushBound(context, false);
	        	// Empty ids are uploaded through the same task that onBind uses.
	        	uploadBindInfo("", "");
	        }
	}
	
	private void uploadBindInfo(String userId, String channelId){
		// The task receives channelId before userId, the reverse of this method's parameter order.
		new Thread(new PushBindTask(this, channelId, userId)).start();
	}
	
}
