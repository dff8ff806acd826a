/*
 * Holds one ECU response. Its identity (access key, short name and database response) is fixed at
 * construction, the PDU is set later, and the parameter container exists from the start.
 * setResponseMessage is the only method that changes state and error; before it is called, the
 * state is STATE_NONE with no error. The PDU is cloned on the way in and on the way out, so
 * callers never hold the stored array.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbResponse;
import asam.d.MCDError;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameters;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.util.Hex;

/**
 * One ECU response of a result: its name, the ECU (access key) it came from, the PDU and its
 * parameters. A PDU starting with 0x7F is a negative response.
 */
public class Response implements MCDResponse {

    public static final int STATE_POSITIVE = 0x6801;
    public static final int STATE_NEGATIVE = 0x6802;
    public static final int STATE_NONE = 0x6800;

    private final String mAccessKey;
    private final String mShortName;
    private final MCDDbResponse mDbResponse;
    /**
     * Created once and never replaced; both parameter getters return this same instance.
     */
    private final ResponseParameters mParameters = new ResponseParameters();
    private byte[] mResponseMessage;
    private int mState = STATE_NONE;
    /**
     * Starts as NO_ERROR, so hasError is false until a PDU is set.
     */
    private MCDError mError = Error.NO_ERROR;

    public Response(String pAccessKey, String pShortName, MCDDbResponse pDbResponse) {
        mAccessKey = pAccessKey;
        mShortName = pShortName;
        mDbResponse = pDbResponse;
    }

    public String getAccessKey() {
        return mAccessKey;
    }

    public String getShortName() {
        return mShortName;
    }

    public MCDDbResponse getDbResponse() {
        return mDbResponse;
    }

    /**
     * Stores the PDU and derives the state from it; an empty PDU is an error.
     */
    public void setResponseMessage(byte[] pMessage) {
        mResponseMessage = pMessage == null ? null : pMessage.clone();
        if (mResponseMessage == null || mResponseMessage.length == 0) {
            mState = STATE_NONE;
            // A null or zero-length PDU resets the state and records an error. For example, new
            // byte[0] gives getState() == STATE_NONE and hasError() == true.
            mError = Error.createMCDError(Error.PARAMETER_EXTRACTION_FAILED, "empty response message");
        } else {
            // Only the first byte decides the state. For example, {0x7F, 0x22, 0x31} gives
            // STATE_NEGATIVE and {0x62, 0xF1} gives STATE_POSITIVE. A later non-empty PDU also
            // clears an error recorded for an earlier empty one.
            mState = (mResponseMessage[0] & 0xFF) == 0x7F ? STATE_NEGATIVE : STATE_POSITIVE;
            mError = Error.NO_ERROR;
        }
    }

    public byte[] getResponseMessage() {
        return mResponseMessage == null ? null : mResponseMessage.clone();
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public boolean hasError() {
        // Codes are compared rather than object identity, so any error carrying NO_ERROR's code
        // counts as no error.
        return mError.getCode() != Error.NO_ERROR.getCode();
    }

    @Override
    public MCDError getError() {
        return mError;
    }

    @Override
    public MCDResponseParameters getResponseParameters() {
        return mParameters;
    }

    public ResponseParameters getDefaultResponseParameters() {
        return mParameters;
    }

    @Override
    public String toString() {
        return "Response[" + mShortName + " from " + mAccessKey + ": " + Hex.getHexFormattedString(mResponseMessage) + "]";
    }
}
