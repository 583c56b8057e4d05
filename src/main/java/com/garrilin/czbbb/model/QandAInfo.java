/*
 * Serializable question-or-answer message about a store, exchanged between a registered user and a
 * store user, with its content and send time. infoType uses 0 for a question and 1 for an answer,
 * as the constants state. Two instance getters expose those constants, so they can also be read
 * through an instance as properties named infoTypeQuestion and infoTypeAnswer.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class QandAInfo implements Serializable {
	private static final long serialVersionUID = -3498013415606955665L;
	String id;
	//0问1答
	public static final int InfoTypeQuestion=0;
	public static final int InfoTypeAnswer=1;
	
	/**
	 * Nullable and unchecked: the setter accepts any Integer, so only callers keep it to
	 * InfoTypeQuestion or InfoTypeAnswer.
	 */
	Integer infoType;
	String regUserId;
	String storeUserId;
	String storeId;
	String content;
	Date sentDate;

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public Integer getInfoType() {
		return infoType;
	}

	/**
	 * Returns the constant, not the field, so the result is always 1 whatever this message's
	 * infoType holds.
	 */
	public int getInfoTypeAnswer() {
		return InfoTypeAnswer;
	}
	
	/**
	 * Likewise always returns 0, whatever infoType is.
	 */
	public int getInfoTypeQuestion() {
		return InfoTypeQuestion;
	}
	
	public String getRegUserId() {
		return regUserId;
	}

	public Date getSentDate() {
		return sentDate;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreUserId() {
		return storeUserId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfoType(Integer infoType) {
		this.infoType = infoType;
	}

	public void setRegUserId(String regUserId) {
		this.regUserId = regUserId;
	}

	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreUserId(String storeUserId) {
		this.storeUserId = storeUserId;
	}
}
