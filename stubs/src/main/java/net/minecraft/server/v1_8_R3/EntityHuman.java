// Stand-in for NMS's EntityHuman (see stubs/).
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

/**
 * Keeps only the profile beyond the living entity's state; the real NMS class also holds an
 * inventory, food data and abilities.
 */
public class EntityHuman extends EntityLiving {
	private final GameProfile bH;

	public EntityHuman(World world, GameProfile profile) {
		super(world);
		bH = profile;
	}

	public GameProfile getProfile() { return bH; }
}
