/*
 * Reflection utilities: a cast that also accepts a boxed value for its matching primitive class,
 * assignability checks built on the ancestor list from getParent, a filter for public static
 * fields, and a lookup of a list's generic element type. cast and tryCast try the exact class,
 * then the primitive pairs of hasBasicValue and getBasicValues, then Class.cast; canCastAndReturn
 * gates tryCast with canCast. Nothing is cached, so each call walks the hierarchy again.
 */
package net.raltetro.sdm_core.api;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.raltetro.sdm_core.SDMCore;

import org.jetbrains.annotations.Nullable;

public class ReflectionHelper {

    public static List<Field> getStaticFields(Class<?> cl) {
        List<Field> list = new ArrayList<>();
        // getFields yields public fields only, inherited ones included, so private statics are
        // never listed.
        for (Field field : cl.getFields()) {
            if (Modifier.isStatic(field.getModifiers()))
                list.add(field);
        }
        return list;
    }

    private static boolean isSuperClass(Class<?> cl, Class<?> parent) {
        return ReflectionHelper.getParent(cl).contains(parent);
    }

    /**
     * Check before if the object can cast the caster
     *
     * @param obj    object to convert
     * @param caster class to cast to
     * @return casted object
     */
    public static Object cast(Object obj, Class<?> caster) {
        // obj must not be null, since getClass is called first; when no rule matches, caster.cast
        // throws ClassCastException.
        if (obj.getClass() == caster)
            return obj;
        // Needed because a primitive Class such as int.class has no instances, so Class.cast would
        // throw for an Integer.
        if (hasBasicValue(obj, caster)) {
            return getBasicValues(obj, caster);
        }
        return caster.cast(obj);
    }

    public static Object tryCast(Object obj, Class<?> caster) {
        // Unlike cast, null input gives null, and any exception is logged and turned into null.
        if (obj == null) return null;
        try {
            if (obj.getClass() == caster)
                return obj;
            if (hasBasicValue(obj, caster)) {
                return getBasicValues(obj, caster);
            }
            return caster.cast(obj);
        } catch (Exception e) {
            SDMCore.printStackTrace("", e);
            return null;
        }
    }

    public static boolean hasBasicValue(Object o, Class<?> caster) {
        // Only exact wrapper-primitive pairs count: an Integer with long.class, or with
        // Integer.class, gives false here.
        if (o instanceof Boolean bool && caster.equals(boolean.class)) {
            return true;
        }
        if (o instanceof Integer integer && caster.equals(int.class)) {
            return true;
        }
        if (o instanceof Float floatObj && caster.equals(float.class)) {
            return true;
        }
        if (o instanceof Double doubleObj && caster.equals(double.class)) {
            return true;
        }
        if (o instanceof Byte byteObj && caster.equals(byte.class)) {
            return true;
        }
        if (o instanceof Character charObj && caster.equals(char.class)) {
            return true;
        }
        if (o instanceof Short shortObj && caster.equals(short.class)) {
            return true;
        }
        return false;
    }

    /**
     * Every branch returns o unchanged; the checks only decide which pair matched, and the value
     * stays boxed.
     */
    public static Object getBasicValues(Object o, Class<?> caster) {
        if (o instanceof Boolean bool && caster.equals(boolean.class)) {
            return bool;
        }
        if (o instanceof Integer integer && caster.equals(int.class)) {
            return integer;
        }
        if (o instanceof Float floatObj && caster.equals(float.class)) {
            return floatObj;
        }
        if (o instanceof Double doubleObj && caster.equals(double.class)) {
            return doubleObj;
        }
        if (o instanceof Byte byteObj && caster.equals(byte.class)) {
            return byteObj;
        }
        if (o instanceof Character charObj && caster.equals(char.class)) {
            return charObj;
        }
        if (o instanceof Short shortObj && caster.equals(short.class)) {
            return shortObj;
        }
        return o;
    }

    /**
     * Casts the object only if it can be cast to the caster
     *
     * @param obj object to convert
     * @return casted object, or null
     */
    @Nullable
    public static Object canCastAndReturn(Object obj, Class<?> caster) {
        // canCast only walks class ancestors, so primitive targets fail it: an Integer with
        // int.class returns null here even though tryCast would accept it.
        if (ReflectionHelper.canCast(obj, caster)) {
            return ReflectionHelper.tryCast(obj, caster);
        }
        return null;
    }


    /**
     * Check if the object can be cast to the caster
     *
     * @param obj object to check
     * @return whether the cast is possible
     */
    public static boolean canCast(Object obj, Class<?> caster) {
        try {
            // A null obj throws inside the try, so it is logged and reported as false.
            if (obj.getClass() == caster) {
                return true;
            }
            List<Class<?>> parents = ReflectionHelper.getParent(obj.getClass());
            if (parents.contains(caster)) {
                return true;
            }
            // A subtype of obj's class is no target: obj is not an instance of it.
            return false;
        } catch (Exception e) {
            SDMCore.printStackTrace("", e);
            return false;
        }
    }

    /**
     * Accepts either direction of the hierarchy: canCast(Number.class, Integer.class) and
     * canCast(Integer.class, Number.class) are both true, while canCast(String.class,
     * Integer.class) is false.
     */
    public static boolean canCast(Class<?> obj, Class<?> caster) {
        try {
            if (obj == caster) {
                return true;
            }
            List<Class<?>> parents = ReflectionHelper.getParent(obj);
            if (parents.contains(caster)) {
                return true;
            }
            parents = ReflectionHelper.getParent(caster);
            if (!parents.contains(obj)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            SDMCore.printStackTrace("", e);
            return false;
        }
    }

    public static List<Class<?>> getParent(Class<?> obj) {
        // Collects interfaces first, then the superclass, recursing into each, so an interface
        // reached by two paths is listed twice; Object.class and primitive classes give an empty
        // list, and an interface's list lacks Object.
        List<Class<?>> classes = Collections.synchronizedList(new ArrayList<>());
        for (Class<?> anInterface : obj.getInterfaces()) {
            classes.add(anInterface);
            classes.addAll(getParent(anInterface));
        }
        if (obj.getSuperclass() != null) {
            classes.add(obj.getSuperclass());
            classes.addAll(getParent(obj.getSuperclass()));
        }
        return classes;
    }

    public static Class<?> getArrayType(List<?> array) {
        Type type = getGenericType(array);
        // A type variable, or a null from getGenericType, falls back to Object.class.
        if (type instanceof Class<?> typeClass) {
            return typeClass;
        }
        return Object.class;
    }

    public static Type getGenericType(List<?> list) {
        // Reads the runtime class's generic superclass, not the declared type: an anonymous new
        // ArrayList<String>(){} gives String, while a plain ArrayList gives the type variable E of
        // its superclass AbstractList<E>.
        Type superclass = list.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType parameterizedType) {
            return parameterizedType.getActualTypeArguments()[0];
        }
        // Null when the runtime class's superclass is not parameterized.
        return null;
    }
}
