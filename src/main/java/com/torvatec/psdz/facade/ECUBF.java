/*
 * Exposes ECU operations over a vehicle connection by sending each public call through logging and
 * then into an internal ECU service. Every public method builds an AspectJ join point from a
 * static descriptor and its arguments, then hands it to a matching static advice method. That
 * advice logs entry, runs the matching Impl method and logs exit; on any throwable it logs it,
 * raises a warning event for PSdZRuntimeException and rethrows it. Most Impl methods unwrap the
 * public Connection into a ConnectionInternal and delegate to ECUInternal; some map the result
 * into API transfer objects, and the two NCD requests choose an ECUInternal call by coding
 * version. The only state is the two services set in the constructor and the immutable join point
 * descriptors.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.facade.mapper.DiagAdressMapper;
import com.torvatec.psdz.facade.mapper.GwszMapper;
import com.torvatec.psdz.facade.mapper.PSdZResponseMapper;

import java.util.List;

import javax.annotation.Nonnull;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;

/**
 * The advice and Impl methods return raw List and PSdZResponseCto, which reach the generic public
 * signatures through unchecked conversion; this annotation silences the resulting warnings.
 */
@SuppressWarnings("all")
public class ECUBF implements ECU {
    /**
     * Receives every vehicle-facing call after the connection has been unwrapped; it is set once
     * in the constructor and never replaced.
     */
    private final ECUInternal mEcuInternal;
    /**
     * Read only by the CAF-based NCD request, which uses it to decrypt the CAF and read its coding
     * version.
     */
    private final CommonCodingServiceBCI mCommonCodingService;

    /**
     * There is one descriptor per public method; the two requestNCD overloads and the two
     * requestSVT overloads each get their own, told apart by parameter types and names, so the
     * logs show which overload ran.
     */
    private static final JoinPoint.StaticPart REQUEST_CPS_JP;
    private static final JoinPoint.StaticPart REQUEST_NCD_CAF_JP;
    private static final JoinPoint.StaticPart REQUEST_NCD_NCD_JP;
    private static final JoinPoint.StaticPart FILL_ECU_JP;
    private static final JoinPoint.StaticPart REQUEST_SVT_JP;
    private static final JoinPoint.StaticPart REQUEST_SVT_LIST_JP;
    private static final JoinPoint.StaticPart REQUEST_SVT_CONTAINS_DEFAULT_ENTRIES_JP;
    private static final JoinPoint.StaticPart REQUEST_ECU_SERIAL_NUMBER_JP;
    private static final JoinPoint.StaticPart REQUEST_DEVELOPMENT_INFO_JP;
    private static final JoinPoint.StaticPart REQUEST_GWSZ_JP;
    private static final JoinPoint.StaticPart REQUEST_ECU_CONNECTED_BUSSES_JP;
    private static final JoinPoint.StaticPart CHECK_ECU_CONNECTED_BUSSES_IN_SVT_JP;
    private static final JoinPoint.StaticPart REQUEST_CONTEXT_INFO_FROM_VEHICLE_JP;
    /**
     * All descriptors are built once in the static block below and shared by every instance,
     * because they describe a method, not a single call.
     */
    private static final JoinPoint.StaticPart UPDATE_PIA_PORTIERUNGSMASTER_JP;

