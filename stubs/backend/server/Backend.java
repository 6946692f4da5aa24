package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server: every host name the app posts to is this one backend on 127.0.0.1:18080,
 * reached through the JVM proxy setting (http.proxyHost/http.proxyPort). It routes on the path's last part,
 * keeps its state in memory, loaded from seed.json beside this folder, and does each endpoint's work on it.
 */
public class Backend {
	public static final int PORT = Integer.getInteger("http.proxyPort", 18080);
	static final String SEED = "stubs/backend/seed.json";

	/** One endpoint: reads the request's parameters and answers a JSON value, a String or bytes. */
	public interface Api {
		Object answer(Map<String, String> p) throws Exception;
	}

	private static Backend running;
	private static HttpServer server;
	public JSONObject data;
	/** Files posted as uploads, by field name and file name. */
	public final Map<String, byte[]> uploads = new HashMap<>();
	private final Map<String, Api> routes = new HashMap<>();

	private Backend() throws IOException {
		reset();
		Launcher.install(this);
		// Area installers: one line each.
		AddProductsApi.install(this);
		PersonalApi.install(this);
		DetailApi.install(this);
		ProductsApi.install(this);
		FundApi.install(this);
		PlatformApi.install(this);
		OrdersApi.install(this);
		SettingsApi.install(this);
	}

	/** Starts the stand-in once per JVM; a port already taken means one is running, which is used. */
	public static synchronized Backend start() {
		try {
			if (running == null) {
				running = new Backend();
				try {
					server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
					server.createContext("/", running::handle);
					server.setExecutor(Executors.newCachedThreadPool());
					server.start();
				} catch (BindException taken) {
					server = null;
				}
			}
			return running;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Loads the seed data again, forgetting every change. */
	public synchronized void reset() throws IOException {
		data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8));
		uploads.clear();
	}

	public void route(String name, Api api) {
		routes.put(name, api);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1).replace(".action", "");
		int code = 200;
		byte[] body;
		try {
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p);
			byte[] in = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(in, type.substring(type.indexOf("boundary=") + 9), p);
			} else {
				parse(new String(in, StandardCharsets.ISO_8859_1), p);
			}
			Api api = routes.get(name);
			Object out;
			if (api != null) {
				synchronized (this) {
					out = api.answer(p);
				}
			} else if (uploads.containsKey(name)) {
				out = uploads.get(name);
			} else if (name.matches(".*\\.(png|jpg|jpeg|gif)")) {
				out = Files.readAllBytes(Paths.get("stubs/backend/placeholder.png"));
			} else {
				code = 404;
				out = "no such endpoint: " + path;
			}
			body = out instanceof byte[] ? (byte[]) out : String.valueOf(out).getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			code = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		if (code == 200 && range != null && range.startsWith("bytes=")) {
			String[] r = range.substring(6).split("-");
			int from = Math.min(Integer.parseInt(r[0]), body.length);
			int to = r.length > 1 && !r[1].isEmpty() ? Math.min(Integer.parseInt(r[1]) + 1, body.length) : body.length;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + body.length);
			body = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
			code = 206;
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parse(String form, Map<String, String> p) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** Reads multipart fields into p; a file part is stored in uploads under its file name, and p gets that name. */
	private void multipart(byte[] in, String boundary, Map<String, String> p) {
		String all = new String(in, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			String field = attribute(headers, "name");
			String file = attribute(headers, "filename");
			if (file != null) {
				uploads.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
				p.put(field, file);
			} else if (field != null) {
				p.put(field, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String attribute(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	// ---- helpers shared by the endpoint areas ----

	public static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The app's password hash: md5(account + md5(password)). */
	public static String hash(String account, String password) {
		return md5(account + md5(password));
	}

	public static JSONObject message(String code) {
		JSONObject jo = new JSONObject(true);
		jo.put("message", code);
		return jo;
	}

	/** The element of data[list] whose key equals value, or null. */
	public JSONObject find(String list, String key, String value) {
		JSONArray arr = data.getJSONArray(list);
		for (int i = 0; value != null && i < arr.size(); i++) {
			if (value.equals(arr.getJSONObject(i).getString(key))) {
				return arr.getJSONObject(i);
			}
		}
		return null;
	}

	public JSONObject staff(String id) {
		return find("staff", "id", id);
	}

	public static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** Whether any of the keys is absent or empty in the request. */
	public static boolean missing(Map<String, String> p, String... keys) {
		for (String k : keys) {
			if (empty(p.get(k))) {
				return true;
			}
		}
		return false;
	}

	public static String money(double v) {
		return String.format("%.2f", v);
	}

	public static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	/** Adds amount (negative: takes it) to the staff's balance and writes the account record; a zero balance is "0". */
	public void record(JSONObject s, String leimu, double amount, String status, String danhao, String note) {
		double balance = s.getDoubleValue("beiyongjin") + amount;
		String yue = Math.abs(balance) < 0.005 ? "0" : money(balance);
		s.put("beiyongjin", yue);
		JSONArray records = data.getJSONArray("records");
		int next = 1;
		for (Object o : records) {
			next = Math.max(next, ((JSONObject) o).getIntValue("zhangdanid") + 1);
		}
		JSONObject r = new JSONObject(true);
		r.put("zhangdanid", String.valueOf(next));
		r.put("yuangongid", s.getString("id"));
		r.put("date", now());
		r.put("leimu", leimu);
		r.put("jine", money(Math.abs(amount)));
		r.put("type", amount > 0 ? "1" : "0");
		r.put("status", status);
		r.put("yue", yue);
		r.put("danhao", danhao);
		r.put("shuoming", note);
		records.add(r);
	}
}
