// Stand-in for NMS's IChatBaseComponent (see stubs/): a chat text.
package net.minecraft.server.v1_8_R3;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public interface IChatBaseComponent {
	/** The plain text, with any "extra" parts appended. */

	class ChatSerializer {
		/** Reads chat JSON: a string, {"text":..,"extra":[..]}, or an array of those. */
		public static IChatBaseComponent a(String json) {
			try {
				return new ChatComponentText(text(new JSONParser().parse(json)));
			} catch (ParseException e) {
				throw new IllegalArgumentException("Bad chat JSON: " + json, e);
			}
		}

		private static String text(Object json) {
			StringBuilder text = new StringBuilder();
			if (json instanceof JSONArray)
				for (Object part : (JSONArray) json)
					text.append(text(part));
			else if (json instanceof JSONObject) {
				Object own = ((JSONObject) json).get("text");
				text.append(own == null ? "" : own);
				Object extra = ((JSONObject) json).get("extra");
				if (extra != null)
					text.append(text(extra));
			} else if (json != null)
				text.append(json);
			return text.toString();
		}
	}
}
