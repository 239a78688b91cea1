// Stand-in server: Mojang's profile API on 127.0.0.1 (the server points mojang.api.url and mojang.session.url
// here). GET /users/profiles/minecraft/NAME gives {"id","name"} with the name's offline UUID as the id;
// GET /session/minecraft/profile/ID gives the profile of a name it has seen, with a textures property
// computed from id and name. Anything else: 204 with an empty body.
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

final class ProfileApi {
	private static final String NAMES = "/users/profiles/minecraft/", PROFILES = "/session/minecraft/profile/";
	private final HttpServer http;
	/** Names seen, by id (32 hex digits). */
	private final Map<String, String> names = new ConcurrentHashMap<>();

	ProfileApi() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

	void stop() { http.stop(0); }

	/** The name's id, which the session path then knows. */
	String remember(String name) {
		String id = StandInServer.offlineId(name).toString().replace("-", "");
		names.put(id, name);
		return id;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), body = null;
		if (path.startsWith(NAMES) && path.substring(NAMES.length()).matches("\\w{1,16}")) {
			String name = path.substring(NAMES.length());
			body = "{\"id\":\"" + remember(name) + "\",\"name\":\"" + name + "\"}";
		} else if (path.startsWith(PROFILES)) {
			String id = path.substring(PROFILES.length()).replace("-", "").toLowerCase(), name = names.get(id);
			if (name != null) {
				String textures = "{\"profileId\":\"" + id + "\",\"profileName\":\"" + name + "\",\"textures\":{\"SKIN\":{\"url\":"
						+ "\"http://textures.minecraft.net/texture/" + hex(sha256(id)) + "\"}}}";
				String value = Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8));
				String signature = Base64.getEncoder().encodeToString(sha256(value));
				body = "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"properties\":[{\"name\":\"textures\",\"value\":\"" + value
						+ "\",\"signature\":\"" + signature + "\"}]}";
			}
		}
		if (body == null)
			exchange.sendResponseHeaders(204, -1);
		else {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
		exchange.close();
	}

	private static byte[] sha256(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
			hex.append(String.format("%02x", b));
		return hex.toString();
	}
}
