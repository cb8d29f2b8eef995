/* Stand-in for Minecraft's MinecartChest: a minecart holding items. */
package net.minecraft.world.entity.vehicle;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class MinecartChest extends AbstractMinecart implements Container {

    private final ItemStack[] items;

    public MinecartChest(ServerLevel level, Vec3 position, List<ItemStack> items) {
        super(level, position);
        // Slots match the list's length, not Minecraft's fixed 27.
        this.items = items.toArray(new ItemStack[0]);
    }

    @Override
    public ItemStack[] items() {
        return items;
    }
}
