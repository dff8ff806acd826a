/*
 * Copies the possible-CAFD result into its transfer form. For each vehicle-order key it rebuilds
 * the array of bootloader mappings, keeping nulls at every level instead of dropping them.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.kis.adapter.data.CafdBootloaderMapping;
import com.torvatec.psdz.kis.adapter.data.PotentialCafdsResult;

import java.util.HashMap;
import java.util.Map;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the CAFDs KIS finds possible per vehicle order, grouped by bootloader. Null gives null.
 */
@Mapper
public class PotentialCafdsResultMapper {

    public static final PotentialCafdsResultMapper INSTANCE = Mappers.getMapper(PotentialCafdsResultMapper.class);

    public PotentialCafdsResultCto mapToCto(PotentialCafdsResult pResult) {
        if (pResult == null) {
            return null;
        }
        // pairs stays null when the internal map is null, so a missing map is not turned into an
        // empty one.
        Map<FA, CafdBootloaderMappingCto[]> pairs = null;
        Map<FA, CafdBootloaderMapping[]> internalPairs = pResult.getFaCafdsPairs();
        if (internalPairs != null) {
            pairs = new HashMap<>();
            for (Map.Entry<FA, CafdBootloaderMapping[]> entry : internalPairs.entrySet()) {
                CafdBootloaderMapping[] mappings = entry.getValue();
                CafdBootloaderMappingCto[] mappingCtos = null;
                if (mappings != null) {
                    // The new array has the same length and order as the source. For example,
                    // three mappings with a null at index 1 give three transfer mappings with a
                    // null at index 1.
                    mappingCtos = new CafdBootloaderMappingCto[mappings.length];
                    for (int i = 0; i < mappings.length; i++) {
                        mappingCtos[i] = mappings[i] == null ? null
                                : new CafdBootloaderMappingCto(mappings[i].getBootloader(), mappings[i].getCafds());
                    }
                }
                // The FA key is reused as the same object, and a null array is stored as a null
                // value under its key.
                pairs.put(entry.getKey(), mappingCtos);
            }
        }
        return new PotentialCafdsResultCto(pairs);
    }
}
