/*
 * Declares no fields, constructors or methods, so its instances hold no state.
 */
package com.torvatec.psdz.security.api.data;

public class FsCSM {
}
