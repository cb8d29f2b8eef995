/*
 * Tests ReflectionHelper with plain JDK types. The cases cover which static fields it lists,
 * strict and lenient casts including primitive targets, assignability checks on instances and on
 * classes, collecting supertypes, and reading a list's element type from its generic superclass.
 */
package net.raltetro.sdm_core.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.TypeVariable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.raltetro.sdm_core.TestWorld;
import org.junit.jupiter.api.Test;

class ReflectionHelperTest {

    /**
     * NAME is public and static, hidden is static but private, and count is public but not static.
     * So NAME is the one field expected back.
     */
    static class Sample {
        public static final String NAME = "sample";
        private static int hidden;
        public int count;
    }

    @Test
    void staticFieldsAreThePublicOnes() {
        assertEquals(List.of("NAME"), ReflectionHelper.getStaticFields(Sample.class).stream().map(Field::getName).toList());
    }

    @Test
    void castAndTryCast() {
        String text = "text";
        assertSame(text, ReflectionHelper.cast(text, String.class));
        assertSame(text, ReflectionHelper.cast(text, CharSequence.class));
        // The 5 is boxed to Integer, yet a cast to int.class is expected to give 5. Class.cast
        // would throw here, since int.class.isInstance is false for an Integer.
        assertEquals(5, ReflectionHelper.cast(5, int.class));
        assertThrows(ClassCastException.class, () -> ReflectionHelper.cast(text, Integer.class));

        // tryCast is expected to catch the ClassCastException, log it and return null, so the
        // captured log must name the exception; a null input gives null as well.
        String log = TestWorld.log(() -> assertNull(ReflectionHelper.tryCast(text, Integer.class)));
        assertTrue(log.contains("ClassCastException"), log);
        assertEquals(5, ReflectionHelper.tryCast(5, int.class));
        assertNull(ReflectionHelper.tryCast(null, String.class));
    }

    @Test
    void canCastToOwnClassAndSupertypesOnly() {
        assertTrue(ReflectionHelper.canCast("text", String.class));
        assertTrue(ReflectionHelper.canCast("text", CharSequence.class));
        assertFalse(ReflectionHelper.canCast(new Object(), String.class));
        assertFalse(ReflectionHelper.canCast("text", Integer.class));
        // A null object is expected to give false; the log wrapper keeps whatever it prints out of
        // the test output.
        TestWorld.log(() -> assertFalse(ReflectionHelper.canCast(null, String.class)));

        // With two classes, canCast is expected to be true in either direction along one
        // hierarchy, Object to String as well as String to Object. It is false between the
        // unrelated String and Integer.
        assertTrue(ReflectionHelper.canCast(String.class, Object.class));
        assertTrue(ReflectionHelper.canCast(Object.class, String.class));
        assertFalse(ReflectionHelper.canCast(String.class, Integer.class));

        assertEquals("text", ReflectionHelper.canCastAndReturn("text", CharSequence.class));
        assertNull(ReflectionHelper.canCastAndReturn(new Object(), String.class));
    }

    @Test
    void parentsAreSuperclassesAndInterfaces() {
        // Both direct and indirect parents are expected: AbstractList and Object through the
        // superclass chain, List and Collection through interfaces.
        assertTrue(ReflectionHelper.getParent(ArrayList.class).containsAll(List.of(AbstractList.class, List.class, Collection.class, Object.class)));
    }

    @Test
    void elementTypeOfAList() {
        // The anonymous subclass records ArrayList<String> as its generic superclass, so String
        // can be read from it. A plain new ArrayList<String>() keeps only the erased type
        // variable, which gives Object from getArrayType and a TypeVariable from getGenericType.
        assertEquals(String.class, ReflectionHelper.getArrayType(new ArrayList<String>() {
        }));
        assertEquals(Object.class, ReflectionHelper.getArrayType(new ArrayList<String>()));
        assertInstanceOf(TypeVariable.class, ReflectionHelper.getGenericType(new ArrayList<String>()));
    }
}
