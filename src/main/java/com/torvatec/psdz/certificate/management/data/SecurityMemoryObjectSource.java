/*
 * Lists where a security memory object came from, including an UNKNOWN value.
 */
package com.torvatec.psdz.certificate.management.data;

public enum SecurityMemoryObjectSource {
    CBB, UNKNOWN, VEHICLE;
}
