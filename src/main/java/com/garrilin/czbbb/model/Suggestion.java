/*
 * Holds one user complaint or suggestion together with its reply: who submitted it and when, the
 * text, a voice recording as a file path and as a Base64 string, and who replied and when. It can
 * be built empty and filled through setters, or built in one step by the eleven-argument
 * constructor. That constructor assigns every field in declaration order.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户投诉与建议
 */
public class Suggestion implements Serializable {
	private static final long serialVersionUID = 2549664236284645977L;

	/**
	 * Leaves every reference field null and recId at 0; fields are then filled through setters.
	 */
	public Suggestion() {
	}

	/**
	 * Arguments map one to one onto fields in the same order. Swapping two String arguments, such
	 * as reply and replier, still compiles but stores each value in the other's field.
	 */
	public Suggestion(int recId, String userId, String userType,
			String regUserName, Date submitDate, String suggestion,
			String voiceFilePath, String voiceBase64, String reply,
			String replier, Date replyDate) {
		super();
		this.recId = recId;
		this.userId = userId; // 用户ID
		this.userType = userType; // 用户类型
		this.regUserName = regUserName; // 用户登记名称
		this.submitDate = submitDate;// 提交建议时间
		this.suggestion = suggestion; // 建议
		this.voiceFilePath = voiceFilePath; // 语音保存路径
		this.voiceBase64 = voiceBase64; // 语音保存Base64字符串
		this.reply = reply;
		this.replier = replier;
		this.replyDate = replyDate;

	}

	/**
	 * recId is a primitive int, so it is 0 rather than null when unset.
	 */
	int recId;

	// 用户ID
	String userId;
	// 用户类型
	String userType;
	// 用户登记名称
	String regUserName;

	// 提交建议时间
	Date submitDate;

	// 建议
	String suggestion;

	// 语音文件保存路径
	String voiceFilePath;

	// 语音Base64字符串
	String voiceBase64;

	// 回复
	String reply;
	// 回复人
	String replier;

	// 最后回复时间
	Date replyDate;

	/**
	 * Static accessor exposing the serialization version constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getRecId() {
		return recId;
	}

	public String getRegUserName() {
		return regUserName;
	}

	public String getReplier() {
		return replier;
	}

	public String getReply() {
		return reply;
	}

	public Date getReplyDate() {
		return replyDate;
	}

	public Date getSubmitDate() {
		return submitDate;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getVoiceBase64() {
		return voiceBase64;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public void setRecId(int recId) {
		this.recId = recId;
	}

	public void setRegUserName(String regUserName) {
		this.regUserName = regUserName;
	}

	public void setReplier(String replier) {
		this.replier = replier;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public void setReplyDate(Date replyDate) {
		this.replyDate = replyDate;
	}

	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public void setVoiceBase64(String voiceBase64) {
		this.voiceBase64 = voiceBase64;
	}

	public void setVoiceFilePath(String voiceFilePath) {
		this.voiceFilePath = voiceFilePath;
	}

	@Override
	public String toString() {
		// The text includes the full voiceBase64 string, so the output grows with the recording's
		// encoded size.
		return "Suggestion [recId=" + recId + ", userId=" + userId
				+ ", userType=" + userType + ", regUserName=" + regUserName
				+ ", submitDate=" + submitDate + ", suggestion=" + suggestion
				+ ", voiceFilePath=" + voiceFilePath + ", voiceBase64="
				+ voiceBase64 + ", reply=" + reply + ", replier=" + replier
				+ ", replyDate=" + replyDate + "]";
	}

}
