/* Stand-in for Minecraft's BlockState. */
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {

    private final Block block;
    private final boolean solid;

    public BlockState(Block block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60815_() {
        return solid;
    }

    public boolean m_60795_() {
        // Minecraft also counts cave air and void air.
        return block == Blocks.f_50016_;
    }
}
