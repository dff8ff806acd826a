/*
 * Converts an internal NCD availability result into its API transfer object by rebuilding the map
 * from SGBMID to NCD status. Each status is translated to the API enum constant of the same name.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.securecoding.CheckNcdAvailabilityResultCto;
import com.torvatec.psdz.api.data.securecoding.NcdStatusEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdAvailabilityResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the NCD state per CAFD found in an NCD directory. Null gives null.
 */
@Mapper
public class CheckNcdAvailabilityResultMapper {

    public static final CheckNcdAvailabilityResultMapper INSTANCE = Mappers.getMapper(CheckNcdAvailabilityResultMapper.class);

    public CheckNcdAvailabilityResultCto mapToCto(CheckNcdAvailabilityResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A missing map stays null in the result instead of becoming an empty map.
        Map<SGBMID, NcdStatusEto> statuses = null;
        if (pResult.getDetailedNcdStatus() != null) {
            statuses = new HashMap<>();
            for (Map.Entry<SGBMID, NcdStatus> entry : pResult.getDetailedNcdStatus().entrySet()) {
                // Each key is put in as it is. A null status stays null, and any other status is
                // looked up by its constant name, so valueOf throws IllegalArgumentException if
                // the API enum has no constant of that name.
                statuses.put(entry.getKey(), entry.getValue() == null ? null : NcdStatusEto.valueOf(entry.getValue().name()));
            }
        }
        return new CheckNcdAvailabilityResultCto(statuses);
    }
}
