// Stand-in for NMS's Entity (see stubs/): id, world, position and the NoAI/Silent flags.
package net.minecraft.server.v1_8_R3;

public class Entity {
	/** The next entity id; the stand-in server sets it back to 1 when it starts. */
	public static int entityCount = 1;

	private final int id = entityCount++;
	public World world;
	public double locX, locY, locZ;
	public float yaw, pitch;
	boolean noAI, silent;
	private final DataWatcher datawatcher = new DataWatcher(this);

	public Entity(World world) { this.world = world; }
	public int getId() { return id; }

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public DataWatcher getDataWatcher() { return datawatcher; }

	/** Writes the entity's NBT (NoAI, Silent) into the compound. */
	public boolean c(NBTTagCompound compound) {
		compound.setByte("NoAI", (byte) (noAI ? 1 : 0));
		compound.setByte("Silent", (byte) (silent ? 1 : 0));
		return true;
	}

	/** Loads the entity's NBT (NoAI, Silent) from the compound. */
	public void f(NBTTagCompound compound) {
		noAI = compound.getByte("NoAI") != 0;
		silent = compound.getByte("Silent") != 0;
	}

	/** Plays nothing: the stand-in has no sound. */
	public void makeSound(String sound, float volume, float pitch) {
	}

	/** "world x,y,z", as packets print it. */
	String place() { return world.getWorld().getName() + " " + locX + "," + locY + "," + locZ; }
}
