/*
 * Stand-in for the maker's PHP web service, which cannot be had here (and for the ad service and the Google
 * directions call the app makes). A small JDK HTTP server on port 80 (443 for the directions call), reached through
 * stubs/hosts. It answers by the `task` parameter, read from the query string and a form body alike, from an
 * in-memory store seeded from stubs/backend-data.json; what the app sends changes that store.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

	/** One server task: the request's parameters in, the reply (a JSONObject, JSONArray or text) out. */
	public interface Task {
		Object run(Map<String, String> p) throws Exception;
	}

	public static final String HOST = "http://backend-host.example";
	static final Map<String, Task> tasks = new ConcurrentHashMap<>();
	static final Map<String, byte[]> images = new ConcurrentHashMap<>();
	static final AtomicInteger ids = new AtomicInteger(100);
	static JSONObject seed;
	static HttpServer http, https;

	public static synchronized void start() throws Exception {
		if (http != null || Boolean.getBoolean("backend.started")) {
			return;
		}
		seed = new JSONObject(new String(Files.readAllBytes(new File(dataFile()).toPath()), StandardCharsets.UTF_8));
		Account.register();
		Social.register();
		Catalogue.register();
		Lists.register();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", Backend::handle);
		http.start();
		System.setProperty("backend.started", "true");
		String keystore = System.getProperty("javax.net.ssl.trustStore");
		if (keystore != null) {
			char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			try (InputStream in = new FileInputStream(keystore)) {
				ks.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			// Robolectric puts Conscrypt first among the providers once a test runs, and the JDK's TLS, set up lazily
			// at the first handshake, then fails (Conscrypt's EC parameters lack the JDK's binary curves): set it up now.
			ssl.createSSLEngine();
			HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			s.setHttpsConfigurator(new HttpsConfigurator(ssl));
			s.createContext("/", Backend::handle);
			s.start();
			https = s;
		}
	}

	static String dataFile() {
		return System.getProperty("backend.data", "stubs/backend-data.json");
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Backend stand-in listening on 127.0.0.1:80" + (https != null ? " and :443" : ""));
	}

	static void handle(HttpExchange ex) {
		try {
			Map<String, String> p = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), p, false);
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0) {
				parse(new String(body, StandardCharsets.ISO_8859_1), p, true);
			}
			String path = ex.getRequestURI().getPath();
			Object reply;
			if (path.startsWith("/images/")) {
				reply = image(path.substring(8));
			} else if (path.startsWith("/adserve/")) {
				reply = Lists.ad();
			} else if (path.startsWith("/maps/api/directions/")) {
				reply = Lists.directions(p);
			} else {
				Task t = tasks.get(p.getOrDefault("task", ""));
				reply = t == null ? new JSONObject().put("message", "Unknown task") : t.run(p);
			}
			byte[] out = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static void parse(String s, Map<String, String> p, boolean form) throws Exception {
		if (s == null) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			p.put(decode(k, form), decode(v, form));
		}
	}

	/** Form bodies are URL-encoded; the app puts raw text (spaces as %20, '+' in Base64) in query strings. */
	static String decode(String s, boolean form) {
		try {
			return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "ISO-8859-1");
		} catch (Exception e) {
			return s;
		}
	}

	public static String id() {
		return String.valueOf(ids.incrementAndGet());
	}

	public static JSONArray seed(String key) {
		JSONArray a = seed.optJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	/** Keeps a Base64 image the app sent and gives the URL that serves it; no image gives the placeholder's URL. */
	public static String saveImage(String base64) {
		if (base64 == null || base64.trim().isEmpty()) {
			return placeholder();
		}
		String name = id() + ".png";
		images.put(name, Base64.getMimeDecoder().decode(base64.trim().replace(' ', '+')));
		return HOST + "/images/" + name;
	}

	public static String placeholder() {
		return HOST + "/images/placeholder.png";
	}

	static byte[] image(String name) throws Exception {
		byte[] b = images.get(name);
		if (b != null) {
			return b;
		}
		return Files.readAllBytes(new File(new File(dataFile()).getParentFile(), "placeholder.png").toPath());
	}

	public static JSONObject message(String text) throws Exception {
		return new JSONObject().put("message", text);
	}

	public static String get(Map<String, String> p, String... keys) {
		for (String k : keys) {
			String v = p.get(k);
			if (v != null) {
				return v;
			}
		}
		return "";
	}
}
