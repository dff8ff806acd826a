/*
 * Converts a list of NCD request Etos into internal RequestNcd objects one by one through
 * RequestNcdMapper, keeping their order.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class RequestNcdListMapper {

    public static final RequestNcdListMapper INSTANCE = Mappers.getMapper(RequestNcdListMapper.class);
    
    public List<RequestNcd> mapToInternal(List<RequestNcdEto> cafsForNcdCalculation) {
        // A null list gives null and an empty list gives a new empty ArrayList. A null element is
        // passed on to RequestNcdMapper, which has no null check.
        if (cafsForNcdCalculation == null) {
            return null;
        }
        List<RequestNcd> calculatedNcdList = new ArrayList<RequestNcd>();
        for (RequestNcdEto entry : cafsForNcdCalculation) {
            RequestNcd calculatedNcd = RequestNcdMapper.INSTANCE.mapToInternal(entry);
            calculatedNcdList.add(calculatedNcd);
        }
        return calculatedNcdList;
    }
    
}
