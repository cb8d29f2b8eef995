/* Stand-in for Minecraft's LevelChunk: a loaded chunk; its writes go to its level. */
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk extends ChunkAccess {

    /** Whether the chunk was generated with the old noise, as its saved data says. */
    public boolean oldNoiseGeneration;

    public LevelChunk(ServerLevel level, ChunkPos pos) {
        super(level, pos);
    }

    public boolean m_187675_() {
        return oldNoiseGeneration;
    }

    @Override
    public void setBlockState(BlockPos pos, BlockState state) {
        // Unlike Minecraft, positions are not masked into this chunk.
        level.m_7731_(pos, state, 2);
    }
}
