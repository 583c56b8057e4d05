package stubserver;

import static stubserver.StubServer.list;
import static stubserver.StubServer.on;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.state;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Part of the stub server (see StubServer): traffic violations.
 * The outside violation API (apis.haoservice.com, on the web port): GET /weizhang/citys gives the
 * provinces with their cities and the digits each city needs of the engine number, frame number (VIN)
 * and registration number; GET /weizhang/EasyQuery?city=&hphm=&engineno=&classno=&registno= checks
 * those against the seeded cars (weizhangCars) and gives the plate's violations in that city.
 * The backend: 110 queries it for the app (bare reply, plus querycity, queryCarno, queryId; with
 * saveCarInfo "1" it keeps the car as a setting), 133 answers a kept query again by queryId, 130 lists
 * the user's settings, 131 deletes one, 132 picks the car that gets pushes, 7 turns pushes on or off.
 */
class WeizhangMethods {

	static void register() {
		on("110", true, r -> {
			JSONObject q = r.obj();
			JSONObject kept = new JSONObject();
			kept.put("queryId", nextId("weizhangQueries", "queryId"));
			kept.put("userId", r.user.getString("id"));
			for (String key : new String[] { "city", "cityName", "hphm", "engineno", "classno", "registno" }) {
				kept.put(key, q.getString(key));
			}
			list("weizhangQueries").add(kept);
			if ("1".equals(q.getString("saveCarInfo"))) {
				keepCar(r.user.getString("id"), q);
			}
			StubServer.Reply bare = new StubServer.Reply();
			bare.putAll(answer(kept));
			return bare;
		});
		on("133", true, r -> {
			for (Object o : list("weizhangQueries")) {
				JSONObject kept = (JSONObject) o;
				if (kept.getIntValue("queryId") == r.obj().getIntValue("queryId")
						&& kept.getString("userId").equals(r.user.getString("id"))) {
					return answer(kept);
				}
			}
			return reply(-1, "没有这条查询记录", null);
		});
		on("130", true, r -> settings(r.user.getString("id")));
		on("131", true, r -> {
			for (Iterator<Object> it = list("weizhangSettings").iterator(); it.hasNext();) {
				JSONObject s = (JSONObject) it.next();
				if (s.getIntValue("id") == r.obj().getIntValue("id") && s.getString("regUserId").equals(r.user.getString("id"))) {
					it.remove();
					return null;
				}
			}
			return reply(-1, "记录不存在", null);
		});
		on("132", true, r -> {
			JSONArray ids = r.obj().getJSONArray("ids");
			JSONArray mine = settings(r.user.getString("id"));
			boolean known = false;
			for (Object o : mine) {
				known |= ids != null && ids.contains(((JSONObject) o).getInteger("id"));
			}
			if (!known) {
				return reply(-1, "记录不存在", null);
			}
			for (Object o : mine) {
				((JSONObject) o).put("autoPush", ids.contains(((JSONObject) o).getInteger("id")));
			}
			return null;
		});
		on("7", true, r -> {
			r.user.put("retWeizhangMsg", "1".equals(r.obj().getString("retWeizhangMsg")));
			return null;
		});
	}

