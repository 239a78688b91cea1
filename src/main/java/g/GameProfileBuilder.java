/*
 * Reads one account's profile JSON, rebuilds its UUID from the dashless id, and copies each listed
 * property, with its value and signature, into a new GameProfile. A failed request or an answer
 * that isn't a JSON object reaches the caller as an IOException from UUIDFetcher.read.
 */
package g;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.util.UUID;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import u.UUIDFetcher;

/**
 * Builds an account's GameProfile, its skin textures included, from Mojang's session server. The
 * system property mojang.session.url changes its address.
 */
public class GameProfileBuilder {

	public static GameProfile fetch(UUID uuid) throws IOException {
		JSONObject json = UUIDFetcher.read(System.getProperty("mojang.session.url", "https://sessionserver.mojang.com")
				+ "/session/minecraft/profile/" + uuid.toString().replace("-", "") + "?unsigned=false");
		GameProfile profile = new GameProfile(UUIDFetcher.fromId((String) json.get("id")), (String) json.get("name"));
		for (Object object : (JSONArray) json.get("properties")) {
			JSONObject property = (JSONObject) object;
			// Each property keeps its signature, which is the part that lets a client accept the
			// skin texture.
			profile.getProperties().put((String) property.get("name"),
					new Property((String) property.get("name"), (String) property.get("value"), (String) property.get("signature")));
		}
		return profile;
	}
}
