/*
 * Pairs a condition-supporting instance with a predicate over it; subclasses decide when that
 * predicate gets tested.
 */
package net.raltetro.sdm_core.formods.conditions;

import java.util.function.Predicate;

public abstract class AbstractCondition<T extends IConditionSupport<?>> {

    public T instance;
    public Predicate<T> predicate;

    public AbstractCondition(T instance, Predicate<T> predicate) {
        this.instance = instance;
        this.predicate = predicate;
    }
}
