package com.torvatec.psdz.programmer.helper;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;

/**
 * Helpers for the jobs the programmer runs.
 */
public final class ProgrammerUtil {

    private ProgrammerUtil() {
    }

    /**
     * Fills the com parameter list of a job with those of the link to the master gateway.
     */
    public static void setJobParamDefaultComParams(MCDRequestParameters pRequest, ConnectionInternal pConnection) throws MCDException {
        ParameterUtil.setJobParamDefaultComParams(pRequest, pConnection);
    }
}
