/*
 * Lists the six kinds a security memory object can have, as held in SecurityMemoryObject.
 */
package com.torvatec.psdz.certificate.management.data;

public enum SecurityMemoryObjectType {
    BINDING, CERTIFICATE, ONLINE_BINDINGS_ECU, ONLINE_CERTIFICATES_ECU, OTHER_BINDING, SEC_OC_KEYLIST;
}
