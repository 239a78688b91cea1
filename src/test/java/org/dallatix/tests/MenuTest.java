/*
 * Drives the plug-in's menus and commands through console lines and checks what players receive,
 * the oneline and rewards rows, and the world's entities. The queue NPC, the daily reward sheep,
 * the settings menu with its toggles and paid upgrades, the Antireduce shears and nicknames each
 * have a test; reward tests place the sheep through the sheep helper, which runs setup first.
 * Inventories are read straight from CraftPlayer.openInventory, and has checks several expected
 * substrings in one assertion. dailyReward swaps the JVM's default time zone to reach hour 0 and
 * restores it in finally.
 */
package org.dallatix.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class MenuTest extends ServerTest {

	// /warteschlange set stores the queue, places one frozen villager and the NPC, kicks and reloads; remove undoes it
	@Test
	public void queueSetAndRemove() throws Exception {
		setup();
		// Admin stands at 20,100,20, so the queue is stored there and the packets carry the same
		// coordinates.
		String at = "world 20.0,100.0,20.0", out = run("join Admin", "op Admin", "move Admin 20 100 20 world", "as Admin /warteschlange set");
		has(out, "[Admin] packet PacketPlayOutPlayerInfo ADD_PLAYER [§aQueue @ " + at + "]", "[Admin] packet PacketPlayOutNamedEntitySpawn id=",
				" name=§aQueue at " + at);
		// The kick must come before the plug-in disables, and that before it enables again, fixing
		// the order of the reload.
		assertTrue(out, out.indexOf("Admin was kicked: ") < out.indexOf("Disabling OneLine") && out.indexOf("Disabling OneLine") < out.indexOf("Enabling OneLine"));
		File file = new File("plugins/OneLine/Warteschlange.yml");
		has(new String(Files.readAllBytes(file.toPath()), "UTF-8"), "X: 20.0", "Y: 100.0", "Z: 20.0", "World: world");
		String entities = run("entities");
		// Counting " VILLAGER " matches with limit -1 proves exactly one villager exists after the
		// reload.
		assertEquals(entities, 1, entities.split(" VILLAGER ", -1).length - 1);
		has(entities, "VILLAGER " + at + " name=\"§a\"", "INVISIBILITY", "frozen=yes");
		// A later join still receives the NPC, so it is recreated after the reload.
		has(run("join Bob"), "[Bob] packet PacketPlayOutPlayerInfo ADD_PLAYER [§aQueue @ " + at + "]", "[Bob] packet PacketPlayOutNamedEntitySpawn id=",
				" name=§aQueue at " + at);
		out = run("op Bob", "as Bob /warteschlange remove");
		has(out, "Bob was kicked: ", "Killed 1 entities", "Disabling OneLine", "Enabling OneLine");
		assertFalse(file.exists());
		assertFalse(run("entities").contains("VILLAGER"));
		assertFalse(run("join Carl").contains("§aQueue"));
	}

	// The sheep's menu pays 500 once, premium 1000 after it, and once again after the hour-0 reset (only once, though the
	// timer runs again within hour 0)
	@Test
	public void dailyReward() throws Exception {
		String sheep = sheep();
		// The premium permission is granted after the join, and the sheep menu still pays Dan as
		// premium below.
		run("join Dan", "perm Dan prefix.premium", "rightclick Dan " + sheep);
		Inventory menu = menu("Dan");
		assertEquals("§eBelohnung", menu.getName());
		assertEquals(54, menu.getSize());
		// Slot 29 is the normal reward: 250 + 500 = 750.
		has(run("click Dan 29"), "[Dan] §8[§bOneLine§8] §7§7Du hast als Belohnung §6500 §7Level erhalten");
		assertEquals("750", stat("LEVEL", "Dan"));
		// The menu captured earlier is reopened instead of right-clicking the sheep, so the same
		// slot is clicked after the claim and must be refused by the 24-hour rule.
		Bukkit.getPlayerExact("Dan").openInventory(menu);
		has(run("click Dan 29"), "[Dan] §8[§bOneLine§8] §7§cDeine Belohnung kannst du alle §e24 Stunden §cabholen");
		run("rightclick Dan " + sheep);
		// A fresh menu shows coal in slot 29 once the normal reward is taken.
		assertEquals(Material.COAL, menu("Dan").getItem(29).getType());
		// Slot 33 pays the premium 1000: 750 + 1000 = 1750.
		has(run("click Dan 33"), "§61000 §7Level erhalten");
		assertEquals("1750", stat("LEVEL", "Dan"));
		TimeZone zone = TimeZone.getDefault();
		try {
			// offset makes local time 00:30, 1,800,000 ms past a day boundary. Example: at 10:00
			// UTC, 1,800,000 − 36,000,000 floor-mod a day is 52,200,000 (14.5 h), above half a
			// day, so −34,200,000 (−9.5 h) is used, again giving 00:30.
			long day = 86400000L, offset = Math.floorMod(1800000L - System.currentTimeMillis() % day, day);
			// The default zone is JVM-wide, so any time read in the default zone during the try
			// block falls in hour 0.
			TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "x"));
			run("wait 1500");
			// The reset empties the rewards table.
			assertEquals("0", sql("SELECT COUNT(*) FROM rewards"));
			run("rightclick Dan " + sheep);
			menu = menu("Dan");
			// After the reset the normal reward pays again: 1750 + 500 = 2250.
			has(run("click Dan 29"), "§6500 §7Level erhalten");
			// This second wait still falls in hour 0; the checks after finally prove no second
			// reset happened.
			run("wait 1500");
		} finally {
			// Restored in finally so later tests never run in the shifted zone.
			TimeZone.setDefault(zone);
		}
		Bukkit.getPlayerExact("Dan").openInventory(menu);
		// The claim made during hour 0 still stands, so the old menu is refused and LEVEL stays
		// 2250 with LAST 1.
		has(run("click Dan 29"), "alle §e24 Stunden");
		assertEquals("2250", stat("LEVEL", "Dan"));
		assertEquals("1", last("Dan"));
	}

	// Rule: reward states 0, 1, 2: premium before the normal one, premium twice, and a non-premium player on the gold ingot
	@Test
	public void rewardStates() throws Exception {
		String sheep = sheep();
		// Dan gets oneline.team, not a premium prefix, and is still paid as premium below; Eve
		// gets no permission.
		run("join Dan", "perm Dan oneline.team", "join Eve", "rightclick Dan " + sheep);
		// Taking premium first is refused and leaves LAST at 0.
		has(run("click Dan 33"), "[Dan] §8[§bOneLine§8] §7§cNimm zuerst die normale Belohnung");
		assertEquals("0", last("Dan"));
		// Normal then premium moves LAST from 0 through 1 to 2, and LEVEL to 250 + 500 + 1000 =
		// 1750.
		run("rightclick Dan " + sheep, "click Dan 29", "rightclick Dan " + sheep);
		Inventory menu = menu("Dan");
		has(run("click Dan 33"), "§61000 §7Level erhalten");
		assertEquals("2", last("Dan"));
		Bukkit.getPlayerExact("Dan").openInventory(menu);
		has(run("click Dan 33"), "alle §e24 Stunden");
		run("rightclick Dan " + sheep);
		// Coal in slot 33 marks the premium reward as taken.
		assertEquals(Material.COAL, menu("Dan").getItem(33).getType());
		assertEquals("1750", stat("LEVEL", "Dan"));
		// Eve's refusal changes neither her LAST nor her LEVEL.
		has(run("rightclick Eve " + sheep, "click Eve 33"), "[Eve] §8[§bOneLine§8] §7§cDu bist kein §6Premium §cSpieler");
		assertEquals("0", last("Eve"));
		assertEquals("250", stat("LEVEL", "Eve"));
	}

	// The settings menu's toggles for stats, sounds, team and players, each with its message; another
	// player opening it leaves Eve's menu showing Eve's settings
	@Test
	public void settingsToggles() throws Exception {
		setup();
		// Slot 4 holds the settings item.
		run("join Eve", "join Fay", "hold Eve 4", "use Eve");
		assertEquals("§aChallenge Einstellungen", menu("Eve").getName());
		try (Connection con = connect(); Statement st = con.createStatement()) {
			// Fay's REDSAND and RUSE are changed in the database before she opens her menu, so her
			// red sandstone entry differs from Eve's.
			st.executeUpdate("UPDATE oneline SET REDSAND=1, RUSE=1 WHERE UUID='" + uuid("Fay") + "'");
		}
		run("hold Fay 4", "use Fay");
		assertEquals("§cRoter Sandstein §8(§4✖§8)", menu("Eve").getItem(35).getItemMeta().getDisplayName());
		// Each row is the slot clicked, the reply, the column and its stored value afterwards; the
		// order matters, as slot 7 enables stats before slot 8 disables them.
		String[][] clicks = { { "7", "§aDu hast die Stats aktiviert.", "STATS", "1" }, { "8", "§cDu hast die Stats deaktiviert.", "STATS", "0" },
				{ "17", "§cDu hast die Sounds deaktiviert.", "SOUNDS", "0" }, { "16", "§aDu hast die Sounds aktiviert.", "SOUNDS", "1" },
				{ "25", "§7Du spielst nun mit §9Team Blau§7.", "TEAM", "1" }, { "26", "§7Du spielst nun mit §cTeam Rot§7.", "TEAM", "0" } };
		for (String[] click : clicks) {
			// The menu is reopened with use before each click.
			has(run("use Eve", "click Eve " + click[0]), "[Eve] §8[§bOneLine§8] §7" + click[1]);
			assertEquals(click[1], click[3], stat(click[2], "Eve"));
		}
		// Slot 53 hides the other players and slot 52 shows them again, each with its own title.
		has(run("use Eve", "click Eve 53", "show Eve"), "[Eve] packet PacketPlayOutTitle TITLE \"§cSpieler\"", "hidden: Fay");
		has(run("use Eve", "click Eve 52", "show Eve"), "[Eve] packet PacketPlayOutTitle TITLE \"§aSpieler\"", "hidden: none");
	}

	// Settings menu rules: upgrade prices, "nicht genügend Level", bought once then chosen or unchosen free; sidebar refreshed on close
	@Test
	public void settingsUpgrades() throws Exception {
		setup();
		run("join Eve", "hold Eve 4");
		for (String slot : new String[] { "35", "43", "44" })
			has(run("use Eve", "click Eve " + slot), "[Eve] §8[§bOneLine§8] §7§cDu hast nicht genügend Level.");
		assertEquals("250", stat("LEVEL", "Eve"));
		// 250 + 11750 = 12000, exactly the three prices together.
		run("join Admin", "op Admin", "as Admin /level add Eve 11750");
		// Red sandstone costs 12000 − 9500 = 2500; the sidebar prints the new total with a dot as
		// thousands separator.
		has(run("use Eve", "click Eve 35", "show Eve"), "§cRote-Sandstein §7Upgrade gekauft und ausgewählt.", "sidebar: 6:  §8» §b9.500§c");
		assertEquals("9500", stat("LEVEL", "Eve"));
		// The 5-block upgrade costs 9500 − 7500 = 2000.
		has(run("use Eve", "click Eve 43"), "§7Gekauft! Du hast spielst jetzt mit §65 Blöcken");
		// The sidebar shows 7.500 only after the menu is closed.
		has(run("close Eve", "show Eve"), "sidebar: 6:  §8» §b7.500§c");
		// The 20-block upgrade costs the remaining 7500.
		has(run("use Eve", "click Eve 44"), "§7Gekauft! Du hast spielst jetzt mit §620 Blöcken");
		assertEquals("0", stat("LEVEL", "Eve"));
		// Buying 20 blocks cleared FUSE, so both block upgrades stay bought while only one is
		// chosen.
		assertEquals("1 1 1 1 0 1", stat("CONCAT_WS(' ', REDSAND, FBLOCKS, TBLOCKS, RUSE, FUSE, TUSE)", "Eve"));
		// Each row is the slot, the reply and RUSE, FUSE, TUSE afterwards; choosing 5 blocks while
		// 20 is chosen clears TUSE, and the other way round.
		String[][] clicks = { { "35", "§cDu hast das §eRote-Sandstein §cUpgrade nicht mehr ausgewählt.", "0 0 1" },
				{ "35", "§7Du hast das §cRote-Sandstein §7Upgrade ausgewählt.", "1 0 1" }, { "43", "§7Du hast spielst jetzt mit §65 Blöcken", "1 1 0" },
				{ "43", "§cDu hast das §e5 Blöcke §cUpgrade nicht mehr ausgewählt.", "1 0 0" }, { "44", "§7Du hast spielst jetzt mit §620 Blöcken", "1 0 1" },
				{ "44", "§cDu hast das §e20 Blöcke §cUpgrade nicht mehr ausgewählt.", "1 0 0" } };
		for (String[] click : clicks) {
			has(run("use Eve", "click Eve " + click[0]), "[Eve] §8[§bOneLine§8] §7" + click[1]);
			assertEquals(click[1], click[2], stat("CONCAT_WS(' ', RUSE, FUSE, TUSE)", "Eve"));
		}
		// Choosing and unchoosing cost nothing; LEVEL stays 0.
		assertEquals("0", stat("LEVEL", "Eve"));
	}

	// The shears flip ANTIREDUCE and the hotbar item with it
	@Test
	public void antireduce() throws Exception {
		setup();
		// Antireduce starts off, so the first use turns it on and the second turns it off, each
		// time updating the stored flag and the item name.
		has(run("join Eve", "hold Eve 3", "use Eve", "show Eve"), "slot 3: SHEARS x1 \"§aAntireduce §8(§aAktiviert§8)\"");
		assertEquals("1", stat("ANTIREDUCE", "Eve"));
		has(run("use Eve", "show Eve"), "slot 3: SHEARS x1 \"§cAntireduce §8(§cDeaktiviert§8)\"");
		assertEquals("0", stat("ANTIREDUCE", "Eve"));
	}

	// /nick renames (API, tab teams, packets), not twice; /unnick restores name and skin, or says the API failed;
	// a oneline.nick holder joins with the nickname item, which nicks
	@Test
	public void nickAndUnnick() throws Exception {
		setup();
		// Bob gets both nick permissions after joining.
		run("join Bob", "join Carl", "perm Bob oneline.nick", "perm Bob nick.use");
		CraftPlayer bob = (CraftPlayer) Bukkit.getPlayerExact("Bob");
		// The wait lets work scheduled by /nick run before the name is read.
		String out = run("as Bob /nick Zorro", "wait 5");
		assertEquals("Zorro", bob.getName());
		teams(out, "members=[Zorro, Carl]");
		has(out, "[Carl] packet PacketPlayOutPlayerInfo ADD_PLAYER [Zorro @", "[Carl] packet PacketPlayOutNamedEntitySpawn id=" + bob.getEntityId() + " name=Zorro");
		// A second /nick is refused and the name stays Zorro.
		has(run("as Bob /nick Zed"), "[Bob] §8[§bOneLine§8] §7§cDu bist bereits §cgenickt§7.");
		assertEquals("Zorro", bob.getName());
		// The nicked profile carries no textures property; after /unnick it has one again.
		assertTrue(bob.getProfile().getProperties().get("textures").isEmpty());
		out = run("as Bob /unnick", "wait 5");
		has(out, "[Bob] §8[§bOneLine§8] §7§7Dein Nickname und dein Skin wurden zurückgesetzt.", "[Carl] packet PacketPlayOutNamedEntitySpawn id="
				+ bob.getEntityId() + " name=Bob");
		teams(out, "members=[Bob, Carl]");
		assertEquals("Bob", bob.getName());
		assertFalse(bob.getProfile().getProperties().get("textures").isEmpty());
		run("as Bob /nick Zorro", "wait 5");
		String url = System.getProperty("mojang.api.url");
		// Port 0 picks a free port, and the socket closes when this try ends, so the URL names a
		// port with nothing listening and the next /unnick cannot load the skin.
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("mojang.api.url", "http://127.0.0.1:" + socket.getLocalPort());
		}
		try {
			has(run("as Bob /unnick", "wait 5"), "[Bob] §8[§bOneLine§8] §7§cDer Skin konnte nicht richtig geladen werden.");
		} finally {
			System.setProperty("mojang.api.url", url);
		}
		// Carl lacks oneline.nick and gets no name tag.
		assertFalse(run("show Carl").contains("NAME_TAG"));
		has(run("perm Dora oneline.nick", "join Dora", "show Dora"), "slot 5: NAME_TAG x1 \"§5Nickname §7<Rechtsklick>\"");
		CraftPlayer dora = (CraftPlayer) Bukkit.getPlayerExact("Dora");
		// Using the name tag in slot 5 nicks Dora; only that her name changed is checked.
		run("hold Dora 5", "use Dora", "wait 5");
		assertFalse(dora.getName().equals("Dora"));
	}

	/** The tab team remove packets come before the create packets, which hold the members. */
	private static void teams(String out, String members) {
		// indexOf finds the first remove and the first create packet sent to Carl; the remove must
		// exist and come before the create.
		int remove = out.indexOf("[Carl] packet PacketPlayOutScoreboardTeam mode=1 "), create = out.indexOf("[Carl] packet PacketPlayOutScoreboardTeam mode=0 ");
		assertTrue(out, remove >= 0 && remove < create);
		has(out, "[Carl] packet PacketPlayOutScoreboardTeam mode=0 name=07spieler prefix=\"§7\" " + members);
	}

	/**
	 * Runs setup, then an op places the reward sheep at 10,100,10 and leaves; its id is the first
	 * SHEEP in the entity list.
	 */
	private String sheep() {
		setup();
		run("join Admin", "op Admin", "move Admin 10 100 10 world", "as Admin /setbelohnung", "quit Admin");
		return id("SHEEP");
	}

	/**
	 * Reads the openInventory field of the server's CraftPlayer, so tests hold the exact inventory
	 * object, which dailyReward reopens later.
	 */
	private static Inventory menu(String name) {
		return ((CraftPlayer) Bukkit.getPlayerExact(name)).openInventory;
	}

	/**
	 * Gives null when the player has no rewards row, which fails any assertEquals against a
	 * number.
	 */
	private static String last(String name) throws Exception {
		return sql("SELECT LAST FROM rewards WHERE UUID='" + uuid(name) + "'");
	}

	/**
	 * Parts are checked in order, and the first missing one fails with the whole output in the
	 * message.
	 */
	private static void has(String out, String... parts) {
		for (String part : parts)
			assertTrue("missing " + part + " in:\n" + out, out.contains(part));
	}
}
