// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDObjectType;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.standin.vehicle.WireMessage;
import com.torvatec.standin.vehicle.WireParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A logical link named "&lt;base variant&gt;_&lt;hex address&gt;_&lt;bus&gt;" (one ECU) or
 * "MULTIPLE_ECU_JOBS" (the functional address). Opening it asks the vehicle which ECU the name
 * stands for; its jobs are described by and run on the vehicle.
 */
class StandInLogicalLink implements MCDLogicalLink, MCDDbLogicalLink, MCDDbLocation {

    static final String MULTIPLE_ECU_LINK = "MULTIPLE_ECU_JOBS";

    private final String mName;

    private final StandInConnection mConnection;

    private final Map<String, String> mComParams = new HashMap<>();

    private int mTarget = -1;

    private boolean mOpen;

    StandInLogicalLink(String pName, StandInConnection pConnection) {
        mName = pName;
        mConnection = pConnection;
    }

    @Override
    public synchronized void open() throws MCDException {
        WireMessage request = new WireMessage();
        request.op = "open";
        request.link = mName;
        WireMessage answer = mConnection.exchange(request, WireMessage.FUNCTIONAL);
        WireParam address = answer.param("DIAG_ADDRESS");
        if (MULTIPLE_ECU_LINK.equals(mName)) {
            mTarget = WireMessage.FUNCTIONAL;
        } else if (address != null) {
            mTarget = (int) address.asLong();
        } else if (mName.matches(".+_[0-9A-Fa-f]{1,4}_[^_]+")) {
            // no such ECU in the vehicle: the link opens, its jobs get no response
            String[] parts = mName.split("_");
            mTarget = Integer.parseInt(parts[parts.length - 2], 16);
        } else {
            throw new MCDException(Error.createMCDError(Error.INTERFACE_ERROR, "the vehicle has no ECU for link " + mName),
                    "unknown logical link " + mName);
        }
        mOpen = true;
    }

    @Override
    public synchronized void close() {
        mOpen = false;
    }

    synchronized boolean isOpen() {
        return mOpen;
    }

    String getName() {
        return mName;
    }

    synchronized int getTarget() {
        return mTarget;
    }

    StandInConnection getConnection() {
        return mConnection;
    }

    synchronized void setComParam(String pName, String pValue) {
        mComParams.put(pName, pValue);
    }

    /**
     * The job's request parameters as the vehicle's job library describes them.
     */
    @Override
    public MCDDiagComPrimitive createDiagComPrimitiveByName(String pShortName) throws MCDException {
        WireMessage request = new WireMessage();
        request.op = "describe";
        request.link = mName;
        request.job = pShortName;
        WireMessage answer = mConnection.exchange(request, WireMessage.FUNCTIONAL);
        if (answer.errorCode != null) {
            throw new MCDException(Error.createMCDError(Error.UNSUPPORTED, answer.errorText), answer.errorText);
        }
        return new StandInJob(this, pShortName, answer.params);
    }

    /**
     * A protocol parameter set, holding the com parameters the vehicle gives for the link's ECU
     * (none for the functional link); the values set become com parameters of this link.
     */
    @Override
    public MCDDiagComPrimitive createDiagComPrimitiveByType(MCDObjectType pType) throws MCDException {
        if (MULTIPLE_ECU_LINK.equals(mName)) {
            return new StandInJob(this, null, List.of());
        }
        WireMessage request = new WireMessage();
        request.op = "comparams";
        request.link = mName;
        WireMessage answer = mConnection.exchange(request, WireMessage.FUNCTIONAL);
        if (answer.errorCode != null) {
            throw new MCDException(Error.createMCDError(Error.INTERFACE_ERROR, answer.errorText), answer.errorText);
        }
        return new StandInJob(this, null, answer.params);
    }

    @Override
    public void removeDiagComPrimitive(MCDDiagComPrimitive pPrimitive) {
        // the primitive holds nothing on the vehicle
    }

    @Override
    public MCDDbLogicalLink getDbObject() {
        return this;
    }

    @Override
    public MCDDbLocation getDbLocation() {
        return this;
    }

    @Override
    public String getAccessKey() {
        return mName;
    }

    @Override
    public MCDDbFlashSessions getDbFlashSessions() throws MCDException {
        throw new MCDException(Error.createMCDError(Error.UNSUPPORTED, "the stand-in has no flash database"),
                "no flash sessions for " + mName);
    }

    @Override
    public String toString() {
        return "StandInLogicalLink[" + mName + (mTarget >= 0 ? ", 0x" + Integer.toHexString(mTarget) : "") + "]";
    }
}
