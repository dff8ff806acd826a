package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;

import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Status of switch 1 of the battery ECU as read from the vehicle, with the failures reported while
 * reading it.
 */
public class BatHafSwitch1StatusCto {

    private final int mStatus;
    private final Set<EcuFailureResponseCto> mFailures;

    public BatHafSwitch1StatusCto(int pStatus, @Nullable Set<EcuFailureResponseCto> pFailures) {
        mStatus = pStatus;
        mFailures = pFailures == null ? Collections.emptySet() : pFailures;
    }

    public int getStatus() {
        return mStatus;
    }

    public Set<EcuFailureResponseCto> getFailures() {
        return mFailures;
    }

    @Override
    public String toString() {
        return "BatHafSwitch1StatusCto[status=" + mStatus + ", failures=" + mFailures + "]";
    }
}
