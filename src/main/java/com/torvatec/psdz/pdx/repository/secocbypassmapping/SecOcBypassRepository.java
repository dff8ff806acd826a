/*
 * Declares an empty public class with no fields or methods.
 */
package com.torvatec.psdz.pdx.repository.secocbypassmapping;

public class SecOcBypassRepository {
}
