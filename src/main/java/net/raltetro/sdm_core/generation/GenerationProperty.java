/*
 * Immutable name/value pair, with static factories for a single property and for name-keyed maps
 * of them.
 */
package net.raltetro.sdm_core.generation;

import java.util.HashMap;

public record GenerationProperty<T>(String name, T value) {

    /**
     * No arguments yield an empty map; a later property overwrites an earlier one with the same
     * name.
     */
    public static <T> HashMap<String, GenerationProperty<T>> createPropertyMap(GenerationProperty<T>... properties) {
        HashMap<String, GenerationProperty<T>> propertyMap = new HashMap<>();

        for(GenerationProperty<T> property : properties) {
            propertyMap.put(property.name, property);
        }

        return propertyMap;
    }

    public static <T> GenerationProperty<T> create(String name, T value) {
        return new GenerationProperty<T>(name, value);
    }

}
