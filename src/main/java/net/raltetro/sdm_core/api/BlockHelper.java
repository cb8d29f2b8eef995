/*
 * Asks a block's m_48673_ whether respawning in it is possible, passing either the block's
 * m_49966_ state or a given state.
 */
package net.raltetro.sdm_core.api;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockHelper {

    public static boolean isPossibleToRespawnInThis(Block block) {
        return block.m_48673_(block.m_49966_());
    }

    public static boolean isPossibleToRespawnInThis(BlockState state) {
        return state.m_60734_().m_48673_(state);
    }

}
