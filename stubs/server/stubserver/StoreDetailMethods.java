package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.list;
import static stubserver.StubServer.on;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.state;
import static stubserver.StubServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Part of the stub server (see StubServer): a store's page. 14 counts one more "want" for a store,
 * 21 gives a service item with its store, 23 a service's appraisals (newest first, paged from
 * pageIndex 1, each with its reply count), 24 an appraisal's replies (oldest first), 51 adds a store
 * to the user's favourites, 80 a store's half-hour slots of one day (theDate yyyyMMdd) within its
 * working hours, serviceTimeSn counting half hours from midnight, with the places already taken,
 * 81 saves reservations (one per kind, with or without water) if every slot they cover has a place
 * left. Favourites and reservations are kept under "favorites" and "reservations".
 */
class StoreDetailMethods {

	static void register() {
		on("14", false, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			if (store == null) {
				return reply(-1, "门店不存在", null);
			}
			store.put("wantedCount", store.getIntValue("wantedCount") + 1);
			return null;
		});
		on("21", false, r -> {
			JSONObject service = service(r.obj().getString("serviceId"));
			return service == null ? reply(-1, "服务项不存在", null) : service;
		});
		on("23", false, r -> {
			List<JSONObject> rows = appraisals("serviceItemId", r.obj().getString("serviceItemId"));
			rows.sort(Comparator.comparingLong((JSONObject a) -> time(a.get("submitDate"))).reversed());
			for (JSONObject row : rows) {
				row.put("replyCount", appraisals("parentId", row.getString("id")).size());
			}
			return page(rows, r.obj().getInteger("pageIndex"), r.obj().getInteger("pageSize"));
		});
		on("24", false, r -> {
			List<JSONObject> rows = appraisals("parentId", r.obj().getString("parentId"));
			rows.sort(Comparator.comparingLong(a -> time(a.get("submitDate"))));
			return rows;
		});
		on("51", true, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			if (store == null) {
				return reply(-1, "门店不存在", null);
			}
			for (Object o : rows("favorites")) {
				JSONObject f = (JSONObject) o;
				if (f.getString("userId").equals(r.user.getString("id")) && f.getString("storeId").equals(store.getString("id"))) {
					return reply(-1, "你已收藏", null);
				}
			}
			JSONObject fav = new JSONObject();
			fav.put("userId", r.user.getString("id"));
			fav.put("storeId", store.get("id"));
			fav.put("storeName", store.get("name"));
			fav.put("logoUrl", store.get("logoUrl"));
			fav.put("favoriteType", 0);
			fav.put("createdDate", System.currentTimeMillis());
			rows("favorites").add(fav);
			return null;
		});
		on("80", false, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			Integer date = r.obj().getInteger("theDate");
			if (store == null || date == null || date < 20000101) {
				return reply(-1, "门店或日期不对", null);
			}
			List<JSONObject> slots = new ArrayList<JSONObject>();
			for (int sn = sn(store.getString("workTimeBegin")); sn < sn(store.getString("workTimeEnd")); sn++) {
				JSONObject slot = new JSONObject();
				slot.put("storeId", store.get("id"));
				slot.put("theDate", date);
				slot.put("serviceTimeSn", sn);
				slot.put("serviceTimeString", String.format("%02d:%02d", sn / 2, sn % 2 * 30));
				slot.put("capacityWithWater", store.getIntValue("capacityWithWater"));
				slot.put("capacityWithoutWater", store.getIntValue("capacityWithoutWater"));
				slot.put("reservedQuantityWithWater", taken(store, date, sn, 1));
				slot.put("reservedQuantityWithoutWater", taken(store, date, sn, 0));
				slots.add(slot);
			}
			return slots;
		});
		on("81", true, r -> {
			JSONArray infos = r.data instanceof JSONArray ? (JSONArray) r.data : new JSONArray();
			for (Object o : infos) {
				JSONObject info = (JSONObject) o;
				JSONObject store = find("stores", "id", info.getString("storeId"));
				if (store == null || info.getInteger("theDate") == null || info.getJSONArray("items") == null) {
					return reply(-1, "预约信息不完整", null);
				}
				if (info.getIntValue("reserveType") == 1 && isEmpty(info.getString("carPlateNo"))) {
					return reply(-1, "请先设置你的车牌", null);
				}
				for (Object i : info.getJSONArray("items")) {
					JSONObject item = (JSONObject) i;
					int water = item.getIntValue("workWaterType");
					String capacity = water == 1 ? "capacityWithWater" : "capacityWithoutWater";
					for (int sn = item.getIntValue("beginTimeSn"); sn <= item.getIntValue("endTimeSn"); sn++) {
						if (sn < sn(store.getString("workTimeBegin")) || sn >= sn(store.getString("workTimeEnd"))
								|| taken(store, info.getInteger("theDate"), sn, water) >= store.getIntValue(capacity)) {
							return reply(-1, "所选时段已约满，请重新选择", null);
						}
					}
				}
			}
			for (Object o : infos) {
				JSONObject info = (JSONObject) o;
				info.put("id", UUID.randomUUID().toString());
				info.put("regUserId", r.user.get("id"));
				info.put("regUserName", r.user.get("userName"));
				info.put("telephone", r.user.get("telephone"));
				info.put("status", 0);
				rows("reservations").add(info);
			}
			return infos;
		});
	}

	static JSONArray rows(String key) {
		if (state.getJSONArray(key) == null) {
			state.put(key, new JSONArray());
		}
		return list(key);
	}

	static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	/** the service item of that id, with its store's id and name */
	static JSONObject service(String id) {
		for (Object store : list("stores")) {
			for (Object o : ((JSONObject) store).getJSONArray("services")) {
				if (((JSONObject) o).getString("id").equals(id)) {
					JSONObject service = (JSONObject) ((JSONObject) o).clone();
					service.put("storeId", ((JSONObject) store).get("id"));
					service.put("storeName", ((JSONObject) store).get("name"));
					return service;
				}
			}
		}
		return null;
	}

	static List<JSONObject> appraisals(String field, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : rows("appraisals")) {
			if (value != null && value.equals(((JSONObject) o).getString(field))
					&& (field.equals("parentId") || ((JSONObject) o).get("parentId") == null)) {
				rows.add((JSONObject) o);
			}
		}
		return rows;
	}

	/** "08:30" is half hour 17 */
	static int sn(String time) {
		String[] hm = time.split(":");
		return Integer.parseInt(hm[0]) * 2 + Integer.parseInt(hm[1]) / 30;
	}

	/** places of one kind (1 with water, 0 without) taken at the store in half hour sn of the date */
	static int taken(JSONObject store, int date, int sn, int water) {
		int taken = 0;
		for (Object o : rows("reservations")) {
			JSONObject info = (JSONObject) o;
			if (info.getIntValue("status") < 0 || info.getIntValue("theDate") != date
					|| !store.getString("id").equals(info.getString("storeId"))) {
				continue;
			}
			for (Object i : info.getJSONArray("items")) {
				JSONObject item = (JSONObject) i;
				if (item.getIntValue("workWaterType") == water && item.getIntValue("beginTimeSn") <= sn
						&& sn <= item.getIntValue("endTimeSn")) {
					taken++;
				}
			}
		}
		return taken;
	}
}
