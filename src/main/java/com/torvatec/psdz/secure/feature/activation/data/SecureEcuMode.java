/*
 * The three values a secure ECU mode can take: ENGINEERING, FIELD and PLANT.
 */
package com.torvatec.psdz.secure.feature.activation.data;

public enum SecureEcuMode {
    ENGINEERING, FIELD, PLANT;
}
