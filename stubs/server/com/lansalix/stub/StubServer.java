/*
 * Stand-in for the app's server (plain http on 127.0.0.1): POST /calfserver/d (AES form fields, AES hex
 * reply; methods in WorkerApi), GET /calfserver/appconfig.json, POST /calfserver/upload, GET
 * /calfserver/<path> (uploads, html pages, seed images), GET /apk/app_worker.apk. The app's truststore
 * src/main/res/raw/zhbssl (BKS) holds this server's self-signed certificate (CN=127.0.0.1).
 */
package com.lansalix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.json.JSONObject;

public class StubServer {
	final HttpServer http;
	volatile WorkerApi api;
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "stub-server");
		t.setDaemon(true);
		return t;
	});
	volatile int workerVersionCode, workerExpires;
	int uploads;

	StubServer(HttpServer http) throws Exception {
		this.http = http;
		reset();
	}

	/** Back to the seeded state, on the same port, without closing the app's connections. */
	public synchronized void reset() throws Exception {
		InputStream in = StubServer.class.getResourceAsStream("data.json");
		byte[] data = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/com/lansalix/stub/data.json"));
		api = new WorkerApi(new JSONObject(new String(data, StandardCharsets.UTF_8)), base());
		workerVersionCode = api.config.getInt("worker_version_code");
		workerExpires = api.config.getInt("worker_expires");
		files.clear();
		uploads = 0;
	}

	/** Starts on 127.0.0.1:port (0 = a free port). */
	public static StubServer start(int port) throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		StubServer server;
		try {
			server = new StubServer(http);
		} catch (Exception e) {
			http.stop(0);
			throw e;
		}
		http.createContext("/", server::handle);
		http.setExecutor(server.pool);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** e.g. http://127.0.0.1:18080/ */
	public String base() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last SMS code sent to the mobile (also printed on the console), or null. */
	public String validateCode(String mobile) {
		synchronized (api) {
			return api.sentCodes.get(mobile);
		}
	}

	/** UPGRADING_WORKER_VERSION_CODE of appconfig.json. */
	public void setWorkerVersionCode(int versionCode) {
		workerVersionCode = versionCode;
	}

	/** WORKER_EXPIRES of appconfig.json (1 = expired, the update is mandatory). */
	public void setWorkerExpires(int expires) {
		workerExpires = expires;
	}

	public static void main(String[] args) throws Exception {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("stub server: " + server.base());
		Thread.currentThread().join();
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String key = api.config.getString("aes_key");
			if (path.equals("/calfserver/d") && ex.getRequestMethod().equals("POST")) {
				Map<String, String> params = new HashMap<>();
				for (String field : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					int eq = field.indexOf('=');
					if (eq > 0) {
						params.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), aes(Cipher.DECRYPT_MODE, key,
								URLDecoder.decode(field.substring(eq + 1), "UTF-8")));
					}
				}
				JSONObject reply = api.call(params);
				send(ex, 200, "text/plain; charset=utf-8", aes(Cipher.ENCRYPT_MODE, key, reply.toString()).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/calfserver/appconfig.json")) {
				String apk = base() + "apk/app_worker.apk", dataUrl = base() + "calfserver/d?zhbkey=APP_KEY_PLACEHOLDER";
				JSONObject config = new JSONObject().put("WEB_SERVER", dataUrl).put("WEB_HTTPS_SERVER", dataUrl)
						.put("BASE_IMAGE_URL", base() + "calfserver/").put("UPLOAD_SERVER", base() + "calfserver/upload")
						.put("UPGRADING_WORKER_APK_URL", apk).put("AES_KEY", key).put("SHARE_WORKER", api.config.getString("share_worker") + apk)
						.put("UPGRADING_WORKER_VERSION_CODE", workerVersionCode).put("WORKER_EXPIRES", workerExpires);
				send(ex, 200, "application/json; charset=utf-8", plain(config));
			} else if (path.equals("/calfserver/upload") && ex.getRequestMethod().equals("POST")) {
				send(ex, 200, "application/json; charset=utf-8", plain(upload(ex)));
			} else if (path.equals("/apk/app_worker.apk")) {
				// The body is 64 KiB of generated bytes rather than an installable package, so an
				// update download finishes but cannot be installed.
				byte[] apk = new byte[64 * 1024];
				for (int i = 0; i < apk.length; i++) {
					apk[i] = (byte) (i * 31);
				}
				send(ex, 200, "application/vnd.android.package-archive", apk);
			} else if (path.startsWith("/calfserver/")) {
				serveFile(ex, path.substring("/calfserver/".length()));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** JSON with "/" left unescaped: the uploaders turn every backslash of the reply into "/" before parsing. */
	static byte[] plain(JSONObject json) {
		return json.toString().replace("\\/", "/").getBytes(StandardCharsets.UTF_8);
	}

	static String aes(int mode, String key, String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		if (mode == Cipher.ENCRYPT_MODE) {
			StringBuilder hex = new StringBuilder();
			for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		}
		byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
	}

	/** multipart/form-data: field "type" = "images,<uid>,<kind>", then one or more file parts. */
	JSONObject upload(HttpExchange ex) throws Exception {
		String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int b = contentType.indexOf("boundary=");
		if (b < 0) {
			return new JSONObject().put("success", false).put("msg", "不是multipart请求");
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		byte[] boundary = ("--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
		String type = "";
		java.util.List<String> names = new java.util.ArrayList<>();
		java.util.List<byte[]> parts = new java.util.ArrayList<>();
		int pos = indexOf(body, boundary, 0);
		while (pos >= 0) {
			int start = pos + boundary.length + 2, next = indexOf(body, boundary, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = attr(head, "name"), filename = attr(head, "filename");
			if ("type".equals(name) && filename == null) {
				type = new String(content, StandardCharsets.UTF_8).trim();
			} else if (filename != null || !head.toLowerCase().contains("content-type: text/")) {
				names.add(filename == null ? "" : filename.toLowerCase());
				parts.add(content);
			}
			pos = next;
		}
		String[] typeFields = type.split(",");
		if (typeFields.length < 3 || parts.isEmpty()) {
			return new JSONObject().put("success", false).put("msg", "图片上传失败");
		}
		StringBuilder paths = new StringBuilder();
		synchronized (this) {
			for (int i = 0; i < (typeFields[2].equals("avatar") ? 1 : parts.size()); i++) {
				String ext = names.get(i).matches(".*\\.(png|jpg|jpeg|gif)$") ? names.get(i).replaceAll(".*\\.", "") : "jpg";
				String path = "upload/" + typeFields[1] + "/" + (++uploads) + "." + ext;
				files.put(path, parts.get(i));
				paths.append(paths.length() > 0 ? ";" : "").append(path);
			}
		}
		if (typeFields[2].equals("avatar")) {
			// the app stores it as the head image with m=setHeadImage
			return new JSONObject().put("success", true).put("paths", "/" + paths);
		}
		return new JSONObject().put("success", true).put("paths", paths.toString());
	}

	static String attr(String head, String name) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int k = 0; k < pattern.length; k++) {
				if (data[i + k] != pattern[k]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Uploaded files, the html pages, news pages and the seed's img/ pictures (drawn here). */
	void serveFile(HttpExchange ex, String path) throws Exception {
		if (files.containsKey(path)) {
			send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path));
			return;
		}
		String title = null, body = null;
		if (api.pages.has(path)) {
			title = api.pages.getJSONObject(path).getString("title");
			body = api.pages.getJSONObject(path).getString("body");
		}
		for (JSONObject n : WorkerApi.list(api.news)) {
			if (n.getString("content_url").equals(path)) {
				title = n.getString("title");
				body = n.getString("content");
			}
		}
		if (title != null) {
			String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
					+ "</h3><p>" + body + "</p></body></html>";
			send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
		} else if (path.matches("img/[\\w.]+\\.(png|jpg)")) {
			// Pictures under img/ are not stored anywhere: each request draws a 160x120
			// checkerboard whose colour comes from the path's hash, so the same path always gives
			// the same picture.
			BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			int color = path.hashCode() & 0x7F7F7F | 0x404040;
			for (int y = 0; y < 120; y++) {
				for (int x = 0; x < 160; x++) {
					image.setRGB(x, y, (x / 20 + y / 20) % 2 == 0 ? color : color + 0x202020);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			send(ex, 200, "image/png", png.toByteArray());
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
