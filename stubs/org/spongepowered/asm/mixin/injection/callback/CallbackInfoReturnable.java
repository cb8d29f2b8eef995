/* Stand-in for Mixin's CallbackInfoReturnable, handed to a handler injected into a method that returns R. */
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Has no getReturnValue or setReturnValue, unlike Mixin's.
 */
public class CallbackInfoReturnable<R> extends CallbackInfo {
}
