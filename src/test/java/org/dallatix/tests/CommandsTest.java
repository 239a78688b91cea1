/*
 * Each test calls setup first and then drives the server through the text commands given to run.
 * It then checks the returned output, blocks, game modes, Locations.yml and database columns read
 * through stat. Stats are prepared by writing rows directly through connect. Expected chat lines
 * are the receiver's name in brackets followed by the plug-in prefix.
 */
package org.dallatix.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class CommandsTest extends ServerTest {

	/**
	 * The default prefix in front of each plug-in message. noPermission replaces it in config.yml
	 * and expects the new one.
	 */
	private static final String P = "§8[§bOneLine§8] §7";

	private static void update(String query) throws Exception {
		// A new connection per statement, closed together with it, so a value written here is
		// committed before the command under test reads it.
		try (Connection con = connect(); Statement st = con.createStatement()) {
			st.executeUpdate(query);
		}
	}

	private static String stats(String to, String name, int games, int wins, int kills, int deaths, int level) {
		// Builds the expected stats block line by line. The first line gets "[to] ", and every
		// later one gets a newline plus "[to] ". So to "Bob" starts with "[Bob] §8
		// §7Spielername§8: §eBob\n[Bob] \n[Bob] §8 §7Gespielte Spiele…", where the empty string
		// becomes a blank line.
		return String.join("\n[" + to + "] ", "[" + to + "] §8 §7Spielername§8: §e" + name, "", "§8 §7Gespielte Spiele§8: §e" + games,
				"§8 §7Gewonnene Spiele§8: §e" + wins, "§8 §7Kills§8: §e" + kills, "§8 §7Tode§8: §e" + deaths, "§8", "§8 §7Level§8: §e" + level);
	}

	private static GameMode mode(String name) {
		// getPlayerExact returns null for anyone offline, so this throws for a name that isn't
		// online.
		return Bukkit.getPlayerExact(name).getGameMode();
	}

	// /stats shows own and a named (offline) player's stats; an unknown name gets "war noch nie online".
	@Test
	public void stats() throws Exception {
		setup();
		// The second player joins and quits first, so his row exists while he is offline, which
		// the named lookup needs.
		run("join Carl", "quit Carl", "join Bob");
		// Distinct values per column and per player (11–15 and 21–25) make a swapped column or a
		// wrong row fail the comparison.
		update("UPDATE oneline SET TOTALGAMES=11, WINS=12, KILLS=13, DEATHS=14, LEVEL=15 WHERE UUID='" + uuid("Bob") + "'");
		update("UPDATE oneline SET TOTALGAMES=21, WINS=22, KILLS=23, DEATHS=24, LEVEL=25 WHERE UUID='" + uuid("Carl") + "'");
		assertTrue(run("as Bob /stats").contains(stats("Bob", "Bob", 11, 12, 13, 14, 15)));
		assertTrue(run("as Bob /stats Carl").contains(stats("Bob", "Carl", 21, 22, 23, 24, 25)));
		String out = run("as Bob /stats Nobody");
		assertTrue(out.contains("[Bob] " + P + "§cDer Spieler §eNobody §cwar noch nie online."));
		// For an unknown name only the error line may appear, with no stats block.
		assertFalse(out.contains("Spielername"));
	}

	// /build toggles build mode (breaking allowed) and game mode for self and an online player; offline name refused.
	@Test
	public void build() {
		setup();
		run("join Bob", "join Carl", "perm Bob oneline.build");
		Block block = Bukkit.getWorld("world").getBlockAt(3, 99, 3);
		block.setType(Material.STONE);
		assertTrue(run("as Bob /build").contains("[Bob] " + P + "§aDu kannst nun bauen."));
		assertEquals(GameMode.CREATIVE, mode("Bob"));
		// The break succeeds only while build mode is on. The same break after switching off must
		// leave the stone.
		run("break Bob 3 99 3");
		assertEquals(Material.AIR, block.getType());
		assertTrue(run("as Bob /build").contains("[Bob] " + P + "§cDu kannst nun nicht mehr bauen."));
		assertEquals(GameMode.SURVIVAL, mode("Bob"));
		block.setType(Material.STONE);
		run("break Bob 3 99 3");
		assertEquals(Material.STONE, block.getType());
		String out = run("as Bob /build Carl");
		assertTrue(out.contains("[Carl] " + P + "§aDu kannst nun bauen."));
		assertTrue(out.contains("[Bob] " + P + "§6Carl §akann nun bauen."));
		assertEquals(GameMode.CREATIVE, mode("Carl"));
		// This name never joined, so the target-is-offline branch answers.
		assertTrue(run("as Bob /build Zed").contains("[Bob] " + P + "§cDieser Spieler ist nicht online"));
	}

	// /level add|remove changes LEVEL, tells both players and refreshes the target's sidebar level line, while a game runs;
	// refused for lack of permission, it leaves that game's timer alone.
	@Test
	public void level() throws Exception {
		setup();
		// The last two players hit each other, which starts a game, so the level changes happen
		// while a game runs.
		run("join Bob", "join Carl", "perm Bob oneline.level", "join Dave", "join Eve", "hit Dave Eve", "hit Eve Dave");
		// The first player lacks oneline.level. After wait 40 the game timer in the bystander's
		// sidebar must read 00:01, so the refused command neither reset nor stopped it.
		assertTrue(run("as Carl /level add Carl 5", "wait 40", "show Dave").contains("§2➚ §aOneline §6- §a00§a:01 §2➘"));
		String out = run("as Bob /level add Carl 50");
		assertTrue(out.contains("[Bob] " + P + "§7Du hast §bCarl §b50 §7Level geschenkt"));
		assertTrue(out.contains("[Carl] " + P + "§7Dir wurden §b50 §7Level von §bBob §7geschenkt"));
		// The starting level is 250, as noPermission and usage show, so adding 50 gives 300.
		assertEquals("300", stat("LEVEL", "Carl"));
		assertTrue(run("show Carl").contains("§8» §b300§c"));
		out = run("as Bob /level remove Carl 20");
		assertTrue(out.contains("[Bob] " + P + "§7Du hast §bCarl §c20 §7Level entfernt"));
		assertTrue(out.contains("[Carl] " + P + "§7Dir wurden §b20 §7Level von §bBob §7entfernt"));
		// 300 minus 20 gives 280, and the sidebar must show the new value as well.
		assertEquals("280", stat("LEVEL", "Carl"));
		assertTrue("sidebar not refreshed after remove", run("show Carl").contains("§8» §b280§c"));
	}

	// /requests add|remove changes REQUESTS, tells both players and refreshes the target's sidebar, while a game runs.
	@Test
	public void requests() throws Exception {
		setup();
		run("join Bob", "join Carl", "perm Bob oneline.requests", "join Dave", "join Eve", "hit Dave Eve", "hit Eve Dave");
		String out = run("as Bob /requests add Carl 3");
		assertTrue(out.contains("[Bob] " + P + "§7Du hast §bCarl §b3 §7Anfragen geschenkt"));
		assertTrue(out.contains("[Carl] " + P + "§7Dir wurden §b3 §7Anfragen von §bBob §7geschenkt"));
		// REQUESTS starts at 0, as noPermission shows, so adding 3 gives 3 and removing 1 later
		// gives 2.
		assertEquals("3", stat("REQUESTS", "Carl"));
		assertTrue(run("show Carl").contains("§8» §93§b §9Anfragen"));
		out = run("as Bob /requests remove Carl 1");
		assertTrue(out.contains("[Bob] " + P + "§7Du hast §bCarl §c1 §7Anfragen entfernt"));
		assertTrue(out.contains("[Carl] " + P + "§7Dir wurden §b1 §7Anfragen von §bBob §7entfernt"));
		assertEquals("2", stat("REQUESTS", "Carl"));
		assertTrue("sidebar not refreshed after remove", run("show Carl").contains("§8» §92§b §9Anfragen"));
	}

	// /set stores the sender's position under the name in Locations.yml.
	@Test
	public void set() {
		setup();
		// Fractional coordinates in world Map check that exact doubles and the world name are
		// stored.
		run("join Bob", "perm Bob oneline.set", "move Bob 5.5 101 -7.25 Map");
		assertTrue(run("as Bob /set Foo").contains("[Bob] " + P + "§7Du hast die Location §aFoo §7gesetzt"));
		YamlConfiguration loc = YamlConfiguration.loadConfiguration(new File("plugins/OneLine/Locations.yml"));
		// A delta of 0 demands exact equality.
		assertEquals(5.5, loc.getDouble("Foo.X"), 0);
		assertEquals(101, loc.getDouble("Foo.Y"), 0);
		assertEquals(-7.25, loc.getDouble("Foo.Z"), 0);
		assertEquals("Map", loc.getString("Foo.World"));
	}

	// /setbelohnung spawns the named reward sheep at the sender's position.
	@Test
	public void setbelohnung() {
		setup();
		run("join Bob", "perm Bob oneline.setup", "move Bob 5 100 7");
		run("as Bob /setbelohnung");
		// The entities line gives the type, world, position and visible custom name, so this
		// checks that the sheep stands at the sender's position with its name shown.
		assertTrue(run("entities").contains(" SHEEP world 5.0,100.0,7.0 name=\"§aTägliche Belohnung\" nameVisible=yes"));
	}

	// /clicker puts the Challenger sword back in slot 0 (here in a game, where slot 0 holds the stick).
	@Test
	public void clicker() {
		setup();
		// Starting a game puts the stick in slot 0, so the sword is missing before /clicker runs.
		run("join Bob", "join Carl", "hit Bob Carl", "hit Carl Bob");
		String sword = "slot 0: IRON_SWORD x1 \"§aChallenger\"";
		assertFalse(run("show Bob").contains(sword));
		run("as Bob /clicker");
		assertTrue(run("show Bob").contains(sword));
	}

	// /reload and /rl kick everyone with the message and reload the plug-in; without oneline.reload nothing happens.
	@Test
	public void reload() {
		setup();
		run("join Bob", "join Carl", "perm Bob oneline.reload");
		String out = run("as Carl /rl");
		assertTrue(out.contains("[Carl] " + P + "§cYou do not have permission for this."));
		// A refusal must neither kick anyone nor disable the plug-in, and both players stay
		// online.
		assertFalse(out.contains("kicked") || out.contains("Disabling"));
		assertEquals(2, Bukkit.getOnlinePlayers().size());
		String kick = " was kicked: §cDer Server startet neu. Bitte betrete das Netzwerk neu.";
		for (String label : new String[] { "reload", "rl" }) {
			out = run("as Bob /" + label);
			assertTrue(out.contains("Bob" + kick) && out.contains("Carl" + kick));
			// Disabling must appear after the last kick, so every player is kicked before the
			// plug-in shuts down.
			assertTrue(out.indexOf("Disabling OneLine") > out.indexOf("Carl" + kick));
			assertTrue(out.contains("Enabling OneLine"));
			assertTrue(Bukkit.getOnlinePlayers().isEmpty());
			// The reload leaves the server empty, so the players rejoin and the permission is
			// granted again for the next label.
			run("join Bob", "join Carl", "perm Bob oneline.reload");
		}
	}

	// Rule: a player without the node gets config.yml's noPermissionMessage with the prefix, and nothing happens.
	@Test
	public void noPermission() throws Exception {
		setup();
		File file = new File("plugins/OneLine/config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set("Prefix", "§8[§eOL§8] ");
		cfg.set("noPermissionMessage", "§cKein Zugriff.");
		cfg.save(file);
		// The reload makes the plug-in read the saved prefix and message. The expected refusal
		// then uses §8[§eOL§8] instead of P.
		server.reload();
		String out = run("join Bob", "join Carl", "as Bob /build", "as Bob /build Carl", "as Bob /level add Bob 5", "as Bob /requests add Bob 5",
				"as Bob /set Foo", "as Bob /setbelohnung");
		// Splitting with limit -1 keeps trailing parts, so n matches give n+1 parts. Six matches
		// mean each of the six commands was refused once.
		assertEquals(6, out.split("\\[Bob\\] §8\\[§eOL§8\\] §cKein Zugriff\\.", -1).length - 1);
		assertEquals(GameMode.SURVIVAL, mode("Bob"));
		assertEquals(GameMode.SURVIVAL, mode("Carl"));
		// The level stays at its starting 250 and REQUESTS at 0, so the refused commands changed
		// nothing.
		assertEquals("250", stat("LEVEL", "Bob"));
		assertEquals("0", stat("REQUESTS", "Bob"));
		assertFalse(YamlConfiguration.loadConfiguration(new File("plugins/OneLine/Locations.yml")).contains("Foo"));
		assertFalse(run("entities").contains("SHEEP"));
	}

	// Rule: /level and /requests with fewer than 3 arguments and /set without one get their usage lines.
	@Test
	public void usage() throws Exception {
		setup();
		// The player is op, so permission checks pass and only the short argument lists cause the
		// usage replies.
		String out = run("join Bob", "op Bob", "as Bob /level add Bob", "as Bob /requests add Bob", "as Bob /set");
		assertTrue(out.contains("[Bob] " + P + "§7/level <add/remove> <Spieler> <Anzahl>"));
		assertTrue(out.contains("[Bob] " + P + "§7/requests <add/remove> <Spieler> <Anzahl>"));
		assertTrue(out.contains("[Bob] " + P + "§7/set <Name> §8/ §7/set <R1, R2, R3, R4, B1, B2, B3, B4>"));
		// A usage reply leaves the level at its starting 250.
		assertEquals("250", stat("LEVEL", "Bob"));
	}

}
