package com.torvatec.psdz.certificate.management.bci;
import com.torvatec.psdz.certificate.management.ba.impl.ReadEcuUidResult;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Set;

public interface ReadEcuIdServiceBCI {

    ReadEcuUidResult readEcuUid(Set<ECUIdentifier> p0, SVT p1);
}
