/*
 * Converts SGBMID values between internal and Cto forms. Single values are converted here, and
 * arrays through the abstract methods that the Impl subclass fills in by calling these
 * single-value methods.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.to.SGBMIDCto;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SGBMIDMapper {

    public static final SGBMIDMapper INSTANCE = Mappers.getMapper(SGBMIDMapper.class);

    /**
     * Null gives null. Otherwise the process class goes through ProcessClassMapper, while the
     * numeric id and the main, sub and patch versions are passed through as a long and ints.
     */
    public SGBMID mapToInternal(SGBMIDCto pSgbmidCto) {
        if (pSgbmidCto == null) {
            return null;
        } else {
            return new SGBMID(ProcessClassMapper.INSTANCE.mapToInternal(pSgbmidCto.getProcessClass()), pSgbmidCto.getIDAsLong(),
                    pSgbmidCto.getMainVersionAsInt(), pSgbmidCto.getSubVersionAsInt(), pSgbmidCto.getPatchVersionAsInt());
        }
    }

    public SGBMIDCto mapToCto(SGBMID pSgbmid) {
        if (pSgbmid == null) {
            return null;
        } else {
            return new SGBMIDCto(ProcessClassMapper.INSTANCE.mapToCto(pSgbmid.getProcessClass()), pSgbmid.getIDAsLong(),
                    pSgbmid.getMainVersionAsInt(), pSgbmid.getSubVersionAsInt(), pSgbmid.getPatchVersionAsInt());
        }
    }

    public abstract SGBMID[] mapToInternals(SGBMIDCto[] pSgbmidCto);

    public abstract SGBMIDCto[] mapToCtos(SGBMID[] pSgbmid);
}
