/* Stand-in for Minecraft's Heightmap; no heightmaps are kept here, the surface stage reads the blocks themselves. */
package net.minecraft.world.level.levelgen;

import java.util.Set;

import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {

    public enum Types {
        WORLD_SURFACE
    }

    public static void m_64256_(ChunkAccess chunk, Set<Types> types) {
    }
}
