package org.dallatix.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class GameTest extends ServerTest {

	private static final String P = "§8[§bOneLine§8] §7";

	// A sword hit sends and counts a request; hitting back starts a game in arena 1 only; a right-click denies
	@Test
	public void challenge() throws Exception {
		setup();
		run("join Bob", "join Carl");
		try (Connection c = connect(); Statement s = c.createStatement()) {
			s.executeUpdate("UPDATE oneline SET REDSAND=1, RUSE=1, FBLOCKS=1, FUSE=1 WHERE UUID='" + uuid("Bob") + "'");
			s.executeUpdate("UPDATE oneline SET TEAM=1 WHERE UUID='" + uuid("Carl") + "'");
		}
		has(run("hit Bob Carl"), "[Bob] " + P + "§7Du hast §6Carl §7eine Challenge-Anfrage gesendet.",
				"[Carl] " + P + "§6Bob §7hat dir eine Challenge Anfrage gesendet.");
		assertEquals("1", stat("REQUESTS", "Carl"));
		has(run("show Carl"), "sidebar: 9:  §8» §91§b §9Anfrage");
		String out = run("hit Carl Bob");
		has(out, "[Broadcast] " + P + "§cArena 1 wird nun verwendet.", "[Bob] " + P + "§7Du bist nun in Team §cRot§7.",
				"[Carl] " + P + "§7Du bist nun in Team §9Blau§7.");
		lacks(out, "Arena 2", "Arena 3", "zufällig");
		has(run("show Bob"), "Map 0.0,120.0,0.0", "slot 0: STICK x1 \"§aKnockback-Stick\"", "slot 4: RED_SANDSTONE x5 \"§bBlöcke\"",
				"slot 8: MAGMA_CREAM x1 \"§cSpiel verlassen\"", "sidebar: §2➚ §aOneline §6- §a00§a:00 §2➘", "sidebar: 7: §2Gegner§6: §aCarl");
		has(run("show Carl"), "Map 4.0,120.0,0.0", "slot 4: SANDSTONE x3 \"§bBlöcke\"", "sidebar: 7: §2Gegner§6: §aBob");
		out = run("wait 60");
		for (String n : new String[] { "Bob", "Carl" })
			has(out, "[" + n + "] packet PacketPlayOutTitle TITLE \"§a3\"", "[" + n + "] packet PacketPlayOutTitle TITLE \"§a2\"",
					"[" + n + "] packet PacketPlayOutTitle TITLE \"§a1\"");
		run("join Dave", "join Eve", "hit Dave Eve");
		has(run("rightclick Eve Dave"), "[Eve] " + P + "§7Du hast die Anfrage von §6Dave §cabgelehnt§7.",
				"[Dave] " + P + "§6Eve§7 hat deine Anfrage §cabgelehnt§7.");
		assertEquals("0", stat("REQUESTS", "Eve"));
	}

	// Challenge rules: a repeated request is refused and not counted; after a denial a hit back is a new request; same team -> random
	@Test
	public void challengeRules() throws Exception {
		setup();
		run("join Bob", "join Carl", "hit Bob Carl");
		has(run("hit Bob Carl"), "[Bob] " + P + "§cDu hast diesen Spieler bereits herausgefordert");
		assertEquals("1", stat("REQUESTS", "Carl"));
		run("rightclick Carl Bob");
		String out = run("hit Carl Bob");
		has(out, "[Carl] " + P + "§7Du hast §6Bob §7eine Challenge-Anfrage gesendet.");
		lacks(out, "Arena");
		out = run("hit Bob Carl");
		has(out, "Arena 1 wird nun verwendet.", "Die Auswahl ist nun zufällig.", "Team §cRot", "Team §9Blau");
	}

	// Arena chain: three accepted challenges take maps 1, 2, 3, one each; a fall in arena 2 respawns on R2/B2; a fourth pair finds none; /oleave of pair 2 reopens map 2 only
	@Test
	public void arenaChain() {
		setup();
		String[] p = { "Bob", "Carl", "Dave", "Eve", "Finn", "Gina", "Hans", "Ida" };
		for (String n : p)
			run("join " + n);
		for (int i = 0; i < 3; i++) {
			String out = game(p[2 * i], p[2 * i + 1]);
			for (int a = 1; a <= 3; a++)
				assertEquals(out, a == i + 1, out.contains("[Broadcast] " + P + "§cArena " + a + " wird nun verwendet."));
			has(run("show " + p[2 * i]), "Map " + (200 * i + 4) + ".0,120.0,0.0");
		}
		has(run("move Dave 202 110 0", "move Dave 202 105 0", "show Dave", "show Eve"), "Dave: online, Map 200.0,120.0,0.0",
				"Eve: online, Map 204.0,120.0,0.0");
		String out = game("Hans", "Ida");
		has(out, "[Hans] " + P + "§cEs ist zurzeit keine Map frei.", "[Ida] " + P + "§cEs ist zurzeit keine Map frei.");
		lacks(out, "verwendet");
		out = run("as Dave /oleave");
		has(out, "[Broadcast] " + P + "§aArena 2 wird nun nicht mehr verwendet.");
		lacks(out, "Arena 1", "Arena 3");
		out = game("Hans", "Ida");
		has(out, "[Broadcast] " + P + "§cArena 2 wird nun verwendet.");
		lacks(out, "Arena 1", "Arena 3");
		has(run("show Hans"), "Map 204.0,120.0,0.0");
	}

	// The first hit on the queue villager waits, a second player's hit pairs them within a second; a right-click leaves
	@Test
	public void queue() {
		setup();
		String v = setQueue();
		run("join Bob", "join Carl", "join Dave");
		has(run("hit Bob " + v), "[Bob] " + P + "§7Du hast die Warteschlange §abetreten§7.");
		lacks(run("wait 20"), "Arena");
		has(run("rightclick Bob " + v), "[Bob] " + P + "§7Du hast die Warteschlange §cverlassen§7.");
		run("hit Carl " + v);
		lacks(run("wait 20"), "Arena");
		run("hit Dave " + v);
		has(run("wait 20"), "[Broadcast] " + P + "§cArena 1 wird nun verwendet.");
		has(run("show Carl", "show Dave"), "Carl: online, Map ", "Dave: online, Map ");
		has(run("show Bob"), "world 0.0,100.0,0.0");
	}

	// Queue rules: a queued player's second hit keeps the wait ("bereits"); a right-click by one not queued is refused
	@Test
	public void queueRules() {
		setup();
		String v = setQueue();
		run("join Bob", "join Carl");
		has(run("rightclick Bob " + v), "[Bob] " + P + "§7Du bist nicht in der Warteschlange.");
		run("hit Bob " + v);
		has(run("hit Bob " + v), "[Bob] " + P + "§7Du bist bereits in der Warteschlange.");
		has(run("hit Carl " + v, "wait 20"), "Arena 1 wird nun verwendet.");
	}

	// A fall below y 111 counts a death and a kill (the opponent far, a bystander near) and respawns both;
	// sandstone turns redstone, then air, slot 4 refilled (a refused stone leaves no block); the sidebar ticks
	@Test
	public void playing() throws Exception {
		setup();
		run("join Bob", "join Carl", "join Eve");
		game("Bob", "Carl");
		run("move Bob 100 120 0", "move Eve 2 120 2 Map", "move Carl 0 110 0", "move Carl 0 105 0");
		assertEquals("1 1 1 1 0 0", stat("INGAMEDEATHS", "Carl") + " " + stat("DEATHS", "Carl") + " " + stat("INGAMEKILLS", "Bob") + " "
				+ stat("KILLS", "Bob") + " " + stat("DEATHS", "Bob") + " " + stat("KILLS", "Eve"));
		has(run("show Carl", "show Bob", "show Eve"), "Carl: online, Map 0.0,120.0,0.0", "Bob: online, Map 4.0,120.0,0.0", "Eve: online, Map 2.0,120.0,2.0");
		has(run("hold Carl 4", "place Carl 1 119 1", "show Carl"), "slot 4: SANDSTONE x2", "sidebar: §2➚ §aOneline §6- §a00§a:00 §2➘",
				"sidebar: 5: §2Tode§6: §c0");
		Bukkit.getPlayerExact("Carl").getInventory().setItem(5, new ItemStack(Material.STONE));
		run("hold Carl 5", "place Carl 2 119 2");
		Block block = Bukkit.getWorld("Map").getBlockAt(1, 119, 1), refused = Bukkit.getWorld("Map").getBlockAt(2, 119, 2);
		run("wait 39");
		assertEquals(Material.SANDSTONE, block.getType());
		run("wait 1");
		assertEquals(Material.REDSTONE_BLOCK, block.getType());
		assertEquals(Material.AIR, refused.getType());
		run("wait 20");
		assertEquals(Material.AIR, block.getType());
		has(run("show Carl"), "slot 4: SANDSTONE x3 \"§bBlöcke\"", "sidebar: §2➚ §aOneline §6- §a00§a:02 §2➘", "sidebar: 5: §2Tode§6: §c1");
		has(run("show Bob"), "sidebar: 4: §2Kills§6: §a1");
	}

	// The magma cream, then /oleave, ends the game: both in the lobby with lobby hotbar and sidebar, a game counted, arena 1
	// reopened, queue NPC shown; the opponent far away leaves too, a bystander near stays; out of a game /oleave says so
	@Test
	public void leave() throws Exception {
		setup();
		setQueue();
		run("join Bob", "join Carl", "join Eve");
		for (String how : new String[] { "use Bob", "as Bob /oleave" }) {
			run("hold Bob 0");
			game("Bob", "Carl");
			run("move Carl 100 120 0", "move Eve 2 120 2 Map", "hold Bob 8");
			has(run(how), "[Broadcast] " + P + "§aArena 1 wird nun nicht mehr verwendet.", "[Bob] packet PacketPlayOutNamedEntitySpawn",
					"[Carl] packet PacketPlayOutNamedEntitySpawn", "name=§aQueue");
			for (String n : new String[] { "Bob", "Carl" })
				lobby(n);
		}
		assertEquals("2 2 0", stat("TOTALGAMES", "Bob") + " " + stat("TOTALGAMES", "Carl") + " " + stat("TOTALGAMES", "Eve"));
		has(run("show Eve"), "Eve: online, Map 2.0,120.0,2.0");
		assertEquals(1, run("as Eve /oleave").split("§cDu bist nicht im Spiel\\.", -1).length - 1);
	}

	// The requester quitting mid-game ends it for the opponent too: lobby, both games counted, arena 1 reopened;
	// a bystander near the quitter stays
	@Test
	public void quitMidGame() throws Exception {
		setup();
		run("join Bob", "join Carl", "join Finn");
		game("Bob", "Carl");
		run("move Finn 5 120 1 Map");
		has(run("quit Bob"), "[Broadcast] " + P + "§aArena 1 wird nun nicht mehr verwendet.");
		lobby("Carl");
		assertEquals("1 1 0", stat("TOTALGAMES", "Bob") + " " + stat("TOTALGAMES", "Carl") + " " + stat("TOTALGAMES", "Finn"));
		has(run("show Finn"), "Finn: online, Map 5.0,120.0,1.0");
		run("join Dave", "join Eve");
		has(game("Dave", "Eve"), "[Broadcast] " + P + "§cArena 1 wird nun verwendet.");
	}

	// The games arrow opens "§6Spiele"; Map 1 while game 1 runs makes a hidden spectator at spec1; the boots bring back to the lobby
	@Test
	public void watch() {
		setup();
		run("join Bob", "join Carl", "join Dave");
		game("Bob", "Carl");
		has(run("hold Dave 7", "use Dave", "show Dave"), "open: \"§6Spiele\"", "open slot 3: SANDSTONE x1 \"§6Map 1\"");
		has(run("click Dave 3"), "[Dave] " + P + "§aDu bist nun Zuschauer.");
		has(run("show Dave"), "Map 2.0,125.0,6.0, SURVIVAL", "slot 8: LEATHER_BOOTS x1 \"§cZurück zur Oneline-Lobby\"");
		has(run("show Bob"), "hidden: Dave");
		has(run("show Carl"), "hidden: Dave");
		has(run("wait 20", "show Dave"), "SPECTATOR");
		has(run("close Dave", "hold Dave 8", "use Dave", "show Dave"), "world 0.0,100.0,0.0, SURVIVAL", "slot 0: IRON_SWORD x1 \"§aChallenger\"");
		lacks(run("show Bob"), "hidden: Dave");
	}

	private String game(String requester, String accepter) {
		return run("hit " + requester + " " + accepter, "hit " + accepter + " " + requester);
	}

	/** The op Admin alone sets the queue (kick and reload); returns the queue villager's id. */
	private String setQueue() {
		run("join Admin", "op Admin", "move Admin 20 100 20 world", "as Admin /warteschlange set");
		return id("VILLAGER");
	}

	private void lobby(String name) {
		has(run("show " + name), "world 0.0,100.0,0.0", "slot 0: IRON_SWORD x1 \"§aChallenger\"", "slot 3: SHEARS", "slot 4: REDSTONE_COMPARATOR",
				"slot 8: SLIME_BALL x1 \"§cVerlassen\"", "sidebar: 13: §6✰ §7Team:");
	}

	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue("missing <" + part + "> in:\n" + out, out.contains(part));
	}

	private static void lacks(String out, String... parts) {
		for (String part : parts)
			assertFalse("unexpected <" + part + "> in:\n" + out, out.contains(part));
	}
}
