package com.torvatec.psdz.programmer.spec.to.swt;

import com.torvatec.psdz.programmer.spec.to.ecu.ECUIdentifierInternal;

import java.util.ArrayList;
import java.util.List;

/**
 * The software enabling state of the vehicle: the ECUs that answered and those that did not.
 */
public class SWTActionInternal {

    private final List<SWTECUInternal> mSWTECUs = new ArrayList<>();

    private final List<ECUIdentifierInternal> mNonRespondedECUs = new ArrayList<>();

    /**
     * @return the live list of answering ECUs
     */
    public List<SWTECUInternal> getSWTECUs() {
        return mSWTECUs;
    }

    /**
     * @return the live list of ECUs that did not answer
     */
    public List<ECUIdentifierInternal> getNonRespondedECUs() {
        return mNonRespondedECUs;
    }

    @Override
    public String toString() {
        return "SWTActionInternal[" + mSWTECUs + ", not responded: " + mNonRespondedECUs + "]";
    }
}
