/* Stand-in for Mixin's @Inject; no weaver runs here. */
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();
}
