package com.torvatec.psdz.security.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Argument checks that throw unchecked exceptions, with the given name or message included in the
 * text.
 */
public final class Precondition {
  private Precondition() {}

  /**
   * Asserts that an object is not null. If it is a {@code NullPointerException}
   * will be thrown.
   * 
   * @param objectObject
   *            that should not be null
   * @param objectName
   *            name of the object (for logging purposes)
   */
  public static void notNull(Object objectObject, String objectName) {
    // Unlike the other checks here, this one throws NullPointerException rather than
    // IllegalArgumentException.
    if (objectObject == null) {
      throw new NullPointerException(String.format("'%s' must not be null", objectName));
    }
  }

  /**
   * Asserts that a condition is satisfied. If it is not an
   * {@code IllegalArgumentException} will be thrown.
   * 
   * @param condition
   *            condition that should be met
   * @param exceptionMessage
   *            message to use as exception message
   */
  public static void check(boolean condition, String exceptionMessage) {
    if (!condition) {
      throw new IllegalArgumentException(String.format("%s - condition failed", exceptionMessage));
    }
  }

  /**
   * Checks that input string is not null and not empty, otherwise an
   * {@code IllegalArgumentException} will be thrown.
   * 
   * @param inputString
   *            input string which should not be null
   * @param inputStringName
   *            name of inputString which should not be null.
   */
  public static void notEmpty(String inputString, String inputStringName) {
    // Whitespace-only input such as "  " is rejected as well as null and "".
    if (isNullOrBlank(inputString)) {
      throw new IllegalArgumentException(
        String.format("string parameter %s contained nothing, it was: '" + inputString + "'",
          inputStringName));
    }
  }

  /**
   * Ensures that a collection is neither {@code null} nor empty, an
   * {@code IllegalArgumentException} if any condition is violated.
   * 
   * @param collection
   *            collection to check
   * @param collectionName
   *            name of the collection to use as exception message
   */

  public static void notEmptyCollection(Collection collection,
    String collectionName) {
    // A null name is rejected too, with a generic message instead of the named one.
    if ((collection == null) || (collectionName == null)) {
      throw new IllegalArgumentException(
        String.format("input parameters can not be null!"));
    }

    if (collection.isEmpty()) {
      throw new IllegalArgumentException(
        String.format("Collection %s can not be empty", collectionName));
    }
  }
  
  /**
   * Ensures that a map is neither {@code null} nor empty, an
   * {@code IllegalArgumentException} if any condition is violated.
   * 
   * @param map
   *            Map to check
   * @param mapName
   *            name of the Map to use as exception message
   */

  public static void notNullAndNotEmptyMap(Map map,
    String mapName) {
    if ((map == null) || (mapName == null)) {
      throw new IllegalArgumentException(
        String.format("input parameters can not be null!"));
    }

    // The message says "Collection" even for maps, so callers matching on the text see the same
    // wording for both.
    if (map.isEmpty()) {
      throw new IllegalArgumentException(
        String.format("Collection %s can not be empty", mapName));
    }
  }

  private static boolean isNullOrBlank(String s) {
    if (s == null) {
      return true;
    }
    // trim() strips every char up to U+0020, so control characters also count as blank.
    return s.trim().length() == 0 ? true : false;
  }
}
