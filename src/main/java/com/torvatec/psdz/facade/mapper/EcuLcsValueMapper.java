/*
 * Converts LCS values between the API transfer object and the internal secure feature activation
 * form. The nested ECU identifier goes through EcuIdentifierMapper.INSTANCE in both directions,
 * and the LCS number and value are copied unchanged. The set method reuses the single-value
 * conversion for each element.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.EcuLcsValueCto;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps an LCS value (ECU, LCS number, value). Null gives null.
 */
@Mapper
public class EcuLcsValueMapper {

    /**
     * Mappers.getMapper resolves the Impl subclass, which adds nothing, so this instance runs
     * exactly the methods written here.
     */
    public static final EcuLcsValueMapper INSTANCE = Mappers.getMapper(EcuLcsValueMapper.class);

    public EcuLcsValue mapToInternal(EcuLcsValueCto pValueCto) {
        if (pValueCto == null) {
            return null;
        }
        return new EcuLcsValue(EcuIdentifierMapper.INSTANCE.mapToInternal(pValueCto.getEcu()), pValueCto.getLcsNumber(),
                pValueCto.getLcsValue());
    }

    public EcuLcsValueCto mapToCto(EcuLcsValue pValue) {
        if (pValue == null) {
            return null;
        }
        return new EcuLcsValueCto(EcuIdentifierMapper.INSTANCE.mapToCto(pValue.getEcu()), pValue.getLcsNumber(),
                pValue.getLcsValue());
    }

    /**
     * A null element becomes a null entry, because mapToInternal returns null for it. Elements
     * whose internal values are equal merge in the HashSet, so the result can be smaller than the
     * input.
     */
    public Set<EcuLcsValue> mapSetToInternal(Set<EcuLcsValueCto> pValueCtos) {
        if (pValueCtos == null) {
            return null;
        }
        Set<EcuLcsValue> result = new HashSet<>();
        for (EcuLcsValueCto valueCto : pValueCtos) {
            result.add(mapToInternal(valueCto));
        }
        return result;
    }
}
