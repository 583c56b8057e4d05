package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.list;
import static stubserver.StubServer.on;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.time;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stub server (see StubServer): messages and chat with stores. 64 gives the system
 * messages (sysMsgs, newest first); 66 the logged-in user's store messages (storeMsgs, newest first,
 * paged, with the store's name), 65 counts one read. Chat (chats: questions infoType 0, store answers 1):
 * 60 keeps the user's question to a cooperating store, 62 gives the user's messages with one store
 * (newest first, paged), 63 the stores the user has chatted with (latest first, paged). 61 keeps the
 * push ids (channelId, userId) the device was bound with for the logged-in user; empty ones unbind.
 * The store's answers come from outside (the store's staff, through the push service).
 */
class MessageMethods {

	static void register() {
		on("64", false, r -> newestFirst(list("sysMsgs"), null, "fillDate"));
		on("66", true, r -> {
			List<JSONObject> rows = newestFirst(list("storeMsgs"), r.user.getString("id"), "createdDate");
			for (JSONObject row : rows) {
				row.put("storeName", find("stores", "id", row.get("storeId")).get("name"));
			}
			return page(rows, r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize"));
		});
		on("65", false, r -> {
			JSONObject msg = find("storeMsgs", "id", r.obj().getString("id"));
			if (msg == null) {
				return reply(-1, "消息不存在", null);
			}
			msg.put("readCount", msg.getIntValue("readCount") + 1);
			return null;
		});
		on("60", true, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			String content = r.obj().getString("content");
			if (store == null || !store.getBooleanValue("isCooperater")) {
				return reply(-1, "该商家不支持在线咨询", null);
			}
			if (content == null || content.trim().isEmpty()) {
				return reply(-1, "内容不能为空", null);
			}
			JSONObject q = new JSONObject();
			q.put("id", "q" + (list("chats").size() + 1));
			q.put("regUserId", r.user.getString("id"));
			q.put("storeId", store.getString("id"));
			q.put("infoType", 0);
			q.put("content", content);
			q.put("sentDate", System.currentTimeMillis());
			list("chats").add(q);
			return q;
		});
		on("62", true, r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject q : newestFirst(list("chats"), r.user.getString("id"), "sentDate")) {
				if (q.getString("storeId").equals(r.obj().getString("storeId"))) {
					rows.add(q);
				}
			}
			return page(rows, r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize"));
		});
		on("63", true, r -> {
			Map<String, JSONObject> stores = new LinkedHashMap<String, JSONObject>();
			for (JSONObject q : newestFirst(list("chats"), r.user.getString("id"), "sentDate")) {
				JSONObject store = find("stores", "id", q.getString("storeId"));
				if (store != null && !stores.containsKey(store.getString("id"))) {
					JSONObject row = new JSONObject();
					row.put("id", r.user.getString("id") + "-" + store.getString("id"));
					row.put("regUserId", r.user.getString("id"));
					row.put("regUserName", r.user.getString("userName"));
					row.put("storeId", store.getString("id"));
					row.put("storeName", store.getString("name"));
					row.put("storeLogoUrl", store.getString("logoUrl"));
					row.put("lastUpdateDate", time(q.get("sentDate")));
					stores.put(store.getString("id"), row);
				}
			}
			return page(new ArrayList<JSONObject>(stores.values()), r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize"));
		});
		on("61", true, r -> {
			String channelId = r.obj().getString("channelId"), userId = r.obj().getString("userId");
			boolean unbind = channelId == null || channelId.isEmpty();
			r.user.put("pushChannelId", unbind ? null : channelId);
			r.user.put("pushUserId", unbind ? null : userId);
			return null;
		});
	}

	/** the rows (of that user, when given: regUserId) newest first by the date field, as copies */
	static List<JSONObject> newestFirst(List<Object> from, String userId, String date) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : from) {
			if (userId == null || userId.equals(((JSONObject) o).getString("regUserId"))) {
				rows.add((JSONObject) ((JSONObject) o).clone());
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject row) -> time(row.get(date))).reversed());
		return rows;
	}
}
