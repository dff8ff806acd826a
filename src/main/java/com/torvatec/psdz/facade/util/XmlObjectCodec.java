/*
 * write builds a DOM through toElement, which recurses through the value and tags each element
 * with its class, then serialises the DOM with indentation. read parses the text, and fromElement
 * recurses back down: it resolves each class attribute through forName, which limits the accepted
 * types. Plain objects are created without a constructor by the nested Unsafe holder, and their
 * fields are then set. fields and children serve both directions, so the same field list decides
 * which child elements are written and which are read back. All methods are static and share no
 * mutable state.
 */
package com.torvatec.psdz.facade.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Writes a transfer object graph as XML and reads it back. Every element names the class of its
 * value, so a document restores the same types: objects list their fields, collections their items,
 * maps their entries; enums, numbers, text and dates are written as text, byte arrays in Base64.
 * Example: {@code <value class="java.lang.Integer">5</value>}. Reading takes only the library's API types and
 * those JDK types.
 */
public final class XmlObjectCodec {

	/**
	 * This attribute names the runtime class, which fromElement resolves through forName; for
	 * arrays it names the component class instead.
	 */
	private static final String CLASS = "class";

	/**
	 * A null value is marked with "true" here and has no class attribute, which is why fromElement
	 * checks this before resolving any class.
	 */
	private static final String NULL = "null";

	private XmlObjectCodec() {
	}

