/*
 * Listens to server events for a lobby-and-duel game and keeps its shared state in static fields
 * that other code reads and fills in. Hitting a player with an iron sword sends or accepts a
 * challenge, and right-clicking one denies it. Joining resets per-game stats, sends the player to
 * the lobby and may spawn a queue NPC; quitting ends the quitter's game. Falling below deathHeight
 * scores a death and a kill, and placed sandstone turns into redstone, vanishes and refills hotbar
 * slot 4. Clicks in the settings menu toggle options and buy block upgrades with levels.
 */
package org.dallatix.listeners;

import a.AFakePlayer;

import com.dallatix.api.ItemAPI;
import com.dallatix.api.LocationAPI;
import com.dallatix.api.QueueAPI;
import com.dallatix.api.ScoreboardAPI;
import com.dallatix.api.StatsAPI;
import com.dallatix.api.TextConstructor;
import com.dallatix.data.EnableMethods;
import com.dallatix.gamehandler.GameJoin;
import com.dallatix.gamehandler.GameLeave;
import com.dallatix.gamehandler.GameSpec;
import com.dallatix.utils.ItemStacks;
import com.dallatix.utils.Lists;

import e.EPlayerManager;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.dallatix.game.OneLine;

import q.QueueManager;

public class Events implements Listener {
	
	/**
	 * Compared with "true", ignoring case, in onJoin; it must be set before anyone joins, or the
	 * NullPointerException is swallowed there and the rest of the join setup is skipped.
	 */
	public static String enableJoinMessage;
	/**
	 * When true, onQuit sets a custom quit message; otherwise it sets null, which removes the
	 * message.
	 */
	public static boolean enableQuitMessage;
	/**
	 * enableTabDeco is compared with "true" in onJoin, and only then are tabHeader and tabFooter
	 * sent as the tab list header and footer.
	 */
	public static String enableTabDeco, tabHeader, tabFooter;
	/**
	 * Holds the arena lists whose arenas are free; the open and close methods add and remove them.
	 */
	public static ArrayList<ArrayList> openArenas = new ArrayList<ArrayList>();
	// Each list holds its arena's number, so the three are never equal to one another.
	public static ArrayList map1inUse = new ArrayList<>(Arrays.asList(1));
	public static ArrayList map2inUse = new ArrayList<>(Arrays.asList(2));
	public static ArrayList map3inUse = new ArrayList<>(Arrays.asList(3));
	/**
	 * Removes arena 1 from the free list and broadcasts that it is in use, but only if it was
	 * listed, so a repeated close is silent.
	 */
	public static void closeMap1() {
		if(openArenas.contains(map1inUse)) {
			openArenas.remove(map1inUse);
			Bukkit.broadcastMessage(OneLine.getPrefix() + "§cArena 1 wird nun verwendet.");
		}
	}
	/**
	 * Adds arena 1 back to the free list with a broadcast, only if it is missing, so opening twice
	 * never adds a duplicate.
	 */
	public static void openMap1() {
		if(!openArenas.contains(map1inUse)) {
			Bukkit.broadcastMessage(OneLine.getPrefix() + "§aArena 1 wird nun nicht mehr verwendet.");
			openArenas.add(map1inUse);
		}
	}
	/**
	 * Same as closeMap1, for arena 2's list.
	 */
	public static void closeMap2() {
		if(openArenas.contains(map2inUse)) {
			openArenas.remove(map2inUse);
			Bukkit.broadcastMessage(OneLine.getPrefix() + "§cArena 2 wird nun verwendet.");
		}
	}
	/**
	 * Same as openMap1, for arena 2's list.
	 */
	public static void openMap2() {
		if(!openArenas.contains(map2inUse)) {
			openArenas.add(map2inUse);
			Bukkit.broadcastMessage(OneLine.getPrefix() + "§aArena 2 wird nun nicht mehr verwendet.");
		}
	}
	/**
	 * Same as closeMap1, for arena 3's list.
	 */
	public static void closeMap3() {
		if(openArenas.contains(map3inUse)) {
			openArenas.remove(map3inUse);
			Bukkit.broadcastMessage(OneLine.getPrefix() + "§cArena 3 wird nun verwendet.");
		}
	}
	/**
	 * Same as openMap1, for arena 3's list.
	 */
	public static void openMap3() {
		if(!openArenas.contains(map3inUse)) {
			openArenas.add(map3inUse);
			Bukkit.broadcastMessage(OneLine.getPrefix() + "§aArena 3 wird nun nicht mehr verwendet.");
		}
	}
	
