/*
 * Starts a one-on-one match for two players who have agreed to a challenge. joinGame zeroes their
 * in-game kill and death counts, takes them off the queue list and hands them to setArena.
 * setArena picks the first open arena of three, closes it, restarts that arena's timer and calls
 * join1, join2 or join3. Each join method records the pair in its static arena list and sorts them
 * into the red and blue sets held in Events by their stored team preferences. It then teleports
 * them to the arena's spawn points, fills their hotbars, refreshes their scoreboards and schedules
 * a three-second title countdown. All state here lives in public static fields shared with other
 * classes, such as Events, Lists and ANpcInteract, and these are plain unsynchronized collections.
 */
package com.dallatix.gamehandler;

import a.ANpcInteract;

import com.dallatix.api.ItemAPI;
import com.dallatix.api.LocationAPI;
import com.dallatix.api.ScoreboardAPI;
import com.dallatix.api.StatsAPI;
import com.dallatix.api.TextConstructor;
import com.dallatix.utils.Lists;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;
import org.dallatix.listeners.Events;

public class GameJoin {
    /**
     * Maps the first player argument of a join method, the one told that the other accepted their
     * request, to the arena token of the map they were placed on. Only that one of the two players
     * is entered here, so a lookup by the other player finds nothing.
     */
    public static HashMap<Player, ArrayList> playerMap = new HashMap<>();
    /**
     * Players in arena 1, added in pairs by join1. getOpponents searches this list and the next
     * two to find who a player is facing.
     */
    public static ArrayList<Player> game1 = new ArrayList<>();
    /**
     * Players in arena 2, added in pairs by join2.
     */
    public static ArrayList<Player> game2 = new ArrayList<>();
    /**
     * Players in arena 3, added in pairs by join3.
     */
    public static ArrayList<Player> game3 = new ArrayList<>();
    /**
     * A copy of the other players of p's arena list: the opponent during a game, nobody outside one.
     */
    public static ArrayList<Player> getOpponents(Player p) {
        // The nested conditional tests game1, then game2, then game3, and copies the first list
        // that holds p, or an empty list if none does. Copying keeps the remove below from taking
        // p out of the arena list itself. For example, with game2 holding A and B, getOpponents(A)
        // copies [A, B] and returns [B].
        ArrayList<Player> opponents = new ArrayList<>(game1.contains(p) ? game1 : game2.contains(p) ? game2 : game3.contains(p) ? game3 : new ArrayList<Player>());
        // Removing p from the copy leaves only the other player of that arena, or an empty list
        // when p is in no game.
        opponents.remove(p);
        return opponents;
    }
    /**
     * p and p1 are the two players of the challenge. setArena passes them on swapped, so p here
     * becomes p1 inside the join method, and the join method treats that player as the one who
     * accepted the request.
     */
    public static void joinGame(Player p, Player p1) {
        /**
         * Resets the ingame stats shown in the scoreboard
         */
        StatsAPI.setIngameDeaths(p.getUniqueId().toString(),0);
        // All four counters are zeroed before any arena is chosen, so the in-game scoreboard sent
        // later by the join method starts at 0 for both. They are zeroed even when setArena then
        // finds no free arena.
        StatsAPI.setIngameKills(p.getUniqueId().toString(),0);
        StatsAPI.setIngameDeaths(p1.getUniqueId().toString(),0);
        StatsAPI.setIngameKills(p1.getUniqueId().toString(),0);
        /**
         * Removes them from the queue
         */
        if (ANpcInteract.queued.contains(p)) {
            // Both players leave the queue whatever setArena decides next. If no arena is free,
            // setArena only sends them a message, so they are no longer queued at that point.
            ANpcInteract.queued.remove(p);
        }
        if (ANpcInteract.queued.contains(p1)) {
            ANpcInteract.queued.remove(p1);
        }
        setArena(p, p1); //Sets the Map, so that the Players can join it and nobody else

    }

