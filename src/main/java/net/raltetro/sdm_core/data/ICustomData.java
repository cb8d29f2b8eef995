/*
 * Exposes a per-object custom NBT compound plus an optional no-op update hook.
 */
package net.raltetro.sdm_core.data;

import net.minecraft.nbt.CompoundTag;

public interface ICustomData {
    public CompoundTag sdm$getCustomData();
    default void sdm$update() {};
}
