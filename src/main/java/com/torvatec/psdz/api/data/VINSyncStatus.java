package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Result of synchronising the VIN from the master ECU, as reported by the vehicle (VINSS).
 */
public enum VINSyncStatus {
    VIN_ALREADY_SYNCHRONIZED(0),
    VIN_UPDATED(1),
    VIN_NOT_UPDATED(2);

    private final int mValue;

    private VINSyncStatus(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * A value without a constant means the vehicle sent invalid data.
     */
    public static VINSyncStatus parse(int pValue, ExecutionContext pContext) {
        for (VINSyncStatus status : values()) {
            if (status.mValue == pValue) {
                return status;
            }
        }
        throw new PSdZStateException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA, pContext, new Object[] {pValue});
    }
}
