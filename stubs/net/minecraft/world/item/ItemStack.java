/* Stand-in for Minecraft's ItemStack: an item's id and a count. */
package net.minecraft.world.item;

/**
 * Equal by value as a record, unlike Minecraft's, which does not override equals.
 */
public record ItemStack(String item, int count) {

    public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);
}
