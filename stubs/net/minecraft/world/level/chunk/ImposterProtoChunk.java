/* Stand-in for Minecraft's ImposterProtoChunk: a loaded chunk seen as one in generation; writes reach it only when allowed. */
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ImposterProtoChunk extends ChunkAccess {

    private final LevelChunk wrapped;
    private final boolean allowWrites;

    public ImposterProtoChunk(LevelChunk wrapped, boolean allowWrites) {
        super(wrapped.level, wrapped.pos);
        this.wrapped = wrapped;
        this.allowWrites = allowWrites;
    }

    public LevelChunk m_62768_() {
        return wrapped;
    }

    @Override
    public void setBlockState(BlockPos pos, BlockState state) {
        if (allowWrites) {
            wrapped.setBlockState(pos, state);
        }
    }
}
