/*
 * Converts the unique ids read from ECUs into transfer form. It rebuilds the map from ECU
 * identifier to uid, converting each key through EcuIdentifierMapper and rewrapping each uid by
 * its raw value. The failure set is converted separately.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.core.common.data.EcuUid;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the unique ids read from the ECUs, with the failures. Null gives null.
 */
@Mapper
public class ReadEcuUidResultMapper {

    public static final ReadEcuUidResultMapper INSTANCE = Mappers.getMapper(ReadEcuUidResultMapper.class);

    public ReadEcuUidResultCto mapToCto(ReadEcuUidResult pResult) {
        if (pResult == null) {
            return null;
        }
        // uids stays null when the source map is null, so the transfer result carries null rather
        // than an empty map.
        Map<ECUIdentifierCto, EcuUidCto> uids = null;
        Map<ECUIdentifier, EcuUid> internalUids = pResult.getEcuUids();
        if (internalUids != null) {
            uids = new HashMap<>();
            for (Map.Entry<ECUIdentifier, EcuUid> entry : internalUids.entrySet()) {
                // A null uid stays null. If two keys convert to equal transfer identifiers, the
                // later put replaces the earlier value, and HashMap iteration order decides which
                // one is kept.
                uids.put(EcuIdentifierMapper.INSTANCE.mapToCto(entry.getKey()),
                        entry.getValue() == null ? null : new EcuUidCto(entry.getValue().getEcuUid()));
            }
        }
        return new ReadEcuUidResultCto(uids,
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pResult.getEcuFailureResponse()));
    }
}
