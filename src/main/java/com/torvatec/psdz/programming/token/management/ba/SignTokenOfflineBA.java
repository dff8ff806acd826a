package com.torvatec.psdz.programming.token.management.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;
import com.torvatec.psdz.certificate.management.bci.ReadEcuIdServiceBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.core.common.data.EcuUid;
import com.torvatec.psdz.programmer.behavior.SystemFunctionBA;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import com.torvatec.psdz.programming.token.management.spec.SignTokenOfflineBCI;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Offline programming tokens: a token binds the new software of an ECU to the vehicle, the ECU's unique id (read
 * from the ECU) and its active software. The unsigned tokens go into a request file for the token backend; its
 * response file gives them back signed.
 */
public class SignTokenOfflineBA implements SignTokenOfflineBCI {

    private static final int TOKEN_VERSION = 1;

    /** How long a token stays valid from its creation. */
    private static final long VALIDITY_SECONDS = 30L * 24 * 60 * 60;

    @Override
    public ProgrammingToken requestProgrammingTokenOffline(ConnectionInternal pConnection, VIN pVin, ECUIdentifier pEcu,
            List<SGBMID> pActiveSGBMIDs, List<SGBMID> pNewSGBMIDs, File pRequestFile) {
        ProgrammingToken token = createToken(pConnection, pVin, pEcu, pActiveSGBMIDs, pNewSGBMIDs);
        ProgrammingTokenFiles.writeRequest(List.of(token), pRequestFile);
        return token;
    }

    /**
     * Takes the VIN from the vehicle's VIN master.
     */
    @Override
    public List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnection, TAL pTal, SVT pSvtIst, SVT pSvtSoll,
            File pRequestFile) {
        String vin = Registry.getInstance().get(SystemFunctionBA.class, pConnection.getConnectionSessionData()).requestVINfromMaster();
        return requestProgrammingTokensOffline(pConnection, new VIN(vin), pTal, pSvtIst, pSvtSoll, pRequestFile);
    }

    /**
     * One token for each ECU the TAL flashes (bootloader or software) that is in both SVTs: active software from the
     * actual SVT, new software from the target SVT.
     */
    @Override
    public List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnection, VIN pVin, TAL pTal, SVT pSvtIst,
            SVT pSvtSoll, File pRequestFile) {
        List<ProgrammingToken> tokens = new ArrayList<>();
        Set<ECUIdentifier> done = new HashSet<>();
        for (TALLine line : pTal.getTALLines()) {
            ECUIdentifier ecu = line.getECUIdentifier();
            if (line.getTACategories() != TACategories.BL_FLASH && line.getTACategories() != TACategories.SW_DEPLOY) {
                continue;
            }
            ECU ist = pSvtIst.getEcu(ecu.getDiagAddress().getOffsetAsInt());
            ECU soll = pSvtSoll.getEcu(ecu.getDiagAddress().getOffsetAsInt());
            if (ist != null && soll != null && done.add(ecu)) {
                tokens.add(createToken(pConnection, pVin, ecu, ist.getSVK().getSGBMIDs(), soll.getSVK().getSGBMIDs()));
            }
        }
        ProgrammingTokenFiles.writeRequest(tokens, pRequestFile);
        return tokens;
    }

    /**
     * A token whose bytes (and BTLD) the response file holds, followed by a signature, comes back signed with those
     * bytes; a token the backend did not sign stays unsigned.
     */
    @Override
    public List<ProgrammingToken> fetchSignedProgrammingTokensOffline(List<ProgrammingToken> pTokens, File pResponseFile) {
        List<ProgrammingTokenFiles.Signed> signed = ProgrammingTokenFiles.readResponse(pResponseFile);
        List<ProgrammingToken> result = new ArrayList<>();
        for (ProgrammingToken token : pTokens) {
            ProgrammingToken copy = new ProgrammingToken(token);
            byte[] unsigned = ProgrammingTokenFiles.serialize(token);
            String btld = ProgrammingTokenFiles.btld(token);
            for (ProgrammingTokenFiles.Signed answer : signed) {
                if (answer.mBtld.equalsIgnoreCase(btld) && answer.mToken.length > unsigned.length
                        && ByteBuffer.wrap(answer.mToken, 0, unsigned.length).equals(ByteBuffer.wrap(unsigned))) {
                    copy.setProgrammingTokenAsBytes(answer.mToken);
                    copy.setIsSigned(true);
                }
            }
            result.add(copy);
        }
        return result;
    }

    private static ProgrammingToken createToken(ConnectionInternal pConnection, VIN pVin, ECUIdentifier pEcu, List<SGBMID> pActive,
            List<SGBMID> pNew) {
        ReadEcuUidResult uids = Registry.getInstance().get(ReadEcuIdServiceBCI.class, pConnection.getConnectionSessionData())
                .readEcuUid(Set.of(pEcu), null);
        EcuUid uid = uids.getEcuUids().get(pEcu);
        if (uid == null) {
            Object cause = uids.getEcuFailureResponse().stream().map(EcuFailureResponse::getCause).findFirst().orElse(null);
            throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__, "READ_ECU_UID " + pEcu + ": " + cause);
        }
        long now = System.currentTimeMillis() / 1000;
        ProgrammingToken token = new ProgrammingToken(TOKEN_VERSION, pVin, pEcu, uid, new ArrayList<>(pActive), new ArrayList<>(pNew),
                ProgrammingTokenFiles.hash(pActive), ByteBuffer.allocate(4).putInt((int) now).array(),
                ByteBuffer.allocate(4).putInt((int) (now + VALIDITY_SECONDS)).array(), false);
        token.setProgrammingTokenAsBytes(ProgrammingTokenFiles.serialize(token));
        return token;
    }
}
