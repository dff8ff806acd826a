package com.torvatec.esys.domain.base;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Reflective access to the JAXB model objects: bean properties (single or list), creating objects
 * with the create methods of a utility class and copying them.<br>
 * Type names of nested classes are written with "xx" between outer and inner class, e.g.
 * "TTalLinexxSwDeploy" for TTalLine.SwDeploy; a utility class offers "create" + type name and may
 * offer "clone" + type name.
 */
public final class AccessUtils {

	private static final String LIST_SUFFIX = "[]";

	private AccessUtils() {
	}

	/**
	 * @return the name of a list property as the tree nodes use it, e.g. "TalLine[]"
	 */
	public static String listProperty(String name) {
		return name + LIST_SUFFIX;
	}

	/**
	 * @return the bean name without the list marker
	 */
	private static String baseName(String itemName) {
		return itemName.endsWith(LIST_SUFFIX) ? itemName.substring(0, itemName.length() - LIST_SUFFIX.length()) : itemName;
	}

	/**
	 * Adds the object to a list property of the parent, or sets a single property.
	 */
	@SuppressWarnings("unchecked")
	public static void add(Object parent, String itemName, Object object) {
		String name = baseName(itemName);
		Object current = get(parent, name);
		if (current instanceof List) {
			((List<Object>) current).add(object);
		} else {
			set(parent, name, object);
		}
	}

	/**
	 * Removes the object from a list property of the parent, or clears a single property that holds
	 * it.
	 */
	public static void remove(Object parent, String itemName, Object object) {
		String name = baseName(itemName);
		Object current = get(parent, name);
		if (current instanceof List) {
			Iterator<?> it = ((List<?>) current).iterator();
			while (it.hasNext()) {
				if (it.next() == object) {
					it.remove();
					return;
				}
			}
		} else if (current == object) {
			set(parent, name, null);
		}
	}

	/**
	 * @param utilityType the class with the static create methods
	 * @param typeName the type to create, e.g. "TTalLine", "TTalLine.SwDeploy" or "TTalLinexxSwDeploy"
	 * @return the new object
	 * @throws ObjectCreationException if the utility class cannot create it
	 */
	public static Object create(Class<?> utilityType, String typeName) {
		if (utilityType == null) {
			throw new ObjectCreationException("No utility class to create \"" + typeName + "\"");
		}
		String name = typeName.replace(".", "xx").replace("$", "xx");
		try {
			Method m = utilityType.getMethod("create" + name);
			return m.invoke(null);
		} catch (NoSuchMethodException | IllegalAccessException ex) {
			throw new ObjectCreationException(ex);
		} catch (InvocationTargetException ex) {
			throw new ObjectCreationException(ex.getCause());
		}
	}

	/**
	 * Copies the object: with the clone method of the utility class for its type if there is one,
	 * otherwise as deep copy of its fields.
	 */
	public static Object clone(Class<?> utilityType, Object object) {
		if (object == null) {
			return null;
		}
		if (utilityType != null) {
			try {
				Method m = utilityType.getMethod("clone" + typeName(object.getClass()), object.getClass());
				if (Modifier.isStatic(m.getModifiers())) {
					return m.invoke(null, object);
				}
			} catch (NoSuchMethodException ex) {
				// copied below
			} catch (IllegalAccessException ex) {
				throw new ObjectCreationException(ex);
			} catch (InvocationTargetException ex) {
				throw new ObjectCreationException(ex.getCause());
			}
		}
		return deepCopy(object, new IdentityHashMap<>());
	}

	private static String typeName(Class<?> type) {
		if (type.getEnclosingClass() != null) {
			return typeName(type.getEnclosingClass()) + "xx" + type.getSimpleName();
		}
		return type.getSimpleName();
	}

	private static boolean isImmutable(Object object) {
		return object instanceof String || object instanceof Number || object instanceof Boolean
				|| object instanceof Character || object instanceof Enum || object instanceof Class
				|| object instanceof QName;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object deepCopy(Object object, Map<Object, Object> done) {
		if (object == null || isImmutable(object)) {
			return object;
		}
		if (done.containsKey(object)) {
			return done.get(object);
		}
		try {
			if (object instanceof XMLGregorianCalendar) {
				return ((XMLGregorianCalendar) object).clone();
			}
			if (object.getClass().isArray()) {
				int length = Array.getLength(object);
				Object copy = Array.newInstance(object.getClass().getComponentType(), length);
				done.put(object, copy);
				for (int i = 0; i < length; i++) {
					Array.set(copy, i, deepCopy(Array.get(object, i), done));
				}
				return copy;
			}
			if (object instanceof JAXBElement) {
				JAXBElement e = (JAXBElement) object;
				JAXBElement copy = new JAXBElement(e.getName(), e.getDeclaredType(), e.getScope(), deepCopy(e.getValue(), done));
				copy.setNil(e.isNil());
				return copy;
			}
			if (object instanceof Collection) {
				Collection<Object> copy = (Collection<Object>) object.getClass().getDeclaredConstructor().newInstance();
				done.put(object, copy);
				for (Object o : (Collection<?>) object) {
					copy.add(deepCopy(o, done));
				}
				return copy;
			}
			Constructor<?> ctor = object.getClass().getDeclaredConstructor();
			ctor.setAccessible(true);
			Object copy = ctor.newInstance();
			done.put(object, copy);
			for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) {
						continue;
					}
					f.setAccessible(true);
					f.set(copy, deepCopy(f.get(object), done));
				}
			}
			return copy;
		} catch (ReflectiveOperationException | RuntimeException ex) {
			throw new ObjectCreationException(ex);
		}
	}

	private static Method getter(Class<?> type, String name) {
		for (String prefix : new String[] { "get", "is" }) {
			try {
				return type.getMethod(prefix + name);
			} catch (NoSuchMethodException ex) {
				// next form
			}
		}
		throw new IllegalArgumentException("No property \"" + name + "\" in " + type.getName());
	}

	private static Object get(Object parent, String name) {
		try {
			return getter(parent.getClass(), name).invoke(parent);
		} catch (IllegalAccessException ex) {
			throw new IllegalArgumentException(ex);
		} catch (InvocationTargetException ex) {
			throw new IllegalArgumentException(ex.getCause());
		}
	}

	private static void set(Object parent, String name, Object value) {
		Class<?> type = getter(parent.getClass(), name).getReturnType();
		try {
			parent.getClass().getMethod("set" + name, type).invoke(parent, value);
		} catch (NoSuchMethodException | IllegalAccessException ex) {
			throw new IllegalArgumentException("Can not set \"" + name + "\" in " + parent.getClass().getName(), ex);
		} catch (InvocationTargetException ex) {
			throw new IllegalArgumentException(ex.getCause());
		}
	}
}
