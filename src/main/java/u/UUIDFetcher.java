package u;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Looks up an account's UUID by name at the Mojang profile API. The system property mojang.api.url
 * changes its address.
 */
public class UUIDFetcher {

	/**
	 * Throws an IOException when the name is unknown or the API can't be reached.
	 */
	public static UUID getUUID(String name) throws IOException {
		JSONObject json = read(System.getProperty("mojang.api.url", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);
		return fromId((String) json.get("id"));
	}

	/**
	 * Reads a JSON object over HTTP; an empty answer throws an IOException.
	 */
	public static JSONObject read(String url) throws IOException {
		try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
			Object json = JSONValue.parse(reader);
			if (!(json instanceof JSONObject)) {
				throw new IOException("No profile at " + url);
			}
			return (JSONObject) json;
		}
	}

	/**
	 * Turns Mojang's 32-digit id without dashes into a UUID.
	 */
	public static UUID fromId(String id) {
		return UUID.fromString(id.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
	}
}
