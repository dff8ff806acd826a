package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.coding.coding2.data.FWL;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps a function list (the CAF it belongs to and its function entries). Null gives null.
 */
@Mapper
public class FWLMapper {

    public static final FWLMapper INSTANCE = Mappers.getMapper(FWLMapper.class);

    public FWL mapToInternal(FWLCto pFwlCto) {
        if (pFwlCto == null) {
            return null;
        }
        return new FWL(pFwlCto.getCaf(), pFwlCto.getFunctions());
    }

    /**
     * Keeps the order of the array; null gives null.
     */
    public FWL[] mapToInternal(FWLCto[] pFwlCtos) {
        if (pFwlCtos == null) {
            return null;
        }
        FWL[] result = new FWL[pFwlCtos.length];
        for (int i = 0; i < pFwlCtos.length; i++) {
            result[i] = mapToInternal(pFwlCtos[i]);
        }
        return result;
    }

    public FWLCto mapToExternal(FWL pFwl) {
        if (pFwl == null) {
            return null;
        }
        return new FWLCto(pFwl.getCaf(), pFwl.getFunctions());
    }
}
