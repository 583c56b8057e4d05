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
import java.util.Iterator;
import java.util.List;

/**
 * Part of the stub server (see StubServer): the user center. Each user's rows carry userId (regUserId
 * for reservations). My cars (userCars): 123 lists them, 120 adds one (its logo from the brand; the
 * first car is the default) or, sent only a recId, makes that car the default and gives the list, 121
 * changes one, 122 deletes one (the first car left becomes the default); the default car is copied
 * into the user. Favourites (favorites, favoriteType 1 = member): 50 pages them, newest first, 52
 * unfollows a store, 5 joins a store as a member (status 1) or leaves it and unfollows (status -1).
 * Reservations: 83 pages them, latest day first, 82 cancels a reserved one (status -1). 84 lists the
 * service types, 1064 pages the services of the stores of a city (typeIds narrow them, an empty list
 * is every type; nearest first when lat/lng are sent). 100 keeps a suggestion, 101 lists the user's,
 * newest first.
 */
class UserCenterMethods {
	/** what a car gives its user when it is the default */
	static final String[] CAR = { "myCarBrandId", "myCarSerialId", "myCarModelYearId", "myCarModelId",
			"myCarModelName", "myCarPlateNo", "carLogo" };

	static void register() {
		on("123", true, r -> rows("userCars", "userId", r));
		on("120", true, r -> {
			JSONObject d = r.obj();
			List<JSONObject> cars = rows("userCars", "userId", r);
			if (d.get("myCarPlateNo") == null) {
				JSONObject chosen = car(cars, d.getIntValue("recId"));
				if (chosen == null) {
					return reply(-1, "车辆不存在", null);
				}
				for (JSONObject car : cars) {
					car.put("isDefaultCar", car == chosen ? 1 : 0);
				}
				copy(chosen, r.user);
				return cars;
			}
			for (JSONObject car : cars) {
				if (car.getString("myCarPlateNo").equals(d.getString("myCarPlateNo"))) {
					return reply(-1, "该车牌已添加", null);
				}
			}
			JSONObject car = new JSONObject();
			int recId = 0;
			for (Object o : rows("userCars")) {
				recId = Math.max(recId, ((JSONObject) o).getIntValue("recId"));
			}
			car.put("recId", recId + 1);
			car.put("userId", r.user.getString("id"));
			car.put("isDefaultCar", cars.isEmpty() ? 1 : 0);
			String wrong = fill(car, d, r.user);
			if (wrong != null) {
				return reply(-1, wrong, null);
			}
			rows("userCars").add(car);
			return reply(1, "添加成功", null);
		});
		on("121", true, r -> {
			JSONObject car = car(rows("userCars", "userId", r), r.obj().getIntValue("recId"));
			String wrong = car == null ? "车辆不存在" : fill(car, r.obj(), r.user);
			return wrong == null ? reply(1, "修改成功", null) : reply(-1, wrong, null);
		});
		on("122", true, r -> {
			JSONObject car = car(rows("userCars", "userId", r), r.obj().getIntValue("recId"));
			if (car == null || !rows("userCars").remove(car)) {
				return reply(-1, "车辆不存在", null);
			}
			List<JSONObject> left = rows("userCars", "userId", r);
			if (car.getIntValue("isDefaultCar") == 1) {
				// the first car left becomes the default; with none left the user has no car
				JSONObject next = left.isEmpty() ? new JSONObject() : left.get(0);
				next.put("isDefaultCar", 1);
				copy(next, r.user);
			}
			return reply(1, "删除成功", null);
		});

		on("50", true, r -> {
			List<JSONObject> rows = rows("favorites", "userId", r);
			rows.sort(Comparator.comparingLong((JSONObject f) -> time(f.get("createdDate"))).reversed());
			Integer size = r.obj().getInteger("pageSize");
			return size == null ? rows : page(rows, r.obj().getInteger("pageNo"), size);
		});
		on("52", true, r -> favorite(r) != null && rows("favorites").remove(favorite(r)) ? reply(1, "取消成功", null)
				: reply(-1, "您没有关注该商家", null));
		on("5", true, r -> {
			JSONObject store = find("stores", "id", r.obj().getString("storeId"));
			JSONObject fav = favorite(r);
			if (store == null) {
				return reply(-1, "没有找到该商家", null);
			}
			if (r.obj().getIntValue("status") != 1) {
				return fav != null && rows("favorites").remove(fav) ? reply(1, "已退出会员，取消关注", null)
						: reply(-1, "您没有关注该商家", null);
			}
			if (fav != null && fav.getIntValue("favoriteType") == 1) {
				return reply(-1, "您已经是" + store.getString("name") + "的会员", null);
			}
			if (fav == null) {
				fav = new JSONObject();
				fav.put("userId", r.user.getString("id"));
				fav.put("storeId", store.get("id"));
				fav.put("storeName", store.get("name"));
				fav.put("logoUrl", store.get("logoUrl"));
				rows("favorites").add(fav);
			}
			fav.put("favoriteType", 1);
			fav.put("createdDate", System.currentTimeMillis());
			return reply(1, "您已成为" + store.getString("name") + "的会员", null);
		});

		on("83", true, r -> {
			List<JSONObject> rows = rows("reservations", "regUserId", r);
			rows.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("theDate")).reversed());
			return page(rows, r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize"));
		});
		on("82", true, r -> {
			for (JSONObject v : rows("reservations", "regUserId", r)) {
				if (v.getString("id").equals(r.obj().getString("id"))) {
					if (v.getIntValue("status") != 0) {
						return reply(-1, "该预约不能取消", null);
					}
					v.put("status", -1);
					return reply(1, "取消成功", null);
				}
			}
			return reply(-1, "没有这个预约", null);
		});

