/*
 * Converts diagnostic addresses between the transfer form and the data form by building the other
 * form from the integer offset, one at a time, as a set or as a list. The collection methods call
 * the single mappers on each element, so null elements become null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps diagnostic addresses between the API transfer form and the API data form by their offset.
 * Null gives null.
 */
@Mapper
public class DiagAdressMapper {

    public static final DiagAdressMapper INSTANCE = Mappers.getMapper(DiagAdressMapper.class);

    public DiagAddress mapToInternal(DiagAddressCto pDiagAddressCto) {
        if (pDiagAddressCto == null) {
            return null;
        }
        return new DiagAddress(pDiagAddressCto.getOffsetAsInt());
    }

    public DiagAddressCto mapToCto(DiagAddress pDiagAddress) {
        if (pDiagAddress == null) {
            return null;
        }
        return new DiagAddressCto(pDiagAddress.getOffsetAsInt());
    }

    /**
     * The result is a HashSet, so input order is lost. Elements that DiagAddress equality counts
     * as equal are kept once, and a null element maps to one null element.
     */
    public Set<DiagAddress> mapSetOfDiagAddressCtoToInternal(Set<DiagAddressCto> pDiagAddressCtos) {
        if (pDiagAddressCtos == null) {
            return null;
        }
        Set<DiagAddress> result = new HashSet<>();
        for (DiagAddressCto diagAddressCto : pDiagAddressCtos) {
            result.add(mapToInternal(diagAddressCto));
        }
        return result;
    }

    /**
     * Keeps the order of the list.
     */
    public List<DiagAddressCto> ListOfDiagAddressToCto(List<DiagAddress> pDiagAddresses) {
        if (pDiagAddresses == null) {
            return null;
        }
        // Sized to the input. Null elements stay null, so the output matches the input index for
        // index.
        List<DiagAddressCto> result = new ArrayList<>(pDiagAddresses.size());
        for (DiagAddress diagAddress : pDiagAddresses) {
            result.add(mapToCto(diagAddress));
        }
        return result;
    }
}
