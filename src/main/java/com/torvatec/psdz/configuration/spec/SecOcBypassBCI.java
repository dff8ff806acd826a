package com.torvatec.psdz.configuration.spec;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Set;

public interface SecOcBypassBCI {

    Set<ECUIdentifier> getEcusForSecOcBypassDeactivation(SVT p0, Set<DiagAddress> p1, Set<DiagAddress> p2);
}
