package com.torvatec.psdz.api.data.tal;

/**
 * Verifies the secure tokens on the ECU.
 *
 * @deprecated verification is part of the SFA write now.
 */
@Deprecated
public class SFAVerifyTA extends TA {

    public SFAVerifyTA() {
    }
}
