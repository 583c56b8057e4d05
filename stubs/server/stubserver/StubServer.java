package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which can't be had here: a small working replacement on the
 * JDK's HTTP server and fastjson. Its state lives in memory, seeded from stubs/server/seed.json
 * (-Dstubserver.data) and put back by reset().
 * Port 8080 (-Dstubserver.port): POST /czbbb/czbbb.action, /order/czbbb.action and /app/app.action with
 * ?method=N and the form field data = JSON; the reply is {"ret":..,"msg":..,"data":..}. ret 0 means only
 * "not logged in" (the app logs in again when it sees it). The session is the cookie JSESSIONID set by the
 * login methods; one user and session table serves all three paths.
 * Port 80 (-Dstubserver.webPort): GET /apks/version.txt, /apks/Czbbb.apk, /mnt/pics/<file> (placeholder),
 * the insurance page /mnt//help/insurances.html (insurances.html beside the data file).
 * The methods are registered by one class per area (UserMethods, StoreMethods), one entry per number.
 */
public class StubServer {

	/** One backend method: returns the reply's data (ret 1), or a whole reply made by reply(..). */
	public interface Method {
		Object call(Request r) throws Exception;
	}

	/** One call: the parsed data field, and the session's user (null without a session). */
	public static class Request {
		public final Object data;
		public final JSONObject user;
		final HttpExchange exchange;

		Request(HttpExchange exchange, String data) {
			this.exchange = exchange;
			this.data = data == null || data.isEmpty() ? null : JSON.parse(data);
			String sid = null;
			for (String c : String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")).split(";\\s*")) {
				if (c.startsWith("JSESSIONID=")) {
					sid = c.substring(11);
				}
			}
			String userId = sessions.get(sid);
			this.user = userId == null ? null : find("users", "id", userId);
		}

		/** data as an object; an empty one when no object was sent */
		public JSONObject obj() {
			return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
		}

		/** Opens a session for the user (cookie, path /) and gives the user as the app may see it. */
		public JSONObject login(JSONObject user) {
			String sid = UUID.randomUUID().toString().replace("-", "");
			sessions.put(sid, user.getString("id"));
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
			JSONObject shown = (JSONObject) user.clone();
			shown.remove("password");
			return shown;
		}
	}

	static final Map<String, Method> methods = new HashMap<String, Method>();
	static final Set<String> sessionBound = new HashSet<String>();
	static final Map<String, String> sessions = new HashMap<String, String>();
	public static JSONObject state;
	static HttpServer api, web;
	static byte[] picture, apk;

	/** Adds a method; a session-bound one answers ret 0 to a caller without a session. */
	public static void on(String method, boolean session, Method m) {
		methods.put(method, m);
		if (session) {
			sessionBound.add(method);
		}
	}

	public static synchronized void start() throws IOException {
		if (api != null) {
			return;
		}
		reset();
		picture = placeholderPicture();
		apk = placeholderApk();
		api = HttpServer.create(new InetSocketAddress(Integer.getInteger("stubserver.port", 8080)), 0);
		web = HttpServer.create(new InetSocketAddress(Integer.getInteger("stubserver.webPort", 80)), 0);
		api.createContext("/", StubServer::api);
		web.createContext("/", StubServer::web);
		UserMethods.register();
		StoreMethods.register();
		CarMethods.register();
		WeizhangMethods.register();
		CouponMethods.register();
		StoreDetailMethods.register();
		MessageMethods.register();
		OrderMethods.register();
		UserCenterMethods.register();
		api.setExecutor(Executors.newCachedThreadPool());
		web.setExecutor(Executors.newCachedThreadPool());
		api.start();
		web.start();
	}

	/** Puts the seed data back and ends every session. */
	public static synchronized void reset() throws IOException {
		String file = System.getProperty("stubserver.data", "stubs/server/seed.json");
		state = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		sessions.clear();
	}

