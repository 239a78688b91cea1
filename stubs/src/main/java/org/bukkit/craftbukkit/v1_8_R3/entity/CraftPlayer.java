// Stand-in for CraftBukkit's CraftPlayer (see stubs/): a player of the stand-in server. What it is sent while
// online prints as "[LoginName] ..."; once it has left, nothing reaches it.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.*;
import java.util.*;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

import com.mojang.authlib.GameProfile;

import standin.Out;
import standin.StandInServer;
import standin.data.StandInPlayerInventory;

public class CraftPlayer extends CraftLivingEntity implements Player {
	private final StandInServer server;
	/** Stand-in state the console uses: the name joined with, the held hotbar slot, the open inventory
	 * (null for none) and the last tab list header/footer packet. */
	public final String loginName;
	public int heldSlot;
	public Inventory openInventory;
	public Packet tabList;
	private final PlayerInventory inventory = new StandInPlayerInventory(this);
	private final Set<UUID> hidden = new HashSet<>();
	private Scoreboard scoreboard;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int foodLevel = 20;
	private final Spigot spigot = new Spigot() {
		@Override
		public void respawn() {
			if (getHealth() <= 0 && isOnline()) {
				setHealth(getMaxHealth());
				foodLevel = 20;
				teleport(server.getWorld("world").getSpawnLocation());
			}
		}
	};

	public CraftPlayer(StandInServer server, EntityPlayer entity) {
		super(entity);
		this.server = server;
		loginName = entity.getProfile().getName();
		scoreboard = server.getScoreboardManager().getMainScoreboard();
		entity.playerConnection = new PlayerConnection() {
			@Override
			public void sendPacket(Packet packet) {
				if (packet instanceof PacketPlayOutPlayerListHeaderFooter)
					tabList = packet;
				print("packet " + packet);
			}
		};
	}

	@Override public EntityPlayer getHandle() { return (EntityPlayer) entity; }
	public GameProfile getProfile() { return getHandle().getProfile(); }

	/** The profile's name: changing the profile changes the name. */
	@Override public String getName() { return getProfile().getName(); }

	/** The name the player joined with, as in Bukkit unless set. */
	@Override public String getDisplayName() { return loginName; }
	@Override public UUID getUniqueId() { return getProfile().getId(); }
	@Override public EntityType getType() { return EntityType.PLAYER; }
	@Override public boolean isOnline() { return server.getOnlinePlayers().contains(this); }

	private void print(String text) {
		if (isOnline())
			Out.println("[" + loginName + "] " + text);
	}

	@Override public void sendMessage(String message) { print(message); }
	@Override public boolean hasPermission(String name) { return server.hasPermission(loginName, name); }
	@Override public boolean isOp() { return server.isOp(loginName); }
	@Override public void setOp(boolean value) { server.setOp(loginName, value); }
	@Override public boolean performCommand(String command) { return server.dispatchCommand(this, command); }

	@Override
	public void hidePlayer(Player player) {
		if (!equals(player))
			hidden.add(player.getUniqueId());
	}

	@Override public void showPlayer(Player player) { hidden.remove(player.getUniqueId()); }
	@Override public boolean canSee(Player player) { return !hidden.contains(player.getUniqueId()); }
	@Override public Scoreboard getScoreboard() { return scoreboard; }

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		if (scoreboard == null)
			throw new IllegalArgumentException("Scoreboard cannot be null");
		this.scoreboard = scoreboard;
	}

	@Override public void playSound(Location location, Sound sound, float volume, float pitch) { print("sound " + sound); }

	/** Prints the message as the consecutive writeUTF strings a proxy would read. */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		List<String> parts = new ArrayList<>();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0)
				parts.add(in.readUTF());
		} catch (IOException e) {
			parts.add("<" + message.length + " bytes>");
		}
		print("plugin message " + channel + ": " + String.join(" ", parts));
	}

	@Override public int getFoodLevel() { return foodLevel; }
	@Override public void setFoodLevel(int value) { foodLevel = value; }
	@Override public Spigot spigot() { return spigot; }
	@Override public PlayerInventory getInventory() { return inventory; }

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override public void setItemInHand(ItemStack item) { inventory.setItem(heldSlot, item); }

	/** Closes what is open, then fires InventoryOpenEvent; the inventory opens unless that is cancelled. */
	@Override
	public void openInventory(Inventory inventory) {
		closeInventory();
		InventoryOpenEvent event = new InventoryOpenEvent(this, inventory);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			openInventory = inventory;
	}

	/** Fires InventoryCloseEvent when something is open. */
	@Override
	public void closeInventory() {
		Inventory open = openInventory;
		if (open == null)
			return;
		openInventory = null;
		server.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
	}

	@Override public GameMode getGameMode() { return gameMode; }
	@Override public void setGameMode(GameMode mode) { gameMode = mode; }

	/** As CraftBukkit: an OfflinePlayer with the same UUID and, for a player, the same entity id. */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof OfflinePlayer) || !getUniqueId().equals(((OfflinePlayer) o).getUniqueId()))
			return false;
		return !(o instanceof CraftPlayer) || getEntityId() == ((CraftPlayer) o).getEntityId();
	}

	@Override public int hashCode() { return getUniqueId().hashCode(); }

	@Override
	public String toString() {
		return "CraftPlayer{name=" + getName() + "}";
	}
}
