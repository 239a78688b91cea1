/*
 * Listens for player velocity changes; on each one it builds a fresh vector and sets its Z
 * component to 0.1.
 */
package org.dallatix.knockback;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.util.Vector;

public class KnockbackListener implements Listener{
	
	@EventHandler
	public void onKnock(PlayerVelocityEvent event) {
		
		
		Vector v = new Vector();
		v.setZ(0.1D);
	}

}