    /**
     * Sets the Players in the Map arena1
     * @param p player
     * @param p1 new Player
     */
    private static void join1(Player p, Player p1) {
        // Only p is keyed in playerMap, with the arena-1 token from Events as the value.
        playerMap.put(p, Events.map1inUse); //Adds p to the HashMap
        game1.add(p);
        // Both players enter game1 before anything else in the method, so getOpponents can pair
        // them while the rest of the setup runs.
        game1.add(p1); //Add p and p1 to the games

        // A sound setting of 0 skips the sound for that player. Any other value plays ORB_PICKUP
        // at the player's own location with volume 1 and pitch 2.
        if(StatsAPI.getSounds(p1.getUniqueId().toString()) != 0) {
            p1.playSound(p1.getLocation(), Sound.ORB_PICKUP, 1.0F, 2.0F);
        }
        if(StatsAPI.getSounds(p.getUniqueId().toString()) != 0) {
            p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 2.0F);
        }
        //Send information messages
        p.sendMessage(OneLine.getPrefix() + "§6" + p1.getName() + " §7hat deine Challenge-Anfrage §aangenommen§7.");
        // p was just told that p1 accepted the request. p1 gets the matching confirmation, and
        // then both are told the command for leaving.
        p1.sendMessage(OneLine.getPrefix() + "§7Du hast die Challenge-Anfrage §aangenommen.");
        p.sendMessage(OneLine.getPrefix() + "§7Verlasse das Spiel mit §c/oleave");
        p1.sendMessage(OneLine.getPrefix() + "§7Verlasse das Spiel mit §c/oleave");
        // The outer test is true only when the two stored team preferences are 0 and 1, in either
        // order. Preference 0 leads to the red spawn R1 and the red set, and preference 1 leads to
        // the blue spawn B1 and the blue set. Any other pair falls to the else branch, for example
        // both 0, both 1, or a value other than 0 or 1.
        if(StatsAPI.getTeam(p.getUniqueId().toString()) == 1 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 0 || StatsAPI.getTeam(p.getUniqueId().toString()) == 0 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 1) {
            // Case p=0 and p1=1: p goes to R1 and the red set, and p1 goes to B1 and the blue set.
            if(StatsAPI.getTeam(p.getUniqueId().toString()) == 0 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 1) { //Depending on what team the player selected
                LocationAPI.teleportLoc("R1", p); //Teleport them
                LocationAPI.teleportLoc("B1", p1);
                Events.red.add(p); //and tag them for red or blue position
                Events.blue.add(p1);
                p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
                p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            } else if(StatsAPI.getTeam(p.getUniqueId().toString()) == 1 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 0) {
                // Case p=1 and p1=0: the sides are reversed, so p1 is red at R1 and p ends up blue
                // at B1.
                LocationAPI.teleportLoc("B1", p);
                Events.red.add(p1);
                Events.blue.add(p);
                LocationAPI.teleportLoc("R1", p1);
                LocationAPI.teleportLoc("B1", p);
                p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
                p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            }
        } else {
            // When the preferences do not split as 0 and 1, p is always placed red at R1 and p1
            // blue at B1.
            Events.red.add(p);
            Events.blue.add(p1);
            p.sendMessage(OneLine.getPrefix() + "§cDein Team konnte nicht ausgewählt werden, da ihr beide das selbe Team bevorzugt. Die Auswahl ist nun zufällig.");
            p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
            p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            LocationAPI.teleportLoc("R1", p);
            LocationAPI.teleportLoc("B1", p1);
        }
        /**
         * Item section
         */
        p.getInventory().clear();
        // Both inventories are emptied before the kit is placed, so nothing a player carried in
        // before the match stays in their hotbar.
        p1.getInventory().clear(); //Clean inventory of both