    // Join point descriptors used by the API logging advice
    static {
        // The factory binds every descriptor to this class; each makeMethodSig takes modifiers
        // ("1" is the public flag of java.lang.reflect.Modifier), the method name, the declaring
        // type, colon-separated parameter types and names, an empty exception list and the return
        // type.
        final Factory factory = new Factory("ECUBF.java", ECUBF.class);
        // [B is the JVM descriptor for byte[], matching requestCPS's return type; these strings
        // are literals, so a change to a public method's signature must be mirrored here for the
        // logged signature to match.
        REQUEST_CPS_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestCPS", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier",
                        "pConnection:pECUIdentifier", "", "[B"), 55);
        // The parameter names pConnection:pECUIdentifier:pCAF separate this overload from the
        // prepared-NCD descriptor below, which has the same name and return type.
        REQUEST_NCD_CAF_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestNCD", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.SGBMID",
                        "pConnection:pECUIdentifier:pCAF", "", "com.torvatec.psdz.api.data.caf.NCD"), 62);
        REQUEST_NCD_NCD_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestNCD", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.caf.NCD",
                        "pConnection:pECUIdentifier:pNCDPrepared", "", "com.torvatec.psdz.api.data.caf.NCD"), 90);
        // The return type is void, following the public fillECU, even though fillECUAdvice returns
        // Object.
        FILL_ECU_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "fillECU", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECU", "pConnection:pECU", "", "void"),
                116);
        REQUEST_SVT_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestSVT", "com.torvatec.psdz.facade.ECUBF", "com.torvatec.psdz.api.Connection",
                        "pConnection", "", "com.torvatec.psdz.api.data.StandardSVT"), 123);
        // java.util.List appears without an element type because signature strings carry erased
        // types.
        REQUEST_SVT_LIST_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestSVT", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:java.util.List", "pConnection:pInstalledECUList", "",
                        "com.torvatec.psdz.api.data.StandardSVT"), 130);
        // This is the only descriptor without a Connection parameter, matching the one operation
        // that works on an SVT the caller already holds.
        REQUEST_SVT_CONTAINS_DEFAULT_ENTRIES_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestSVTContainsDefaultEntries", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.data.StandardSVT", "pSVT", "", "java.util.List"), 137);
        REQUEST_ECU_SERIAL_NUMBER_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestECUSerialNumber", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pConnection:pECUId",
                        "", "[B"), 145);
        REQUEST_DEVELOPMENT_INFO_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestDevelopmentInfo", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier:com.torvatec.psdz.api.data.SGBMID",
                        "pConnection:pECUID:pSGBMID", "", "[B"), 152);
        REQUEST_GWSZ_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestGWSZ", "com.torvatec.psdz.facade.ECUBF", "com.torvatec.psdz.api.Connection",
                        "pConnection", "", "com.torvatec.psdz.api.data.GWSZ"), 160);
        REQUEST_ECU_CONNECTED_BUSSES_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestECUConnectedBusses", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.ecu.ECUIdentifier", "pConnection:pECUID",
                        "", "java.util.List"), 167);
        CHECK_ECU_CONNECTED_BUSSES_IN_SVT_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkECUConnectedBussesInSVT", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSVT", "",
                        "java.util.List"), 174);
        REQUEST_CONTEXT_INFO_FROM_VEHICLE_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestContextInfoFromVehicle", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:java.util.List:java.util.List", "pConnection:pECUs:pContextItems",
                        "", "java.util.List"), 181);
        // It declares the raw PSdZResponseCto return type; the ECUIdentifier type argument of the
        // public method does not appear in the string.
        UPDATE_PIA_PORTIERUNGSMASTER_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updatePiaPortierungsmaster", "com.torvatec.psdz.facade.ECUBF",
                        "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSvt", "",
                        "com.torvatec.psdz.api.data.PSdZResponseCto"), 189);
    }

    /**
     * Both services are stored as given with no null check, so a missing one shows up only when a
     * method that uses it runs.
     */
    public ECUBF(final ECUInternal pEcuInternal, final CommonCodingServiceBCI pCommonCodingService) {
        super();
        this.mEcuInternal = pEcuInternal;
        this.mCommonCodingService = pCommonCodingService;
    }

    @Override
    public byte[] requestCPS(final Connection pConnection, final ECUIdentifier pECUIdentifier) {
        // Passes this as both executing and target object and the arguments in declaration order;
        // the loggers read the arguments and signature from this join point.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_CPS_JP, this, this, pConnection, pECUIdentifier);
        // The join point is cast to ProceedingJoinPoint for the loggers, but the advice never
        // calls proceed() and runs requestCPSImpl directly.
        return requestCPSAdvice(this, pConnection, pECUIdentifier, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public NCD requestNCD(final Connection pConnection, final ECUIdentifier pECUIdentifier, final SGBMID pCAF) {
        // With three arguments, makeJP takes them as an Object[] in declaration order instead of
        // the one- and two-argument overloads used elsewhere.
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_NCD_CAF_JP, this, this,
                new Object[] {pConnection, pECUIdentifier, pCAF});
        return requestNCDCafAdvice(this, pConnection, pECUIdentifier, pCAF, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * This overload takes an already prepared NCD, so the coding version is read from that NCD
     * rather than from a decrypted CAF.
     */
    @Override
    public NCD requestNCD(final Connection pConnection, final ECUIdentifier pECUIdentifier, 
            final NCD pNCDPrepared) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_NCD_NCD_JP, this, this,
                new Object[] {pConnection, pECUIdentifier, pNCDPrepared});
        return requestNCDNcdAdvice(this, pConnection, pECUIdentifier, pNCDPrepared, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Returns nothing: the advice's null result is discarded, and the call's effect lies in what
     * ECUInternal.fillECU does with pECU.
     */
    @Override
    public void fillECU(final Connection pConnection, final com.torvatec.psdz.api.data.ecu.ECU pECU) {
        final JoinPoint joinPoint = Factory.makeJP(FILL_ECU_JP, this, this, pConnection, pECU);
        fillECUAdvice(this, pConnection, pECU, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reads the SVT without an installed ECU list; the overload below passes the caller's list
     * through.
     */
    @Override
    public StandardSVT requestSVT(final Connection pConnection) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_SVT_JP, this, this, pConnection);
        return requestSVTAdvice(this, pConnection, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * pInstalledECUList is forwarded unchanged to ECUInternal.requestSVT; this facade neither
     * copies nor checks it.
     */
    @Override
    public StandardSVT requestSVT(final Connection pConnection, final List<ECUIdentifier> pInstalledECUList) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_SVT_LIST_JP, this, this, pConnection, pInstalledECUList);
        return requestSVTListAdvice(this, pConnection, pInstalledECUList, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public List<DiagAddressCto> requestSVTContainsDefaultEntries(@Nonnull final StandardSVT pSVT) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_SVT_CONTAINS_DEFAULT_ENTRIES_JP, this, this, pSVT);
        return requestSVTContainsDefaultEntriesAdvice(this, pSVT, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The serial number comes back as the raw byte array returned by ECUInternal, with no mapping.
     */
    @Override
    public byte[] requestECUSerialNumber(final Connection pConnection, final ECUIdentifier pECUId) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_ECU_SERIAL_NUMBER_JP, this, this, pConnection, pECUId);
        return requestECUSerialNumberAdvice(this, pConnection, pECUId, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Like requestCPS, this returns ECUInternal's bytes unchanged; pSGBMID is passed through as
     * given.
     */
    @Override
    public byte[] requestDevelopmentInfo(final Connection pConnection, final ECUIdentifier pECUID, 
            final SGBMID pSGBMID) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_DEVELOPMENT_INFO_JP, this, this,
                new Object[] {pConnection, pECUID, pSGBMID});
        return requestDevelopmentInfoAdvice(this, pConnection, pECUID, pSGBMID, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Unlike most methods here, the result is converted by GwszMapper before it is returned.
     */
    @Override
    public GWSZ requestGWSZ(final Connection pConnection) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_GWSZ_JP, this, this, pConnection);
        return requestGWSZAdvice(this, pConnection, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Returns ECUInternal's bus list as is, without mapping.
     */
    @Override
    public List<BusName> requestECUConnectedBusses(final Connection pConnection, final ECUIdentifier pECUID) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_ECU_CONNECTED_BUSSES_JP, this, this, pConnection, pECUID);
        return requestECUConnectedBussesAdvice(this, pConnection, pECUID, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Both the connection and the SVT are forwarded; the list of ECU identifiers comes straight
     * from ECUInternal.
     */
    @Override
    public List<ECUIdentifier> checkECUConnectedBussesInSVT(final Connection pConnection, final SVT pSVT) {
        final JoinPoint joinPoint = Factory.makeJP(CHECK_ECU_CONNECTED_BUSSES_IN_SVT_JP, this, this, pConnection,
                pSVT);
        return checkECUConnectedBussesInSVTAdvice(this, pConnection, pSVT, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Both lists are forwarded unchanged together with the unwrapped connection.
     */
    @Override
    public List<ECUContextInfo> requestContextInfoFromVehicle(final Connection pConnection, final List<ECUIdentifier> pECUs, 
            final List<ECUContextItem> pContextItems) {
        final JoinPoint joinPoint = Factory.makeJP(REQUEST_CONTEXT_INFO_FROM_VEHICLE_JP, this, this,
                new Object[] {pConnection, pECUs, pContextItems});
        return requestContextInfoFromVehicleAdvice(this, pConnection, pECUs, pContextItems, joinPoint,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * This is the only method whose Impl null-checks the connection itself before unwrapping it.
     */
    @Override
    public PSdZResponseCto<ECUIdentifier> updatePiaPortierungsmaster(final Connection pConnection, final SVT pSvt) {
        final JoinPoint joinPoint = Factory.makeJP(UPDATE_PIA_PORTIERUNGSMASTER_JP, this, this, pConnection, pSvt);
        return updatePiaPortierungsmasterAdvice(this, pConnection, pSvt, joinPoint, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Impl methods are static and take the instance as pThis, matching how the advice calls them;
     * the unwrap comes first, so ECUInternal only ever receives a ConnectionInternal.
     */
    private static final byte[] requestCPSImpl(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUIdentifier) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return pThis.mEcuInternal.requestCPS(connection, pECUIdentifier);
    }

    private static final NCD requestNCDCafImpl(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUIdentifier, final SGBMID pCAF) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Decrypts the CAF named by the SGBMID into an XML Document before the version is known,
        // so every coding version pays for decryption, although version 1 then passes on only the
        // SGBMID.
        final Document caf = pThis.mCommonCodingService.getDecryptedCaf(pCAF);
        final String version = pThis.mCommonCodingService.readCafVersion(caf);
        // Maps the version string to a CodingVersion by its prefix; for example, a string
        // resolving to CODING_VERSION_3 then takes the same requestNCD2 path as version 2, with
        // the decrypted Document.
        final CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(version);
        NCD ncd = null;
        switch (codingVersion) {
            // Version 1 hands the original SGBMID, not the decrypted Document, to requestNCD1.
            case CODING_VERSION_1:
                ncd=pThis.mEcuInternal.requestNCD1(connection, pECUIdentifier, pCAF);
                break;
            case CODING_VERSION_2:
                ncd=pThis.mEcuInternal.requestNCD2(connection, pECUIdentifier, caf);
                break;
            // Version 3 shares the version 2 call; a version needing its own path needs a case
            // here and in requestNCDNcdImpl.
            case CODING_VERSION_3:
                ncd=pThis.mEcuInternal.requestNCD2(connection, pECUIdentifier, caf);
                break;
            // Any other CodingVersion always throws UNKNOWN_CODING_VERSION__ with the resolved
            // version as argument.
            default:
                throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, new Object[] {
                    codingVersion});
        }
        return ncd;
    }

    private static final NCD requestNCDNcdImpl(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUIdentifier, final NCD pNCDPrepared) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The version comes from the prepared NCD, so no CAF is decrypted on this path and
        // mCommonCodingService is not involved.
        final String version = pNCDPrepared.getCodingVersion();
        final CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(version);
        NCD ncd = null;
        switch (codingVersion) {
            // All three known versions forward the same prepared NCD; only the target differs:
            // requestNCD1 for version 1, requestNCD2 for versions 2 and 3.
            case CODING_VERSION_1:
                ncd=pThis.mEcuInternal.requestNCD1(connection, pECUIdentifier, pNCDPrepared);
                break;
            case CODING_VERSION_2:
                ncd=pThis.mEcuInternal.requestNCD2(connection, pECUIdentifier, pNCDPrepared);
                break;
            case CODING_VERSION_3:
                ncd=pThis.mEcuInternal.requestNCD2(connection, pECUIdentifier, pNCDPrepared);
                break;
            // This uses the same error code as the CAF path and carries the resolved CodingVersion
            // as its argument.
            default:
                throw new PSdZArgumentException(PSdZErrorCodes.UNKNOWN_CODING_VERSION__, new Object[] {
                    codingVersion});
        }
        return ncd;
    }

    private static final void fillECUImpl(final ECUBF pThis, final Connection pConnection, final com.torvatec.psdz.api.data.ecu.ECU pECU) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The ECU object is passed on as given; no copy or result is produced here.
        pThis.mEcuInternal.fillECU(connection, pECU);
    }

    private static final StandardSVT requestSVTImpl(final ECUBF pThis, final Connection pConnection) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Returns ECUInternal's StandardSVT unchanged.
        return pThis.mEcuInternal.requestSVT(connection);
    }

    private static final StandardSVT requestSVTListImpl(final ECUBF pThis, final Connection pConnection, final List<ECUIdentifier> pInstalledECUList) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Same as requestSVTImpl, except that the installed ECU list is handed to the two-argument
        // ECUInternal call.
        return pThis.mEcuInternal.requestSVT(connection, pInstalledECUList);
    }

    private static final List<DiagAddressCto> requestSVTContainsDefaultEntriesImpl(final ECUBF pThis, final StandardSVT pSVT) {
        // This Impl takes no connection: it works only on the given SVT, and a null SVT is
        // rejected before ECUInternal is called.
        Precondition.notNull(pSVT, "pSVT");
        // Maps ECUInternal's list to DiagAddressCto entries through the mapper singleton, so
        // callers get transfer objects rather than internal ones.
        return DiagAdressMapper.INSTANCE.ListOfDiagAddressToCto(pThis.mEcuInternal.requestSVTContainsDefaultEntries(pSVT));
    }

    private static final byte[] requestECUSerialNumberImpl(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUId) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return pThis.mEcuInternal.requestECUSerialNumber(connection, pECUId);
    }

    private static final byte[] requestDevelopmentInfoImpl(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUID, final SGBMID pSGBMID) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return pThis.mEcuInternal.requestDevelopmentInfo(connection, pECUID, pSGBMID);
    }

    private static final GWSZ requestGWSZImpl(final ECUBF pThis, final Connection pConnection) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // ECUInternal's gateway result is converted to the API GWSZ type inside the Impl, so a
        // mapping failure counts as a failure of requestGWSZ.
        return GwszMapper.INSTANCE.mapTo2Entity(pThis.mEcuInternal.requestGWSZ(connection));
    }

    private static final List<BusName> requestECUConnectedBussesImpl(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUID) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Returns ECUInternal's list of BusName values as is.
        return pThis.mEcuInternal.requestECUConnectedBusses(connection, pECUID);
    }

    private static final List<ECUIdentifier> checkECUConnectedBussesInSVTImpl(final ECUBF pThis, final Connection pConnection, final SVT pSVT) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Returns whatever identifier list ECUInternal produces for this SVT.
        return pThis.mEcuInternal.checkECUConnectedBussesInSVT(connection, pSVT);
    }

    private static final List<ECUContextInfo> requestContextInfoFromVehicleImpl(final ECUBF pThis, final Connection pConnection, final List<ECUIdentifier> pECUs, final List<ECUContextItem> pContextItems) {
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Forwards both lists in their given order.
        return pThis.mEcuInternal.requestContextInfoFromVehicle(connection, pECUs, pContextItems);
    }

    private static final PSdZResponseCto updatePiaPortierungsmasterImpl(final ECUBF pThis, final Connection pConnection, final SVT pSvt) {
        // Checks pConnection before pSvt, so when both are null the failure names pConnection; the
        // unwrap and the service call run only after both checks pass.
        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pSvt, "pSvt");
        final ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
        final PSdZResponse updatePiaResponse = pThis.mEcuInternal.updatePiaPortMaster(connection, pSvt);
        // Converts the internal PSdZResponse into the API PSdZResponseCto; the raw type reaches
        // the generic public return through the advice.
        return PSdZResponseMapper.mapToEntity(updatePiaResponse);
    }

    /**
     * Every advice method has the same shape: log entry outside the try, run the Impl, log exit,
     * and on any Throwable log it, raise a warning event for PSdZRuntimeException and rethrow it.
     */
    private static final byte[] requestCPSAdvice(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUIdentifier, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        // The entry log runs outside the try, so an exception thrown by the logger itself is
        // neither logged as a throwable nor turned into a warning event.
        logBefore.log();
        try {
            result = ECUBF.requestCPSImpl(pThis,pConnection,pECUIdentifier);
            // The exit logger sits inside the try, so an exception it throws is treated as a
            // failure of the call and logged and rethrown, even though the ECU call itself has
            // already succeeded.
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((byte[])result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            // Only PSdZRuntimeException raises a warning event; other throwables, including
            // Errors, are logged and rethrown without one.
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            // The caught Throwable can be rethrown without a throws clause because nothing in the
            // try declares a checked exception; Java's precise rethrow hands the original
            // exception object to the caller.
            throw ex;
        }
    }

    /**
     * Wraps the CAF-based NCD request; an unknown coding version arrives here as
     * PSdZArgumentException and raises a warning event only if that class extends
     * PSdZRuntimeException.
     */
    private static final NCD requestNCDCafAdvice(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUIdentifier, final SGBMID pCAF, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // CAF decryption and the version lookup run inside this call, so their failures are
            // also logged under requestNCD.
            result=ECUBF.requestNCDCafImpl(pThis,pConnection,pECUIdentifier,pCAF);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((NCD)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final NCD requestNCDNcdAdvice(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUIdentifier, final NCD pNCDPrepared, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // A null pNCDPrepared fails at getCodingVersion inside the Impl, so it is logged and
            // rethrown here like any other failure.
            result=ECUBF.requestNCDNcdImpl(pThis,pConnection,pECUIdentifier,pNCDPrepared);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((NCD)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    /**
     * Returns Object only to keep the common advice shape; result stays null, and fillECU ignores
     * it.
     */
    private static final Object fillECUAdvice(final ECUBF pThis, final Connection pConnection, final com.torvatec.psdz.api.data.ecu.ECU pECU, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The Impl is void, so nothing is assigned to result.
            ECUBF.fillECUImpl(pThis,pConnection,pECU);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return result;
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final StandardSVT requestSVTAdvice(final ECUBF pThis, final Connection pConnection, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The StandardSVT is returned through an Object variable and cast back below.
            result=ECUBF.requestSVTImpl(pThis,pConnection);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((StandardSVT)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final StandardSVT requestSVTListAdvice(final ECUBF pThis, final Connection pConnection, final List<ECUIdentifier> pInstalledECUList, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The list argument is handed over untouched; its contents are not logged or checked
            // here beyond what the loggers read from the join point.
            result=ECUBF.requestSVTListImpl(pThis,pConnection,pInstalledECUList);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((StandardSVT)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    /**
     * Returns a raw List; the DiagAddressCto element type is backed only by the Impl's declared
     * return type.
     */
    private static final List requestSVTContainsDefaultEntriesAdvice(final ECUBF pThis, final StandardSVT pSVT, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The SVT null check runs inside this call, so a null pSVT is logged as a throwable
            // after the entry log has been written.
            result=ECUBF.requestSVTContainsDefaultEntriesImpl(pThis,pSVT);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((List)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final byte[] requestECUSerialNumberAdvice(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUId, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The returned byte array is the same object the Impl produced; it is cast back, not
            // copied.
            result=ECUBF.requestECUSerialNumberImpl(pThis,pConnection,pECUId);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((byte[])result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final byte[] requestDevelopmentInfoAdvice(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUID, final SGBMID pSGBMID, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result = null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // All three arguments reach the Impl unchanged.
            result=ECUBF.requestDevelopmentInfoImpl(pThis,pConnection,pECUID,pSGBMID);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((byte[])result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final GWSZ requestGWSZAdvice(final ECUBF pThis, final Connection pConnection, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The value returned here has already been mapped by GwszMapper, so the exit log
            // follows the mapping.
            result=ECUBF.requestGWSZImpl(pThis,pConnection);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((GWSZ)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final List requestECUConnectedBussesAdvice(final ECUBF pThis, final Connection pConnection, final ECUIdentifier pECUID, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // Returns the bus list as a raw List, which the public method passes on as
            // List<BusName>.
            result=ECUBF.requestECUConnectedBussesImpl(pThis,pConnection,pECUID);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((List)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final List checkECUConnectedBussesInSVTAdvice(final ECUBF pThis, final Connection pConnection, final SVT pSVT, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The raw List cast relies on the Impl returning ECUIdentifier elements.
            result=ECUBF.checkECUConnectedBussesInSVTImpl(pThis,pConnection,pSVT);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((List)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final List requestContextInfoFromVehicleAdvice(final ECUBF pThis, final Connection pConnection, final List<ECUIdentifier> pECUs, final List<ECUContextItem> pContextItems, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // The context info list is passed through unchanged apart from the raw-type cast
            // below.
            result=ECUBF.requestContextInfoFromVehicleImpl(pThis,pConnection,pECUs,pContextItems);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            return ((List)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }

    private static final PSdZResponseCto updatePiaPortierungsmasterAdvice(final ECUBF pThis, final Connection pConnection, final SVT pSvt, final JoinPoint joinPoint, final APILoggingAspect aspectAPILoggingECU, final ProceedingJoinPoint pjp) {
        Object result= null;
        final BeforeExecutionLogger logBefore = new BeforeExecutionLogger(pjp);
        logBefore.log();
        try {
            // Null checks on pConnection and pSvt run inside this call, so those failures are
            // logged here after the entry log.
            result=ECUBF.updatePiaPortierungsmasterImpl(pThis,pConnection,pSvt);
            final AfterExecutionLogger logAfter = new AfterExecutionLogger(pjp);
            logAfter.log();
            // The raw PSdZResponseCto reaches the public PSdZResponseCto<ECUIdentifier> return
            // type through unchecked conversion.
            return ((PSdZResponseCto)result);
        } catch (final Throwable ex) {
            final ThrowableLogger logThrow = new ThrowableLogger(pjp);
            logThrow.log(ex);
            if (ex instanceof PSdZRuntimeException) {
                APILoggingAspect.eventManager().createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
            }
            throw ex;
        }
    }
}
