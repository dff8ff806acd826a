/*
 * Signature settings: FORCE blocks local signing, MUST_NOT blocks online signing.
 */
package com.torvatec.psdz.securecoding.data;

public enum BackendSignature {
    ALLOW, FORCE, MUST_NOT;
}
