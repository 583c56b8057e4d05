/*
 * Serializable bean for one advertisement entry: picture, text, link, a display window from
 * beginDate to endDate, an ordering key and the owning store. It has only plain getters and
 * setters, so it stores whatever values it is given.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class AdInfo implements Serializable{
		
	/**
	 * Fixed serialization id, so serialized instances stay readable only while this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = -5136420071454550752L;
    String adPic;
    String adText;
    String adUrl;
    /**
     * beginDate and endDate are stored as given, and no check here ensures that begin comes before
     * end.
     */
    Date beginDate;
    Date endDate;
    Date lastUpdateDate;
    String id;
    Integer sortSn;
    String storeId;
    /**
     * status starts at 1 for every new instance, before any other field is set.
     */
    Integer status=1;
	public String getAdPic() {
		return adPic;
	}
	public String getAdText() {
		return adText;
	}
	public String getAdUrl() {
		return adUrl;
	}
	public Date getBeginDate() {
		return beginDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public String getId() {
		return id;
	}
	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}
	public Integer getSortSn() {
		return sortSn;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setAdPic(String adPic) {
		this.adPic = adPic;
	}
	public void setAdText(String adText) {
		this.adText = adText;
	}
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	public void setSortSn(Integer sortSn) {
		this.sortSn = sortSn;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
                    
}
