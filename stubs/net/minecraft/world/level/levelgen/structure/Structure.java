/* Stand-in for Minecraft's Structure: the blocks it places, and the loot of its containers, by offset from its box's lowest corner. */
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Structure {

    final Map<BlockPos, BlockState> blocks;
    final Map<BlockPos, List<ItemStack>> loot;

    public Structure(Map<BlockPos, BlockState> blocks, Map<BlockPos, List<ItemStack>> loot) {
        this.blocks = blocks;
        this.loot = loot;
    }
}
