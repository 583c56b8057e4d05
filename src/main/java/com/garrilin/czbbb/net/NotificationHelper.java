/*
 * Posts a system notification for each of four kinds of pushed message, each opening its own
 * activity with the message passed along as an intent extra. All four share the same setup: logo
 * icon, fixed ticker text, default sound, auto-cancel and the system audio stream. Each builds a
 * one-shot `PendingIntent` and hands it with a title and text to `setLatestEventInfo`, which
 * writes them onto the notification. Every notification uses id 0, so a new one replaces whichever
 * of them is currently shown.
 */
package com.garrilin.czbbb.net;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.ChatActivity;
import com.garrilin.czbbb.activity.message.SaleMsgActivity;
import com.garrilin.czbbb.activity.message.SysMsgDetailActivity;
import com.garrilin.czbbb.activity.weizhang.WeizhanginfoActivity;
import com.garrilin.czbbb.model.MsgInfo;
import com.garrilin.czbbb.model.QandAInfo;
import com.garrilin.czbbb.model.StoreMessageInfo;
import com.garrilin.czbbb.model.WeizhangInformMsg;

public class NotificationHelper {
	public static void showSysMsgNotification(Context context,MsgInfo m){
		//获取new一个NotificationManager对象,用于管理所有的notification
		@SuppressWarnings("static-access")
		NotificationManager nm=(NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
		//创建一个notification 实例化时参数不需要 都可以在下面指定 添设置
		Notification n=new Notification();
		n.icon=R.drawable.logo;//设置notification 消息栏中图标
		n.tickerText="车主帮";//设置Notification首次出现在屏幕中的文字说明  
		n.defaults=Notification.DEFAULT_SOUND;//为Notification设置默认的声音
		n.flags=Notification.FLAG_AUTO_CANCEL ;//设定点击后的标志位  用户点击了此Notification后此Notification的预期显示模式为自动消失
		// The notification sound plays on the system stream rather than the notification stream.
		n.audioStreamType=AudioManager.STREAM_SYSTEM;
		Intent i=new Intent(context, SysMsgDetailActivity.class);//定义一个意图来显示一个新的attivity 
		Bundle mBundle = new Bundle();  
		// The whole `MsgInfo` is put in the bundle as a Serializable, so the detail activity
		// receives the message itself rather than an id.
		mBundle.putSerializable("msg", m);     
         i.putExtras(mBundle);   
		// `FLAG_UPDATE_CURRENT` replaces the extras of an existing matching pending intent, so the
		// newest message wins, and `FLAG_ONE_SHOT` lets the tap fire only once.
		PendingIntent pi =PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);//创建PendingIntent
		setLatestEventInfo(n, context, "车主帮", m.getMsg(), pi);//给Notification实例设置提示文字和点击事件
		// Id 0 is shared by all four methods, so only the latest notification from this class
		// stays visible.
		nm.notify(0,n );
	}
	public static void showQandANotification(Context context,QandAInfo qanda){
		@SuppressWarnings("static-access")
		NotificationManager nm=(NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
		 
		Notification n=new Notification();
		n.icon=R.drawable.logo;//设置icon
		n.tickerText="车主帮";
		n.defaults=Notification.DEFAULT_SOUND;
		n.flags=Notification.FLAG_AUTO_CANCEL ;
		n.audioStreamType=AudioManager.STREAM_SYSTEM;
		Intent i=new Intent(context, ChatActivity.class);
		//添加参数
		i.putExtra("storeId",qanda.getStoreId());
		PendingIntent pi =PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);//创建PendingIntent
		setLatestEventInfo(n, context, "车主帮", qanda.getContent(), pi);
		nm.notify(0, n);
	}
	
	public static void showStoreMessageNotification(Context context,StoreMessageInfo message){
		@SuppressWarnings("static-access")
		NotificationManager nm=(NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
		Notification n=new Notification();
		n.icon=R.drawable.logo;//设置icon
		n.tickerText="车主帮";
		n.defaults=Notification.DEFAULT_SOUND;
		n.flags=Notification.FLAG_AUTO_CANCEL ;
		n.audioStreamType=AudioManager.STREAM_SYSTEM;
		Intent i=new Intent(context, SaleMsgActivity.class);
		i.putExtra("msginfo",message); 
		PendingIntent pi =PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);//创建PendingIntent
		
		// The store name becomes the title here, whereas the other methods use a fixed title.
		setLatestEventInfo(n, context, message.getStoreName(), message.getMsg(), pi);
		nm.notify(0, n);
	}
	
	public static void showWeizhangNotification(Context context,WeizhangInformMsg msg){
		@SuppressWarnings("static-access")
		NotificationManager nm=(NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
		Notification n=new Notification();
		n.icon=R.drawable.logo;//设置icon
		n.tickerText="车主帮";
		n.defaults=Notification.DEFAULT_SOUND;
		n.flags=Notification.FLAG_AUTO_CANCEL ;
		n.audioStreamType=AudioManager.STREAM_SYSTEM;
		Intent i=new Intent(context, WeizhanginfoActivity.class);
		//添加参数
		i.putExtra("msginfo", msg);
		PendingIntent pi =PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);//创建PendingIntent
		// The body text is the message's push content, shown under a fixed title.
		setLatestEventInfo(n, context, "违章通知消息", msg.getPushContent(), pi);
		nm.notify(0, n);
	}

	/**
	 * 通知的标题、内容和点击后的意图（Notification.setLatestEventInfo已从Android中去掉）
	 */
	static void setLatestEventInfo(Notification n, Context context, CharSequence title, CharSequence text,
			PendingIntent pi) {
		// Title and text go into the extras under the standard keys that the system reads when it
		// draws the notification.
		n.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		n.extras.putCharSequence(Notification.EXTRA_TEXT, text);
		// Without `contentIntent` a tap on the notification would open nothing.
		n.contentIntent = pi;
	}
}