	/** Ends every session, as the real server does when they time out. */
	public static synchronized void dropSessions() {
		sessions.clear();
	}

	/** The last code sent to a phone (method 3), null if none. */
	public static synchronized String code(String phone) {
		return state.getJSONObject("codes").getString(phone);
	}

	/** The user with that phone, null if none. */
	public static synchronized Map<String, Object> user(String phone) {
		return find("users", "telephone", phone);
	}

	/** A whole reply; a method returns one for any ret but 1. */
	public static class Reply extends LinkedHashMap<String, Object> {
	}

	public static Reply reply(int ret, String msg, Object data) {
		Reply reply = new Reply();
		reply.put("ret", ret);
		reply.put("msg", msg);
		reply.put("data", data);
		return reply;
	}

	/** The state's list under that key. */
	public static JSONArray list(String key) {
		return state.getJSONArray(key);
	}

	/** The first object of the list whose field equals the value (compared as text), or null. */
	public static JSONObject find(String list, String field, Object value) {
		for (Object o : list(list)) {
			if (String.valueOf(value).equals(((JSONObject) o).getString(field))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** Page pageNo (from 1) of pageSize rows. */
	public static <T> List<T> page(List<T> rows, Integer pageNo, Integer pageSize) {
		int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
		int from = Math.min(rows.size(), (pageNo == null || pageNo < 1 ? 0 : pageNo - 1) * size);
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	/** A date of the data (text or milliseconds), as milliseconds; 0 when absent. */
	public static long time(Object date) {
		Date d = TypeUtils.castToDate(date);
		return d == null ? 0 : d.getTime();
	}

	static void api(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex.getRequestURI().getRawQuery());
		form.putAll(form(new String(readAll(ex), StandardCharsets.UTF_8)));
		String number = form.get("method");
		byte[] body;
		synchronized (StubServer.class) {
			Object reply;
			Method m = methods.get(number);
			try {
				Request r = new Request(ex, form.get("data"));
				if (m == null) {
					reply = reply(-1, "没有这个方法: " + number, null);
				} else if (sessionBound.contains(number) && r.user == null) {
					reply = reply(0, "请先登录", null);
				} else {
					Object data = m.call(r);
					reply = data instanceof Reply ? data : reply(1, "成功", data);
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply = reply(-1, "服务器出错: " + e, null);
			}
			body = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
		}
		send(ex, 200, "application/json;charset=UTF-8", body);
	}

	static void web(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/apks/version.txt")) {
			send(ex, 200, "text/plain;charset=UTF-8", state.getJSONObject("version").toJSONString().getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/apks/Czbbb.apk")) {
			send(ex, 200, "application/vnd.android.package-archive", apk);
		} else if (path.startsWith("/mnt/pics/")) {
			send(ex, 200, "image/png", picture);
		} else if (path.equals("/mnt//help/insurances.html")) {
			send(ex, 200, "text/html;charset=UTF-8", Files.readAllBytes(Paths.get(
					System.getProperty("stubserver.data", "stubs/server/seed.json")).resolveSibling("insurances.html")));
		} else if (path.startsWith("/weizhang/")) {
			WeizhangMethods.web(ex, path);
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	static Map<String, String> form(String text) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	static byte[] readAll(HttpExchange ex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = ex.getRequestBody().read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** A plain grey square stands for every picture. */
	static byte[] placeholderPicture() throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64 * 64; i++) {
			image.setRGB(i % 64, i / 64, 0xB0BEC5);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** The download's stand-in: a zip holding only a note. */
	static byte[] placeholderApk() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry("README.txt"));
		zip.write("Stand-in for the app's update package (stub server).".getBytes(StandardCharsets.UTF_8));
		zip.close();
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("Stub server: API on port " + api.getAddress().getPort() + ", files on port "
				+ web.getAddress().getPort() + ". Codes sent by method 3 are printed here. Ctrl-C stops it.");
	}
}
