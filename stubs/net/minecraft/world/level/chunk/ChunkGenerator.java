/* Stand-in for Minecraft's ChunkGenerator: flat terrain of one block up to a height, topped with a surface block. */
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ChunkGenerator {

    private final BlockState block;
    private final BlockState surface;
    private final int height;

    public ChunkGenerator(Block block, Block surface, int height) {
        this.block = block.m_49966_();
        this.surface = surface.m_49966_();
        this.height = height;
    }

    /** Fills each column from the level's bottom up to, not including, the generator's height. */
    void fillFromNoise(ChunkAccess chunk) {
        int top = Math.min(height, chunk.level.m_151558_()) - 1;
        for (BlockPos pos : BlockPos.m_121976_(chunk.pos.m_45604_(), chunk.level.m_141937_(), chunk.pos.m_45605_(), chunk.pos.m_45608_(), top, chunk.pos.m_45609_())) {
            chunk.setBlockState(pos, block);
        }
    }

    /** Turns the highest block of each column that holds one into the surface block. */
    void buildSurface(ChunkAccess chunk) {
        for (BlockPos column : BlockPos.m_121976_(chunk.pos.m_45604_(), 0, chunk.pos.m_45605_(), chunk.pos.m_45608_(), 0, chunk.pos.m_45609_())) {
            for (int y = chunk.level.m_151558_() - 1; y >= chunk.level.m_141937_(); y--) {
                BlockPos pos = new BlockPos(column.x(), y, column.z());
                if (!chunk.level.m_8055_(pos).m_60795_()) {
                    chunk.setBlockState(pos, surface);
                    break;
                }
            }
        }
    }
}
