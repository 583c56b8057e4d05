package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.list;
import static stubserver.StubServer.on;
import static stubserver.StubServer.page;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.time;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the stub server (see StubServer): coupons. The seed's "coupons" are the coupons on offer (a
 * store's when storeId is set, else the system's), "couponDetails" the coupons users hold (status 1
 * unused, 2 used; an unused one past its expiryDate is shown with status -1). 30 lists a store's
 * coupons on offer, 34 the system's (paged from pageNo 1); 31 claims one for the session's user (not
 * past its toDate, not beyond its quantity, one unused coupon of each offer a user); 32 gives the
 * user's coupons, 33 the usable ones; 44 gives, for an order, the usable held coupons and the
 * claimable ones that fit it, grouped as the order's store and the system: a coupon fits when the
 * order's items of its service types (all types when it names none; without the discounted items
 * when notUseInDiscountItems is 1) reach its threshold. Nothing fitting gives ret 2 while some coupon
 * can still be claimed, else ret 3.
 */
class CouponMethods {

	static void register() {
		on("30", false, r -> page(offered(r.obj().getString("storeId")), r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize")));
		on("34", false, r -> page(offered(null), r.obj().getInteger("pageNo"), r.obj().getInteger("pageSize")));
		on("31", true, r -> claim(r.user, r.obj().getString("couponInfoId")));
		on("32", true, r -> held(r.user, false));
		on("33", true, r -> held(r.user, true));
		on("44", true, r -> {
			JSONArray items = r.obj().getJSONArray("items");
			List<Object> groups = new ArrayList<Object>();
			boolean any = false;
			for (String store : new String[] { r.obj().getString("storeId"), null }) {
				List<Object> details = new ArrayList<Object>(), infos = new ArrayList<Object>();
				for (JSONObject d : held(r.user, true)) {
					if (sameStore(d, store) && fits(d, items)) {
						details.add(d);
					}
				}
				for (JSONObject info : offered(store)) {
					if (left(info) && fits(info, items)) {
						infos.add(info);
					}
				}
				JSONObject group = new JSONObject();
				group.put("couponDetails", details);
				group.put("couponInfos", infos);
				groups.add(group);
				any |= !details.isEmpty() || !infos.isEmpty();
			}
			if (any) {
				return groups;
			}
			for (Object info : list("coupons")) {
				if (valid((JSONObject) info) && left((JSONObject) info)) {
					return reply(2, "暂无适用的优惠券，请先领取优惠券", null);
				}
			}
			return reply(3, "暂无可使用的优惠券", null);
		});
	}

	/** the coupons on offer of that store (null: the system's), as the app sees them */
	static List<JSONObject> offered(String storeId) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : list("coupons")) {
			if (valid((JSONObject) o) && sameStore((JSONObject) o, storeId)) {
				rows.add(shown((JSONObject) o));
			}
		}
		return rows;
	}

	static Object claim(JSONObject user, String infoId) {
		JSONObject info = find("coupons", "id", infoId);
		if (info == null || !valid(info)) {
			return reply(-1, "优惠券不存在或已过期", null);
		}
		if (!left(info)) {
			return reply(-1, "优惠券已领完", null);
		}
		for (JSONObject d : held(user, true)) {
			if (infoId.equals(d.getString("couponInfoId"))) {
				return reply(-1, "您已领取过该优惠券", null);
			}
		}
		long now = System.currentTimeMillis();
		JSONObject d = new JSONObject();
		for (String key : new String[] { "name", "cutDownMoney", "thresholdMoney", "forServiceTypes", "storeId", "storeName", "notUseInDiscountItems" }) {
			d.put(key, info.get(key));
		}
		d.put("id", "d" + (list("couponDetails").size() + 1));
		d.put("couponInfoId", infoId);
		d.put("regUserId", user.get("id"));
		d.put("regUserTelephone", user.get("telephone"));
		d.put("gotDate", now);
		d.put("expiryDate", Math.min(time(info.get("toDate")), now + info.getLongValue("validPeriodDays") * 86400000L));
		d.put("status", 1);
		list("couponDetails").add(d);
		info.put("beGotQuantity", info.getIntValue("beGotQuantity") + 1);
		return reply(1, "领取成功", shown(d));
	}

	/** the user's coupons (only the usable ones if asked), as the app sees them */
	static List<JSONObject> held(JSONObject user, boolean usable) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object o : list("couponDetails")) {
			JSONObject d = shown((JSONObject) o);
			if (user.getString("id").equals(d.getString("regUserId")) && (!usable || d.getIntValue("status") == 1)) {
				rows.add(d);
			}
		}
		return rows;
	}

	/** a copy with the names of its service types, and an unused coupon past its date as expired */
	static JSONObject shown(JSONObject coupon) {
		JSONObject row = (JSONObject) coupon.clone();
		List<String> names = new ArrayList<String>();
		for (String type : types(coupon)) {
			for (Object store : list("stores")) {
				for (Object s : ((JSONObject) store).getJSONArray("services")) {
					if (type.equals(((JSONObject) s).getString("typeId")) && !names.contains(((JSONObject) s).getString("typeName"))) {
						names.add(((JSONObject) s).getString("typeName"));
					}
				}
			}
		}
		row.put("forServiceTypesDisplayText", names.isEmpty() ? "全部项目" : String.join("、", names));
		if (row.getIntValue("status") == 1 && row.containsKey("expiryDate") && time(row.get("expiryDate")) < System.currentTimeMillis()) {
			row.put("status", -1);
		}
		return row;
	}

	static List<String> types(JSONObject coupon) {
		String types = coupon.getString("forServiceTypes");
		return types == null || types.isEmpty() ? new ArrayList<String>() : Arrays.asList(types.split(","));
	}

	static boolean valid(JSONObject info) {
		return info.getIntValue("status") == 1 && time(info.get("toDate")) >= System.currentTimeMillis();
	}

	static boolean left(JSONObject info) {
		return info.getIntValue("beGotQuantity") < info.getIntValue("quantity");
	}

	static boolean sameStore(JSONObject coupon, String storeId) {
		String own = coupon.getString("storeId");
		return storeId == null ? own == null || own.isEmpty() : storeId.equals(own);
	}

	/** whether the order's items of the coupon's types reach its threshold */
	static boolean fits(JSONObject coupon, JSONArray items) {
		double sum = 0;
		for (Object o : items == null ? new JSONArray() : items) {
			JSONObject item = (JSONObject) o;
			boolean discounted = item.getDoubleValue("newPrice") < item.getDoubleValue("price");
			if ((types(coupon).isEmpty() || types(coupon).contains(item.getString("typeId")))
					&& !(discounted && coupon.getIntValue("notUseInDiscountItems") == 1)) {
				sum += item.getDoubleValue("newPrice") * item.getIntValue("quantity");
			}
		}
		return sum > 0 && sum >= coupon.getDoubleValue("thresholdMoney");
	}
}
