/* Stand-in for Minecraft's ChunkAccess: a 16 by 16 column of a level that generation writes to. */
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ChunkAccess {

    final ServerLevel level;
    final ChunkPos pos;

    ChunkAccess(ServerLevel level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos getPos() {
        return pos;
    }

    /**
     * Returns nothing here, while Minecraft's returns the previous state.
     */
    public abstract void setBlockState(BlockPos pos, BlockState state);
}
