/* Stand-in for Minecraft's RandomSource; it is only handed on here. */
package net.minecraft.util;

public class RandomSource {
}
