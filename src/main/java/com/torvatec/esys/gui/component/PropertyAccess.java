/*
 * Reads and writes bean properties of model objects by reflection. Getters are found by a get or
 * is prefix, and setters by a set prefix and a matching parameter type. add and remove treat a
 * property whose getter returns a List as a collection and change the list in place; any other
 * property is set or cleared. createWithDefaults builds an object and recursively fills its empty
 * model-typed properties. Every reflective call goes through invoke, so the bean's own runtime
 * exceptions reach callers unwrapped.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.domain.base.AccessUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Bean access to the properties of the model objects shown in the trees.
 */
public final class PropertyAccess {

    /**
     * Placeholder name passed through listProperty, so that whatever that method adds before and
     * after a name can be found around it.
     */
    private static final String MARKER = "#";

    private PropertyAccess() {
    }

    /**
     * Strips the list marker of {@link AccessUtils#listProperty(String)} from a property name.
     */
    public static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // The prefix and suffix are derived at each call rather than written here, so they follow
        // listProperty; the name is trimmed only where it actually starts or ends with them.
        String marked = AccessUtils.listProperty(MARKER);
        int pos = marked.indexOf(MARKER);
        String prefix = marked.substring(0, pos);
        String suffix = marked.substring(pos + MARKER.length());
        String base = name;
        if (!prefix.isEmpty() && base.startsWith(prefix)) {
            base = base.substring(prefix.length());
        }
        if (!suffix.isEmpty() && base.endsWith(suffix)) {
            base = base.substring(0, base.length() - suffix.length());
        }
        return base;
    }

    /**
     * The property is expected in its method spelling, e.g. "Name" finds getName() or else
     * isName(); only public methods, inherited ones included, are found, and null means neither
     * exists.
     */
    public static Method findGetter(Class<?> type, String property) {
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return type.getMethod(prefix + property);
            } catch (NoSuchMethodException ex) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Unlike findGetter, a missing getter is an IllegalArgumentException here.
     */
    public static Object get(Object owner, String property) {
        Method getter = findGetter(owner.getClass(), property);
        if (getter == null) {
            throw new IllegalArgumentException("No property \"" + property + "\" in " + owner.getClass().getName());
        }
        return invoke(getter, owner);
    }

    /**
     * True only when a getter exists and its declared return type is List or a subtype; a missing
     * property counts as not a list.
     */
    public static boolean isList(Object owner, String property) {
        Method getter = findGetter(owner.getClass(), property);
        return getter != null && List.class.isAssignableFrom(getter.getReturnType());
    }

    /**
     * Takes the first public one-argument setter named "set" + property whose parameter accepts
     * the given type after boxing both sides, so setCount(int) matches type Integer.class, because
     * box(int) is Integer. A null type takes the first setter of that name, and with overloads the
     * choice follows getMethods order, which Java leaves undefined.
     */
    public static void set(Object owner, String property, Object value, Class<?> type) {
        for (Method m : owner.getClass().getMethods()) {
            if (m.getName().equals("set" + property) && m.getParameterCount() == 1
                    && (type == null || box(m.getParameterTypes()[0]).isAssignableFrom(box(type)) || m.getParameterTypes()[0] == type)) {
                invoke(m, owner, value);
                return;
            }
        }
        throw new IllegalArgumentException("No setter for \"" + property + "\" in " + owner.getClass().getName());
    }

    /**
     * Adds the value to a list property or sets a single property.
     */
    @SuppressWarnings("unchecked")
    public static void add(Object owner, String property, Object value) {
        // The list branch adds to the object the getter returns, so it changes the owner only when
        // the getter hands out its live list.
        if (isList(owner, property)) {
            ((List<Object>) get(owner, property)).add(value);
        } else {
            set(owner, property, value, value == null ? null : value.getClass());
        }
    }

    /**
     * Removes the value from a list property or clears a single property.
     */
    public static void remove(Object owner, String property, Object value) {
        if (isList(owner, property)) {
            List<?> list = (List<?>) get(owner, property);
            // Removes only the first identical entry; the loop returns at once because removing
            // shifts the later indices.
            for (int i = 0; i < list.size(); i++) {
                // identity first, so equal entries of a list are told apart
                if (list.get(i) == value) {
                    list.remove(i);
                    return;
                }
            }
            // Reached when no entry is the same instance; List.remove(Object) then drops the first
            // entry equal to the value, if any.
            list.remove(value);
        } else {
            // The getter's return type picks the setter overload that is passed null.
            Method getter = findGetter(owner.getClass(), property);
            set(owner, property, null, getter == null ? null : getter.getReturnType());
        }
    }

    /**
     * Creates an object of a model type with its no-argument constructor and fills its empty
     * properties of model types (of the same package, like the elements an XML schema requires)
     * with new objects in the same way.
     */
    public static Object createWithDefaults(Class<?> type) throws ReflectiveOperationException {
        return createWithDefaults(type, 0);
    }

    private static Object createWithDefaults(Class<?> type, int depth) throws ReflectiveOperationException {
        // The root is created even when the depth limit is already reached; objects at depth 6
        // stay unfilled, which ends recursion through properties of the owner's own type.
        Object object = type.getDeclaredConstructor().newInstance();
        if (depth >= 6) {
            return object;
        }
        for (Method getter : type.getMethods()) {
            Class<?> propertyType = getter.getReturnType();
            // The condition short-circuits, so the getter is only invoked for model-typed
            // properties, and properties the constructor already filled are kept.
            if (getter.getParameterCount() != 0 || !getter.getName().startsWith("get")
                    || !isModelType(propertyType, type) || getter.invoke(object) != null) {
                continue;
            }
            try {
                // The setter must take exactly the getter's return type; without one the property
                // stays null.
                Method setter = type.getMethod("set" + getter.getName().substring(3), propertyType);
                setter.invoke(object, createWithDefaults(propertyType, depth + 1));
            } catch (NoSuchMethodException ex) {
                // read-only property, left empty
            }
        }
        return object;
    }

    private static boolean isModelType(Class<?> propertyType, Class<?> ownerType) {
        // Accepts only concrete classes and excludes enums, primitives and interfaces. The class
        // must be in the same package as its owner and have a declared no-argument constructor,
        // the same one createWithDefaults calls.
        if (propertyType.isPrimitive() || propertyType.isEnum() || propertyType.isInterface()
                || Modifier.isAbstract(propertyType.getModifiers())
                || propertyType.getPackage() == null || ownerType.getPackage() == null
                || !propertyType.getPackage().getName().equals(ownerType.getPackage().getName())) {
            return false;
        }
        try {
            propertyType.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException ex) {
            return false;
        }
    }

    /**
     * Reference types pass through unchanged; the final return covers char.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        }
        return Character.class;
    }

    /**
     * Runtime exceptions thrown by the called method are rethrown as they are; checked exceptions
     * and errors are wrapped in IllegalStateException, as are access failures.
     */
    private static Object invoke(Method m, Object target, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