	/** The outside API's paths on the web port. */
	static void web(HttpExchange ex, String path) throws IOException {
		JSONObject body = new JSONObject();
		if (path.equals("/weizhang/citys")) {
			body.put("error_code", "0");
			body.put("reason", "成功返回");
			body.put("result", list("weizhangCities"));
		} else if (path.equals("/weizhang/EasyQuery")) {
			body = query(StubServer.form(ex.getRequestURI().getRawQuery()));
		} else {
			StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		StubServer.send(ex, 200, "application/json;charset=UTF-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	/** The outside API's query: the digits the city needs must match the car's numbers. */
	static JSONObject query(Map<String, String> q) {
		JSONObject city = null, province = null;
		for (Object p : list("weizhangCities")) {
			for (Object c : ((JSONObject) p).getJSONArray("citys")) {
				if (((JSONObject) c).getString("city_code").equals(q.get("city"))) {
					city = (JSONObject) c;
					province = (JSONObject) p;
				}
			}
		}
		String hphm = q.get("hphm") == null ? "" : q.get("hphm").toUpperCase();
		if (city == null) {
			return outcome("200205", "查询的城市不存在");
		}
		if (hphm.length() != 7) {
			return outcome("200204", "传递参数的格式不正确");
		}
		JSONObject car = StubServer.find("weizhangCars", "hphm", hphm);
		if (car == null || !fits(city, "engine", car, q) || !fits(city, "class", car, q) || !fits(city, "regist", car, q)) {
			return outcome("200206", "车辆信息错误");
		}
		JSONArray lists = new JSONArray();
		for (Object v : car.getJSONArray("violations")) {
			if (((JSONObject) v).getString("city").equals(city.getString("city_code"))) {
				lists.add(v);
			}
		}
		JSONObject result = new JSONObject();
		result.put("province", province.getString("province_code"));
		result.put("city", city.getString("city_code"));
		result.put("hphm", hphm);
		result.put("hpzl", "02");
		if (!lists.isEmpty()) {
			result.put("lists", lists);
		}
		JSONObject answer = outcome("0", "查询成功");
		answer.put("result", result);
		return answer;
	}

	/** A number the city asks for: its last n characters (all when n is 0). */
	static boolean fits(JSONObject city, String part, JSONObject car, Map<String, String> q) {
		String field = part.equals("class") ? "classa" : part;
		if (city.getIntValue(field) == 0) {
			return true;
		}
		String full = car.getString(part + "no"), given = q.get(part + "no");
		int n = city.getIntValue(part + "no");
		return given != null && given.equalsIgnoreCase(n == 0 ? full : full.substring(Math.max(0, full.length() - n)));
	}

	static JSONObject outcome(String code, String reason) {
		JSONObject answer = new JSONObject();
		answer.put("error_code", code);
		answer.put("reason", reason);
		return answer;
	}

	/** A kept query asked again, with what the backend adds for the app. */
	static JSONObject answer(JSONObject kept) {
		Map<String, String> q = new HashMap<String, String>();
		for (String key : kept.keySet()) {
			q.put(key, kept.getString(key));
		}
		JSONObject answer = query(q);
		answer.put("querycity", kept.getString("cityName"));
		answer.put("queryCarno", kept.getString("hphm"));
		answer.put("queryId", kept.getInteger("queryId"));
		return answer;
	}

	static void keepCar(String userId, JSONObject q) {
		JSONObject setting = null;
		for (Object o : settings(userId)) {
			if (((JSONObject) o).getString("plateNumber").equalsIgnoreCase(q.getString("hphm"))) {
				setting = (JSONObject) o;
			}
		}
		if (setting == null) {
			setting = new JSONObject();
			setting.put("id", nextId("weizhangSettings", "id"));
			setting.put("regUserId", userId);
			setting.put("autoPush", false);
			list("weizhangSettings").add(setting);
		}
		setting.put("cityCode", q.getString("city"));
		setting.put("cityName", q.getString("cityName"));
		setting.put("provinceName", q.getString("provinceName"));
		setting.put("plateNumber", q.getString("hphm"));
		setting.put("engineNumber", q.getString("engineno"));
		setting.put("vehicleIdNumber", q.getString("classno"));
		setting.put("registno", q.getString("registno"));
	}

	static JSONArray settings(String userId) {
		JSONArray mine = new JSONArray();
		for (Object o : list("weizhangSettings")) {
			if (((JSONObject) o).getString("regUserId").equals(userId)) {
				mine.add(o);
			}
		}
		return mine;
	}

	static int nextId(String list, String field) {
		int max = 0;
		for (Object o : list(list)) {
			max = Math.max(max, ((JSONObject) o).getIntValue(field));
		}
		return max + 1;
	}
}
