// Stand-in server: the Bukkit Server of the stand-in. It works in the current directory: worlds "world" and
// "Map", the plug-in jars in plugins/, a Mojang profile API on 127.0.0.1. Tests use start(), run(line), stop().
package standin;

import java.io.*;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.server.v1_8_R3.*;

import org.bukkit.*;
import org.bukkit.World;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import com.mojang.authlib.GameProfile;

import standin.data.StandInInventory;
import standin.data.StandInScoreboardManager;

public final class StandInServer extends CraftServer {
	private final MinecraftServer handle = new MinecraftServer();
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
	private final List<CraftPlayer> players = new ArrayList<>();
	/** A live view, as CraftBukkit's: kicking a player while iterating over it fails as it would there. */
	/** Every entity in every world, players included. */
	public final List<CraftEntity> entities = new ArrayList<>();
	/** Every player that joined, by lower-case login name (the latest of that name). */
	final Map<String, CraftPlayer> known = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private boolean whitelist;
	private final Set<OfflinePlayer> whitelisted = new LinkedHashSet<>();
	final StandInScheduler scheduler = new StandInScheduler();
	private final StandInPluginManager pluginManager = new StandInPluginManager();
	private final StandInMessenger messenger = new StandInMessenger();
	private final ScoreboardManager scoreboards = new StandInScoreboardManager();
	private final List<PluginJar> plugins = new ArrayList<>();
	private final Console console = new Console(this);
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
		@Override public void sendMessage(String message) { Out.println("[Console] " + message); }
		@Override public String getName() { return "CONSOLE"; }

		@Override public boolean hasPermission(String name) { return true; }
		@Override public boolean isOp() { return true; }

