package com.garrilin.czbbb.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：搜索用的服务和店铺关键字、最近浏览的店铺、购物车、未读的咨询回复
 */
public class AppDbHelper extends SQLiteOpenHelper {
	static final String DB_NAME = "czbbb.db";
	static final int DB_VERSION = 1;

	public AppDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE columnkey (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, createdate INTEGER)");
		db.execSQL("CREATE TABLE storecolumnkey (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, typename TEXT, newprice REAL, createdate INTEGER)");
		db.execSQL("CREATE TABLE store (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, phone TEXT, address TEXT, info TEXT, city TEXT, tag TEXT, agentbands TEXT, lng TEXT, lat TEXT, createdate INTEGER)");
		db.execSQL("CREATE TABLE cart (_id INTEGER PRIMARY KEY AUTOINCREMENT, serviceitemid TEXT, storeid TEXT, telephone TEXT, createdate INTEGER)");
		db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, storeid TEXT, content TEXT, createdate INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
