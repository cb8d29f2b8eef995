/* Stand-in for Minecraft's BaseContainerBlockEntity: a block entity holding items. */
package net.minecraft.world.level.block.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Minecraft's BaseContainerBlockEntity is abstract; this one is concrete.
 */
public class BaseContainerBlockEntity extends BlockEntity implements Container {

    private final ItemStack[] items;

    public BaseContainerBlockEntity(BlockPos pos, List<ItemStack> items) {
        super(pos);
        this.items = items.toArray(new ItemStack[0]);
    }

    @Override
    public ItemStack[] items() {
        return items;
    }
}
