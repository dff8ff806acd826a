/*
 * Converts the secure ECU modes read per ECU into transfer form by rebuilding the map. Keys go
 * through EcuIdentifierMapper, values through SecureEcuModeMapper, and the failures through
 * EcuFailureResponseMapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadSecureEcuModeResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.secure.feature.activation.data.ReadSecureEcuModeResult;
import com.torvatec.psdz.secure.feature.activation.data.SecureEcuMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the secure ECU mode read per ECU, with the failures. Null gives null.
 */
public final class ReadSecureEcuModeResultMapper {

    private ReadSecureEcuModeResultMapper() {
    }

    public static ReadSecureEcuModeResultCto mapToCto(ReadSecureEcuModeResult pResult) {
        if (pResult == null) {
            return null;
        }
        // modes stays null when the source map is null, which keeps a missing map distinct from an
        // empty one.
        Map<ECUIdentifierCto, SecureEcuModeEto> modes = null;
        Map<ECUIdentifier, SecureEcuMode> internalModes = pResult.getSecureEcuModes();
        if (internalModes != null) {
            modes = new HashMap<>();
            for (Map.Entry<ECUIdentifier, SecureEcuMode> entry : internalModes.entrySet()) {
                // Keys that convert to equal transfer identifiers end up in one entry; the later
                // put wins, in HashMap iteration order.
                modes.put(EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey()),
                        SecureEcuModeMapper.INSTANCE.mapToCto(entry.getValue()));
            }
        }
        return new ReadSecureEcuModeResultCto(modes,
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getEcuFailureResponse()));
    }
}
