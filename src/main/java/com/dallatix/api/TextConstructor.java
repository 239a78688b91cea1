/*
 * Each public method turns plain strings into chat components through toComponent and passes the
 * packets to sendPacket, which writes them to the player's connection. A title takes three packets
 * in a fixed order. Input text is JSON-escaped and wrapped as one text component, so quotes or
 * backslashes in it can't break the JSON.
 */
package com.dallatix.api;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.json.simple.JSONObject;

/**
 * Titles, the tab list's header and footer, and the action bar, sent as v1_8_R3 packets on the
 * player's connection.
 */
public class TextConstructor {

	public static void sendTitleToPlayer(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// The timing packet goes first, so the title and subtitle that follow use these fade-in,
		// stay and fade-out values.
		sendPacket(player, new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		sendPacket(player, new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, toComponent(title)));
		sendPacket(player, new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, toComponent(subtitle)));
	}

	/**
	 * The packet's constructor takes only the header; the footer goes into its field b.
	 */
	public static void sendTabTitleToPlayer(Player player, String header, String footer) {
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(toComponent(header));
		try {
			// The lookup depends on this server build's field name. If the field is missing, the
			// stack trace is printed and the packet is still sent, carrying only the header.
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, toComponent(footer));
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
		sendPacket(player, packet);
	}

	public static void sendActionBarToPlayer(Player player, String text) {
		// Chat position byte 2 shows the text above the hotbar instead of in the chat window.
		sendPacket(player, new PacketPlayOutChat(toComponent(text), (byte) 2));
	}

	private static IChatBaseComponent toComponent(String text) {
		// For example, the input a"b is escaped to a\"b and becomes {"text":"a\"b"}.
		return IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + JSONObject.escape(text) + "\"}");
	}

	private static void sendPacket(Player player, Packet packet) {
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
	}
}