	public static AFakePlayer npc=null;
	public static ArrayList<Player> red = new ArrayList<>();
	public static ArrayList<Player> blue = new ArrayList<>();
	/**
	 * gameworld is matched against the player's world name, ignoring case, in onVoidEnter;
	 * deathHeight is the Y value below which a player counts as fallen there.
	 */
	public static String gameworld;
	public static int deathHeight;
	
	/**
	 * Every primed explosion is cancelled before it goes off.
	 */
	@EventHandler
	public void onExplode(ExplosionPrimeEvent event) {
		event.setCancelled(true);
	}
	
	/**
	 * Whenever a player moves while holding TNT, the held item is replaced with air; any exception
	 * is ignored so the move itself goes on.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		try {
			if(event.getPlayer().getItemInHand().getType() == Material.TNT) {
				event.getPlayer().setItemInHand(new ItemAPI(Material.AIR).build());
			}
		} catch (Exception e1) {}
	}
	
	/**
	 * Fall and drowning damage are cancelled for every entity; other causes still reach the
	 * handlers below, which set the damage to zero.
	 */
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
    	if(event.getCause() == EntityDamageEvent.DamageCause.FALL){
    	    event.setCancelled(true);
    	} else if(event.getCause() == EntityDamageEvent.DamageCause.DROWNING) {
    		event.setCancelled(true);
    	}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onChallenge(EntityDamageByEntityEvent event) {
		// Only player-on-player hits are handled; the sword logic needs the hitter to hold an iron
		// sword, and that hit is always cancelled.
		if(event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
			Player hitter = (Player) event.getDamager();
			Player hit = (Player) event.getEntity();
		if(hitter.getItemInHand() != null && hitter.getItemInHand().getType().equals(Material.IRON_SWORD)) {
			event.setCancelled(true);
			
			// hasRequested(a, b) holds after setRequested(a, b), so this is true when the player
			// being hit had already challenged the hitter; hitting back accepts the challenge.
			if(EPlayerManager.hasRequested(hit, hitter)) {
				//Accept
				EPlayerManager.revokeRequest(hit);
				GameJoin.joinGame(hit, hitter);
				QueueManager.leaveQueue(hitter);
				QueueManager.leaveQueue(hit);
				// The accepting player's request counter is lowered only when nonzero, so it never
				// goes below 0.
				if(StatsAPI.getRequests(hitter.getUniqueId().toString()) != 0) {
					StatsAPI.removeRequests(hitter.getUniqueId().toString(), 1);
				}
			} else {
				// Has the hitter already challenged this player?
				if(EPlayerManager.hasRequested(hitter, hit)) {
					hitter.sendMessage(OneLine.getPrefix() + "§cDu hast diesen Spieler bereits herausgefordert");
				} else {
					EPlayerManager.setRequested(hitter, hit);
					hitter.sendMessage(OneLine.getPrefix() + "§7Du hast §6" + hit.getName() + " §7eine Challenge-Anfrage gesendet.");
					hit.sendMessage(OneLine.getPrefix() + "§6" + hitter.getName() + " §7hat dir eine Challenge Anfrage gesendet.");
					// Raises the target's count of received requests; onJoin resets it to 0 and
					// the accept and deny paths lower it.
					StatsAPI.addRequests(hit.getUniqueId().toString(), 1);
					// Scoreboards are refreshed only for players who are not in a game, so an
					// in-game scoreboard is left alone.
					if(!Lists.ingame.contains(hit)) {
						ScoreboardAPI.updateScoreboard(hit);
					}
					if(!Lists.ingame.contains(hitter)) {
						ScoreboardAPI.updateScoreboard(hitter);
					}
					// Both sounds play at the hitter's location; the hit player hears theirs from
					// there.
					hitter.playSound(hitter.getLocation(), Sound.ORB_PICKUP, 1, 2);
					hit.playSound(hitter.getLocation(), Sound.ORB_PICKUP, 1, 2);
				}
			}
		}
		// In the world named "world", any player-on-player hit is cancelled, whatever the item.
		if(hitter.getWorld().getName().equalsIgnoreCase("world")) {
			event.setCancelled(true);
		}
		if(!Lists.ingame.contains(hit)) {
			ScoreboardAPI.updateScoreboard(hit);
		}
		if(!Lists.ingame.contains(hitter)) {
			ScoreboardAPI.updateScoreboard(hitter);
		}
	}
}
	/**
	 * Typing "#chatclear" or "#clearchat" in any case calls sendClearMessage for the sender, and
	 * cancelling keeps the typed text out of chat.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		if(event.getMessage().equalsIgnoreCase("#chatclear") || event.getMessage().equalsIgnoreCase("#clearchat")) {
			new EnableMethods().sendClearMessage(event.getPlayer()); 
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onDeny(PlayerInteractAtEntityEvent event) {
		if(event.getPlayer().getItemInHand().getType() == Material.IRON_SWORD) {
			if(event.getRightClicked().getType() == EntityType.PLAYER) {
			Player player = (Player)event.getRightClicked();
			event.setCancelled(true);
			if(EPlayerManager.hasRequested(player, event.getPlayer())) {
				//Deny
				EPlayerManager.revokeRequest(player);
				event.getPlayer().sendMessage(OneLine.getPrefix() + "§7Du hast die Anfrage von §6" + player.getName() + " §cabgelehnt§7.");
				player.sendMessage(OneLine.getPrefix() + "§6" + event.getPlayer().getName() + "§7 hat deine Anfrage §cabgelehnt§7.");
				player.closeInventory();
				// The clicker received this request, so the clicker's counter drops by one, but
				// only while it is above 0, so it never goes negative.
				if(StatsAPI.getRequests(event.getPlayer().getUniqueId().toString()) > 0) {
					StatsAPI.removeRequests(event.getPlayer().getUniqueId().toString(), 1);
				}
				if(!Lists.ingame.contains(player)) {
					ScoreboardAPI.updateScoreboard(event.getPlayer());
						}
					}
				if(!Lists.ingame.contains(player)) {
					ScoreboardAPI.updateScoreboard(player);
				
				}
			}
		}
		// The clicker's scoreboard is refreshed after any right-click on an entity while the
		// clicker is not in a game.
		if(!Lists.ingame.contains(event.getPlayer())) {
			ScoreboardAPI.updateScoreboard(event.getPlayer());
		}
	}
	
	@EventHandler
	public void onAchievement(PlayerAchievementAwardedEvent event) {
		// All achievements are suppressed.
		event.setCancelled(true);
	}
	
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onWeatherChange(WeatherChangeEvent event){
        // Only a change to rain is cancelled; a change to clear weather goes through, so existing
        // rain can still end.
        boolean rain = event.toWeatherState();
        if(rain){
            event.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onLogin(PlayerLoginEvent event) {
    	// This only sets the message shown if the login is refused; the login result itself is not
    	// changed here.
    	event.setKickMessage("a");
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onThunderChange(ThunderChangeEvent event){
            // Same as onWeatherChange, for thunder: starting a storm is cancelled and ending one
            // is allowed.
            boolean storm = event.toThunderState();
            if(storm){
                    event.setCancelled(true);
            }
    }
	
	
	@EventHandler
	public void onJoin(final PlayerJoinEvent event) {
		// The whole join sequence is wrapped in one try, so any exception silently ends it at that
		// step, with the later steps not run.
		try {
		Player player = event.getPlayer();
		// Hiding and then showing each online player leaves every one of them visible to the
		// joining player.
		for(Player _player : Bukkit.getOnlinePlayers()) {
			player.hidePlayer(_player);
			player.showPlayer(_player);
		}

		// A joiner who is not whitelisted is kicked through a console command and everyone is
		// told, but the steps below still run for that player.
		if (Bukkit.hasWhitelist() && !Bukkit.getWhitelistedPlayers().contains(player)) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + player.getName() + " §cDu benötigst einen Oneline Test Key");
			for (Player _player : Bukkit.getOnlinePlayers()) {
				_player.sendMessage(OneLine.getPrefix() + "§c" + player.getName() + " §7ist nicht gewhitelistet.");
			}
		}
		// Per-game deaths and kills start at 0 on every join, so nothing carries over from an
		// earlier session.
		StatsAPI.createPlayer(player.getUniqueId().toString());
        StatsAPI.setIngameDeaths(player.getUniqueId().toString(), 0);
        StatsAPI.setIngameKills(player.getUniqueId().toString(), 0);
        if (enableJoinMessage.equalsIgnoreCase("true")) {
            event.setJoinMessage("§8[§a+§8]"  + " §7" + player.getName());
          } else {
                event.setJoinMessage(null);
          }
        LocationAPI.teleportLoc("Lobby", player);
        if(enableTabDeco.equalsIgnoreCase("true")) {
            TextConstructor.sendTabTitleToPlayer(player, tabHeader, tabFooter);
        }
        player.setHealth(20);
        player.setMaxHealth(20);
        player.setFoodLevel(20);
        // New players are added to Lists.build, which makes the block, drop and inventory handlers
        // restrict them.
        Lists.build.add(player);
        Lists.sneak.add(player);
        OneLine.realNames.put(player, player.getName());
        // The received-request counter starts at 0 before the scoreboard is first sent, so the
        // scoreboard shows a fresh count.
        StatsAPI.setRequests(player.getUniqueId().toString(), 0);
        ScoreboardAPI.sendScoreboard(player);
        
        //NPC
        if (QueueAPI.file.exists() && QueueAPI.cfg.contains("Warteschlange")) {
            Location loc = player.getLocation();
            double x = QueueAPI.cfg.getDouble("Warteschlange.X");
            double y = QueueAPI.cfg.getDouble("Warteschlange.Y");
            double z = QueueAPI.cfg.getDouble("Warteschlange.Z");
            double yaw = QueueAPI.cfg.getDouble("Warteschlange.Yaw");
            double pitch = QueueAPI.cfg.getDouble("Warteschlange.Pitch");
            String world = QueueAPI.cfg.getString("Warteschlange.World");
            World welt = Bukkit.getWorld(world);
            // The queue world gets no natural monster or animal spawns, and its time is set to
            // 6000 on each join.
            welt.setMonsterSpawnLimit(0);
            welt.setAnimalSpawnLimit(0);
            welt.setTime(6000);
            loc.setX(x);
            loc.setY(y);
            loc.setZ(z);
            loc.setYaw((float) yaw);
            loc.setPitch((float) pitch);
            loc.setWorld(welt);
            AFakePlayer.createNPC(player, "§aQueue");
          }
		} catch (Exception e1) {

		}
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		// Quit message is customised or removed depending on enableQuitMessage.
		if(enableQuitMessage == true) {
			event.setQuitMessage("§8[§4-§8]"  + " §7" +  event.getPlayer().getName());
		} else {
			event.setQuitMessage(null);
		}
		// For a quitter in a game, each Player returned as an opponent goes back to the lobby.
		// Both the quitter and that opponent leave the game, and their per-game kills and deaths
		// are reset to 0.
		if(Lists.ingame.contains(event.getPlayer())) {
			// The opponent, the other player of the quitter's arena, leaves the game with the quitter.
			for(Entity opponent : GameJoin.getOpponents(event.getPlayer())) if(opponent instanceof Player) {
				Player player = (Player) opponent;
				
	            StatsAPI.setRequests(event.getPlayer().getUniqueId().toString(), 0);
	            event.getPlayer().getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
	            LocationAPI.teleportLoc("Lobby", player);
	            GameLeave.leaveGame(event.getPlayer());
	            GameLeave.leaveGame(player);
	            StatsAPI.setIngameDeaths(player.getUniqueId().toString(), 0);
	            StatsAPI.setIngameKills(player.getUniqueId().toString(), 0);
	            StatsAPI.setIngameDeaths(event.getPlayer().getUniqueId().toString(), 0);
	            StatsAPI.setIngameKills(event.getPlayer().getUniqueId().toString(), 0);
				
			}
		}
	}
	
	/**
	 * In the world named "world", switching to hotbar slot 4 while the hand holds sandstone or red
	 * sandstone replaces the hand item with ItemStacks.settings.
	 */
	@EventHandler
	public void onItem(PlayerItemHeldEvent event) {
		Player player = event.getPlayer();
		if(player.getWorld().getName().equals("world")) {
			if(event.getNewSlot() == 4) {
				if(player.getItemInHand().getType() == Material.SANDSTONE || player.getItemInHand().getType() == Material.RED_SANDSTONE) {
					player.setItemInHand(ItemStacks.settings);
				}
			}
		}
		
	}
	
