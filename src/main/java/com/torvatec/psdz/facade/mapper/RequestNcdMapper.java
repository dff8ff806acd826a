/*
 * Converts a single NCD request between its Eto and internal forms by passing the same cafd and
 * btld SGBMID references to the target's constructor.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class RequestNcdMapper {

    public static final RequestNcdMapper INSTANCE = Mappers.getMapper(RequestNcdMapper.class);

    /**
     * There is no null check: a null argument fails on getCafd, so callers must pass non-null
     * values.
     */
    public RequestNcd mapToInternal(RequestNcdEto pRequestNcdEto) {
        SGBMID cafd = pRequestNcdEto.getCafd();
        SGBMID btld = pRequestNcdEto.getBtld();
        return new RequestNcd(cafd, btld);
    }

    public RequestNcdEto mapToEto(RequestNcd pRequestNcd) {
        SGBMID cafd = pRequestNcd.getCafd();
        SGBMID btld = pRequestNcd.getBtld();
        return new RequestNcdEto(cafd, btld);
    }

}
