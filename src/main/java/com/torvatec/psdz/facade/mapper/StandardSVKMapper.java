/*
 * Declares two-way conversion between the API StandardSvkCto and the internal StandardSVK. It
 * supplies hand-written SGBMID converters that StandardSVKMapperImpl uses for the master and slave
 * bootloader fields and for each element of the SGBMID list. Each SGBMID is rebuilt through its
 * constructor from the process class, converted by ProcessClassMapper.INSTANCE, plus the numeric
 * id and the main, sub and patch versions.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.api.data.to.StandardSvkCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class StandardSVKMapper {

    public static final StandardSVKMapper INSTANCE = Mappers.getMapper( StandardSVKMapper.class );

    public abstract StandardSVK mapToInternal(StandardSvkCto pStandardSvkCto);

    public abstract StandardSvkCto mapToCto(StandardSVK pStandardSVK);

    /**
     * Package-private, so only classes in this package, such as StandardSVKMapperImpl, can call
     * it.
     */
    SGBMID mapSgbmidCtoToInternal(SGBMIDCto pSgbmidCto) {
        if ( pSgbmidCto == null ) {
            return null;
        }

        // Arguments follow the constructor order of process class, id, main, sub and patch;
        // swapping two of the ints would still compile.
        return new SGBMID(
                ProcessClassMapper.INSTANCE.mapToInternal(pSgbmidCto.getProcessClass()),
                pSgbmidCto.getIDAsLong(),
                pSgbmidCto.getMainVersionAsInt(),
                pSgbmidCto.getSubVersionAsInt(),
                pSgbmidCto.getPatchVersionAsInt()
        );

    }

    SGBMIDCto mapSgbmidToCto(SGBMID pSgbmid) {
        if ( pSgbmid == null ) {
            return null;
        }

        return new SGBMIDCto(
                ProcessClassMapper.INSTANCE.mapToCto(pSgbmid.getProcessClass()),
                pSgbmid.getIDAsLong(),
                pSgbmid.getMainVersionAsInt(),
                pSgbmid.getSubVersionAsInt(),
                pSgbmid.getPatchVersionAsInt()
        );
    }
}
