/*
 * Holds generation properties of mixed value types, keyed by property name.
 */
package net.raltetro.sdm_core.generation;

import java.util.HashMap;

public class GenerationProperties {

    public HashMap<String, GenerationProperty<?>> propertyHashMap;

    public GenerationProperties() {
        propertyHashMap = new HashMap<>();
    }

    /**
     * Returns this for chaining; a property whose name is already present replaces the earlier
     * one.
     */
    public GenerationProperties addProperty(GenerationProperty<?> property) {
        propertyHashMap.put(property.name(), property);
        return this;
    }

}
