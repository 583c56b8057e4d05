package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.list;
import static stubserver.StubServer.methods;
import static stubserver.StubServer.on;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.state;
import static stubserver.StubServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Part of the stub server (see StubServer): orders, kept under "orders" (status 0 open, 2 done).
 * 40 saves the app's orders: the server takes each item's prices from the store's service, takes off
 * the chosen coupon (one of the user's claimed "couponDetails", unused, fitting the order), and makes
 * the order number and the order password (the store id, then six digits); items reserved on the way
 * (the order's reservationInfos) get their date. 45 pages the user's orders, newest first (statusKey 0
 * open, 1 done, else all), 46 gives one with its items and store, 47 counts them, 22 saves an appraisal
 * of a done order's item (under "appraisals", counted on the service), or a reply under its parentId.
 */
class OrderMethods {
	static final Random random = new Random();

	static void register() {
		on("40", true, r -> {
			List<JSONObject> saved = new ArrayList<JSONObject>();
			for (Object o : (JSONArray) r.data) {
				Object order = save(r.user, (JSONObject) o);
				if (order instanceof StubServer.Reply) {
					return order;
				}
				saved.add(shown((JSONObject) order));
			}
			return saved;
		});
		on("45", true, r -> {
			Integer status = r.obj().getInteger("statusKey");
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject order : orders(r.user)) {
				if (status == null || status > 1 || status == (order.getIntValue("status") == 0 ? 0 : 1)) {
					rows.add(order);
				}
			}
			List<JSONObject> shown = new ArrayList<JSONObject>();
			for (JSONObject order : page(rows, r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize"))) {
				shown.add(shown(order));
			}
			return shown;
		});
		on("46", true, r -> {
			JSONObject order = find("orders", "id", r.obj().getString("orderId"));
			String suffix = r.obj().getString("tabNameSuffix");
			if (order == null || !order.getString("userId").equals(r.user.getString("id"))
					|| suffix != null && !suffix.equals(order.getString("tabNameSuffix"))) {
				return reply(-1, "订单不存在", null);
			}
			return shown(order);
		});
		on("47", true, r -> {
			JSONObject count = new JSONObject();
			int open = 0, all = 0;
			for (JSONObject order : orders(r.user)) {
				all++;
				open += order.getIntValue("status") == 0 ? 1 : 0;
			}
			count.put("total", all);
			count.put("nopayCount", open);
			count.put("payCount", all - open);
			return count;
		});
		on("22", true, r -> {
			JSONObject a = r.obj();
			JSONObject saved = new JSONObject();
			saved.putAll(a);
			saved.put("id", "a" + System.nanoTime());
			saved.put("userId", r.user.get("id"));
			saved.put("submitDate", new Date());
			if (a.getString("parentId") != null) {
				if (find("appraisals", "id", a.getString("parentId")) == null) {
					return reply(-1, "评论不存在", null);
				}
				list("appraisals").add(saved);
				return reply(1, "回复成功", null);
			}
			JSONObject order = find("orders", "orderSn", a.getString("orderSn"));
			JSONObject item = null;
			for (Object o : order == null ? new JSONArray() : order.getJSONArray("items")) {
				if (((JSONObject) o).getString("id").equals(a.getString("orderItemId"))) {
					item = (JSONObject) o;
				}
			}
			if (item == null || !order.getString("userId").equals(r.user.getString("id"))) {
				return reply(-1, "订单不存在", null);
			}
			if (order.getIntValue("status") != 2 || item.getBooleanValue("hasApprasalInfo")) {
				return reply(-1, order.getIntValue("status") != 2 ? "服务完成后才能评论" : "你已评论过该服务", null);
			}
			int score = Math.max(0, Math.min(5, a.getIntValue("score")));
			saved.put("score", score);
			saved.put("serviceItemId", item.get("serviceItemId"));
			saved.put("storeId", order.get("storeId"));
			saved.put("replyCount", 0);
			list("appraisals").add(saved);
			item.put("hasApprasalInfo", true);
			JSONObject service = service(order.getString("storeId"), item.getString("serviceItemId"));
			if (service != null) {
				service.put("apprasalNum", service.getIntValue("apprasalNum") + 1);
				service.put("totalScore", service.getIntValue("totalScore") + score);
			}
			return reply(1, "评论成功", null);
		});
	}

	/** the user's orders, newest first */
	static List<JSONObject> orders(JSONObject user) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : list("orders")) {
			if (((JSONObject) o).getString("userId").equals(user.getString("id"))) {
				rows.add((JSONObject) o);
			}
		}
		rows.sort(Comparator.comparingLong((JSONObject o) -> time(o.get("orderDate"))).reversed());
		return rows;
	}

	/** Saves one order as the app sends it; gives the saved order, or a refusal. */
	static Object save(JSONObject user, JSONObject sent) throws Exception {
		JSONObject store = find("stores", "id", sent.getString("storeId"));
		if (store == null) {
			return reply(-1, "门店不存在", null);
		}
		Date now = new Date();
		JSONObject order = new JSONObject();
		String sn;
		do {
			sn = new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%06d", random.nextInt(1000000));
		} while (find("orders", "orderSn", sn) != null);
		order.put("id", "o" + sn);
		order.put("orderSn", sn);
		order.put("orderDate", now);
		order.put("tabNameSuffix", new SimpleDateFormat("yyyyMM").format(now));
		order.put("userId", user.get("id"));
		order.put("userName", user.get("userName"));
		order.put("userPhone", user.get("telephone"));
		order.put("storeId", store.get("id"));
		order.put("storeName", store.get("name"));
		order.put("carPlateNo", sent.get("carPlateNo"));
		order.put("regUserWords", sent.get("regUserWords"));
		order.put("status", 0);
		JSONArray items = new JSONArray();
		double price = 0, newPrice = 0;
		for (Object o : sent.getJSONArray("items") == null ? new JSONArray() : sent.getJSONArray("items")) {
			JSONObject item = (JSONObject) o;
			JSONObject service = service(store.getString("id"), item.getString("serviceItemId"));
			if (service == null) {
				return reply(-1, "服务项目不存在: " + item.getString("name"), null);
			}
			if (item.getIntValue("quantity") < 1) {
				continue;
			}
			JSONObject saved = new JSONObject();
			saved.put("id", order.getString("id") + "_" + items.size());
			saved.put("serviceItemId", service.get("id"));
			saved.put("quantity", item.getIntValue("quantity"));
			saved.put("price", service.get("price"));
			saved.put("newPrice", service.get("newPrice"));
			items.add(saved);
			price += service.getDoubleValue("price") * item.getIntValue("quantity");
			newPrice += service.getDoubleValue("newPrice") * item.getIntValue("quantity");
			for (Object ri : sent.getJSONArray("reservationInfos") == null ? new JSONArray() : sent.getJSONArray("reservationInfos")) {
				for (Object rii : ((JSONObject) ri).getJSONArray("items")) {
					if (Arrays.asList(((JSONObject) rii).getString("orderItemIds").split(",")).contains(item.getString("id"))) {
						saved.put("hasReserved", 1);
						saved.put("reservedServiceDate", reservedDate((JSONObject) ri, (JSONObject) rii));
					}
				}
			}
		}
		if (items.isEmpty()) {
			return reply(-1, "购买数量不能为0", null);
		}
		order.put("items", items);
		order.put("price", price);
		JSONArray coupons = sent.getJSONArray("couponDetails");
		if (coupons != null && !coupons.isEmpty()) {
			JSONObject coupon = null;
			for (Object o : claimed()) {
				JSONObject d = (JSONObject) o;
				if (d.getString("id").equals(coupons.getJSONObject(0).getString("id"))
						&& d.getString("regUserId").equals(user.getString("id"))) {
					coupon = d;
				}
			}
			if (coupon == null || !usable(coupon) || !fits(coupon, order)) {
				return reply(-1, "该优惠券不能用于此订单", null);
			}
			coupon.put("status", 2);
			coupon.put("orderInfoId", order.get("id"));
			coupon.put("orderInfoSn", sn);
			coupon.put("usedDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
			newPrice = Math.max(0, newPrice - coupon.getDoubleValue("cutDownMoney"));
			order.put("couponId", coupon.get("id"));
			order.put("couponDetails", Arrays.asList(coupon));
		}
		order.put("newPrice", newPrice);
		String password;
		do {
			password = store.getString("id") + String.format("%06d", random.nextInt(1000000));
		} while (find("orders", "orderPassword", password) != null);
		order.put("orderPassword", password);
		order.put("reservationInfos", sent.get("reservationInfos"));
		list("orders").add(order);
		store.put("soldCount", store.getIntValue("soldCount") + 1);
		return order;
	}

	static Date reservedDate(JSONObject reservation, JSONObject item) throws Exception {
		return new SimpleDateFormat("yyyyMMddHH:mm").parse(reservation.getString("theDate") + item.getString("beginTime"));
	}

	/** The order as the app reads it: its store, and each item with its service's details. */
	static JSONObject shown(JSONObject order) {
		JSONObject shown = (JSONObject) order.clone();
		JSONObject store = find("stores", "id", order.getString("storeId"));
		shown.put("storeInfo", StoreMethods.base(store));
		JSONArray items = new JSONArray();
		for (Object o : order.getJSONArray("items")) {
			JSONObject item = (JSONObject) ((JSONObject) o).clone();
			JSONObject service = service(store.getString("id"), item.getString("serviceItemId"));
			for (String key : new String[] { "name", "typeId", "typeName", "picUrl", "workWaterType",
					"serviceWorkDurationMins", "description4period" }) {
				item.putIfAbsent(key, service.get(key));
			}
			item.put("orderId", order.get("id"));
			item.put("orderSn", order.get("orderSn"));
			item.put("storeId", store.get("id"));
			item.put("storeName", store.get("name"));
			item.putIfAbsent("hasReserved", 0);
			item.putIfAbsent("hasApprasalInfo", false);
			items.add(item);
		}
		shown.put("items", items);
		return shown;
	}

	static JSONObject service(String storeId, String serviceId) {
		JSONObject store = find("stores", "id", storeId);
		for (Object o : store == null ? new JSONArray() : store.getJSONArray("services")) {
			if (((JSONObject) o).getString("id").equals(serviceId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** the coupons users have claimed */
	static JSONArray claimed() {
		if (!state.containsKey("couponDetails")) {
			state.put("couponDetails", new JSONArray());
		}
		return list("couponDetails");
	}

	static boolean usable(JSONObject coupon) {
		return coupon.getIntValue("status") == 1 && time(coupon.get("expiryDate")) > System.currentTimeMillis();
	}

	/**
	 * A coupon fits an order of its store (one without a store fits every partner store) when the
	 * order's items of its service types (all items if it names none) reach its threshold.
	 */
	static boolean fits(JSONObject coupon, JSONObject order) {
		JSONObject store = find("stores", "id", order.getString("storeId"));
		if (store == null || (coupon.getString("storeId") == null ? !store.getBooleanValue("isCooperater")
				: !coupon.getString("storeId").equals(store.getString("id")))) {
			return false;
		}
		String types = coupon.getString("forServiceTypes");
		double sum = 0;
		for (Object o : order.getJSONArray("items")) {
			JSONObject service = service(store.getString("id"), ((JSONObject) o).getString("serviceItemId"));
			if (service != null && (types == null || Arrays.asList(types.split(",")).contains(service.getString("typeId")))) {
				sum += service.getDoubleValue("newPrice") * ((JSONObject) o).getIntValue("quantity");
			}
		}
		return sum > 0 && sum >= coupon.getDoubleValue("thresholdMoney");
	}
}
