package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.list;
import static stubserver.StubServer.on;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.time;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stub server (see StubServer): stores, cities and ads. 10 finds stores (filtered by
 * city, district, tag, store type, work types, name, address and distance; sorted by sortType; paged
 * from pageNo 1), 12 gives a store with its services and photos (and counts the view), 13 its base
 * info, 70 the cities, 71 a city's districts with their tags (each district's first tag, id 0, stands
 * for the whole district), 72 and 73 the service and store names for the app's local search (only
 * those newer than latestDate), 140 the running ads in their order.
 */
class StoreMethods {
	static final String[] WORK_TYPES = { "workTypeBaoyang", "workTypeMeirong", "workTypeWeixiu", "workTypeGaizhuang" };

	static void register() {
		on("10", false, r -> {
			JSONObject key = r.obj();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (Object o : list("stores")) {
				if (matches(key, (JSONObject) o)) {
					found.add((JSONObject) o);
				}
			}
			found.sort(order(key));
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject store : page(found, key.getInteger("pageNo"), key.getInteger("pageSize"))) {
				JSONObject row = base(store);
				JSONArray services = store.getJSONArray("services");
				row.put("top2itemStr", JSON.toJSONString(services.subList(0, Math.min(2, services.size()))));
				rows.add(row);
			}
			return rows;
		});
		on("12", false, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			if (store == null) {
				return reply(-1, "门店不存在", null);
			}
			store.put("seenCount", store.getLongValue("seenCount") + 1);
			for (String part : new String[] { "services", "photos" }) {
				for (Object o : store.getJSONArray(part)) {
					((JSONObject) o).put("storeId", store.get("id"));
					((JSONObject) o).put("storeName", store.get("name"));
				}
			}
			return store;
		});
		on("13", false, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			return store == null ? reply(-1, "门店不存在", null) : base(store);
		});
		StubServer.Method children = r -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object city : list("cities")) {
				if (((JSONObject) city).getIntValue("parentId") == r.obj().getIntValue("cityId")) {
					rows.add(city);
				}
			}
			return rows;
		};
		on("70", false, children);
		on("71", false, children);
		on("72", false, r -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object store : list("stores")) {
				for (Object o : ((JSONObject) store).getJSONArray("services")) {
					JSONObject service = (JSONObject) o;
					if (time(service.get("createdDate")) > r.obj().getLongValue("latestDate")) {
						rows.add(pick(service, "id", "name", "typeName", "newPrice", "createdDate"));
					}
				}
			}
			return rows;
		});
		on("73", false, r -> {
			List<Object> rows = new ArrayList<Object>();
			for (Object store : list("stores")) {
				if (time(((JSONObject) store).get("createdDate")) > r.obj().getLongValue("latestDate")) {
					rows.add(pick((JSONObject) store, "id", "name", "createdDate"));
				}
			}
			return rows;
		});
		on("140", false, r -> {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			long now = System.currentTimeMillis();
			for (Object o : list("ads")) {
				JSONObject ad = (JSONObject) o;
				if (ad.getIntValue("status") == 1 && time(ad.get("beginDate")) <= now && now <= time(ad.get("endDate"))) {
					rows.add(ad);
				}
			}
			rows.sort(Comparator.comparingInt(ad -> ad.getIntValue("sortSn")));
			return rows;
		});
	}

	/** the store without its services and photos */
	static JSONObject base(JSONObject store) {
		JSONObject row = (JSONObject) store.clone();
		row.remove("services");
		row.remove("photos");
		return row;
	}

	static JSONObject pick(JSONObject from, String... keys) {
		JSONObject row = new JSONObject();
		for (String key : keys) {
			row.put(key, from.get(key));
		}
		return row;
	}

	/** A filter that is absent, 0 or false lets every store through. */
	static boolean matches(JSONObject key, JSONObject store) {
		for (String field : new String[] { "cityId", "cityId2", "tagId", "storeType" }) {
			int want = key.getIntValue(field);
			if (want != 0 && want != store.getIntValue(field)) {
				return false;
			}
		}
		for (String workType : WORK_TYPES) {
			if (key.getBooleanValue(workType) && !store.getBooleanValue(workType)) {
				return false;
			}
		}
		for (String field : new String[] { "name", "address", "freeStatus" }) {
			String want = key.getString(field);
			if (want != null && !store.getString(field).contains(want)) {
				return false;
			}
		}
		return key.get("distance") == null || key.get("lat") == null
				|| store.get("lat") != null && metres(key, store) <= key.getIntValue("distance");
	}

	/** sortType 1 nearest first, 2 most viewed, 3 most sold, 4 cheapest, 5 dearest, else as stored */
	static Comparator<JSONObject> order(JSONObject key) {
		switch (key.getIntValue("sortType")) {
		case 1:
			return Comparator.comparingDouble(s -> key.get("lat") == null ? 0 : s.get("lat") == null ? Double.MAX_VALUE : metres(key, s));
		case 2:
			return Comparator.comparingLong((JSONObject s) -> s.getLongValue("seenCount")).reversed();
		case 3:
			return Comparator.comparingLong((JSONObject s) -> s.getLongValue("soldCount")).reversed();
		case 4:
			return Comparator.comparingDouble(StoreMethods::lowestPrice);
		case 5:
			return Comparator.comparingDouble(StoreMethods::lowestPrice).reversed();
		default:
			return (a, b) -> 0;
		}
	}

	static double lowestPrice(JSONObject store) {
		double lowest = Double.MAX_VALUE;
		for (Object service : store.getJSONArray("services")) {
			lowest = Math.min(lowest, ((JSONObject) service).getDoubleValue("newPrice"));
		}
		return lowest;
	}

	/** great-circle distance from the key's lat/lng to the store's */
	static double metres(JSONObject key, JSONObject store) {
		double lat1 = Math.toRadians(key.getDoubleValue("lat")), lat2 = Math.toRadians(store.getDoubleValue("lat"));
		double dLng = Math.toRadians(store.getDoubleValue("lng") - key.getDoubleValue("lng"));
		double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}
}
