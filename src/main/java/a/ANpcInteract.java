/*
 * Keeps spawned villagers and sheep frozen in place, blocks physical interactions and entity
 * right-clicks, and turns villagers into a point where players join or leave a queue. Hitting a
 * villager with an iron sword adds the player to the static queued list and calls
 * QueueManager.registerClick. Right-clicking one with an iron sword removes the player and calls
 * QueueManager.leaveQueue. Both paths check the list first, so repeated joins and leaves are
 * refused with a message.
 */
package a;

import java.util.ArrayList;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.dallatix.game.OneLine;

import q.QueueManager;

public class ANpcInteract implements Listener {
	/**
	 * Static, so every instance of this listener shares one list; contains and remove rely on
	 * Player equality.
	 */
	public static ArrayList<Player> queued = new ArrayList<Player>();

	@EventHandler
	public void onSpawn(CreatureSpawnEvent event) {
		// Any exception, such as one from the CraftLivingEntity cast in setAI, is swallowed so the
		// spawn still goes ahead.
		try{
		if (event.getEntity() instanceof Villager){
			Villager villager = (Villager)event.getEntity();
			villager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999999, 999));
			setAI(villager, false);
			villager.setCustomNameVisible(false);
			villager.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
		}  else if (event.getEntity() instanceof Sheep){
			Sheep sheep = (Sheep)event.getEntity();
			sheep.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999999, 999));
			setAI(sheep, false);
			// Unlike villagers, sheep keep a visible name and get no invisibility.
			sheep.setCustomNameVisible(true);
		}
		}catch(Exception e){
		}
	}
	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		// Physical actions include pressure plates and trampling farmland; cancelling them stops
		// both.
		if (event.getAction() == Action.PHYSICAL){
			event.setCancelled(true);
		}
		
	}
	
	private void setAI(LivingEntity entity, boolean hasAi) {
		// The cast only works on CraftBukkit entities; if it fails, the exception ends up in the
		// empty catch in onSpawn.
		EntityLiving handle = ((CraftLivingEntity)entity).getHandle();
		// data watcher index 15 holds the "no AI" flag
		handle.getDataWatcher().watch(15, hasAi ? (byte) 0 : (byte) 1);
		handle.makeSound(null, 0.0F, 0.0F);
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onNPC(PlayerInteractAtEntityEvent event) {
		try{
			Player player = event.getPlayer();
      		Entity entity = event.getRightClicked();
      		// Only a right-click on a villager while holding an iron sword counts; other entities
      		// or items do nothing here.
      		if ((entity.getType() == EntityType.VILLAGER) && (player.getItemInHand().getType() == Material.IRON_SWORD)) {
      			if(queued.contains(player)) {
      				queued.remove(player);
      				player.playSound(player.getLocation(), Sound.NOTE_BASS, 1.0F, 1.0F);
      				player.sendMessage(OneLine.getPrefix() + "§7Du hast die Warteschlange §cverlassen§7.");
      				QueueManager.leaveQueue(player);
      			} else {
      				player.sendMessage(OneLine.getPrefix() + "§7Du bist nicht in der Warteschlange.");
      			}
      		
      		}
		}catch(Exception e) {
		}
		
	}
	  @EventHandler
	  public void onInteract(PlayerInteractEntityEvent event)
	  {
	    // Cancelling right-clicks on villagers and players stops their default interaction, such
	    // as the villager trade screen.
	    if ((event.getRightClicked().getType() == EntityType.VILLAGER) || (event.getRightClicked().getType() == EntityType.PLAYER)) {
	      event.setCancelled(true);
	    }
	  }
	  @EventHandler
	  public void onDamage(EntityDamageByEntityEvent event) {
	    // Only direct hits count, because a projectile's damager is the projectile; shooting a
	    // villager does nothing here.
	    if (!(event.getDamager() instanceof Player)) {
	      return;
	    }
	    Player player = (Player)event.getDamager();
		if ((event.getEntity() instanceof Villager)) {
	      if (player.getItemInHand().getType() == Material.IRON_SWORD) {
	    	  if (!queued.contains(player)) {
	    		  queued.add(player);
	    		  player.playSound(player.getLocation(), Sound.LEVEL_UP, 1.0F, 1.0F);
	    		  player.sendMessage(OneLine.getPrefix() + "§7Du hast die Warteschlange §abetreten§7.");
	    		  QueueManager.registerClick(player);
	    	  } else {
	    		 player.sendMessage(OneLine.getPrefix() + "§7Du bist bereits in der Warteschlange."); 
	    	  }
	      }
	      // Every player hit on a villager is cancelled, with or without the sword, so players
	      // never damage these villagers.
	      event.setCancelled(true);
	    }
	  }
	  @EventHandler
	  public void onInventoryOpen(InventoryOpenEvent event)
	  {
	    if (event.getInventory().getName().equalsIgnoreCase("§a")) {
	      event.setCancelled(true);
	    }
	  }
	  
}