        // Slot 0 is written again further down with the named knockback stick, which replaces this
        // unnamed one.
        p.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).build()); //p gets a Stick with knockback 1

        // Block stack for slot 4. The red-sandstone setting picks the material: 1 gives red
        // sandstone, and any other value gives plain sandstone. The five-block and twenty-block
        // settings pick the size, and five wins when both are 1. With both at 0 the size is 3; for
        // example, five=0 and twenty=1 gives 20. If neither flag is 1 and one of them holds some
        // value other than 0, no block stack is set.
        if(StatsAPI.getRedSandstoneUse(p.getUniqueId().toString()) == 1) {
            // Five-block setting first, so it takes precedence over the twenty-block one.
            if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 0) {
                // Fallback of 3 blocks, reached only when both size settings are exactly 0.
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        } else {
            // Plain sandstone branch, with the same size rules as the red one above.
            if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 0) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        }

        // The same material and size choice for p1, made from p1's own stored settings.
        if(StatsAPI.getRedSandstoneUse(p1.getUniqueId().toString()) == 1) {
            if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 0) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        } else {
            if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 0) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        }

        // Both players end up with the named knockback-1 stick in slot 0, which overwrites the
        // earlier unnamed stick in p's slot 0.
        p1.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aKnockback-Stick").build());

        p.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aKnockback-Stick").build());

        // Slot 8 gets the named magma cream for leaving the game, for both players.
        p1.getInventory().setItem(8, new ItemAPI(Material.MAGMA_CREAM).setDisplayName("§cSpiel verlassen").build());
        p.getInventory().setItem(8, new ItemAPI(Material.MAGMA_CREAM).setDisplayName("§cSpiel verlassen").build());
        /**
         * Remove point from requests
         */
        if (StatsAPI.getRequests(p1.getUniqueId().toString()) != 0) {
            // p1 is the player who accepted. One is taken from their request count only while that
            // count is non-zero, so this step never lowers a count that is already 0.
            StatsAPI.removeRequests(p1.getUniqueId().toString(), 1);
        }
        // The normal scoreboard is refreshed only for a player not yet in Lists.ingame. The
        // in-game scoreboard below is sent to both players either way.
        if(!Lists.ingame.contains(p)) {
            ScoreboardAPI.updateScoreboard(p);
        }
        if(!Lists.ingame.contains(p1)) {
            ScoreboardAPI.updateScoreboard(p1);
        }
        // Sent after the stats were zeroed in joinGame, so both scoreboards open with zero kills
        // and deaths.
        ScoreboardAPI.sendIngameScoreboard(p);
        ScoreboardAPI.sendIngameScoreboard(p1);
        // Bukkit delays are counted in server ticks. The tasks at 20, 40 and 60 ticks show titles
        // 3, 2 and 1 one, two and three seconds after the join, at 20 ticks per second. They run
        // on the server thread and capture p and p1 directly.
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a3", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a3", "");
        }, 20L);
        // Second step of the countdown, one second after the first.
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a2", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a2", "");
        }, 40L);
        // Last step of the countdown, three seconds after the join.
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a1", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a1", "");
        }, 60L); //Sends Titles with countdown

    }

    /**
     * Reserves one arena for the pair and hands them to the matching join method in swapped order,
     * so the joinGame player who accepted becomes p1 there.
     */
    private static void setArena(Player p, Player p1) {
        // One else-if chain, so a pair gets one arena only. The four map-1 checks together cover
        // every state in which map1inUse is open, so map 1 is taken whenever it is free, then map
        // 2, then map 3.
        if(Events.openArenas.contains(Events.map1inUse) && !Events.openArenas.contains(Events.map2inUse) && !Events.openArenas.contains(Events.map3inUse)) {
            // The arena is closed before the join method runs, so it is already marked as taken
            // while the players are moved and equipped.
            Events.closeMap1();
            // The arena-1 second and minute fields are reset before startGameOneCounter, so the
            // match clock starts from zero and not from the previous game's time.
            ScoreboardAPI.second1 = 0;
            ScoreboardAPI.minute1 = 0;
            ScoreboardAPI.startGameOneCounter();
            // join1 receives (p1, p), so the player named second in joinGame is the one told that
            // the other accepted.
            join1(p1, p);
        }
        else if(Events.openArenas.contains(Events.map1inUse) && Events.openArenas.contains(Events.map2inUse) && !Events.openArenas.contains(Events.map3inUse)) {
            // Map 1 open and map 2 open, map 3 closed: map 1 still wins because it is checked
            // first.
            Events.closeMap1();
            ScoreboardAPI.second1 = 0;
            ScoreboardAPI.minute1 = 0;
            ScoreboardAPI.startGameOneCounter();
            join1(p1, p);
        }
        else if(Events.openArenas.contains(Events.map1inUse) && !Events.openArenas.contains(Events.map2inUse) && Events.openArenas.contains(Events.map3inUse)) {
            Events.closeMap1();
            ScoreboardAPI.second1 = 0;
            ScoreboardAPI.minute1 = 0;
            ScoreboardAPI.startGameOneCounter();
            join1(p1, p);
        }
        else if(Events.openArenas.contains(Events.map1inUse) && Events.openArenas.contains(Events.map2inUse) && Events.openArenas.contains(Events.map3inUse)) {
            // All three maps open: map 1 is taken.
            Events.closeMap1();
            ScoreboardAPI.second1 = 0;
            ScoreboardAPI.minute1 = 0;
            ScoreboardAPI.startGameOneCounter();
            join1(p1, p);
        }
        else if(Events.openArenas.contains(Events.map2inUse) && !Events.openArenas.contains(Events.map1inUse) && !Events.openArenas.contains(Events.map3inUse)) {
            // Reached only when map 1 is not open. Map 2 uses its own timer fields, its own
            // counter and join2.
            Events.closeMap2();
            // Arena-2 timer fields are reset before startGameTwoCounter, as for arena 1.
            ScoreboardAPI.second2 = 0;
            ScoreboardAPI.minute2 = 0;
            ScoreboardAPI.startGameTwoCounter();
            // Same swapped argument order as join1.
            join2(p1, p);
        }
        else if(Events.openArenas.contains(Events.map2inUse) && Events.openArenas.contains(Events.map1inUse) && !Events.openArenas.contains(Events.map3inUse)) {
            Events.closeMap2();
            ScoreboardAPI.second2 = 0;
            ScoreboardAPI.minute2 = 0;
            ScoreboardAPI.startGameTwoCounter();
            join2(p1, p);
        }
        else if(Events.openArenas.contains(Events.map2inUse) && !Events.openArenas.contains(Events.map1inUse) && Events.openArenas.contains(Events.map3inUse)) {
            Events.closeMap2();
            ScoreboardAPI.second2 = 0;
            ScoreboardAPI.minute2 = 0;
            ScoreboardAPI.startGameTwoCounter();
            join2(p1, p);
        }
        else if(Events.openArenas.contains(Events.map3inUse) && !Events.openArenas.contains(Events.map2inUse) && !Events.openArenas.contains(Events.map1inUse)) {
            // Reached only when neither map 1 nor map 2 is open. Arena 3 has its own timer fields,
            // counter and join3.
            Events.closeMap3();
            ScoreboardAPI.second3 = 0;
            ScoreboardAPI.minute3 = 0;
            ScoreboardAPI.startGameThreeCounter();
            // Same swapped argument order as the other arenas.
            join3(p1, p);
        }
        else if(Events.openArenas.contains(Events.map3inUse) && Events.openArenas.contains(Events.map2inUse) && !Events.openArenas.contains(Events.map1inUse)) {
            Events.closeMap3();
            ScoreboardAPI.second3 = 0;
            ScoreboardAPI.minute3 = 0;
            ScoreboardAPI.startGameThreeCounter();
            join3(p1, p);
        }
        else if(Events.openArenas.contains(Events.map3inUse) && !Events.openArenas.contains(Events.map2inUse) && Events.openArenas.contains(Events.map1inUse)) {
            Events.closeMap3();
            ScoreboardAPI.second3 = 0;
            ScoreboardAPI.minute3 = 0;
            ScoreboardAPI.startGameThreeCounter();
            join3(p1, p);
        }
        else if(Events.openArenas.isEmpty()) {
            // Reached when openArenas holds no token at all. Both players are only told that no
            // map is free, and no arena list, team set, teleport or item changes here.
            p.sendMessage(OneLine.getPrefix() + "§cEs ist zurzeit keine Map frei.");
            p1.sendMessage(OneLine.getPrefix() + "§cEs ist zurzeit keine Map frei.");
        }
    }

    /**
     * Sets the Players in the Map arena2
     * @param p player
     * @param p1 new Player
     */
    private static void join2(Player p, Player p1) {
        // join2 follows the same steps as join1, using the arena-2 token, game2 and the spawn
        // points R2 and B2.
        playerMap.put(p, Events.map2inUse);
        // Both players enter game2 right away, as join1 does with game1.
        game2.add(p);
        game2.add(p1);
        // The same sound rule as join1: a stored sound setting of 0 mutes the cue.
        if(StatsAPI.getSounds(p1.getUniqueId().toString()) != 0) {
            p1.playSound(p1.getLocation(), Sound.ORB_PICKUP, 1.0F, 2.0F);
        }
        if(StatsAPI.getSounds(p.getUniqueId().toString()) != 0) {
            p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 2.0F);
        }
        p.sendMessage(OneLine.getPrefix() + "§6" + p1.getName() + " §7hat deine Challenge-Anfrage §aangenommen§7.");
        p1.sendMessage(OneLine.getPrefix() + "§7Du hast die Challenge-Anfrage §aangenommen.");
        p.sendMessage(OneLine.getPrefix() + "§7Verlasse das Spiel mit §c/oleave");
        p1.sendMessage(OneLine.getPrefix() + "§7Verlasse das Spiel mit §c/oleave");
        // The same team rule as join1: preferences of 0 and 1, in either order, decide the sides.
        if(StatsAPI.getTeam(p.getUniqueId().toString()) == 1 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 0 || StatsAPI.getTeam(p.getUniqueId().toString()) == 0 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 1) {
            if(StatsAPI.getTeam(p.getUniqueId().toString()) == 0 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 1) {
                LocationAPI.teleportLoc("R2", p);
                LocationAPI.teleportLoc("B2", p1);
                Events.red.add(p);
                Events.blue.add(p1);
                p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
                p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            } else if(StatsAPI.getTeam(p.getUniqueId().toString()) == 1 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 0) {
                // Case p=1 and p1=0: p1 goes red at R2, and p ends up blue at B2.
                LocationAPI.teleportLoc("B2", p);
                Events.red.add(p1);
                Events.blue.add(p);
                LocationAPI.teleportLoc("R2", p1);
                LocationAPI.teleportLoc("B2", p);
                p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
                p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            }
        } else {
            // When the preferences do not split as 0 and 1, p is placed red at R2 and p1 blue at
            // B2.
            Events.red.add(p);
            Events.blue.add(p1);
            p.sendMessage(OneLine.getPrefix() + "§cDein Team konnte nicht ausgewählt werden, da ihr beide das selbe Team bevorzugt. Die Auswahl ist nun zufällig.");
            p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
            p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            LocationAPI.teleportLoc("R2", p);
            LocationAPI.teleportLoc("B2", p1);
        }
        // The same kit as join1: cleared inventories, then the stick in slot 0, blocks in slot 4
        // and the leave item in slot 8.
        p.getInventory().clear();
        p1.getInventory().clear();
        p.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).build());
        // Block material and size for p follow the same rules as in join1.
        if(StatsAPI.getRedSandstoneUse(p.getUniqueId().toString()) == 1) {
            if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 0) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        } else {
            if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 0) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        }
        // The same block choice for p1, made from p1's own settings.
        if(StatsAPI.getRedSandstoneUse(p1.getUniqueId().toString()) == 1) {
            if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 0) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        } else {
            if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 0) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        }
        // The named sticks replace the earlier unnamed one in slot 0.
        p1.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aKnockback-Stick").build());
        p.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aKnockback-Stick").build());
        p1.getInventory().setItem(8, new ItemAPI(Material.MAGMA_CREAM).setDisplayName("§cSpiel verlassen").build());
        p.getInventory().setItem(8, new ItemAPI(Material.MAGMA_CREAM).setDisplayName("§cSpiel verlassen").build());
        // One request is taken from the accepting player p1, but only while their count is
        // non-zero.
        if (StatsAPI.getRequests(p1.getUniqueId().toString()) != 0) {
            StatsAPI.removeRequests(p1.getUniqueId().toString(), 1);
        }
        // Only players not listed in Lists.ingame get the normal scoreboard refresh. The in-game
        // scoreboard below goes to both.
        if(!Lists.ingame.contains(p)) {
            ScoreboardAPI.updateScoreboard(p);
        }
        if(!Lists.ingame.contains(p1)) {
            ScoreboardAPI.updateScoreboard(p1);
        }
        ScoreboardAPI.sendIngameScoreboard(p);
        ScoreboardAPI.sendIngameScoreboard(p1);
        // The same three-step title countdown at 20, 40 and 60 ticks.
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a3", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a3", "");
        }, 20L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a2", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a2", "");
        }, 40L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a1", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a1", "");
        }, 60L);

    }

    /**
     * Sets the Players in the Map arena3
     * @param p player
     * @param p1 new Player
     */
    private static void join3(Player p, Player p1) {
        // join3 follows the same steps as join1 for arena 3, with spawn points R3 and B3. The pair
        // is added to game3 only at the end of the method.
        playerMap.put(p, Events.map3inUse);
        // The same sound rule: a stored sound setting of 0 mutes the cue.
        if(StatsAPI.getSounds(p1.getUniqueId().toString()) != 0) {
            p1.playSound(p1.getLocation(), Sound.ORB_PICKUP, 1.0F, 2.0F);
        }
        if(StatsAPI.getSounds(p.getUniqueId().toString()) != 0) {
            p.playSound(p.getLocation(), Sound.ORB_PICKUP, 1.0F, 2.0F);
        }
        p.sendMessage(OneLine.getPrefix() + "§6" + p1.getName() + " §7hat deine Challenge-Anfrage §aangenommen§7.");
        p1.sendMessage(OneLine.getPrefix() + "§7Du hast die Challenge-Anfrage §aangenommen.");
        p.sendMessage(OneLine.getPrefix() + "§7Verlasse das Spiel mit §c/oleave");
        p1.sendMessage(OneLine.getPrefix() + "§7Verlasse das Spiel mit §c/oleave");
        // The same team rule: preferences of 0 and 1, in either order, decide the sides. Otherwise
        // p goes red and p1 goes blue.
        if(StatsAPI.getTeam(p.getUniqueId().toString()) == 1 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 0 || StatsAPI.getTeam(p.getUniqueId().toString()) == 0 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 1) {
            if(StatsAPI.getTeam(p.getUniqueId().toString()) == 0 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 1) {
                LocationAPI.teleportLoc("R3", p);
                LocationAPI.teleportLoc("B3", p1);
                Events.red.add(p);
                Events.blue.add(p1);
                p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
                p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            } else if(StatsAPI.getTeam(p.getUniqueId().toString()) == 1 && StatsAPI.getTeam(p1.getUniqueId().toString()) == 0) {
                // Case p=1 and p1=0: p1 goes red at R3, and p ends up blue at B3.
                LocationAPI.teleportLoc("B3", p);
                Events.red.add(p1);
                Events.blue.add(p);
                LocationAPI.teleportLoc("R3", p1);
                LocationAPI.teleportLoc("B3", p);
                p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
                p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            }
        } else {
            // The fallback places p red at R3 and p1 blue at B3.
            Events.red.add(p);
            Events.blue.add(p1);
            p.sendMessage(OneLine.getPrefix() + "§cDein Team konnte nicht ausgewählt werden, da ihr beide das selbe Team bevorzugt. Die Auswahl ist nun zufällig.");
            p.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §cRot§7.");
            p1.sendMessage(OneLine.getPrefix() + "§7Du bist nun in Team §9Blau§7.");
            LocationAPI.teleportLoc("R3", p);
            LocationAPI.teleportLoc("B3", p1);
        }
        // The same kit as the other arenas.
        p.getInventory().clear();
        p1.getInventory().clear();
        p.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).build());
        // The same slot-4 block choice as join1, made from p's settings.
        if(StatsAPI.getRedSandstoneUse(p.getUniqueId().toString()) == 1) {
            if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 0) {
                p.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        } else {
            if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 1) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p.getUniqueId().toString()) == 0) {
                p.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        }
        // The same block choice for p1.
        if(StatsAPI.getRedSandstoneUse(p1.getUniqueId().toString()) == 1) {
            if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 0) {
                p1.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        } else {
            if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
            } else if(StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 1) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
            } else if (StatsAPI.getFiveBlocksUse(p1.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(p1.getUniqueId().toString()) == 0) {
                p1.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
            }
        }
        // The named sticks replace the earlier unnamed one in slot 0.
        p1.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aKnockback-Stick").build());
        p.getInventory().setItem(0, new ItemAPI(Material.STICK).addEnchantment(Enchantment.KNOCKBACK, 1).setDisplayName("§aKnockback-Stick").build());
        p1.getInventory().setItem(8, new ItemAPI(Material.MAGMA_CREAM).setDisplayName("§cSpiel verlassen").build());
        p.getInventory().setItem(8, new ItemAPI(Material.MAGMA_CREAM).setDisplayName("§cSpiel verlassen").build());
        // One request is taken from p1 only while their count is non-zero.
        if (StatsAPI.getRequests(p1.getUniqueId().toString()) != 0) {
            StatsAPI.removeRequests(p1.getUniqueId().toString(), 1);
        }
        // The normal scoreboard is refreshed only for players not yet in Lists.ingame.
        if(!Lists.ingame.contains(p)) {
            ScoreboardAPI.updateScoreboard(p);
        }
        if(!Lists.ingame.contains(p1)) {
            ScoreboardAPI.updateScoreboard(p1);
        }
        // Both players get the in-game scoreboard, which starts from the counters zeroed in
        // joinGame.
        ScoreboardAPI.sendIngameScoreboard(p);
        ScoreboardAPI.sendIngameScoreboard(p1);
        // The same countdown, with titles at 20, 40 and 60 ticks.
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a3", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a3", "");
        }, 20L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a2", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a2", "");
        }, 40L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
            TextConstructor.sendTitleToPlayer(p, 0, 20, 0, "§a1", "");
            TextConstructor.sendTitleToPlayer(p1, 0, 20, 0, "§a1", "");
        }, 60L);
        // Entered into game3 last, after the kit, scoreboards and countdown are set up. From then
        // on, getOpponents finds each player's opponent here.
        game3.add(p);
        game3.add(p1);
    }
}