	public static String write(String pRootName, Object pValue) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			document.appendChild(toElement(document, pRootName, pValue));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Indentation inserts whitespace text nodes between elements, and children() skips
			// them when reading.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			// This wraps the checked reflection and transformer exceptions, as well as a
			// DOMException from a root or field name that is no valid XML name.
			throw new IllegalStateException("Writing " + pRootName + " as XML failed", e);
		}
	}

	public static Object read(String pXml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The parser rejects any document that contains a DOCTYPE declaration, so no entity
			// declared there is expanded.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(pXml)));
			return fromElement(document.getDocumentElement());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException("The XML cannot be read: " + e.getMessage(), e);
		}
	}

	private static Element toElement(Document pDocument, String pName, Object pValue) throws IllegalAccessException {
		Element element = pDocument.createElement(pName);
		if (pValue == null) {
			element.setAttribute(NULL, "true");
			return element;
		}
		// An enum constant with its own body is an anonymous subclass, so getDeclaringClass
		// records the enum itself, which Enum.valueOf needs when reading.
		Class<?> type = pValue instanceof Enum ? ((Enum<?>) pValue).getDeclaringClass() : pValue.getClass();
		element.setAttribute(CLASS, type.getName());
		if (isText(type)) {
			// Enums are written by name and other text types by String.valueOf, so Integer 5
			// becomes "5".
			element.setTextContent(pValue instanceof Enum ? ((Enum<?>) pValue).name() : String.valueOf(pValue));
		} else if (pValue instanceof Date) {
			// The date is stored as milliseconds since the epoch, which fromElement passes to the
			// long constructor.
			element.setTextContent(Long.toString(((Date) pValue).getTime()));
		} else if (pValue instanceof byte[]) {
			element.setTextContent(Base64.getEncoder().encodeToString((byte[]) pValue));
		} else if (type.isArray()) {
			// byte[] is handled above, so this branch sees only other arrays. The class is
			// overwritten with the component type: int[] {1, 2} becomes class="int" array="true"
			// with two items of class java.lang.Integer, which fromElement unboxes into a new
			// int[].
			element.setAttribute(CLASS, type.getComponentType().getName());
			element.setAttribute("array", "true");
			for (int i = 0; i < Array.getLength(pValue); i++) {
				element.appendChild(toElement(pDocument, "item", Array.get(pValue, i)));
			}
		} else if (pValue instanceof Collection) {
			for (Object item : (Collection<?>) pValue) {
				element.appendChild(toElement(pDocument, "item", item));
			}
		} else if (pValue instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) pValue).entrySet()) {
				// Each entry element holds the key first and the value second, and fromElement
				// reads them by that position.
				Element entryElement = pDocument.createElement("entry");
				entryElement.appendChild(toElement(pDocument, "key", entry.getKey()));
				entryElement.appendChild(toElement(pDocument, "value", entry.getValue()));
				element.appendChild(entryElement);
			}
		} else {
			// A plain object gets one child per field from fields(), named after the field, and a
			// null field still gets a child marked null.
			for (Field field : fields(type)) {
				element.appendChild(toElement(pDocument, field.getName(), field.get(pValue)));
			}
		}
		return element;
	}

	/**
	 * The checks mirror toElement, with one order rule: the array attribute is tested before the
	 * class, because an array element names its component type (such as "int") rather than the
	 * array class.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object fromElement(Element pElement) throws ReflectiveOperationException {
		if ("true".equals(pElement.getAttribute(NULL))) {
			return null;
		}
		Class<?> type = forName(pElement.getAttribute(CLASS));
		String text = pElement.getTextContent();
		List<Element> children = children(pElement);
		if ("true".equals(pElement.getAttribute("array"))) {
			Object array = Array.newInstance(type, children.size());
			for (int i = 0; i < children.size(); i++) {
				Array.set(array, i, fromElement(children.get(i)));
			}
			return array;
		}
		// Strings are returned untrimmed so their own leading and trailing spaces survive, while
		// the other text types are trimmed first.
		if (type == String.class) {
			return text;
		}
		if (type.isEnum()) {
			return Enum.valueOf((Class<Enum>) type, text.trim());
		}
		// Character has no valueOf(String), so it is read here, before the generic text branch, as
		// the first character of the text.
		if (type == Character.class) {
			return Character.valueOf(text.charAt(0));
		}
		if (isText(type)) {
			try {
				// Most wrapper types have a static valueOf(String), as in Integer.valueOf("5") or
				// Boolean.valueOf("true").
				return type.getMethod("valueOf", String.class).invoke(null, text.trim());
			} catch (NoSuchMethodException e) {
				// Types without one, such as BigDecimal, fall back to their String constructor.
				return type.getConstructor(String.class).newInstance(text.trim());
			}
		}
		if (Date.class.isAssignableFrom(type)) {
			return type.getConstructor(long.class).newInstance(Long.parseLong(text.trim()));
		}
		if (type == byte[].class) {
			return Base64.getDecoder().decode(text.trim());
		}
		if (Collection.class.isAssignableFrom(type)) {
			// newCollection supplies an empty instance of the written class or, failing that, a
			// modifiable JDK collection of the same kind.
			Collection collection = (Collection) newCollection(type);
			for (Element child : children) {
				collection.add(fromElement(child));
			}
			return collection;
		}
		if (Map.class.isAssignableFrom(type)) {
			Map map = (Map) newCollection(type);
			for (Element entry : children) {
				List<Element> keyValue = children(entry);
				// Child 0 is the key and child 1 the value, in the order toElement writes them.
				map.put(fromElement(keyValue.get(0)), fromElement(keyValue.get(1)));
			}
			return map;
		}
		// The object starts with all fields at their defaults, and any field that has no matching
		// child element keeps its default.
		Object value = Unsafe.allocate(type);
		for (Field field : fields(type)) {
			for (Element child : children) {
				if (child.getTagName().equals(field.getName())) {
					// setAccessible in fields() is what lets this call set private and final
					// instance fields.
					field.set(value, fromElement(child));
				}
			}
		}
		return value;
	}

	/**
	 * Collections of the JDK that cannot be built empty (unmodifiable or singleton views) are read
	 * back as their modifiable counterparts.
	 */
	private static Object newCollection(Class<?> pType) throws ReflectiveOperationException {
		// A public no-argument constructor builds the written class itself, such as ArrayList or
		// HashMap.
		try {
			return pType.getConstructor().newInstance();
		} catch (NoSuchMethodException e) {
			// This path is reached for classes without such a constructor, such as the lists from
			// Arrays.asList or Collections.unmodifiableList, which come back as ArrayList. Sorted
			// kinds are tested before their general kinds so that a sorted set stays sorted.
			if (List.class.isAssignableFrom(pType)) {
				return new ArrayList<>();
			}
			if (SortedSet.class.isAssignableFrom(pType)) {
				return new TreeSet<>();
			}
			if (Set.class.isAssignableFrom(pType)) {
				return new LinkedHashSet<>();
			}
			if (SortedMap.class.isAssignableFrom(pType)) {
				return new TreeMap<>();
			}
			if (Map.class.isAssignableFrom(pType)) {
				return new LinkedHashMap<>();
			}
			// Any other collection kind is read back as an ArrayList.
			return new ArrayList<>();
		}
	}

	private static Class<?> forName(String pName) throws ClassNotFoundException {
		// Class.forName cannot resolve primitive names such as "int", which toElement writes as
		// the component type of primitive arrays.
		for (Class<?> primitive : new Class<?>[] { boolean.class, byte.class, char.class, short.class, int.class,
				long.class, float.class, double.class }) {
			if (primitive.getName().equals(pName)) {
				return primitive;
			}
		}
		// Only the types a transfer object graph holds are read, and none is initialised before it is checked.
		Class<?> type = Class.forName(pName, false, XmlObjectCodec.class.getClassLoader());
		// The accepted types are Object, byte[] (written as "[B"), any class in the API package,
		// JDK text types such as String, Integer or BigDecimal, and java.util dates, collections
		// and maps. Because && binds tighter than ||, each prefix pairs with its own type test.
		if (type == Object.class || type == byte[].class || pName.startsWith("com.torvatec.psdz.api.")
				|| pName.startsWith("java.") && isText(type)
				|| pName.startsWith("java.util.") && (Date.class.isAssignableFrom(type)
						|| Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type))) {
			return type;
		}
		// read lets this exception through unchanged.
		throw new IllegalArgumentException("The XML names a type that is no transfer object: " + pName);
	}

	private static boolean isText(Class<?> pType) {
		// These types are written as a single text value; Character is among them, though
		// fromElement reads it in its own branch.
		return pType == String.class || pType.isEnum() || Number.class.isAssignableFrom(pType) || pType == Boolean.class
				|| pType == Character.class;
	}

	private static List<Field> fields(Class<?> pType) {
		List<Field> fields = new ArrayList<>();
		// The walk goes up the superclass chain, so inherited fields are written and read too, the
		// subclass's own fields coming first.
		for (Class<?> type = pType; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Static and transient fields are left out of the value, and synthetic fields,
				// such as the outer-instance reference of an inner class, are skipped as well.
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static List<Element> children(Element pElement) {
		List<Element> children = new ArrayList<>();
		// Only element nodes count, so whitespace text and comments do not shift the positions
		// that map entries rely on.
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				children.add((Element) node);
			}
		}
		return children;
	}

	/**
	 * Builds objects without calling a constructor, as deserialisation does, since transfer objects
	 * have final fields set only by their constructors.
	 */
	private static final class Unsafe {

		/**
		 * The field is read once, from theUnsafe, when allocate is first used; if that read fails,
		 * the error surfaces as ExceptionInInitializerError.
		 */
		private static final sun.misc.Unsafe UNSAFE;

		static {
			try {
				Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
				field.setAccessible(true);
				UNSAFE = (sun.misc.Unsafe) field.get(null);
			} catch (ReflectiveOperationException e) {
				throw new ExceptionInInitializerError(e);
			}
		}

		static Object allocate(Class<?> pType) throws InstantiationException {
			// The returned instance has had no constructor or field initialiser run, and an
			// abstract class or interface makes this throw InstantiationException.
			return UNSAFE.allocateInstance(pType);
		}
	}
}
