/*
 * Holds one ECU's configured properties (bus speeds, connected buses, block sizes, priorities,
 * bitmasks and protocol and security flags) and transfers them onto an ECU object. copyInto is the
 * main path: it sets the detail info, then picks one of three nested handlers for the status info
 * and, separately, for the PDX infos, then merges the bus connections. The handler chosen depends
 * on whether the ECU already carries that object and whether the call is functional. Each handler
 * holds a back-reference to this instance, so it reads the flag values current at fill time, not
 * at construction. fillEcuBusConnectionInfo, fillEcuStatusInfo and fillEcuPdxInfos are narrower
 * entry points for single parts of the same transfer.
 */
package com.torvatec.psdz.vehicle.base.topology;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ECUProperties {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * The three handlers are created eagerly, and the with* accessors recreate one only if its
     * field is null. Because each keeps this instance rather than copied values, setter calls made
     * after construction still reach the ECU.
     */
    private ECUStatusInfoHandler mCopyECUStatusInfoHandler = new ECUProperties.CopyECUStatusHandler(this);
    private ECUStatusInfoHandler mCreateECUStatusInfoHandler = new ECUProperties.CreateECUStatusInfoHandler(this);
    private ECUStatusInfoHandler mOdxECUStatusInfoHandler = new ECUProperties.OdxECUStatusInfoHandler(this);
    private long mBusSpeed;
    private long mCodingPriority;
    private final List<BusName> mConnectedBuses = new ArrayList<>();
    private DiagAddress mDiagAddress;
    private BusName mDiagnosticBusName;
    /**
     * Starts as a non-null ECUDetailInfo, so fillEcuDetailInfo and copyInto pass a real object to
     * the ECU unless setECUDetailInfo was given null.
     */
    private ECUDetailInfo mECUDetailInfo = new ECUDetailInfo((byte)0);
    private long mFlashWriteSpeed;
    private boolean mHasIndividualData;
    private boolean mHttpEnabled;
    private boolean mHttpBtldFlashEnabled;
    private boolean mIsGateway;
    private long mIDRSupport;
    private long mIDRUseCase;
    private boolean mIsFlexrayISOTP;
    /**
     * Although deprecated, this value is still passed into ECUStatusInfo by the create and ODX
     * handlers and printed by toString.
     */
    @Deprecated
    private boolean mIsCertEnabled;
    private boolean mIsSecOcEnabled;
    private boolean mIsSfaEnabled;
    private boolean mIsKWP2000;
    private boolean mIsIPSecEnabled;
    private boolean mIsLcsServicePackSupported;
    private boolean mIsLcsSystemTimeSwitchSupported;
    private int mCertVersion;
    private int mMaxBlockSizeLegacy;
    private int mMaxBlockSize;
    private int mMaxBlockSizeInProgrammingModeLegacy;
    private int mMaxBlockSizeInProgrammingMode;
    private int mModeChangeProgrammingPriority;
    private int mModeChangeParameter;
    private long mPostprocessorsBitmask;
    private long mPreprocessorsBitmask;
    /**
     * Defaults to 0; setResetMode ignores non-positive values, so once a positive mode is stored
     * it can never be reset to 0 through the setter.
     */
    private int mResetMode = 0;
    private boolean mIdrRequiredBeforeUpdate;
    private boolean mSupportsPiaMasterProtocol;
    private boolean mSupportsOptimizedBtldUpdate;
    private boolean mIsMirrorProtocolSupported;
    private boolean mIsEcuAuthEnabled;

    /**
     * Requires a non-null ECU. The detail info, status info and PDX infos are replaced before the
     * bus check, so if that check throws, the ECU keeps the new infos but its old bus connections.
     */
    public void copyInto(ECU pECU, boolean pIsFunctional) {
        Precondition.notNull(pECU, "ECU");
        // Passes this instance's detail info object to the ECU without building a new one.
        pECU.setDetailInfo(this.getECUDetailInfo());
        // A missing status info is built fresh from these properties. For a functional call, the
        // ODX handler keeps the ECU's five identification flags and overrides FlexRay ISOTP, cert
        // and individual data from here. Otherwise the copy handler keeps all ECU flags except
        // individual data.
        if (pECU.getStatusInfo() == null) {
            this.withCreateECUStatusInfoHandler().fillEcuStatusInfo(pECU);
        } else if (pIsFunctional) {
            this.withOdxECUStatusInfoHandler().fillEcuStatusInfo(pECU);
        } else {
            this.withCopyECUStatusInfoHandler().fillEcuStatusInfo(pECU);
        }

        // Chosen independently of the status info: an ECU with status info but no PDX infos on a
        // non-functional call gets a copied status info and freshly created PDX infos.
        if (pECU.getPdxInfos() == null) {
            this.withCreateECUStatusInfoHandler().fillEcuPdxInfos(pECU);
        } else if (pIsFunctional) {
            this.withOdxECUStatusInfoHandler().fillEcuPdxInfos(pECU);
        } else {
            this.withCopyECUStatusInfoHandler().fillEcuPdxInfos(pECU);
        }

        // A modifiable copy is needed because getConnectedBuses returns an unmodifiable view, and
        // the insertions below would otherwise throw UnsupportedOperationException.
        List<BusName> busNames = new ArrayList<>(this.getConnectedBuses());
        if (busNames.isEmpty()) {
            // The execution context is built from the ECU's primary diag address offset and base
            // variant, so those must be available on the ECU when no buses are configured.
            throw new PSdZSystemException(PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN, new ExecutionContext(pECU.getPrimaryDiagAddress().getOffsetAsInt(), pECU.getBaseVariant()));
        } else {
            List<BusName> busses = pECU.getBusConnections();
            if (busses != null) {
                // buses already known at the ECU but missing here are put in front
                for (BusName b : busses) {
                    // The contains check runs against the growing list, so a bus that appears
                    // twice in the ECU's own list is inserted only once.
                    if (!busNames.contains(b)) {
                        // Each insertion goes to index 0, so ECU-only buses end up reversed.
                        // Example: configured [A, B] and ECU [C, D] give C at front -> [C, A, B],
                        // then D -> [D, C, A, B].
                        busNames.add(0, b);
                    }
                }
            }
            pECU.setBusConnections(busNames);
        }
    }

    /**
     * Rebuilds the ECU's buses from the configured list only when the ECU has none, an empty list,
     * or one containing BUSNAME_UNKNOWN. In every other case the ECU's list is left untouched,
     * with no merge as in copyInto.
     */
    public void fillEcuBusConnectionInfo(ECU pECU) {
        if (pECU.getBusConnections() == null || pECU.getBusConnections().isEmpty() || pECU.getBusConnections().contains(BusName.BUSNAME_UNKNOWN)) {
            // Cleared before validation, so if a bad entry is found the ECU keeps only the buses
            // added before it, or none.
            pECU.clearBusConnections();
            List<BusName> busNames = this.getConnectedBuses();
            if (busNames == null) {
                throw new PSdZRuntimeException(PSdZErrorCodes.INTERNAL_ERROR_BUS_CONNECTIONS_UNKNOWN, new ExecutionContext(ContextCategory.SETUP, pECU.getPrimaryKey()));
            }

            for (BusName busName : busNames) {
                // A null or unknown configured bus is rejected as a setup error rather than being
                // copied onto the ECU.
                if (busName == null || busName == BusName.BUSNAME_UNKNOWN) {
                    throw new PSdZRuntimeException(PSdZErrorCodes.INTERNAL_ERROR_BUS_NAME_UNKNOWN, new ExecutionContext(ContextCategory.SETUP, pECU.getPrimaryKey()));
                }

                pECU.addBusConnection(busName);
            }
        }
    }

    public void fillEcuDetailInfo(ECU pECU) {
        pECU.setDetailInfo(this.getECUDetailInfo());
    }

    /**
     * Same null-based choice as copyInto, but it never uses the ODX handler: an existing status
     * info keeps its own FlexRay ISOTP and cert flags.
     */
    public void fillEcuStatusInfo(ECU pECU) {
        if (pECU.getStatusInfo() == null) {
            this.withCreateECUStatusInfoHandler().fillEcuStatusInfo(pECU);
        } else {
            this.withCopyECUStatusInfoHandler().fillEcuStatusInfo(pECU);
        }

    }

    /**
     * Handles PDX infos directly rather than through a handler. When the ECU already has values
     * they win and are rebuilt into a new object; only a missing object is filled from these
     * properties, without the debug log the create handler writes.
     */
    public void fillEcuPdxInfos(ECU pECU) {
        ECUPdxInfos pdxInfos = pECU.getPdxInfos();
        if (pdxInfos == null) {
            pdxInfos = new ECUPdxInfos(this.isSecOcEnabled(), this.isSfaEnabled(), this.getCertVersionValue(), this.isIPSecEnabled(), this.isLcsServicePackSupported(), this.isIsLcsSystemTimeSwitchSupported(), this.isMirrorProtocolSupported(), this.isEcuAuthEnabled());
        } else {
            pdxInfos = new ECUPdxInfos(pdxInfos.isSecOcEnabled(), pdxInfos.isSfaEnabled(), pdxInfos.getCertVersionValue(), pdxInfos.isIPSecEnabled(), pdxInfos.isLcsServicePackSupported(), pdxInfos.isLcsSystemTimeSwitchSupported(), pdxInfos.isMirrorProtocolSupported(), pdxInfos.isEcuAuthEnabled());
        }

        pECU.setPdxInfos(pdxInfos);
    }

    /**
     * Lazy accessor; returns the field if present, otherwise rebuilds the handler bound to this
     * instance.
     */
    private ECUStatusInfoHandler withOdxECUStatusInfoHandler() {
        if (this.mOdxECUStatusInfoHandler == null) {
            this.mOdxECUStatusInfoHandler = new ECUProperties.OdxECUStatusInfoHandler(this);
        }

        return this.mOdxECUStatusInfoHandler;
    }

    private ECUStatusInfoHandler withCopyECUStatusInfoHandler() {
        if (this.mCopyECUStatusInfoHandler == null) {
            this.mCopyECUStatusInfoHandler = new ECUProperties.CopyECUStatusHandler(this);
        }

        return this.mCopyECUStatusInfoHandler;
    }

    private ECUStatusInfoHandler withCreateECUStatusInfoHandler() {
        if (this.mCreateECUStatusInfoHandler == null) {
            this.mCreateECUStatusInfoHandler = new ECUProperties.CreateECUStatusInfoHandler(this);
        }

        return this.mCreateECUStatusInfoHandler;
    }

    private long getBusSpeed() {
        return this.mBusSpeed;
    }

    public long getCodingPriority() {
        return this.mCodingPriority;
    }

    /**
     * Read-only view of the live list, so it reflects later setConnectedBuses calls instead of
     * being a snapshot.
     */
    public List<BusName> getConnectedBuses() {
        return Collections.unmodifiableList(this.mConnectedBuses);
    }

    private DiagAddress getDiagAddress() {
        return this.mDiagAddress;
    }

    public BusName getDiagnosticBusName() {
        return this.mDiagnosticBusName;
    }

    public ECUDetailInfo getECUDetailInfo() {
        return this.mECUDetailInfo;
    }

    public long getFlashWriteSpeed() {
        return this.mFlashWriteSpeed;
    }

    public long getIDRSupport() {
        return this.mIDRSupport;
    }

    public long getIDRUseCase() {
        return this.mIDRUseCase;
    }

    public void setIDRUseCase(long pIDRUseCase) {
        this.mIDRUseCase = pIDRUseCase;
    }

    public int getMaxBlockSize_Legacy() {
        return this.mMaxBlockSizeLegacy;
    }

    public int getMaxBlockSize() {
        return this.mMaxBlockSize;
    }

    public int getMaxBlockSizeInProgrammingMode_Legacy() {
        return this.mMaxBlockSizeInProgrammingModeLegacy;
    }

    public int getMaxBlockSizeInProgrammingMode() {
        return this.mMaxBlockSizeInProgrammingMode;
    }

    public int getModeChangeProgrammingPriority() {
        return this.mModeChangeProgrammingPriority;
    }

    public long getPostprocessorsBitmask() {
        return this.mPostprocessorsBitmask;
    }

    public long getPreprocessorsBitmask() {
        return this.mPreprocessorsBitmask;
    }

    /**
     * Linear scan that returns true at the first MOST bus and false when the list is exhausted or
     * empty. A null entry reached before MOST throws NullPointerException from equals.
     */
    public boolean isConnectedToMost() {
        Iterator<BusName> busIterator = this.mConnectedBuses.iterator();

        BusName busName;
        do {
            if (!busIterator.hasNext()) {
                return false;
            }

            busName = busIterator.next();
        } while(!busName.equals(BusName.BUSNAME_MOST));

        return true;
    }

    public boolean isFlexrayISOTP() {
        return this.mIsFlexrayISOTP;
    }

    @Deprecated
    public boolean isCertEnabled() {
        return this.mIsCertEnabled;
    }

    public boolean isGateway() {
        return this.mIsGateway;
    }

    public boolean isHasIndividualData() {
        return this.mHasIndividualData;
    }

    public boolean isHttpEnabled() {
        return this.mHttpEnabled;
    }

    public boolean isHttpBtldFlashEnabled() {
        return this.mHttpBtldFlashEnabled;
    }

    public void setBusSpeed(long pBusSpeed) {
        this.mBusSpeed = pBusSpeed;
    }

    public void setCodingPriority(long pCodingPriority) {
        this.mCodingPriority = pCodingPriority;
    }

    /**
     * Replaces the whole list while keeping the same list object, so views returned earlier see
     * the new contents. Order and duplicates are kept as given, and a null collection leaves the
     * list empty because clear runs first.
     */
    public void setConnectedBuses(Collection<BusName> pConnectedBusses) {
        this.mConnectedBuses.clear();
        this.mConnectedBuses.addAll(pConnectedBusses);
    }

    public void setDiagAddress(DiagAddress pDiagAddress) {
        this.mDiagAddress = pDiagAddress;
    }

    public void setDiagnosticBusName(BusName pBusName) {
        this.mDiagnosticBusName = pBusName;
    }

    public void setECUDetailInfo(ECUDetailInfo pECUDetailInfo) {
        this.mECUDetailInfo = pECUDetailInfo;
    }

    public void setFlashWriteSpeed(long pFlashWriteSpeed) {
        this.mFlashWriteSpeed = pFlashWriteSpeed;
    }

    public void setHasIndividualData(boolean pHasIndividualData) {
        this.mHasIndividualData = pHasIndividualData;
    }

    public void setHttpEnabled(boolean pHttpEnabled) {
        this.mHttpEnabled = pHttpEnabled;
    }

    public void setHttpBtldFlashEnabled(boolean pHttpBtldFlashEnabled) {
        this.mHttpBtldFlashEnabled = pHttpBtldFlashEnabled;
    }

    public void setIDRSupport(long pIDRSupport) {
        this.mIDRSupport = pIDRSupport;
    }

    public void setIsFlexrayISOTP(boolean pIsFlexrayISOTP) {
        this.mIsFlexrayISOTP = pIsFlexrayISOTP;
    }

    @Deprecated
    public void setIsCertEnabled(boolean pIsCertEnabled) {
        this.mIsCertEnabled = pIsCertEnabled;
    }

    public void setIsSecOcEnabled(boolean pIsSecOcEnabled) {
        this.mIsSecOcEnabled = pIsSecOcEnabled;
    }

    public void setIsSfaEnabled(boolean pIsSfaEnabled) {
        this.mIsSfaEnabled = pIsSfaEnabled;
    }

    public void setIsGateway(boolean pIsGateway) {
        this.mIsGateway = pIsGateway;
    }

    public void setMaxBlockSize_Legacy(int pMaxBlockSize) {
        this.mMaxBlockSizeLegacy = pMaxBlockSize;
    }

    public void setMaxBlockSize(int pMaxBlockSize) {
        this.mMaxBlockSize = pMaxBlockSize;
    }

    public void setMaxBlockSizeInProgrammingMode_Legacy(int pMaxBlockSizeInProgrammingMode) {
        this.mMaxBlockSizeInProgrammingModeLegacy = pMaxBlockSizeInProgrammingMode;
    }

    public void setMaxBlockSizeInProgrammingMode(int pMaxBlockSizeInProgrammingMode) {
        this.mMaxBlockSizeInProgrammingMode = pMaxBlockSizeInProgrammingMode;
    }

    public int getModeChangeParameter() {
        return this.mModeChangeParameter;
    }

    public void setModeChangeProgrammingPriority(int pModeChangeProgrammingPriority) {
        this.mModeChangeProgrammingPriority = pModeChangeProgrammingPriority;
    }

    public void setModeChangeParameter(int pModeChangeParameter) {
        this.mModeChangeParameter = pModeChangeParameter;
    }

    public void setPostprocessorsBitmask(long pPostprocessorsBitmask) {
        this.mPostprocessorsBitmask = pPostprocessorsBitmask;
    }

    public void setPreprocessorsBitmask(long pPreprocessorsBitmask) {
        this.mPreprocessorsBitmask = pPreprocessorsBitmask;
    }

    @Override
    public String toString() {
        // Buses are joined with commas and no spaces, in stored order.
        StringBuilder connectedBusses = new StringBuilder();

        String result;
        // Any exception while building the text is logged and replaced by a fixed placeholder. For
        // example, a fresh instance has no diag address, so getDiagAddress().toString() throws and
        // the placeholder is returned.
        try {
            if (this.mConnectedBuses != null) {
                int n = this.mConnectedBuses.size();

                for(int i = 0; i < n; ++i) {
                    if (i > 0) {
                        connectedBusses.append(',');
                    }

                    connectedBusses.append(this.mConnectedBuses.get(i).toString());
                }
            }

            // The label MaxBlockSize prints the legacy value and
            // MaxBlockSizeInProgrammingOrCodingMode the legacy programming-mode value. The GW
            // labels print the non-legacy fields, so keep this mapping in mind when reading logs.
            result = this.getECUDetailInfo().toString() + ", " + this.getDiagAddress().toString() + ", FlashWriteSpeed=" + this.getFlashWriteSpeed() + ", BusSpeed=" + this.getBusSpeed() + ", BusName=" + this.getDiagnosticBusName() + ", ConnectedBusses=" + connectedBusses.toString() + ", CodingPriority=" + this.getCodingPriority() + ", IDR=" + this.getIDRSupport() + ", ModeChangeProgrammingPriority=" + this.getModeChangeProgrammingPriority() + ", MaxBlockSize=" + this.getMaxBlockSize_Legacy() + ", MaxBlockSizeInProgrammingOrCodingMode=" + this.getMaxBlockSizeInProgrammingMode_Legacy() + ", MaxBlocksizeGWAppMode=" + this.getMaxBlockSize() + ", MaxBlocksizeGWProgMode=" + this.getMaxBlockSizeInProgrammingMode() + ", HttpEnabled=" + this.isHttpEnabled() + ", HttpBtldFlashEnabled=" + this.isHttpBtldFlashEnabled() + ", IsFlexrayISOTP=" + this.isFlexrayISOTP() + ", IsSupportsPiaMasterProtocol=" + this.isSupportsPiaMasterProtocol() + ", IsIdrRequiredBeforeUpdate=" + this.isIdrRequiredBeforeUpdate() + ", IsSupportsOptimizedBtldUpdate=" + this.isSupportsOptimizedBtldUpdate() + ", IsCertEnabled=" + this.isCertEnabled() + ", isGateway=" + this.isGateway() + ", IDRUseCase=" + this.getIDRUseCase() + ", SecOcEnabled=" + this.isSecOcEnabled() + ", SfaEnabled=" + this.isSfaEnabled() + ", CertVersion=" + this.getCertVersionValue() + ", IsIpSecEnabled=" + this.isIPSecEnabled() + ", LcsServicePackSupported=" + this.isLcsServicePackSupported() + ", LcsSystemTimeSwitchSupported=" + this.isIsLcsSystemTimeSwitchSupported() + ", IsMirrorProtocolSupported=" + this.isMirrorProtocolSupported() + ", IsEcuAuthEnabled=" + this.isEcuAuthEnabled();
        } catch (Exception e) {
            S_LOGGER.warn("exception creating a string representation", e);
            return "<not available because of exception>";
        }

        return result;
    }

    public boolean isKWP2000() {
        return this.mIsKWP2000;
    }

    public void setKWP2000(boolean pIsKWP2000) {
        this.mIsKWP2000 = pIsKWP2000;
    }

    public int getResetMode() {
        return this.mResetMode;
    }

    /**
     * Zero and negative arguments are silently ignored, keeping the previous mode.
     */
    public void setResetMode(int pResetMode) {
        if (pResetMode > 0) {
            this.mResetMode = pResetMode;
        }
    }

    public boolean isIdrRequiredBeforeUpdate() {
        return this.mIdrRequiredBeforeUpdate;
    }

    public void setIdrRequiredBeforeUpdate(boolean idrRequiredBeforeUpdate) {
        this.mIdrRequiredBeforeUpdate = idrRequiredBeforeUpdate;
    }

    public boolean isSupportsOptimizedBtldUpdate() {
        return this.mSupportsOptimizedBtldUpdate;
    }

    public void setSupportsOptimizedBtldUpdate(boolean pSupportsOptimizedBtldUpdate) {
        this.mSupportsOptimizedBtldUpdate = pSupportsOptimizedBtldUpdate;
    }

    public boolean isSupportsPiaMasterProtocol() {
        return this.mSupportsPiaMasterProtocol;
    }

    public void setSupportsPiaMasterProtocol(boolean supportsPiaMasterProtocol) {
        this.mSupportsPiaMasterProtocol = supportsPiaMasterProtocol;
    }

    public boolean isSecOcEnabled() {
        return this.mIsSecOcEnabled;
    }

    /**
     * Writes the same field as setIsSecOcEnabled; either setter changes what the handlers put into
     * ECUPdxInfos.
     */
    public void setSecOcEnabled(boolean pIsSecOcEnabled) {
        this.mIsSecOcEnabled = pIsSecOcEnabled;
    }

    public boolean isSfaEnabled() {
        return this.mIsSfaEnabled;
    }

    /**
     * Writes the same field as setIsSfaEnabled.
     */
    public void setSfaEnabled(boolean pIsSfaEnabled) {
        this.mIsSfaEnabled = pIsSfaEnabled;
    }

    public int getCertVersionValue() {
        return this.mCertVersion;
    }

    /**
     * The parameter shadows the field name, so the explicit this qualifier is what makes the
     * assignment reach the field.
     */
    public void setCertVersion(int mCertVersion) {
        this.mCertVersion = mCertVersion;
    }

    public boolean isIPSecEnabled() {
        return this.mIsIPSecEnabled;
    }

    public void setIsIPSecEnabled(boolean pIsIPSecEnabled) {
        this.mIsIPSecEnabled = pIsIPSecEnabled;
    }

    public boolean isLcsServicePackSupported() {
        return this.mIsLcsServicePackSupported;
    }

    public void setIsLcsServicePackSupported(boolean pIsLcsServicePackSupported) {
        this.mIsLcsServicePackSupported = pIsLcsServicePackSupported;
    }

    public boolean isIsLcsSystemTimeSwitchSupported() {
        return this.mIsLcsSystemTimeSwitchSupported;
    }

    public void setIsLcsSystemTimeSwitchSupported(boolean pIsLcsSystemTimeSwitchSupported) {
        this.mIsLcsSystemTimeSwitchSupported = pIsLcsSystemTimeSwitchSupported;
    }

    public boolean isMirrorProtocolSupported() {
        return this.mIsMirrorProtocolSupported;
    }

    public void setIsMirrorProtocolSupported(boolean pIsMirrorProtocolSupported) {
        this.mIsMirrorProtocolSupported = pIsMirrorProtocolSupported;
    }

    public boolean isEcuAuthEnabled() {
        return this.mIsEcuAuthEnabled;
    }

    public void setIsEcuAuthEnabled(boolean pIsEcuAuthEnabled) {
        this.mIsEcuAuthEnabled = pIsEcuAuthEnabled;
    }

    /**
     * Used when the ECU has no status info or no PDX infos yet; builds each object from scratch.
     */
    private static class CreateECUStatusInfoHandler implements ECUStatusInfoHandler {
        private final ECUProperties properties;

        protected CreateECUStatusInfoHandler(ECUProperties properties) {
            this.properties = properties;
        }

        @Override
        public void fillEcuStatusInfo(ECU pEcu) {
            // The first three constructor flags are fixed to true and the next two to false; only
            // the last three come from these properties.
            ECUStatusInfo statusInfo = new ECUStatusInfo(true, true, true, false, false, this.properties.isFlexrayISOTP(), this.properties.isCertEnabled(), this.properties.isHasIndividualData());
            ECUProperties.S_LOGGER.debug("New ECUStatusInfo object has been created, " + statusInfo.toString() + " for " + pEcu.getPrimaryKey());
            pEcu.setStatusInfo(statusInfo);
        }

        @Override
        public void fillEcuPdxInfos(ECU pECU) {
            // The eight PDX values are taken from these properties in the same order that
            // fillEcuPdxInfos uses.
            ECUPdxInfos pdxInfos = new ECUPdxInfos(this.properties.isSecOcEnabled(), this.properties.isSfaEnabled(), this.properties.getCertVersionValue(), this.properties.isIPSecEnabled(), this.properties.isLcsServicePackSupported(), this.properties.isIsLcsSystemTimeSwitchSupported(), this.properties.isMirrorProtocolSupported(), this.properties.isEcuAuthEnabled());
            ECUProperties.S_LOGGER.debug("New ECUPdxInfos object has been created, " + pdxInfos.toString() + " for " + pECU.getPrimaryKey());
            pECU.setPdxInfos(pdxInfos);
        }
    }

    /**
     * Assumes the ECU already has both objects; a null one would throw NullPointerException.
     * copyInto and fillEcuStatusInfo pick this handler only after their null checks.
     */
    private static class CopyECUStatusHandler implements ECUStatusInfoHandler {
        private final ECUProperties properties;

        protected CopyECUStatusHandler(ECUProperties properties) {
            this.properties = properties;
        }

        @Override
        public void fillEcuStatusInfo(ECU pEcu) {
            ECUStatusInfo statusInfo = pEcu.getStatusInfo();
            // Rebuilds a new status info with the ECU's own seven flags; only the individual-data
            // flag is taken from these properties.
            statusInfo = new ECUStatusInfo(statusInfo.isInSVTSoll(), statusInfo.isSVKReadAnswered(), statusInfo.isIdentityResponseValid(), statusInfo.isECUChanged(), statusInfo.isUnsupportedSVKVersion(), statusInfo.isFlexrayISOTP(), statusInfo.isCertEnabled(), this.properties.isHasIndividualData());
            pEcu.setStatusInfo(statusInfo);
        }

        @Override
        public void fillEcuPdxInfos(ECU pECU) {
            ECUPdxInfos pdxInfos = pECU.getPdxInfos();
            // Every PDX value comes from the ECU's existing object, so the properties' security
            // flags have no effect on this path.
            pdxInfos = new ECUPdxInfos(pdxInfos.isSecOcEnabled(), pdxInfos.isSfaEnabled(), pdxInfos.getCertVersionValue(), pdxInfos.isIPSecEnabled(), pdxInfos.isLcsServicePackSupported(), pdxInfos.isLcsSystemTimeSwitchSupported(), pdxInfos.isMirrorProtocolSupported(), pdxInfos.isEcuAuthEnabled());
            pECU.setPdxInfos(pdxInfos);
        }
    }

    /**
     * Used for functional calls on an ECU that already has status or PDX infos; it lets the
     * configured properties override part of what the ECU reported.
     */
    private static class OdxECUStatusInfoHandler implements ECUStatusInfoHandler {
        private final ECUProperties properties;

        public OdxECUStatusInfoHandler(ECUProperties properties) {
            this.properties = properties;
        }

        @Override
        public void fillEcuStatusInfo(ECU pEcu) {
            ECUStatusInfo statusInfo = pEcu.getStatusInfo();
            // The five identification flags are kept from the ECU, while FlexRay ISOTP, cert and
            // individual data come from these properties.
            statusInfo = new ECUStatusInfo(statusInfo.isInSVTSoll(), statusInfo.isSVKReadAnswered(), statusInfo.isIdentityResponseValid(), statusInfo.isECUChanged(), statusInfo.isUnsupportedSVKVersion(), this.properties.isFlexrayISOTP(), this.properties.isCertEnabled(), this.properties.isHasIndividualData());
            pEcu.setStatusInfo(statusInfo);
        }

        @Override
        public void fillEcuPdxInfos(ECU pECU) {
            ECUPdxInfos pdxInfos = pECU.getPdxInfos();
            // The ECU's existing PDX values are discarded; all eight are rebuilt from these
            // properties.
            pdxInfos = new ECUPdxInfos(this.properties.isSecOcEnabled(), this.properties.isSfaEnabled(), this.properties.getCertVersionValue(), this.properties.isIPSecEnabled(), this.properties.isLcsServicePackSupported(), this.properties.isIsLcsSystemTimeSwitchSupported(), this.properties.isMirrorProtocolSupported(), this.properties.isEcuAuthEnabled());
            pECU.setPdxInfos(pdxInfos);
        }
    }

    /**
     * Common contract for the three strategies. Each call replaces the ECU's status info or PDX
     * infos with a new object rather than mutating the existing one.
     */
    private interface ECUStatusInfoHandler {
        void fillEcuStatusInfo(ECU pEcu);

        void fillEcuPdxInfos(ECU pEcu);
    }
}
