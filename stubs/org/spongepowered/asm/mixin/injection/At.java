/* Stand-in for Mixin's @At; no weaver runs here. */
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}
