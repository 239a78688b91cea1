// Stand-in for NMS's Scoreboard (see stubs/): only what teams need to be built on.
package net.minecraft.server.v1_8_R3;

public class Scoreboard {
}
