/*
 * Serializable favourite-store entry with id, name, logo URL and a type; callers compare
 * favoriteType with FavoriteTypeMember to tell member stores apart.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

/**
 * 收藏的店铺；会员店铺的类型是FavoriteTypeMember
 */
public class MyFavorite implements Serializable {

	private static final long serialVersionUID = -2301785424712380961L;

	public static final int FavoriteTypeMember = 1;

	String storeId;
	String storeName;
	String logoUrl;
	/**
	 * A plain int defaults to 0, so an entry whose type was never set does not count as a member
	 * store.
	 */
	int favoriteType;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public int getFavoriteType() {
		return favoriteType;
	}

	public void setFavoriteType(int favoriteType) {
		this.favoriteType = favoriteType;
	}
}
