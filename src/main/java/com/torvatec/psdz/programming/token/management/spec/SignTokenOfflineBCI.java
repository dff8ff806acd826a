/*
 * Declares the offline programming-token service, a registry singleton implemented by
 * SignTokenOfflineBA. A caller first requests tokens, either for one ECU or from a TAL and two
 * SVTs; this writes the request file and returns the unsigned tokens. Later the caller passes
 * those same tokens and the backend's response file to fetchSignedProgrammingTokensOffline to get
 * signed copies.
 */
package com.torvatec.psdz.programming.token.management.spec;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.token.management.ba.SignTokenOfflineBA;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.programming.token.management.data.ProgrammingToken;
import java.io.File;
import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SignTokenOfflineBA.class)
public interface SignTokenOfflineBCI {

    ProgrammingToken requestProgrammingTokenOffline(ConnectionInternal pConnection, VIN pVin, ECUIdentifier pEcu, List<SGBMID> pActiveSGBMIDs, List<SGBMID> pNewSGBMIDs, File pRequestFile);

    /**
     * Without a VIN argument, the VIN is read from the vehicle over the connection.
     */
    List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnection, TAL pTal, SVT pSvtIst, SVT pSvtSoll, File pRequestFile);

    List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal pConnection, VIN pVin, TAL pTal, SVT pSvtIst, SVT pSvtSoll, File pRequestFile);

    List<ProgrammingToken> fetchSignedProgrammingTokensOffline(List<ProgrammingToken> pTokens, File pResponseFile);
}
