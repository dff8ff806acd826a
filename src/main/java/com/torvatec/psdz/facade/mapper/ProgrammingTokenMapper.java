/*
 * Converts programming tokens in both directions, field by field. The ECU identifier goes through
 * EcuIdentifierMapper, and the ECU unique id is rewrapped by its raw value. The version, VIN, SGBM
 * id lists, hash, validity times and signed flag pass across as they are.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.to.ProgrammingTokenCto;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps a programming token field by field. Null gives null.
 */
@Mapper
public class ProgrammingTokenMapper {

    public static final ProgrammingTokenMapper INSTANCE = Mappers.getMapper(ProgrammingTokenMapper.class);

    public ProgrammingTokenCto mapToCto(ProgrammingToken pToken) {
        if (pToken == null) {
            return null;
        }
        // A null ECU uid stays null instead of being wrapped. The transfer constructor takes the
        // byte form of the token as its last argument.
        return new ProgrammingTokenCto(pToken.getTokenVersion(), pToken.getVin(),
                EcuIdentifierMapper.INSTANCE.mapToCto(pToken.getECUIdentifier()),
                pToken.getEcuUid() == null ? null : new EcuUidCto(pToken.getEcuUid().getEcuUid()), pToken.getActiveSGBMIDs(),
                pToken.getNewSGBMIDs(), pToken.getActiveSGBMIDsHash(), pToken.getValidityStartTime(),
                pToken.getValidityEndTime(), pToken.isIsSigned(), pToken.getProgrammingTokenAsBytes());
    }

    public ProgrammingToken mapToInternal(ProgrammingTokenCto pTokenCto) {
        if (pTokenCto == null) {
            return null;
        }
        // The internal constructor as called here has no argument for the byte form of the token,
        // so that is set in a separate step.
        ProgrammingToken token = new ProgrammingToken(pTokenCto.getTokenVersion(), pTokenCto.getVin(),
                EcuIdentifierMapper.INSTANCE.mapToInternal(pTokenCto.getECUIdentifierCto()),
                pTokenCto.getEcuUidCto() == null ? null : new EcuUid(pTokenCto.getEcuUidCto().getEcuUid()),
                pTokenCto.getActiveSGBMIDs(), pTokenCto.getNewSGBMIDs(), pTokenCto.getActiveSGBMIDsHash(),
                pTokenCto.getValidityStartTime(), pTokenCto.getValidityEndTime(), pTokenCto.isIsSigned());
        // Runs after construction so that the bytes carried by the transfer token reach the
        // internal one.
        token.setProgrammingTokenAsBytes(pTokenCto.getProgrammingTokenAsBytes());
        return token;
    }
}
