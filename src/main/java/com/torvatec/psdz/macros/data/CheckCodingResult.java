package com.torvatec.psdz.macros.data;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Map;
import java.util.Set;

public class CheckCodingResult {

    public CheckCodingResult(Map<ECUIdentifier,byte[]> p0, Set<EcuFailureResponse> p1) {
        mArg0 = p0;
        mArg1 = p1;
    }

    public CheckCodingResult() {
    }

    private Set<EcuFailureResponse> mArg1;

    private Map<ECUIdentifier,byte[]> mArg0;
}
