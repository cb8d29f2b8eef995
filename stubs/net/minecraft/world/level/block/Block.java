/* Stand-in for Minecraft's Block: one state, solid or not. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {

    private final BlockState defaultState;

    public Block(boolean solid) {
        defaultState = new BlockState(this, solid);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public boolean m_48673_(BlockState state) {
        return !state.m_60815_();
    }
}
