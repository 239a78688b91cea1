// Stand-in for Bukkit's Material (see stubs/): only the materials the plug-in uses, plus STONE for floors.
package org.bukkit;

public enum Material {
	AIR(true), STONE(true), GRASS(true), COBBLESTONE(true), SANDSTONE(true), RED_SANDSTONE(true), NOTE_BLOCK(true),
	TNT(true), CHEST(true), REDSTONE_BLOCK(true), EMERALD_BLOCK(true), BEACON(true), HOPPER(true), STAINED_CLAY(true),
	STAINED_GLASS_PANE(true), BARRIER(true), ENDER_PORTAL_FRAME(true),
	ARROW(false), BED(false), COAL(false), EMERALD(false), GOLD_INGOT(false), INK_SACK(false), IRON_INGOT(false),
	IRON_SWORD(false), LEATHER_BOOTS(false), MAGMA_CREAM(false), NAME_TAG(false), PAPER(false), REDSTONE(false),
	REDSTONE_COMPARATOR(false), SHEARS(false), SIGN(false), SKULL_ITEM(false), SLIME_BALL(false), STICK(false),
	WATER_BUCKET(false);

	private final boolean block;

	Material(boolean block) {
		this.block = block;
	}

	/**
	 * A fixed flag per constant; Bukkit 1.8 derives it from the numeric id instead.
	 */
	public boolean isBlock() {
		return block;
	}
}
