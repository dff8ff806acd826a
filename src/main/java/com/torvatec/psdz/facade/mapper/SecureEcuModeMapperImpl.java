/*
 * Converts secure ECU modes both ways between the API enum SecureEcuModeEto and the internal enum
 * SecureEcuMode, matching the constants PLANT, FIELD and ENGINEERING one for one by name. Null
 * maps to null in both directions, and any other constant raises an IllegalArgumentException.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;

public class SecureEcuModeMapperImpl extends SecureEcuModeMapper {

    @Override
    public SecureEcuMode mapToInternal(SecureEcuModeEto pSecureEcuModeEto) {
        if ( pSecureEcuModeEto == null ) {
            return null;
        }

        SecureEcuMode secureEcuMode;
        switch ( pSecureEcuModeEto ) {
            case PLANT: secureEcuMode = SecureEcuMode.PLANT;
            break;
            case FIELD: secureEcuMode = SecureEcuMode.FIELD;
            break;
            case ENGINEERING: secureEcuMode = SecureEcuMode.ENGINEERING;
            break;
            // A constant outside the three handled here, such as one added to SecureEcuModeEto
            // later, fails loudly here instead of being mapped to null.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pSecureEcuModeEto );
        }

        return secureEcuMode;
    }

    @Override
    public SecureEcuModeEto mapToCto(SecureEcuMode pSecureEcuMode) {
        if ( pSecureEcuMode == null ) {
            return null;
        }

        SecureEcuModeEto secureEcuModeEto;
        switch ( pSecureEcuMode ) {
            case PLANT: secureEcuModeEto = SecureEcuModeEto.PLANT;
            break;
            case FIELD: secureEcuModeEto = SecureEcuModeEto.FIELD;
            break;
            case ENGINEERING: secureEcuModeEto = SecureEcuModeEto.ENGINEERING;
            break;
            // Same rule as the inbound direction: an unmatched internal mode throws instead of
            // returning null.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pSecureEcuMode );
        }

        return secureEcuModeEto;
    }
}