	/**
	 * Damage is set to 0 for every damage event that is not cancelled, so hits still register but
	 * take no health.
	 */
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {
	e.setDamage(0);
	}
	
	/**
	 * Sets entity-on-entity damage to 0 in the same way as onEntityDamage.
	 */
	@EventHandler
	public void cancelDamage(EntityDamageByEntityEvent event) {
	   event.setDamage(0D);
	}

	  @EventHandler
	  public void onBlockBreak(BlockBreakEvent event) {
	    final Player player = event.getPlayer();
	    // Players in Lists.build can never break blocks and see an action bar message; players
	    // outside that list are not restricted here.
	    if(Lists.build.contains(player)) {
	    	event.setCancelled(true);
	    	TextConstructor.sendActionBarToPlayer(player, "§cDu darfst keine Blöcke abbauen.");
	    }
	  }

	  @EventHandler
	  public void onBlockPlace(final BlockPlaceEvent event) {
	    final Player player = event.getPlayer();
	    // A Lists.build player may place any block in "world" but only sandstone or red sandstone
	    // elsewhere. Any player not in Lists.build has every placement cancelled.
	    if(Lists.build.contains(player)) {
	      if(!player.getWorld().getName().equals("world") && event.getBlockPlaced().getType() != Material.SANDSTONE && event.getBlockPlaced().getType() != Material.RED_SANDSTONE) {
	        event.setCancelled(true);
	        TextConstructor.sendActionBarToPlayer(player, "§cDu darfst keine Blöcke platzieren.");
	      }
	    } else {
	      event.setCancelled(true);
	    }
	    
	    // The check runs 40 ticks (two seconds at 20 ticks per second) after placing, and only if
	    // the player is still in a game world and in Lists.build.
	    Bukkit.getScheduler().runTaskLater(OneLine.getInstance(), new Runnable() {
	      @Override
	      public void run() {
	          if(!player.getWorld().getName().equals("world") && Lists.build.contains(player)) {
	            // Only a block that was really placed is marked; a cancelled placement left no block.
	            if(event.getBlock().getType().equals(Material.SANDSTONE) || event.getBlock().getType().equals(Material.RED_SANDSTONE)  || event.getBlock().getType().equals(Material.REDSTONE_BLOCK)) {
	              event.getBlock().setType(Material.REDSTONE_BLOCK); // Mark the placed block before it disappears
	              Bukkit.getScheduler().runTaskLater(OneLine.getInstance(), new Runnable() { // After 1 second remove the block and refill slot 4
	                @Override
	                public void run() {
	                  event.getBlock().setType(Material.AIR);
	                  // Slot 4 is overwritten with a full stack each time, not topped up. Red
	                  // sandstone is used when the red flag is 1. Five=1 gives 5 blocks even if
	                  // twenty is also 1, twenty=1 gives 20, both 0 gives 3, and any other values
	                  // leave the slot unchanged.
	                  if(StatsAPI.getRedSandstoneUse(player.getUniqueId().toString()) == 1) {
	                	  if(StatsAPI.getFiveBlocksUse(player.getUniqueId().toString()) == 1) {
	                	      player.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
	                	  } else if(StatsAPI.getTwentyBlocksUse(player.getUniqueId().toString()) == 1) {
	                		  player.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
	                	  } else if(StatsAPI.getFiveBlocksUse(player.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(player.getUniqueId().toString()) == 0) {
	                		  player.getInventory().setItem(4, new ItemAPI(Material.RED_SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
	                	  }
	                	  
	                  } else {
	                	  if(StatsAPI.getFiveBlocksUse(player.getUniqueId().toString()) == 1) {
	                		  player.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(5).build());
	                	  } else if(StatsAPI.getTwentyBlocksUse(player.getUniqueId().toString()) == 1) {
	                		  player.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(20).build());
	                	  } else if(StatsAPI.getFiveBlocksUse(player.getUniqueId().toString()) == 0 && StatsAPI.getTwentyBlocksUse(player.getUniqueId().toString()) == 0) {
	                		  player.getInventory().setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§bBlöcke").setAmount(3).build());
	                	  }
	                	  
	                  }
	                }
	              }, 20L);             
	            }
	          }
	      }}, 40L);
	    
	    // TNT placement is always cancelled; the delayed task scheduled above then does nothing
	    // for it, since it only acts on sandstone or redstone blocks.
	    if(event.getBlock().getType() == Material.TNT) {
	    	event.setCancelled(true);
	    }
	  }
	 
	@EventHandler
	public void onVoidEnter(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if(player.getWorld().getName().equalsIgnoreCase(gameworld)) {
			if(GameSpec.spec.contains(player)) {
				// Spectators who drop below deathHeight are lifted 20 blocks instead of being counted.
				if(player.getLocation().getY() < deathHeight) {
					player.teleport(player.getLocation().add(0, 20, 0));
				}
			}
		}
		// Each villager within 20 blocks on every axis of a moving player is passed to
		// freezeEntity, again on each move.
		for(Entity en : player.getNearbyEntities(20, 20, 20)) {
			if(en instanceof Villager) {
				freezeEntity(en);
			}
		}
		// In "world", reaching Y 0 or lower sends the player back to the lobby.
		if(player.getWorld().getName().equals("world")) {
			if(player.getLocation().getY() <= 0) {
				LocationAPI.teleportLoc("Lobby", player);
			}
		}
		if(!player.getWorld().getName().equals("world")) {
			if(Lists.ingame.contains(player)) {
				// Falling below deathHeight counts one death for the faller and one kill for the
				// opponent, the other player of the faller's arena, wherever they stand; both respawn.
				if(player.getLocation().getY() < deathHeight) {
					// Arena defaults to "1" unless the faller is in game2 or game3; for example, a
					// faller in game3 sends the opponent to "B3" and the faller to "R3".
					String arena = GameJoin.game2.contains(player) ? "2" : GameJoin.game3.contains(player) ? "3" : "1";
					for(Entity all : GameJoin.getOpponents(player)) {
						if(all instanceof Player) {
							Player player2 = (Player)all;
							// Death and kill are counted only when the opponent is not spectating.
							// Teleporting the faller back to a spawn lifts them above deathHeight,
							// so the next move event does not count the fall again.
							if(!GameSpec.spec.contains(player2)) {
								StatsAPI.addIngameDeaths(player.getUniqueId().toString(), 1);
								StatsAPI.addDeaths(player.getUniqueId().toString(), 1);
								LocationAPI.teleportLoc("B" + arena, player2);
								LocationAPI.teleportLoc("R" + arena, player);
								StatsAPI.addIngameKills(player2.getUniqueId().toString(), 1);
								StatsAPI.addKills(player2.getUniqueId().toString(), 1);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Passes a new NBTTagCompound to the entity handle's c, sets the "NoAI" and "Silent" bytes on
	 * it to 1, and passes it back to the handle's f.
	 */
	public void freezeEntity(Entity en){
	    net.minecraft.server.v1_8_R3.Entity nmsEn = ((CraftEntity) en).getHandle();
	    NBTTagCompound compound = new NBTTagCompound();
	    nmsEn.c(compound);
	    compound.setByte("NoAI", (byte)1);
	    compound.setByte("Silent", (byte)1);
	    nmsEn.f(compound);
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent event) {
	    // Any damage to a player in "world" is cancelled outright, on top of the zero-damage
	    // handlers.
	    if(event.getEntity().getType() == EntityType.PLAYER) {
	      Player player = (Player)event.getEntity();
	        if(player.getWorld().getName().equals("world")) {
	            event.setCancelled(true);
	        }
	    }
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		// Lists.build players can never drop items; others are not restricted here.
		if(Lists.build.contains(player)) {
			event.setCancelled(true);
		}
	}
	
    @EventHandler
    public void onFood(FoodLevelChangeEvent event) {
            // Food level changes are always cancelled, so hunger stays where onJoin set it.
            event.setCancelled(true);
    }
    
    @EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player)event.getWhoClicked();
        // Only Lists.build players are handled, and for them the click is always cancelled at the
        // end, whether or not an option matched. A click with no inventory or an item with no meta
        // throws, and the exception is swallowed before that cancel.
        if(Lists.build.contains(player)) {
			String uuid = player.getUniqueId().toString();
			try {
				// Options are matched by menu title and item display name. The same name
				// "§cDeaktivieren" does different things by slot (8 stats, 17 sounds, 53 player
				// visibility), as does "§aAktivieren" (7, 16, 52).
				if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName()
								.equalsIgnoreCase("§cDeaktivieren") && event.getSlot() == 8) {
					StatsAPI.statsDeactivated(player.getUniqueId().toString());
					player.sendMessage(OneLine.getPrefix() + "§cDu hast die Stats deaktiviert."); // Send it to player
					// Feedback sounds play only when the player's sounds setting reads 1.
					if (StatsAPI.getSounds(player.getUniqueId().toString()) == 1) {
						player.playSound(player.getLocation(), Sound.ENDERMAN_DEATH, 1, 1);
					}
					player.closeInventory(); // Close Inventory
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName()
								.equalsIgnoreCase("§aAktivieren") && event.getSlot() == 7) {
					StatsAPI.statsActivated(player.getUniqueId().toString());
					player.sendMessage(OneLine.getPrefix() + "§aDu hast die Stats aktiviert."); // Send it to player
					if (StatsAPI.getSounds(player.getUniqueId().toString()) == 1) {
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
					player.closeInventory(); // Close Inventory
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName()
								.equalsIgnoreCase("§cDeaktivieren") && event.getSlot() == 17) {
					StatsAPI.soundsDeactivated(player.getUniqueId().toString());
					player.sendMessage(OneLine.getPrefix() + "§cDu hast die Sounds deaktiviert."); // Send it to player
					if (StatsAPI.getSounds(player.getUniqueId().toString()) == 1) {
						player.playSound(player.getLocation(), Sound.ENDERMAN_DEATH, 1, 1);
					}
					player.closeInventory(); // Close Inventory
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName()
								.equalsIgnoreCase("§aAktivieren") && event.getSlot() == 16) {
					StatsAPI.soundsActivated(player.getUniqueId().toString());
					player.sendMessage(OneLine.getPrefix() + "§aDu hast die Sounds aktiviert."); // Send it to player
					if (StatsAPI.getSounds(player.getUniqueId().toString()) == 1) {
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
					player.closeInventory(); // Close Inventory
				} else if(event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRot") && event.getSlot() == 26) {
				StatsAPI.teamRed(player.getUniqueId().toString());
				player.sendMessage(OneLine.getPrefix() + "§7Du spielst nun mit §cTeam Rot§7.");
					if(StatsAPI.getSounds(player.getUniqueId().toString()) == 1) {
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
					player.closeInventory();
				} else if(event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9Blau") && event.getSlot() == 25) {
				StatsAPI.teamBlue(player.getUniqueId().toString());
				player.sendMessage(OneLine.getPrefix() + "§7Du spielst nun mit §9Team Blau§7.");
					if(StatsAPI.getSounds(player.getUniqueId().toString()) == 1) {
						player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
					}
					player.closeInventory();
				} else if(event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRoter Sandstein §8(§4✖§8)")) {
					// Red sandstone costs 2500 levels only on the first purchase. A player with
					// 3000 levels keeps 500 and has the upgrade bought and selected, and after
					// that, selecting it again is free.
					if(StatsAPI.getRedsandBuy(player.getUniqueId().toString()) == 0) {
				    if(StatsAPI.getLevel(player.getUniqueId().toString()) >= 2500) {
				    StatsAPI.removeLevel(player.getUniqueId().toString(), 2500);
				    StatsAPI.redsandYesBuy(player.getUniqueId().toString());
					StatsAPI.rUseYes(player.getUniqueId().toString());
				    player.sendMessage(OneLine.getPrefix() + "§7Du hast das §cRote-Sandstein §7Upgrade gekauft und ausgewählt.");
				    player.closeInventory();
				    } else {
					    player.sendMessage(OneLine.getPrefix() + "§cDu hast nicht genügend Level.");
					    player.closeInventory();
				    }
					} else {
						player.sendMessage(OneLine.getPrefix() + "§7Du hast das §cRote-Sandstein §7Upgrade ausgewählt.");
						StatsAPI.rUseYes(player.getUniqueId().toString());
						player.closeInventory();
					}
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
					&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cRoter Sandstein §8(§a✔§8)")) {
						StatsAPI.rUseNo(player.getUniqueId().toString());
						player.sendMessage(OneLine.getPrefix() + "§cDu hast das §eRote-Sandstein §cUpgrade nicht mehr ausgewählt.");
						player.closeInventory();
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
					&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§fWeißer Sandstein §8(§a✔§8)")) {
					// Choosing white sandstone only clears the red selection; unlike most options,
					// it leaves the menu open.
					player.sendMessage(OneLine.getPrefix() + "§7Du hast den §fWeißen Sandstein §7ausgewählt.");
					StatsAPI.rUseNo(player.getUniqueId().toString());
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§620 Blöcke §8(§4✖§8)")) {
							// The 20-block upgrade costs 7500 levels once, for example 8000
							// becomes 500. Selecting it clears the 5-block choice, so this menu
							// never leaves both size flags set, and the inventory stays open.
							if(StatsAPI.getTBlocksBuy(uuid) == 0) {
						    if(StatsAPI.getLevel(uuid) >= 7500) {
						    StatsAPI.removeLevel(uuid, 7500);
						    StatsAPI.tBlocksYesBuy(uuid);
							StatsAPI.tUseYes(uuid);
						    StatsAPI.fUseNo(player.getUniqueId().toString());
						    player.sendMessage(OneLine.getPrefix() + "§7Gekauft! Du hast spielst jetzt mit §620 Blöcken §7.");
						    } else {
							    player.sendMessage(OneLine.getPrefix() + "§cDu hast nicht genügend Level.");
						    	}
							} else {
								StatsAPI.tUseYes(uuid);
							    player.sendMessage(OneLine.getPrefix() + "§7Du hast spielst jetzt mit §620 Blöcken §7.");
							    StatsAPI.fUseNo(player.getUniqueId().toString());
							}
						} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
							&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§620 Blöcke §8(§a✔§8)")) {
								StatsAPI.tUseNo(uuid);
								player.sendMessage(OneLine.getPrefix() + "§cDu hast das §e20 Blöcke §cUpgrade nicht mehr ausgewählt.");
								player.closeInventory();
						} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
								&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§65 Blöcke §8(§4✖§8)")) {
									// The 5-block upgrade costs 2000 levels once and clears the
									// 20-block choice, mirroring the 20-block branch.
									if(StatsAPI.getFBlocksBuy(uuid) == 0) {
								    if(StatsAPI.getLevel(uuid) >= 2000) {
								    StatsAPI.removeLevel(uuid, 2000);
								    StatsAPI.fBlocksYesBuy(uuid);
								    StatsAPI.fUseYes(uuid);
								    player.sendMessage(OneLine.getPrefix() + "§7Gekauft! Du hast spielst jetzt mit §65 Blöcken §7.");
								    StatsAPI.tUseNo(player.getUniqueId().toString());
								    } else {
									    player.sendMessage(OneLine.getPrefix() + "§cDu hast nicht genügend Level.");
								    	}
									} else {
									    StatsAPI.fUseYes(uuid);
								    	player.sendMessage(OneLine.getPrefix() + "§7Du hast spielst jetzt mit §65 Blöcken §7.");
								    	StatsAPI.tUseNo(player.getUniqueId().toString());
									}
								} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
									&& event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§65 Blöcke §8(§a✔§8)")) {
										StatsAPI.fUseNo(uuid);
									    player.sendMessage(OneLine.getPrefix() + "§cDu hast das §e5 Blöcke §cUpgrade nicht mehr ausgewählt.");
										player.closeInventory();
								} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
										&& event.getCurrentItem().getItemMeta().getDisplayName()
												.equalsIgnoreCase("§cDeaktivieren") && event.getSlot() == 53) {
					// Hides from this player every player online at the moment of the click;
					// players who join later are not hidden by this.
					for (Player _player : Bukkit.getOnlinePlayers()) {
						player.hidePlayer(_player);
					}
					player.closeInventory();
					TextConstructor.sendTitleToPlayer(player, 1, 60, 10, "§cSpieler", "§c" + "✖");
				} else if (event.getClickedInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")
						&& event.getCurrentItem().getItemMeta().getDisplayName()
								.equalsIgnoreCase("§aAktivieren") && event.getSlot() == 52) {
					// Shows all currently online players to this player again, reversing the slot
					// 53 option.
					for (Player _player : Bukkit.getOnlinePlayers()) {
						player.showPlayer(_player);
					}
					player.closeInventory();
					TextConstructor.sendTitleToPlayer(player, 1, 60, 10, "§aSpieler", "§a" + "✔");
				}
			} catch (Exception e1) {}
		event.setCancelled(true);
    }
	}
}
