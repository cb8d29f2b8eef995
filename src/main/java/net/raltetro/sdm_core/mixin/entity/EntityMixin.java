/*
 * Gives every entity a custom NBT compound, created lazily and attached to the entity's save and
 * load calls so it persists with the entity.
 */
package net.raltetro.sdm_core.mixin.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.raltetro.sdm_core.data.ICustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public class EntityMixin implements ICustomData {

    /**
     * Stays null until first requested or loaded; read it through sdm$getCustomData so a tag
     * always exists.
     */
    private CompoundTag customData;

    @Override
    public CompoundTag sdm$getCustomData() {
        if(customData == null) {
            customData = new CompoundTag();
        }

        return customData;
    }

    /**
     * Runs at the head of saveWithoutId, before the entity writes its own fields, and creates an
     * empty tag if none exists yet.
     */
    @Inject(method = "saveWithoutId", at = @At("HEAD"))
    public void sdm$saveWithoutId(CompoundTag compoundTag, CallbackInfoReturnable<CompoundTag> ci) {
        compoundTag.m_128365_("sdm_core_customdata", sdm$getCustomData());
    }

    @Inject(method = "load", at = @At("HEAD"))
    public void sdm$load(CompoundTag compoundTag, CallbackInfo ci) {
        // If this check fails, the previous customData value, possibly null, is kept.
        if(compoundTag.m_128441_("sdm_core_customdata")) {
            customData = compoundTag.m_128469_("sdm_core_customdata");
        }
    }

}
