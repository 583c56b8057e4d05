/*
 * Opens one SQLite file through SQLiteOpenHelper, which creates all tables the first time the file
 * is opened, and gives small query and write helpers for each table. Callers keep the two keyword
 * tables current by calling hasX and then choosing insert or update, matched by uid; createdate
 * drives newest-first ordering everywhere. A store row is written in two steps, insertStore and
 * then updateStore, and cart and message rows are read or removed here.
 */
package com.garrilin.czbbb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.garrilin.czbbb.model.StoreInfo;

/**
 * 本地数据库：搜索用的服务和店铺关键字、最近浏览的店铺、购物车、未读的咨询回复
 */
public class AppDbHelper extends SQLiteOpenHelper {
	/**
	 * MessageDao builds its own AppDbHelper, so it works on this same file.
	 */
	static final String DB_NAME = "czbbb.db";
	/**
	 * Any schema change needs this number raised; the helper compares it with the version stored
	 * in the file to decide between onCreate and onUpgrade.
	 */
	static final int DB_VERSION = 1;

	public AppDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// _id is the local row id; uid holds the caller's key and is what hasColumnKey and
		// updateColumnKey match on, with no uniqueness constraint, so callers must check before
		// they insert to avoid duplicates.
		db.execSQL("CREATE TABLE columnkey (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, name TEXT, createdate INTEGER)");
		db.execSQL("CREATE TABLE storecolumnkey (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, name TEXT, typename TEXT, price REAL, createdate INTEGER)");
		db.execSQL("CREATE TABLE store (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, phone TEXT, address TEXT, info TEXT, city TEXT, tag TEXT, agentbands TEXT, lng TEXT, lat TEXT, createdate INTEGER)");
		db.execSQL("CREATE TABLE cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, serviceitemid TEXT, storeid TEXT, telephone TEXT, createdate INTEGER)");
		db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, storeid TEXT, content TEXT, createdate INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 服务关键字

	public boolean hasColumnKey(String id) {
		// Counts matching rows instead of loading them; any count above zero gives true.
		return exists("columnkey", "uid=?", id);
	}

	public void insertColumnKey(String id, String name, long createdate) {
		getWritableDatabase().insert("columnkey", null, columnKey(id, name, createdate));
	}

	/**
	 * Rewrites name and createdate on every row with this uid; if no row exists nothing is
	 * written, so callers insert when hasColumnKey is false.
	 */
	public void updateColumnKey(String id, String name, long createdate) {
		getWritableDatabase().update("columnkey", columnKey(id, name, createdate), "uid=?",
				new String[] { id });
	}

	/**
	 * 按名称查找服务关键字，空串取全部；最新的在前
	 */
	public Cursor queryColumnKeys(String name) {
		// For example, "wash" matches "car wash" and "washing" through LIKE '%wash%'; null or ""
		// returns every row.
		return queryByName("columnkey", name);
	}

	// 店铺关键字

	public boolean hasStoreColumnKey(String id) {
		return exists("storecolumnkey", "uid=?", id);
	}

	public void insertStoreColumnKey(String id, String name, String typeName, double newPrice, long createdate) {
		getWritableDatabase().insert("storecolumnkey", null,
				storeColumnKey(id, name, typeName, newPrice, createdate));
	}

	public void updateStoreColumnKey(String id, String name, String typeName, double newPrice, long createdate) {
		getWritableDatabase().update("storecolumnkey", storeColumnKey(id, name, typeName, newPrice, createdate),
				"uid=?", new String[] { id });
	}

	/**
	 * 按名称查找店铺关键字，空串取全部；最新的在前
	 */
	public Cursor queryStoreColumnKeys(String name) {
		return queryByName("storecolumnkey", name);
	}

	// 最近浏览的店铺

	public boolean hasStore(String storeId) {
		return exists("store", "id=?", storeId);
	}

	/**
	 * 记下打开的店铺：还没有的先加一行，由 updateStore 填上信息
	 */
	public void insertStore(StoreInfo store) {
		// The new row has only id set and its other columns stay null until updateStore runs; a
		// second call for the same id adds nothing.
		if (!hasStore(store.getId())) {
			ContentValues values = new ContentValues();
			values.put("id", store.getId());
			getWritableDatabase().insert("store", null, values);
		}
	}

	/**
	 * 用最新的店铺信息更新已浏览的店铺，并记为刚刚浏览
	 */
	public void updateStore(StoreInfo store) {
		// Every info column is overwritten on each call, so a null getter value stores NULL over
		// the old value.
		ContentValues values = new ContentValues();
		values.put("name", store.getName());
		values.put("phone", store.getPhone());
		values.put("address", store.getAddress());
		values.put("info", store.getInfo());
		values.put("city", store.getCity());
		values.put("tag", store.getTag());
		values.put("agentbands", store.getAgentBrands());
		values.put("lng", store.getLng() == null ? null : String.valueOf(store.getLng()));
		values.put("lat", store.getLat() == null ? null : String.valueOf(store.getLat()));
		// Stamping the current time on each update makes queryLastViewed list the store just
		// opened first.
		values.put("createdate", System.currentTimeMillis());
		// Matches on id; a store never passed to insertStore has no row, so this call changes
		// nothing.
		getWritableDatabase().update("store", values, "id=?", new String[] { store.getId() });
	}

	public Cursor queryLastViewed() {
		// Returns every column of every stored store, newest first; the caller owns the cursor and
		// must close it.
		return getReadableDatabase().query("store", null, null, null, null, null, "createdate DESC");
	}

	public void clearLastViewed() {
		getWritableDatabase().delete("store", null, null);
	}

	// 购物车

	public Cursor queryByTelephone(String telephone) {
		return getReadableDatabase().query("cart", null, "telephone=?", new String[] { telephone }, null,
				null, "createdate DESC");
	}

	public void removeFromCart(String serviceItemId) {
		// Removes every cart row for this service item, whatever telephone the row belongs to.
		getWritableDatabase().delete("cart", "serviceitemid=?", new String[] { serviceItemId });
	}

	boolean exists(String table, String selection, String arg) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, selection, new String[] { arg }) > 0;
	}

	Cursor queryByName(String table, String name) {
		// TextUtils.isEmpty treats null and "" alike, so both return the whole table.
		if (TextUtils.isEmpty(name))
			return getReadableDatabase().query(table, null, null, null, null, null, "createdate DESC");
		return getReadableDatabase().query(table, null, "name LIKE ?", new String[] { "%" + name + "%" }, null,
				null, "createdate DESC");
	}

	/**
	 * Shared by both keyword tables; storeColumnKey adds its two extra columns on top of these.
	 */
	static ContentValues columnKey(String id, String name, long createdate) {
		ContentValues values = new ContentValues();
		values.put("uid", id);
		values.put("name", name);
		values.put("createdate", createdate);
		return values;
	}

	static ContentValues storeColumnKey(String id, String name, String typeName, double newPrice, long createdate) {
		ContentValues values = columnKey(id, name, createdate);
		values.put("typename", typeName);
		values.put("price", newPrice);
		return values;
	}
}
