package com.torvatec.psdz.uc;
import java.util.Map;
import java.util.List;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import com.torvatec.psdz.api.data.tal.TAL;

public interface CheckProgrammingCounterBCI {

    List<ECUIdentifier> check(TAL pTal, boolean pIsProgrammingCounterCheckRequired);

    Map<ECUIdentifier, Integer> check(TAL pTal);
}
