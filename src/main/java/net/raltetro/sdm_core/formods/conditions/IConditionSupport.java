/*
 * Lets an object hand back the underlying instance that conditions examine.
 */
package net.raltetro.sdm_core.formods.conditions;

public interface IConditionSupport<T> {
    T getInstance();
}
