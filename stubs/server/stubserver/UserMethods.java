package stubserver;

import static stubserver.StubServer.find;
import static stubserver.StubServer.list;
import static stubserver.StubServer.on;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.state;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.Objects;
import java.util.Random;

/**
 * Part of the stub server (see StubServer): the user methods. 3 sends a code (printed on the console,
 * there is no SMS here), 6 logs in with phone and code (making the user on first login), order 1 logs in
 * with the code or the password, 0 registers, 4 sets a new password, 2 updates the logged-in user (a new
 * car model brings its brand's logo and goes to the default car too).
 * The last code sent to a phone stays valid, since the app logs in again with it.
 */
class UserMethods {
	static final Random random = new Random();
	/** what method 0 and 2 take from the app's user object */
	static final String[] PROFILE = { "userName", "myCarBrandId", "myCarBand", "myCarSerialId", "carLogo",
			"myCarModelYearId", "myCarModelId", "myCarModelName", "myCarModel", "myCarPlateNo",
			"recvOrderServiceInformMsg", "recvFavoriteStoreDiscountMsg" };

	static void register() {
		on("3", false, r -> {
			String phone = r.obj().getString("telephone");
			if (phone == null || !phone.matches("1\\d{10}")) {
				return reply(2, "请输入正确的手机号码", null);
			}
			String code = String.format("%06d", random.nextInt(1000000));
			state.getJSONObject("codes").put(phone, code);
			System.out.println("[stub server] verification code for " + phone + ": " + code);
			return reply(1, "验证码已发送", find("users", "telephone", phone) == null ? null : "has registered");
		});
		on("6", false, r -> {
			String phone = r.obj().getString("telephoneNo");
			if (!codeFits(phone, r.obj().getString("verifyNo"))) {
				return reply(-1, "验证码不正确", null);
			}
			JSONObject user = find("users", "telephone", phone);
			return r.login(user != null ? user : newUser(phone, r.obj()));
		});
		on("1", false, r -> {
			JSONObject user = find("users", "telephone", r.obj().getString("loginId"));
			String password = r.obj().getString("password");
			if (user == null || password == null
					|| !codeFits(user.getString("telephone"), password) && !password.equals(user.getString("password"))) {
				return reply(-1, "用户名或密码不正确", null);
			}
			return r.login(user);
		});
		on("0", false, r -> {
			JSONObject d = r.obj();
			String phone = d.getString("telephone");
			if (!codeFits(phone, d.getString("verifyNo"))) {
				return reply(-1, "验证码不正确", null);
			}
			if (find("users", "telephone", phone) != null) {
				return reply(-1, "该手机号码已注册", null);
			}
			if (d.getString("password") == null || d.getString("password").isEmpty()) {
				return reply(2, "请输入密码", null);
			}
			newUser(phone, d).put("password", d.getString("password"));
			return reply(1, "注册成功", null);
		});
		on("4", false, r -> {
			JSONObject d = r.obj();
			JSONObject user = find("users", "telephone", d.getString("telephone"));
			if (!codeFits(d.getString("telephone"), d.getString("verifyNo"))) {
				return reply(-1, "验证码不正确", null);
			}
			if (user == null) {
				return reply(-1, "该手机号码未注册", null);
			}
			if (d.getString("password") == null || d.getString("password").isEmpty()) {
				return reply(2, "请输入新密码", null);
			}
			user.put("password", d.getString("password"));
			return reply(1, "密码修改成功", null);
		});
		on("2", true, r -> {
			Object model = r.user.get("myCarModelId");
			copyProfile(r.obj(), r.user);
			if (!Objects.equals(model, r.user.get("myCarModelId"))) {
				JSONObject brand = CarMethods.node(list("cars"), 1, r.user.getInteger("myCarBrandId"));
				r.user.put("carLogo", brand == null ? null : brand.getString("carLogo"));
				for (JSONObject car : UserCenterMethods.rows("userCars", "userId", r)) {
					if (car.getIntValue("isDefaultCar") == 1) {
						UserCenterMethods.copy(r.user, car);
					}
				}
			}
			JSONObject shown = (JSONObject) r.user.clone();
			shown.remove("password");
			return shown;
		});
	}

	static boolean codeFits(String phone, String code) {
		return code != null && code.equals(state.getJSONObject("codes").getString(phone));
	}

	static JSONObject newUser(String phone, JSONObject from) {
		int n = list("users").size() + 1;
		JSONObject user = new JSONObject();
		user.put("id", "u" + n);
		user.put("idNo", n);
		user.put("userId", "u" + n);
		user.put("userName", phone);
		user.put("telephone", phone);
		user.put("inviteNo", from.getString("inviteNo") == null ? "" : from.getString("inviteNo"));
		user.put("status", 1);
		user.put("regDate", new Date());
		user.put("recvOrderServiceInformMsg", true);
		user.put("recvFavoriteStoreDiscountMsg", true);
		user.put("retWeizhangMsg", false);
		copyProfile(from, user);
		list("users").add(user);
		return user;
	}

	static void copyProfile(JSONObject from, JSONObject to) {
		for (String key : PROFILE) {
			if (from.get(key) != null) {
				to.put(key, from.get(key));
			}
		}
	}
}
