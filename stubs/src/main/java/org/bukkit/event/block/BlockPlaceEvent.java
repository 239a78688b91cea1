// Stand-in for Bukkit's BlockPlaceEvent (see stubs/). As in Bukkit, the block already has its new type
// while the event runs; the stand-in puts the old one back if it is cancelled.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }

	private final Player player;

	/** Only the block and the player are kept: nothing reads the rest. */
	public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand,
			Player thePlayer, boolean canBuild) {
		super(placedBlock);
		this.player = thePlayer;
	}

	public Player getPlayer() { return player; }
	public Block getBlockPlaced() { return getBlock(); }
}
