/*
 * Checks the plug-in's lobby behaviour on a freshly started server: each test drives the server
 * with console lines through the inherited run and asserts on the printed text, on rows read back
 * over SQL, on files under plugins/OneLine, or on events fired straight through the plugin
 * manager. Most tests call setup first so the Lobby and arena points exist; start and the first
 * half of joinLobby run before it. The startServer override records the boot output, so start can
 * inspect what was printed while the plug-in was enabled, before any test line ran.
 */
package org.dallatix.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Achievement;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class LobbyTest extends ServerTest {

	/** What the server printed while starting, before the first run(). */
	private final ByteArrayOutputStream boot = new ByteArrayOutputStream();

	@Before
	@Override
	public void startServer() throws Exception {
		// The real stream is captured before redirecting, so the copy writes to it and not to the
		// new stream itself, which would recurse without end.
		PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				out.write(b);
				boot.write(b);
			}
		}, true, "UTF-8"));
		try {
			super.startServer();
		} finally {
			// Restored in finally so a failing start still leaves System.out on the console, and
			// nothing printed after the boot lands in boot.
			System.setOut(out);
		}
	}

	/**
	 * Fires the event synchronously through the plugin manager, so every registered listener has
	 * run when isCancelled is read; the bound accepts only a type that is both an Event and
	 * Cancellable.
	 */
	private static <E extends Event & Cancellable> boolean cancelled(E event) {
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/**
	 * Resolved against the working directory; file("") names the plug-in's data folder itself.
	 */
	private static Path file(String name) {
		return Paths.get("plugins/OneLine", name);
	}

	// Files, tables, enable message, the 13 commands and the listeners of registerListener live.
	@Test
	public void start() throws Exception {
		// The copy received the boot output as UTF-8 bytes, so decoding with the same charset
		// keeps the section signs intact.
		String started = new String(boot.toByteArray(), StandardCharsets.UTF_8);
		assertTrue(started, started.contains("[Console] §8[§bOneLine§8] §7§aDas Plugin von Alex wurde aktiviert."));
		assertFalse(started, started.contains("Error occurred while enabling"));
		// Each pair is a file name and one line its default content must hold; a missing file
		// throws, a wrong one fails with the file name as message.
		String[][] files = { { "config.yml", "lobbyServer: Lobby-1" }, { "mysql.yml", "database: CockyWalk" }, { "ranks.yml", "TabRanks:" },
				{ "Chat.yml", "GlobalSuffix:" } };
		for (String[] f : files)
			assertTrue(f[0], new String(Files.readAllBytes(file(f[0])), StandardCharsets.UTF_8).contains(f[1]));
		// SHOW TABLES LIKE yields the table name as its only column when the table exists;
		// otherwise sql returns null and the assertion fails.
		assertEquals("oneline", sql("SHOW TABLES LIKE 'oneline'"));
		assertEquals("rewards", sql("SHOW TABLES LIKE 'rewards'"));
		// Bob gets nick.use before the commands run; every label below must then send Bob some
		// line starting with a colour code and must never fall through to Unknown command.
		run("join Bob", "join Carl", "perm Bob nick.use");
		for (String label : new String[] { "reload", "stats", "rl", "build", "level", "warteschlange", "set", "setbelohnung", "requests", "nick",
				"unnick", "oleave" }) {
			String out = run("as Bob /" + label);
			assertTrue(out, out.contains("[Bob] §") && !out.contains("Unknown command."));
		}
		// Slot 0 is emptied first, so the sword seen afterwards can only come from /clicker.
		Bukkit.getPlayerExact("Bob").getInventory().setItem(0, null);
		assertTrue(run("as Bob /clicker", "show Bob").contains("slot 0: IRON_SWORD x1 \"§aChallenger\""));
		// Reads a private field named handlers of whatever class getPluginManager returns, then
		// each entry's private listener field; if either name is missing, getDeclaredField throws
		// and the test errors.
		Object manager = Bukkit.getPluginManager();
		Field handlers = manager.getClass().getDeclaredField("handlers");
		handlers.setAccessible(true);
		// A TreeSet drops duplicates and ignores registration order, so a listener registered
		// twice counts once, and the equality below fails on any missing or extra class.
		Set<String> live = new TreeSet<>();
		for (Object handler : (List<?>) handlers.get(manager)) {
			Field listener = handler.getClass().getDeclaredField("listener");
			listener.setAccessible(true);
			live.add(listener.get(handler).getClass().getName());
		}
		assertEquals(new TreeSet<>(Arrays.asList("a.ANpcInteract", "c.ChatListener", "org.dallatix.listeners.ChallengeListener",
				"org.dallatix.listeners.Events", "org.dallatix.listeners.FallBackListener", "org.dallatix.listeners.GameLeaveListener",
				"r.RewardListener", "tablisthandler.TablistHandler")), live);
	}

	// Rows, Lobby, hotbar, sidebar, tab header/footer, rank packets, queue NPC, no join message by default; before
	// the owner's setup a joining player is told that Lobby is not set and still gets the lobby.
	@Test
	public void joinLobby() throws Exception {
		// Writing the queue file directly gives the location, 20,100,20 in world, that the
		// expected Queue NPC packets for Bob carry.
		Files.createDirectories(file(""));
		Files.write(file("Warteschlange.yml"), Arrays.asList("Warteschlange:", "  X: 20.0", "  Y: 100.0", "  Z: 20.0", "  Yaw: 0.0", "  Pitch: 0.0",
				"  World: world"));
		// Ann joins before setup, so no Lobby is stored yet: she gets the not-set message and
		// still her sidebar.
		String out = run("join Ann", "show Ann", "quit Ann");
		assertTrue(out, out.contains("[Ann] §8[§bOneLine§8] §7§cDie Location §eLobby §cwurde noch nicht gesetzt.") && out.contains("sidebar: 13: §6✰ §7Team:"));
		// setup stores Lobby at 0,100,0 in world, which is where Bob must stand after joining.
		setup();
		out = run("join Bob", "show Bob");
		// A first join creates Bob's rows, with LEVEL at 250 and rewards.LAST at 0.
		assertEquals("250", stat("LEVEL", "Bob"));
		assertEquals("0", sql("SELECT LAST FROM rewards WHERE UUID='" + uuid("Bob") + "'"));
		for (String line : new String[] { "Bob: online, world 0.0,100.0,0.0,", "slot 0: IRON_SWORD x1 \"§aChallenger\"",
				"slot 3: SHEARS x1 \"§cAntireduce §8(§cDeaktiviert§8)\"", "slot 4: REDSTONE_COMPARATOR x1 \"§aEinstellungen §7<Rechtsklick>\"",
				"slot 7: ARROW x1 \"§6Laufende Spiele\"", "slot 8: SLIME_BALL x1 \"§cVerlassen\"", "sidebar: 13: §6✰ §7Team:",
				"sidebar: 12:  §8» §c§cRed§a", "sidebar: 10: §6✞ §7Challenger:", "sidebar: 9:  §8» §90§b §9Anfragen",
				"sidebar: 7: §6✎ §7Deine Level:", "sidebar: 6:  §8» §b250§c", "sidebar: 4: §6✌ §7Deine Kills:", "sidebar: 3:  §8» §e0§e",
				"sidebar: 1: §6❉ §7Spiele Gewonnen:", "sidebar: 0:  §8» §a0§f",
				"tab: header=\"§6Yourserver.de §8-§6 OneLine-01\" footer=\"§6Reporte einen Hacker mit /report\"",
				"[Bob] packet PacketPlayOutScoreboardTeam mode=0 name=07spieler prefix=\"§7\" members=[Bob]",
				"[Bob] packet PacketPlayOutPlayerInfo ADD_PLAYER [§aQueue @ world 20.0,100.0,20.0]", "name=§aQueue at world 20.0,100.0,20.0" })
			assertTrue(line + "\n" + out, out.contains(line));
		// No Broadcast line shows the join message stays off while config.yml keeps
		// enableJoinMessage false; configEdits turns it on.
		assertFalse(out, out.contains("[Broadcast]"));
	}

	// With the whitelist on, a player not on it is kicked, one on it stays.
	@Test
	public void whitelist() {
		setup();
		// Bob is whitelisted before either joins, so Eve's rejection is announced to Bob, who is
		// already online.
		String out = run("console whitelist on", "console whitelist add Bob", "join Bob", "join Eve");
		assertTrue(out, out.contains("Eve was kicked: §cDu benötigst einen Oneline Test Key"));
		assertTrue(out, out.contains("[Bob] §8[§bOneLine§8] §7§cEve §7ist nicht gewhitelistet."));
		assertFalse(out, out.contains("Bob was kicked"));
		assertTrue(Bukkit.getPlayerExact("Bob") != null && Bukkit.getPlayerExact("Eve") == null);
	}

	// Rank prefix or Spieler, global suffix, % as Prozent, #chatclear/#clearchat only for the sender.
	@Test
	public void chat() {
		setup();
		// Permissions are granted before the joins, so the chat format is picked with them in
		// place.
		run("perm Bob prefix.admin", "join Bob", "join Carl");
		String out = run("as Bob 100% sicher", "as Carl hallo");
		// The percent sign reaches Carl replaced by the word Prozent.
		assertTrue(out, out.contains("[Carl] §8[§4Admin§8]§4 Bob§8: §7100Prozent sicher"));
		assertTrue(out, out.contains("[Bob] §8[§7Spieler§8]§7 Carl§8: §7hallo"));
		for (String clear : new String[] { "#chatclear", "#ClearChat" }) {
			out = run("as Bob " + clear);
			// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
			// blank lines; for example "x\nx\n" split on "x\n" gives three pieces, two matches.
			// Each clear must send Bob exactly 105.
			assertEquals(out, 105, out.split("\\[Bob\\] §7\n", -1).length - 1);
			// Carl receives nothing, neither blank lines nor the command text as chat.
			assertFalse(out, out.contains("[Carl]"));
		}
	}

	// Rule: of two Chat.yml ranks held, the earlier one (Admin before Mod) is used.
	@Test
	public void chatRankOrder() {
		setup();
		// Mod is granted before Admin, so grant order cannot be what picks Admin.
		run("perm Dana prefix.mod", "perm Dana prefix.admin", "join Dana");
		assertTrue(run("as Dana hi").contains("[Dana] §8[§4Admin§8]§4 Dana§8: §7hi"));
	}

	// The slime ball sends the player to lobbyServer over BungeeCord.
	@Test
	public void leaveToLobbyServer() {
		setup();
		// Slot 8 holds the slime ball; using it must send a BungeeCord Connect request naming the
		// configured lobbyServer.
		String out = run("join Bob", "hold Bob 8", "use Bob");
		assertTrue(out, out.contains("[Bob] plugin message BungeeCord: Connect Lobby-1"));
	}

	// Rule: edits to config.yml (lobbyServer, Header/Footer, enableJoinMessage) apply after a reload.
	@Test
	public void configEdits() throws Exception {
		setup();
		String config = new String(Files.readAllBytes(file("config.yml")), StandardCharsets.UTF_8);
		// In replaceAll the pattern ".*" stops at the line end, since "." does not match a
		// newline, so only the values after Header: and Footer: change.
		config = config.replace("lobbyServer: Lobby-1", "lobbyServer: Hub-2").replace("enableJoinMessage: 'false'", "enableJoinMessage: 'true'")
				.replaceAll("Header: .*", "Header: Kopf").replaceAll("Footer: .*", "Footer: Fuss");
		Files.write(file("config.yml"), config.getBytes(StandardCharsets.UTF_8));
		// The edits apply only through /rl, whose output must show the plug-in enabling again.
		assertTrue(run("join Admin", "as Admin /rl").contains("Enabling OneLine"));
		String out = run("join Bob", "hold Bob 8", "use Bob");
		assertTrue(out, out.contains("[Broadcast] §8[§a+§8] §7Bob"));
		assertTrue(out, out.contains("[Bob] packet PacketPlayOutPlayerListHeaderFooter header=\"Kopf\" footer=\"Fuss\""));
		assertTrue(out, out.contains("[Bob] plugin message BungeeCord: Connect Hub-2"));
	}

	// Damage, hunger, weather, explosions and achievements.
	@Test
	public void lobbyEvents() {
		setup();
		// Bob starts in Map at y 130, outside the lobby world.
		run("join Bob", "move Bob 0 130 0 Map");
		Player bob = Bukkit.getPlayerExact("Bob");
		World world = Bukkit.getWorld("world");
		// Fall and drowning damage are cancelled even in Map.
		assertTrue(cancelled(new EntityDamageEvent(bob, DamageCause.FALL, 4)));
		assertTrue(cancelled(new EntityDamageEvent(bob, DamageCause.DROWNING, 4)));
		// Contact damage in Map is not cancelled, but its damage is set to 0; the delta of 0
		// demands exactly zero.
		EntityDamageEvent contact = new EntityDamageEvent(bob, DamageCause.CONTACT, 4);
		assertFalse(cancelled(contact));
		assertEquals(0, contact.getDamage(), 0);
		// Back in world, the same contact damage is cancelled outright.
		run("move Bob 0 100 0 world");
		assertTrue(cancelled(new EntityDamageEvent(bob, DamageCause.CONTACT, 4)));
		assertTrue(cancelled(new FoodLevelChangeEvent(bob, 10)));
		// Only the start of rain or thunder is cancelled; clearing weather goes through.
		assertTrue(cancelled(new WeatherChangeEvent(world, true)));
		assertFalse(cancelled(new WeatherChangeEvent(world, false)));
		assertTrue(cancelled(new ThunderChangeEvent(world, true)));
		assertFalse(cancelled(new ThunderChangeEvent(world, false)));
		assertTrue(cancelled(new ExplosionPrimeEvent(bob, 4, false)));
		assertTrue(cancelled(new PlayerAchievementAwardedEvent(bob, Achievement.OPEN_INVENTORY)));
	}

	// Drops, TNT, the void, villagers and sheep frozen and unhurt, no villager trades.
	@Test
	public void lobbyActions() {
		setup();
		run("join Bob");
		Player bob = Bukkit.getPlayerExact("Bob");
		// Dropping leaves the sword in slot 0.
		assertTrue(run("drop Bob", "show Bob").contains("slot 0: IRON_SWORD"));
		bob.getInventory().setItem(1, new ItemStack(Material.TNT));
		// After holding TNT in slot 1 and moving, no TNT remains in the inventory listing.
		assertFalse(run("hold Bob 1", "move Bob 1 100 1", "show Bob").contains("TNT"));
		// Falling below y 0 returns Bob to the Lobby at 0,100,0.
		assertTrue(run("move Bob 3 -1 3", "move Bob 3 -5 3", "show Bob").contains("Bob: online, world 0.0,100.0,0.0,"));
		World world = Bukkit.getWorld("world");
		Villager villager = world.spawn(new Location(world, 30, 100, 30), Villager.class);
		Sheep sheep = world.spawn(new Location(world, 40, 100, 40), Sheep.class);
		String out = run("entities", "hold Bob 3", "rightclick Bob " + villager.getEntityId(), "show Bob");
		// The villager is both slowed and invisible, the sheep only slowed with its name visible;
		// both are frozen.
		assertTrue(out, out.contains(" VILLAGER world 30.0,100.0,30.0 name=none nameVisible=no effects=[SLOW 999, INVISIBILITY 1] frozen=yes"));
		assertTrue(out, out.contains(" SHEEP world 40.0,100.0,40.0 name=none nameVisible=yes effects=[SLOW 999] frozen=yes"));
		assertTrue(cancelled(new EntityDamageByEntityEvent(bob, villager, DamageCause.ENTITY_ATTACK, 5)));
		assertTrue(cancelled(new EntityDamageByEntityEvent(bob, sheep, DamageCause.ENTITY_ATTACK, 5)));
		// No open inventory after right-clicking the villager means no trade window opened.
		assertTrue(out, out.contains("open: none"));
	}

	// Tab teams by the first ranks.yml group whose prefix.<group> is held, as every player receives them.
	@Test
	public void tabRanks() {
		setup();
		// Cid holds owner and admin, Ann only admin, and Bob nothing, so Bob falls to spieler.
		String out = run("perm Ann prefix.admin", "perm Cid prefix.owner", "perm Cid prefix.admin", "join Bob", "join Ann", "join Cid");
		// Only output from Cid's join onward is checked, so these packets show that a join resends
		// the teams of players already online to them.
		String after = out.substring(out.indexOf("> join Cid"));
		assertTrue(after, after.contains("[Ann] packet PacketPlayOutScoreboardTeam mode=0 name=07spieler prefix=\"§7\" members=[Bob]"));
		assertTrue(after, after.contains("[Bob] packet PacketPlayOutScoreboardTeam mode=0 name=01admin prefix=\"§4Admin §8| §4\" members=[Ann]"));
		// Cid lands in the owner team, the earlier group, although he also holds admin.
		assertTrue(after, after.contains("[Bob] packet PacketPlayOutScoreboardTeam mode=0 name=00owner prefix=\"§4Owner §8| §4\" members=[Cid]"));
	}
}
