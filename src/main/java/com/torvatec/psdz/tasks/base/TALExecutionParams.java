/*
 * Holds the inputs of one TAL execution. The connection session, TAL, execution config, FA, FP and
 * VIN are fixed by the constructor, while the FDL, coding type, request-to-NCD map, repeat limit,
 * mileage and flags can be set later. Values are stored and handed back without checks; the backup
 * data object is created with the params and shared through its getter.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.backupdata.ApplicationBackupData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The inputs of one TAL execution.
 */
public class TALExecutionParams {

    private final ConnectionSessionData mConnectionSessionData;

    private final TAL mTAL;

    private final TALExecutionConfig mTALExecutionConfig;

    private final FA mFA;

    private final FP mFP;

    private final VIN mVin;

    private FDL mFDL;

    private CodingType mCodingType;

    /**
     * Starts empty and is only ever replaced by a new HashMap, so the getter never returns null.
     */
    private Map<RequestNcd, NCD> mMapCafBtldSgbmidToNcd = new HashMap<>();

    /**
     * Defaults to 3 when the setter is never called; the setter accepts any int, including zero or
     * negatives.
     */
    private int mTAMaxRepeat = 3;

    private int mMileage;

    private boolean mFlaMode;

    /**
     * Defaults to true, while the other two flags start as false.
     */
    private boolean mProgrammingCounterChecked = true;

    private boolean mUseAEP;

    /** The individual data that the ID backup transactions of this execution read. */
    private final ApplicationBackupData mBackupData = new ApplicationBackupData();

    /**
     * Stores the six arguments as given, with no null checks.
     */
    public TALExecutionParams(ConnectionSessionData pConnectionSessionData, TAL pTAL, TALExecutionConfig pTALExecutionConfig, FA pFA,
            FP pFP, VIN pVin) {
        mConnectionSessionData = pConnectionSessionData;
        mTAL = pTAL;
        mTALExecutionConfig = pTALExecutionConfig;
        mFA = pFA;
        mFP = pFP;
        mVin = pVin;
    }

    public ApplicationBackupData getBackupData() {
        return mBackupData;
    }

    public ConnectionSessionData getConnectionSessionData() {
        return mConnectionSessionData;
    }

    public TAL getTAL() {
        return mTAL;
    }

    public TALExecutionConfig getTALExecutionConfig() {
        return mTALExecutionConfig;
    }

    public FA getFA() {
        return mFA;
    }

    public FP getFP() {
        return mFP;
    }

    public VIN getVin() {
        return mVin;
    }

    public FDL getFDL() {
        return mFDL;
    }

    public void setFDL(FDL pFDL) {
        mFDL = pFDL;
    }

    public CodingType getCodingType() {
        return mCodingType;
    }

    public void setCodingType(CodingType pCodingType) {
        mCodingType = pCodingType;
    }

    public Map<RequestNcd, NCD> getMapCafBtldSgbmidToNcd() {
        // Returns a read-only view of the current map, not a copy; a view taken before a later set
        // call keeps showing the old map, because the setter swaps in a new one.
        return Collections.unmodifiableMap(mMapCafBtldSgbmidToNcd);
    }

    public void setMapCafBtldSgbmidToNcd(Map<RequestNcd, NCD> pMap) {
        // Copies the argument, so later changes to the caller's map do not reach this one; null
        // leaves an empty map.
        mMapCafBtldSgbmidToNcd = pMap != null ? new HashMap<>(pMap) : new HashMap<>();
    }

    public int getTAMaxRepeat() {
        return mTAMaxRepeat;
    }

    public void setTAMaxRepeat(int pTAMaxRepeat) {
        mTAMaxRepeat = pTAMaxRepeat;
    }

    public int getMileage() {
        return mMileage;
    }

    public void setMileage(int pMileage) {
        mMileage = pMileage;
    }

    public boolean isFlaMode() {
        return mFlaMode;
    }

    public void setFlaMode(boolean pFlaMode) {
        mFlaMode = pFlaMode;
    }

    public boolean isProgrammingCounterChecked() {
        return mProgrammingCounterChecked;
    }

    public void setProgrammingCounterChecked(boolean pChecked) {
        mProgrammingCounterChecked = pChecked;
    }

    public boolean isUseAEP() {
        return mUseAEP;
    }

    public void setUseAEP(boolean pUseAEP) {
        mUseAEP = pUseAEP;
    }
}
