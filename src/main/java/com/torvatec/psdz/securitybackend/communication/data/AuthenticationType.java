/*
 * Ways of authenticating a backend request: BASIC, SSL or UNKNOWN.
 */
package com.torvatec.psdz.securitybackend.communication.data;

public enum AuthenticationType {
    BASIC, SSL, UNKNOWN;
}
