/*
 * Serializable envelope for server replies: a ret code, a message and a payload, with ret
 * defaulting to ERROR and msg to an empty string. procResult acts on ret for an Activity. A
 * SUCCESS code goes to the caller's DataResult callback, a LOGIN code opens LoginActivity, and
 * anything else shows msg as a toast.
 */
package com.garrilin.czbbb.model;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.utils.CommonUtils;

import java.io.Serializable;

public class HttpResult implements Serializable {
	public static final int ERROR=-1;
	public static final int LOGIN=0;
	public static final int SUCCESS=1;
	public static final int INPUT=2;
	/**
	 * Codes 11 to 15 get no branch of their own in procResult, so they fall through to the toast.
	 */
	public static final int RetSysMessage=11;
	public static final int RetQandAMessage=12;
	public static final int RetStoreMessage=13;
	public static final int RetOrderInform2StoreMessage=14;
	public static final int RetWeizhang=15;
	private static final long serialVersionUID = -1948042386850953730L;
	Integer ret=ERROR;
	String msg="";
	Object data=null;
	
	public Object getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}
	
	public Integer getRet() {
		return ret;
	}
	
	public void setData(Object data) {
		this.data = data;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public void setRet(Integer ret) {
		this.ret = ret;
	}
	
	public interface DataResult{
		
		public void onSuccess(HttpResult result);
	}
	
	
	public HttpResult() {
	}

	public HttpResult(Integer ret, String msg, Object data) {
		this.ret = ret;
		this.msg = msg;
		this.data = data;
	}
	
	/**
	 * The null check runs first, so getRet is never called on a null result. For example, ret 2
	 * (INPUT) shows getMsg as a toast and never calls onSuccess. dataResult is used only on
	 * SUCCESS.
	 */
	public static void procResult(Activity activity, HttpResult result,DataResult dataResult){
		if(result==null){
			CommonUtils.showToast(activity,"存在错误，请稍后再试");
		}else if(result.getRet()==HttpResult.SUCCESS){
			dataResult.onSuccess(result);
		}else if(result.getRet()==HttpResult.LOGIN){
			activity.startActivity(new Intent(activity,LoginActivity.class));
		}else{
			CommonUtils.showToast(activity, result.getMsg());
		}
	}
	
	
}
