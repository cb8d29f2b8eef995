/*
 * Checks that properties are keyed by name, with the last one given for a name winning. This is
 * tested both for chained addProperty calls and for createPropertyMap.
 */
package net.raltetro.sdm_core.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GenerationPropertiesTest {

    @Test
    void aPropertyReplacesTheOneOfTheSameName() {
        GenerationProperties properties = new GenerationProperties();
        // addProperty returns the same object, so calls chain; the second height replaces the
        // first, leaving one entry of value 2.
        assertSame(properties, properties.addProperty(GenerationProperty.create("height", 1)).addProperty(GenerationProperty.create("height", 2)));
        assertEquals(Map.of("height", GenerationProperty.create("height", 2)), properties.propertyHashMap);

        Map<String, GenerationProperty<Integer>> map = GenerationProperty.createPropertyMap(
                GenerationProperty.create("height", 1), GenerationProperty.create("depth", 3), GenerationProperty.create("height", 2));
        assertEquals(Set.of("height", "depth"), map.keySet());
        assertEquals(2, map.get("height").value());
    }
}
