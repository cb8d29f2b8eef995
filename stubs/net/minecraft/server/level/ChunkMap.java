/* Stand-in for Minecraft's ChunkMap; chunks live only in memory here, so there is nothing to save. */
package net.minecraft.server.level;

public class ChunkMap {

    public void m_183825_() {
    }
}