		@Override
		public void setOp(boolean value) {
			throw new UnsupportedOperationException("Cannot change operator status of server console");
		}
	};
	private ProfileApi profiles;
	private boolean stopped;

	private StandInServer() {
	}

	/** Starts a server in the current directory, replacing an earlier one as Bukkit's server. */
	public static StandInServer start() {
		StandInServer server = new StandInServer();
		Entity.entityCount = 1;
		Bukkit.setServer(server);
		for (String name : new String[] { "world", "Map" })
			server.worlds.put(name.toLowerCase(), new CraftWorld(name));
		try {
			server.profiles = new ProfileApi();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.setProperty("mojang.api.url", server.profiles.url());
		System.setProperty("mojang.session.url", server.profiles.url());
		Out.println("Mojang profile API at " + server.profiles.url());
		server.loadPlugins();
		return server;
	}

	public static StandInServer get() { return (StandInServer) Bukkit.getServer(); }

	public static UUID offlineId(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	/** Runs one console line; returns everything printed meanwhile (it is printed to System.out as well). */
	public String run(String line) { return Out.capture(() -> console.execute(line)); }

	/** Disables the plug-ins and stops the profile API; the JVM goes on. */
	public void stop() {
		if (stopped)
			return;
		stopped = true;
		for (int i = plugins.size() - 1; i >= 0; i--)
			plugins.get(i).disable();
		profiles.stop();
	}

	boolean isStopped() { return stopped; }

	private void loadPlugins() {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			return;
		Arrays.sort(jars);
		List<PluginJar> loaded = new ArrayList<>();
		for (File jar : jars)
			try {
				loaded.add(new PluginJar(this, jar));
			} catch (IOException e) {
				Out.println("Could not load " + jar + ": " + e.getMessage());
			}
		plugins.addAll(loaded);
		for (PluginJar jar : loaded)
			jar.enable();
	}

	/** Drops a disabled plug-in's tasks, listeners and channels. */
	void forget(Plugin plugin) {
		scheduler.cancelTasks(plugin);
		pluginManager.unregister(plugin);
		messenger.unregister(plugin);
	}

	/** As Bukkit: disables every plug-in and loads the jars afresh, each with a new class loader. */
	@Override
	public void reload() {
		for (int i = plugins.size() - 1; i >= 0; i--)
			plugins.get(i).disable();
		plugins.clear();
		loadPlugins();
	}

	/** Logs NAME in (PlayerLoginEvent), puts it at the spawn of "world", fires PlayerJoinEvent. */
	void join(String name) {
		CraftWorld world = worlds.get("world");
		EntityPlayer entity = new EntityPlayer(handle, world.getHandle(), new GameProfile(offlineId(name), name), new PlayerInteractManager(world.getHandle()));
		CraftPlayer player = new CraftPlayer(this, entity);
		PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress());
		pluginManager.callEvent(login);
		players.add(player);
		entities.add(player);
		known.put(name.toLowerCase(), player);
		profiles.remember(name);
		Out.println(name + " logged in with entity id " + player.getEntityId() + " at " + player.getLocation());
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null)
			broadcastMessage(join.getJoinMessage());
	}

	/** As CraftBukkit: closes what is open, fires PlayerQuitEvent, removes the player, then broadcasts the quit message. */
	void quit(CraftPlayer player) {
		player.closeInventory();
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		pluginManager.callEvent(quit);
		players.remove(player);
		entities.remove(player);
		if (quit.getQuitMessage() != null)
			broadcastMessage(quit.getQuitMessage());
	}

	public boolean isOp(String loginName) { return ops.contains(loginName.toLowerCase()); }

	public void setOp(String loginName, boolean op) {
		if (op)
			ops.add(loginName.toLowerCase());
		else
			ops.remove(loginName.toLowerCase());
	}

	/** An op has every permission; others those given with the console's "perm". */
	public boolean hasPermission(String loginName, String node) {
		return isOp(loginName) || permissions.getOrDefault(loginName.toLowerCase(), Collections.emptySet()).contains(node.toLowerCase());
	}

	void grant(String loginName, String node) {
		permissions.computeIfAbsent(loginName.toLowerCase(), n -> new HashSet<>()).add(node.toLowerCase());
	}

	/** A plug-in command by name or alias (the earliest plug-in's), then the built-ins kick, kill and whitelist
	 * for the console and ops, else "Unknown command.". What a command throws comes out as a CommandException. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for (PluginJar jar : new ArrayList<>(plugins)) {
			PluginCommand command = jar.enabled ? jar.commands.get(label) : null;
			if (command != null) {
				command.execute(sender, label, args);
				return true;
			}
		}
		if (sender.isOp() && label.equals("kick"))
			kick(sender, args);
		else if (sender.isOp() && label.equals("kill"))
			kill(sender, args);
		else if (sender.isOp() && label.equals("whitelist"))
			whitelist(sender, args);
		else {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return true;
	}

	private void kick(CommandSender sender, String[] args) {
		CraftPlayer player = args.length == 0 ? null : (CraftPlayer) getPlayerExact(args[0]);
		if (player == null) {
			sender.sendMessage(args.length == 0 ? "Usage: /kick <player> [reason ...]" : "Player " + args[0] + " cannot be found");
			return;
		}
		Out.println(player.loginName + " was kicked: " + (args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Kicked by an operator."));
		quit(player);
	}

	private void kill(CommandSender sender, String[] args) {
		if (args.length != 1 || !args[0].equals("@e")) {
			sender.sendMessage("Usage: /kill @e");
			return;
		}
		int killed = 0;
		for (CraftEntity entity : new ArrayList<>(entities))
			if (!(entity instanceof Player)) {
				entity.remove();
				killed++;
			}
		Out.println("Killed " + killed + " entities");
	}

	private void whitelist(CommandSender sender, String[] args) {
		String what = args.length > 0 ? args[0].toLowerCase() : "";
		if (args.length == 1 && (what.equals("on") || what.equals("off"))) {
			whitelist = what.equals("on");
			Out.println("Turned " + what + " the whitelist");
		} else if (args.length == 2 && what.equals("add")) {
			whitelisted.add(new CraftOfflinePlayer(args[1]));
			Out.println("Added " + args[1] + " to the whitelist");
		} else if (args.length == 2 && what.equals("remove")) {
			whitelisted.remove(new CraftOfflinePlayer(args[1]));
			Out.println("Removed " + args[1] + " from the whitelist");
		} else
			sender.sendMessage("Usage: /whitelist <on|off|add|remove> [player]");
	}

	@Override public MinecraftServer getServer() { return handle; }
	// A copy: Bukkit leaves kicking while iterating undefined; here every listed player is reached.
	@Override public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<>(players)); }

	/** By current name (a renamed profile's), ignoring case. */
	@Override
	public Player getPlayerExact(String name) {
		for (CraftPlayer player : players)
			if (player.getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	/** The online player of that name, else one with the name's offline-mode UUID. */
	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayerExact(name);
		return player != null ? player : new CraftOfflinePlayer(name);
	}

	/** Ignoring case. */
	@Override
	public World getWorld(String name) {
		if (name == null)
			throw new IllegalArgumentException("Name cannot be null");
		return worlds.get(name.toLowerCase());
	}

	@Override public BukkitScheduler getScheduler() { return scheduler; }
	@Override public PluginManager getPluginManager() { return pluginManager; }
	@Override public Messenger getMessenger() { return messenger; }
	@Override public ScoreboardManager getScoreboardManager() { return scoreboards; }

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0)
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new StandInInventory(owner, size, title);
	}

	/** Prints "[Broadcast] message" and sends it to every player. */
	@Override
	public int broadcastMessage(String message) {
		Out.println("[Broadcast] " + message);
		for (CraftPlayer player : new ArrayList<>(players))
			player.sendMessage(message);
		return players.size();
	}

	@Override public ConsoleCommandSender getConsoleSender() { return consoleSender; }
	@Override public boolean hasWhitelist() { return whitelist; }
	@Override public Set<OfflinePlayer> getWhitelistedPlayers() { return new LinkedHashSet<>(whitelisted); }
}