		on("84", false, r -> list("serviceTypes"));
		on("1064", false, r -> {
			JSONObject key = r.obj();
			JSONArray typeIds = key.getJSONArray("typeIds");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (Object s : list("stores")) {
				JSONObject store = (JSONObject) s;
				if (key.getInteger("cityId") != null && key.getIntValue("cityId") != store.getIntValue("cityId")) {
					continue;
				}
				for (Object o : store.getJSONArray("services")) {
					JSONObject item = (JSONObject) ((JSONObject) o).clone();
					if (typeIds == null || typeIds.isEmpty() || typeIds.contains(item.getString("typeId"))) {
						for (String field : new String[] { "storeName:name", "storeId:id", "address", "lat", "lng" }) {
							item.put(field.split(":")[0], store.get(field.substring(field.indexOf(':') + 1)));
						}
						rows.add(item);
					}
				}
			}
			if (number(key.getString("lat")) && number(key.getString("lng"))) {
				rows.sort(Comparator.comparingDouble(item -> StoreMethods.metres(key, item)));
			}
			return page(rows, key.getInteger("pageNo"), key.getInteger("pageSize"));
		});

		on("100", true, r -> {
			String text = r.obj().getString("suggestion");
			if (text == null || text.trim().isEmpty()) {
				return reply(-1, "意见不能为空", null);
			}
			JSONObject s = new JSONObject();
			s.put("recId", rows("suggestions").size() + 1);
			s.put("userId", r.user.getString("id"));
			s.put("regUserName", r.user.get("userName"));
			s.put("suggestion", text);
			s.put("submitDate", System.currentTimeMillis());
			rows("suggestions").add(s);
			return null;
		});
		on("101", true, r -> {
			List<JSONObject> rows = rows("suggestions", "userId", r);
			rows.sort(Comparator.comparingLong((JSONObject s) -> time(s.get("submitDate"))).reversed());
			return rows;
		});
	}

	/** the state's list under that key, made when absent */
	static JSONArray rows(String key) {
		if (state.getJSONArray(key) == null) {
			state.put(key, new JSONArray());
		}
		return list(key);
	}

	/** the rows of the caller */
	static List<JSONObject> rows(String key, String userField, StubServer.Request r) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : rows(key)) {
			if (r.user.getString("id").equals(((JSONObject) o).getString(userField))) {
				rows.add((JSONObject) o);
			}
		}
		return rows;
	}

	static JSONObject car(List<JSONObject> cars, int recId) {
		for (JSONObject car : cars) {
			if (car.getIntValue("recId") == recId) {
				return car;
			}
		}
		return null;
	}

	/** the caller's favourite of the store sent, or null */
	static JSONObject favorite(StubServer.Request r) {
		for (JSONObject f : rows("favorites", "userId", r)) {
			if (f.getString("storeId").equals(r.obj().getString("storeId"))) {
				return f;
			}
		}
		return null;
	}

	/** Sets the car from the form (the logo from its brand); what is wrong with the form, or null. */
	static String fill(JSONObject car, JSONObject form, JSONObject user) {
		String plate = form.getString("myCarPlateNo");
		JSONObject brand = CarMethods.node(list("cars"), 1, form.getInteger("myCarBrandId"));
		if (plate == null || plate.length() != 7) {
			return "车牌号码的位数不对";
		}
		if (brand == null || form.getInteger("myCarModelId") == null) {
			return "请选择车型";
		}
		for (String field : CAR) {
			car.put(field, field.endsWith("Id") ? form.getInteger(field) : form.getString(field));
		}
		car.put("carLogo", brand.getString("carLogo"));
		if (car.getIntValue("isDefaultCar") == 1) {
			copy(car, user);
		}
		return null;
	}

	static void copy(JSONObject car, JSONObject user) {
		for (String field : CAR) {
			user.put(field, car.get(field));
		}
	}

	static boolean number(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
