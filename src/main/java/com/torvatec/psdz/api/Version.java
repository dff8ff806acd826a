/*
 * Holds version constants, with MAJOR through BUILD taken by splitting a version literal.
 */
package com.torvatec.psdz.api;

public final class Version {
   public static final String MAJOR = part(0);
   public static final String MINOR = part(1);
   public static final String PATCH = part(2);
   public static final String BUILD = part(3);
   public static final String DATE = "2022-05-24T10:02:10Z";
   public static final String VERSION = "22.06.00-2022-05-24T10:02:10Z";
   private static final String PARTS = "22.06.00";

   private Version() {
   }

   public static com.torvatec.psdz.common.base.Version getMinimumRequiredJobVersion() {
      return com.torvatec.psdz.common.base.Version.valueOf("5.20.0");
   }

   private static String part(int index) {
      // Splitting on dot or hyphen turns "22.06.00" into 22, 06 and 00, so index 3 is out of
      // range.
      String[] parts = "22.06.00".split("[\\.-]");
      // An out-of-range index gives an empty string, which is what BUILD receives.
      return parts.length > index ? parts[index] : "";
   }
}
