package com.torvatec.psdz.api.data.ecu;

import com.torvatec.psdz.api.data.StandardSVK;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * One ECU of an SVT: its diagnostic addresses (the first one is the primary address), base
 * variant, SVK and the status, PDX, detail and bus information read for it. A new ECU has no
 * address and no base variant and is not valid until both are set.
 */
public class ECU {

    private final List<DiagAddress> mDiagAddresses = new ArrayList<>();
    private String mBaseVariant;
    private String mBNTNName;
    private StandardSVK mSVK;
    private ECUStatusInfo mStatusInfo;
    private ECUPdxInfos mPdxInfos;
    private ECUDetailInfo mDetailInfo;
    private List<BusName> mBusConnections;

    public ECU() {
    }

    /**
     * Valid once the ECU has a primary address and a base variant.
     */
    public boolean isValid() {
        return !mDiagAddresses.isEmpty() && mBaseVariant != null;
    }

    /**
     * The primary address with the base variant, or null while the ECU has no address.
     */
    public ECUIdentifier getPrimaryKey() {
        DiagAddress primary = getPrimaryDiagAddress();
        return primary == null ? null : new ECUIdentifier(primary, mBaseVariant);
    }

    public DiagAddress getPrimaryDiagAddress() {
        return mDiagAddresses.isEmpty() ? null : mDiagAddresses.get(0);
    }

    /**
     * The live list; the first entry is the primary address.
     */
    public List<DiagAddress> getDiagAddresses() {
        return mDiagAddresses;
    }

    public void setDiagAddresses(@Nonnull List<DiagAddress> pDiagAddresses) {
        List<DiagAddress> copy = new ArrayList<>(pDiagAddresses);
        mDiagAddresses.clear();
        mDiagAddresses.addAll(copy);
    }

    public void addDiagAddress(@Nonnull DiagAddress pDiagAddress) {
        mDiagAddresses.add(pDiagAddress);
    }

    public String getBaseVariant() {
        return mBaseVariant;
    }

    public void setBaseVariant(@Nullable String pBaseVariant) {
        mBaseVariant = pBaseVariant;
    }

    public String getBNTNName() {
        return mBNTNName;
    }

    public void setBNTNName(@Nullable String pBNTNName) {
        mBNTNName = pBNTNName;
    }

    public StandardSVK getSVK() {
        return mSVK;
    }

    public void setSVK(@Nullable StandardSVK pSVK) {
        mSVK = pSVK;
    }

    public ECUStatusInfo getStatusInfo() {
        return mStatusInfo;
    }

    public void setStatusInfo(@Nullable ECUStatusInfo pStatusInfo) {
        mStatusInfo = pStatusInfo;
    }

    public ECUPdxInfos getPdxInfos() {
        return mPdxInfos;
    }

    public void setPdxInfos(@Nullable ECUPdxInfos pPdxInfos) {
        mPdxInfos = pPdxInfos;
    }

    public ECUDetailInfo getDetailInfo() {
        return mDetailInfo;
    }

    public void setDetailInfo(@Nullable ECUDetailInfo pDetailInfo) {
        mDetailInfo = pDetailInfo;
    }

    /**
     * Null until buses are set or added.
     */
    public List<BusName> getBusConnections() {
        return mBusConnections;
    }

    public void setBusConnections(@Nullable List<BusName> pBusConnections) {
        mBusConnections = pBusConnections == null ? null : new ArrayList<>(pBusConnections);
    }

    public void addBusConnection(@Nonnull BusName pBusName) {
        if (mBusConnections == null) {
            mBusConnections = new ArrayList<>();
        }
        mBusConnections.add(pBusName);
    }

    public void clearBusConnections() {
        if (mBusConnections != null) {
            mBusConnections.clear();
        }
    }

    @Override
    public String toString() {
        return "ECU[" + mBaseVariant + ", diagAddresses=" + mDiagAddresses + ", BNTN=" + mBNTNName + ", " + mSVK + "]";
    }
}
