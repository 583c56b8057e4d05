/*
 * Counts and clears unread replies per store in the message table. Every method opens the database
 * through its own AppDbHelper and closes the helper as soon as the work is done, so each call
 * reopens the file and no database handle lasts beyond the call.
 */
package com.garrilin.czbbb.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import com.garrilin.czbbb.model.QandAInfo;

/**
 * 未读的咨询回复（推送收到、还没打开对话的），按店铺计数；和AppDbHelper同一个数据库文件
 */
public class MessageDao {
	final AppDbHelper helper;

	public MessageDao(Context context) {
		helper = new AppDbHelper(context);
	}

	public void insertMessage(QandAInfo info) {
		ContentValues values = new ContentValues();
		values.put("id", info.getId());
		values.put("storeid", info.getStoreId());
		values.put("content", info.getContent());
		// Without a sent date the row is stamped with the current time, so createdate is never
		// null.
		values.put("createdate", info.getSentDate() == null ? System.currentTimeMillis() : info.getSentDate().getTime());
		helper.getWritableDatabase().insert("message", null, values);
		helper.close();
	}

	public long countMessages() {
		// The count is read into a local variable before the helper is closed, then returned.
		long count = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "message");
		helper.close();
		return count;
	}

	public long countByStoreId(String storeId) {
		long count = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "message", "storeid=?",
				new String[] { storeId });
		helper.close();
		return count;
	}

	public void deleteByStoreId(String storeId) {
		helper.getWritableDatabase().delete("message", "storeid=?", new String[] { storeId });
		helper.close();
	}
}
