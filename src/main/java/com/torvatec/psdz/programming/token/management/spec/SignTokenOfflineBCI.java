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

    ProgrammingToken requestProgrammingTokenOffline(ConnectionInternal p0, VIN p1, ECUIdentifier p2, List<SGBMID> p3, List<SGBMID> p4, File p5);

    List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal p0, TAL p1, SVT p2, SVT p3, File p4);

    List<ProgrammingToken> requestProgrammingTokensOffline(ConnectionInternal p0, VIN p1, TAL p2, SVT p3, SVT p4, File p5);

    List<ProgrammingToken> fetchSignedProgrammingTokensOffline(List<ProgrammingToken> p0, File p1);
}
