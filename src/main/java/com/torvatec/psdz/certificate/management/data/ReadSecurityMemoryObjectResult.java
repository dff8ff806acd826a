/*
 * Holds what reading security memory objects returned: the objects that were read, each tied to
 * its ECU, type and source, and the ECUs whose read failed with their failure response. Both sets
 * are kept by reference and default to null.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import java.util.Set;

public class ReadSecurityMemoryObjectResult {

    private Set<SecurityMemoryObject> mMemoryObjects;

    private Set<EcuFailureResponse> mFailedEcus;

    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    public void setFailedEcus(Set<EcuFailureResponse> pFailedEcus) {
        mFailedEcus = pFailedEcus;
    }

    public Set<SecurityMemoryObject> getMemoryObjects() {
        return mMemoryObjects;
    }

    public void setMemoryObjects(Set<SecurityMemoryObject> pMemoryObjects) {
        mMemoryObjects = pMemoryObjects;
    }
}
