/* Stand-in for Minecraft's ChunkHolder, here only the type of a chunk loading failure. */
package net.minecraft.server.level;

public class ChunkHolder {

    public interface ChunkLoadingFailure {
    }
}
