package com.torvatec.psdz.security.impl;

/** The kind of a licence validator. */
public enum LicenseValidatorType {
    CRYPTO;
}
