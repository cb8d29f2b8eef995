/* Stand-in for Minecraft's light engine; it is only handed on here. */
package net.minecraft.server.level;

public class ThreadedLevelLightEngine {
}
