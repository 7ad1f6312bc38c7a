// Backend stand-in for the app's servers, kept in memory: the school-mobile actions and the push queue on
// 127.0.0.1:8080, file upload/download and the web pages on 127.0.0.1:8088. Configuration data: start.json.
package tschool.server;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.school.encrypt.impl.AbsEncrypt;
import com.school.encrypt.impl.EnConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pushes that JPush would deliver to the device wait here in memory, keyed by the user's id as
 * alias. A single /jpush/fetch call returns that alias's whole queue and clears it.
 */
public final class Backend {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final AbsEncrypt CIPHER = new EnConfig().setEn_code("UTF-8").setEncryptVersion(1).setEn_key("我是加密的KEY").build().getEncrypt();
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\""), NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
	private static JsonObject config;
	/** area id → {name, parent id, level} */
	private static final Map<Integer, Object[]> areas = new HashMap<>();
	private static final Map<String, String> sms = new HashMap<>();
	private static final Map<String, List<Map<String, Object>>> pushes = new HashMap<>();
	/** upload id → {path, url} */
	private static final Map<String, String[]> files = new HashMap<>();
	private static Path fileDir;
	private static int pushSeq;
	private static boolean started;
	private static final List<HttpServer> servers = new ArrayList<>();

	/** A refused request: its message goes back with success false. */
	static final class Bad extends RuntimeException {
		Bad(String message) {
			super(message);
		}
	}

	public static synchronized void start() {
		if (started)
			return;
		try (InputStream in = data()) {
			config = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
			index(config.getAsJsonObject("start").get("AREA_RESP_LIST"), 0, 1);
			fileDir = Files.createTempDirectory("tschool-files");
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			});
			for (int port : new int[] { 8080, 8088 }) {
				HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				s.createContext("/", port == 8080 ? Backend::api : Backend::web);
				s.setExecutor(pool);
				s.start();
				servers.add(s);
			}
			started = true;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Closes both ports; the data stays for the next start. */
	public static synchronized void stop() {
		for (HttpServer s : servers)
			s.stop(0);
		servers.clear();
		started = false;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("backend stand-in on http://127.0.0.1:8080 and :8088");
		Thread.currentThread().join();
	}

	/** The last code sent by SMS to the phone. */
	public static String lastSms(String phone) {
		synchronized (Db.class) {
			return sms.get(phone);
		}
	}

	/** A registered user, as UserAction/register leaves one; the password is given as MD5 hex. Returns its id. */
	public static int addUser(String phone, String passwordMd5, String nickname) {
		synchronized (Db.class) {
			Db.User u = Db.newUser(phone);
			u.password = passwordMd5;
			u.nickname = nickname;
			return u.id;
		}
	}

	/** Forgets every task, as a fresh stand-in has none. */
	public static void clearTasks() {
		synchronized (Db.class) {
			Db.tasks.clear();
		}
	}

	/** VISITOR, AUDIT, REJECT or SENDER. */
	public static void setSenderStatus(String phone, String status) {
		synchronized (Db.class) {
			Db.User u = Db.byPhone(phone);
			if (u == null)
				throw new IllegalArgumentException("no user with phone " + phone);
			u.senderStatus = status;
		}
	}

	private static InputStream data() throws IOException {
		InputStream in = Backend.class.getResourceAsStream("start.json");
		return in != null ? in : Files.newInputStream(Path.of("stubs/server/tschool/server/start.json"));
	}

	private static void index(JsonElement list, int parent, int level) {
		for (JsonElement e : list.getAsJsonArray()) {
			JsonObject a = e.getAsJsonObject();
			areas.put(a.get("id").getAsInt(), new Object[] { a.get("name").getAsString(), parent, level });
			if (a.has("children"))
				index(a.get("children"), a.get("id").getAsInt(), level + 1);
		}
	}

	private static void api(HttpExchange x) throws IOException {
		try (x) {
			String path = x.getRequestURI().getPath();
			P p = new P(params(x));
			if (path.equals("/jpush/fetch")) {
				List<Map<String, Object>> q;
				synchronized (Db.class) {
					q = pushes.remove(p.o("alias"));
				}
				send(x, 200, "application/json; charset=UTF-8", GSON.toJson(q == null ? List.of() : q).getBytes(UTF_8));
				return;
			}
			String[] seg = path.split("/");
			if (seg.length != 4 || !seg[1].equals("school-mobile")) {
				send(x, 404, "text/plain", "not found".getBytes(UTF_8));
				return;
			}
			Map<String, Object> res;
			synchronized (Db.class) {
				try {
					res = call(seg[2], seg[3], p);
					if (res == null)
						res = envelope(false, "服务端未实现请求的服务", "c600");
				} catch (Bad e) {
					res = envelope(false, e.getMessage(), "c601");
				} catch (RuntimeException e) {
					e.printStackTrace();
					res = envelope(false, "服务器内部错误", "c500");
				}
			}
			System.out.println("[backend] " + seg[2] + "/" + seg[3] + " → " + res.get("success") + " " + res.get("message"));
			byte[] body = GSON.toJson(res).getBytes(UTF_8);
			if ("false".equals(p.m.get("needdecrypt")))
				send(x, 200, "application/json; charset=UTF-8", body);
			else
				send(x, 200, "application/octet-stream", CIPHER.encryptToByte(body));
		}
	}

	private static Map<String, Object> call(String action, String method, P p) {
		switch (action + "/" + method) {
		case "StartAction/start":
			return ok("", config.get("start"));
		case "AreaConfigAction/getCityConfig":
			return ok("", m("city", p.i("city"), "pushDistance", config.get("pushDistance")));
		case "UpgradeAction/checkVersion":
			return ok("", config.get("version"));
		}
		return action.equals("TaskAction") || action.equals("JudgeAction") || action.equals("TaskCommentAction") || action.equals("TaskOrderAction")
				? TaskActions.call(action + "/" + method, p) : UserActions.call(action + "/" + method, p);
	}

	static Map<String, Object> envelope(boolean success, String message, Object object) {
		return m("methodCallStatus", success ? "SUCCESS" : "FAIL", "success", success, "message", message, "object", object);
	}

	static Map<String, Object> ok(String message, Object object) {
		return envelope(true, message, object);
	}

	private static void web(HttpExchange x) throws IOException {
		try (x) {
			String path = x.getRequestURI().getPath();
			if (path.equals("/school-file/uploadFile")) {
				List<Map<String, Object>> out = upload(x);
				send(x, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(UTF_8));
			} else if (path.startsWith("/school-file/files/")) {
				String[] f;
				synchronized (Db.class) {
					f = files.get(path.substring(19).replaceAll("\\..*", ""));
				}
				if (f == null)
					send(x, 404, "text/plain", "not found".getBytes(UTF_8));
				else
					send(x, 200, "application/octet-stream", Files.readAllBytes(Path.of(f[0])));
			} else if (path.startsWith("/school-website/app/") && config.getAsJsonObject("pages").has(path.substring(20))) {
				var page = config.getAsJsonObject("pages").getAsJsonArray(path.substring(20));
				String title = page.get(0).getAsString();
				send(x, 200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
						+ "</title></head><body><h3>" + title + "</h3><p>" + page.get(1).getAsString() + "</p></body></html>").getBytes(UTF_8));
			} else
				send(x, 404, "text/plain", "not found".getBytes(UTF_8));
		}
	}

	/** Stores every file part of a multipart body; answers one {name, id, url, success} per file. */
	private static List<Map<String, Object>> upload(HttpExchange x) throws IOException {
		String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		byte[] body = x.getRequestBody().readAllBytes();
		List<Map<String, Object>> out = new ArrayList<>();
		int b = type.indexOf("boundary=");
		if (b < 0)
			return out;
		byte[] delim = ("--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(ISO_8859_1);
		for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
			int start = pos + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
			next = indexOf(body, delim, start);
			if (next < 0 || headEnd < 0 || headEnd > next)
				break;
			String head = new String(body, start, headEnd - start, UTF_8);
			Matcher fn = FILENAME.matcher(head), name = NAME.matcher(head);
			if (!fn.find())
				continue;
			String ext = fn.group(1).contains(".") ? fn.group(1).substring(fn.group(1).lastIndexOf('.')) : "";
			synchronized (Db.class) {
				String id = "" + (1001 + files.size());
				Path f = fileDir.resolve(id + ext);
				Files.write(f, Arrays.copyOfRange(body, headEnd + 4, next - 2));
				String url = "http://" + x.getRequestHeaders().getFirst("Host") + "/school-file/files/" + id + ext;
				files.put(id, new String[] { f.toString(), url });
				out.add(m("name", name.find() ? name.group(1) : "file", "id", id, "url", url, "success", true));
			}
		}
		return out;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}

	private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		x.getResponseBody().write(body);
	}

	private static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> m = new HashMap<>();
		form(m, x.getRequestURI().getRawQuery());
		String type = x.getRequestHeaders().getFirst("Content-Type");
		if (!x.getRequestMethod().equals("GET") && (type == null || !type.startsWith("multipart/")))
			form(m, new String(x.getRequestBody().readAllBytes(), UTF_8));
		return m;
	}

	private static void form(Map<String, String> m, String s) {
		if (s != null)
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0 && !kv.substring(i + 1).equals("null"))
					m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
			}
	}

	/** Request parameters. */
	static final class P {
		final Map<String, String> m;

		P(Map<String, String> m) {
			this.m = m;
		}

		String o(String k) {
			String v = m.get(k);
			return v == null || v.trim().isEmpty() ? null : v.trim();
		}

		String s(String k) {
			String v = o(k);
			if (v == null)
				throw new Bad("请求参数不正确: " + k);
			return v;
		}

		int i(String k) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				throw new Bad("请求参数不正确: " + k);
			}
		}

		int i(String k, int byDefault) {
			return o(k) == null ? byDefault : i(k);
		}

		/** Free text, which the app URL-encodes once more before sending. */
		String t(String k) {
			String v = o(k);
			try {
				return v == null ? null : URLDecoder.decode(v, UTF_8);
			} catch (IllegalArgumentException e) {
				return v;
			}
		}
	}

	/**
	 * No text message is sent: the six-digit code is only printed to standard output and stored
	 * per phone, replacing any earlier code, so lastSms can read it back.
	 */
	static String sms(String phone, String text) {
		String code = String.format("%06d", RANDOM.nextInt(1_000_000));
		sms.put(phone, code);
		System.out.println("[SMS to " + phone + "] " + String.format(text, code));
		return code;
	}

	static boolean smsMatches(String phone, String code) {
		return code != null && code.equals(sms.get(phone));
	}

	/** Queues a push for the user's alias, in the payload JpushReceiver parses. */
	static void push(int userId, String subType, int id, Object content) {
		String type = subType.equals("CHAT") ? "CHAT" : subType.endsWith("FRIEND") ? "FRIEND" : "TASK";
		Map<String, Object> message = m("id", id == 0 ? ++pushSeq : id, "messageType", type, "subType", subType, "content", content,
				"createTime", System.currentTimeMillis());
		pushes.computeIfAbsent("" + userId, k -> new ArrayList<>()).add(m("title", "青春派", "message", GSON.toJson(message),
				"extra", "{}", "contentType", type, "msgId", "" + ++pushSeq));
	}

	/** The url of an uploaded file id; other values pass as they are. */
	static String fileUrl(String id) {
		return id == null ? "" : files.containsKey(id) ? files.get(id)[1] : id;
	}

	/** {id, name, parent{…}} up to the province. */
	static Map<String, Object> area(int id) {
		Object[] a = areas.get(id);
		return a == null ? null : m("id", id, "name", a[0], "parent", area((Integer) a[1]));
	}

	static String areaName(String id) {
		Object[] a = id == null || !id.matches("\\d+") ? null : areas.get(Integer.parseInt(id));
		return a == null ? "" : (String) a[0];
	}

	/** The city (level 2) holding the area. */
	static int city(int id) {
		Object[] a = areas.get(id);
		return a == null ? 269 : (Integer) a[2] > 2 ? city((Integer) a[1]) : id;
	}

	/** {latitude, longitude} of an area, else of its city, else of Chengdu. */
	static double[] position(String id) {
		JsonObject pos = config.getAsJsonObject("positions");
		if (id == null || !id.matches("\\d+") || !areas.containsKey(Integer.parseInt(id)))
			id = "269";
		var p = pos.has(id) ? pos.getAsJsonArray(id) : pos.getAsJsonArray("" + city(Integer.parseInt(id)));
		if (p == null)
			p = pos.getAsJsonArray("269");
		return new double[] { p.get(0).getAsDouble(), p.get(1).getAsDouble() };
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			r.put((String) kv[i], kv[i + 1]);
		return r;
	}
}
