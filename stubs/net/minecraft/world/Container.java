/* Stand-in for Minecraft's Container: slots of items. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {

    /** The slots themselves. */
    ItemStack[] items();

    default int m_6643_() {
        return items().length;
    }

    default void m_6836_(int slot, ItemStack stack) {
        items()[slot] = stack;
    }

    default ItemStack getItem(int slot) {
        return items()[slot];
    }
}
