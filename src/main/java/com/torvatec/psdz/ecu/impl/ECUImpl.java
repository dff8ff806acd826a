/*
 * Carries out the ECU reads by running diagnostic jobs from a job wrapper factory, which it
 * fetches from the registry for each connection session. Most single-value reads go through
 * readBytes, which sets the request parameters, executes the job, reads one byte-array response
 * and closes the job. An SVT is built in three steps: ask which ECUs answer, read each one's SVK,
 * then add properties from the vehicle description through SvtUtil. NCD reads wrap the returned
 * user data with its CRC32 and a Motorola S string. Odometer, bus and link data come from other
 * registry services.
 */
package com.torvatec.psdz.ecu.impl;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.common.util.NcdTextFormat;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.data.LocalizableMessage;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.programmer.behavior.SystemFunctionBA;
import com.torvatec.psdz.programmer.data.GwszEntity;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.util.SvtUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads from the ECUs with the jobs of the job library: READ_SVK (response SVK, the SVK as
 * stream), CHECK_CONNECTION_FUNCTIONAL (response ECU_LIST, the answering ECUs),
 * READ_NCD_FROM_ECU_2 (request CAF_ID, response USER_DATA and CPS), EXTRACT_SERIAL_NUMBER,
 * READ_DEVELOPMENT_INFO, REQUEST_CONTEXT_INFO_FROM_VEHICLE (one response parameter per context
 * item) and UPDATE_PIA_PM.
 */
public class ECUImpl implements ECUInternal {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * All 32 bits of the id are set; requestSVTContainsDefaultEntries treats a unit with this id
     * as a default entry.
     */
    private static final long DEFAULT_SGBMID_ID = 0xFFFFFFFFL;

    /**
     * Looked up on every call and keyed by the connection's session data, so each session uses its
     * own factory.
     */
    private static JobWrapperFactoryInternalBCI getJobs(ConnectionInternal pConnection) {
        return Registry.getInstance().get(JobWrapperFactoryInternalBCI.class, pConnection.getConnectionSessionData());
    }

    /**
     * Request parameters are set in the map's iteration order. The finally block closes the job
     * whether setup, execution or the response read throws, so each job created here is closed
     * once.
     */
    private static byte[] readBytes(ConnectionInternal pConnection, ECUIdentifier pEcu, String pJob, String pResponse,
            Map<String, Object> pRequest) {
        JobWrapperFactory.JobWrapper job = getJobs(pConnection).createJobWrapper(pEcu, pJob);
        try {
            for (Map.Entry<String, Object> parameter : pRequest.entrySet()) {
                job.setRequestParameter(parameter.getKey(), parameter.getValue());
            }
            job.execute().terminateOnError();
            return job.getResponseParameter(pResponse, ParameterConversions.asBytes());
        } finally {
            job.close();
        }
    }

    @Override
    public StandardSVT requestSVT(ConnectionInternal pConnection) {
        // First asks on the master gateway bus which ECUs answer, then reads the SVK of each of
        // them.
        return requestSVT(pConnection, requestEcuList(pConnection));
    }

    /** The ECUs that answer the connection check. */
    public static List<ECUIdentifier> requestEcuList(ConnectionInternal pConnection) {
        // A single job is addressed to several ECUs at once, and its bus parameter is the
        // connection's master gateway access bus.
        JobWrapperFactory.JobWrapper job = getJobs(pConnection).createJobWrapperForMultipleEcus("CHECK_CONNECTION_FUNCTIONAL");
        List<ECUIdentifier> answering = new ArrayList<>();
        try {
            job.setRequestParameter("BUSNAME", pConnection.getMasterGatewayAccessBus());
            job.execute().terminateOnError();
            // ECU_LIST is a field of items, each parsed from its own parameters into an
            // ECUIdentifier. An MCDException is rethrown as an error in the vehicle context.
            MCDResponseParameters list = job.getResponseParameters().getItemByName("ECU_LIST").getParameters();
            for (long i = 0; i < list.getCount(); i++) {
                answering.add(ParameterUtil.parseEcuIdentifier(list.getItemByIndex(i).getParameters()));
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.VEHICLE));
        } finally {
            job.close();
        }
        return answering;
    }

    @Override
    public StandardSVT requestSVT(ConnectionInternal pConnection, List<ECUIdentifier> pInstalledECUList) {
        List<ECU> ecus = new ArrayList<>();
        for (ECUIdentifier ecuId : pInstalledECUList) {
            ECU ecu = new ECU();
            // The singleton list is copied into an ArrayList so that the ECU gets a modifiable
            // list.
            ecu.setDiagAddresses(new ArrayList<>(Collections.singletonList(ecuId.getDiagAddress())));
            ecu.setBaseVariant(ecuId.getBaseVariant());
            try {
                // The ECU is added only after its SVK has been read. An ECU whose read throws
                // PSdZRuntimeException is logged and left out, so the SVT can hold fewer ECUs than
                // were requested. Other exceptions propagate.
                ecu.setSVK(readSVK(pConnection, ecuId));
                ecus.add(ecu);
            } catch (PSdZRuntimeException e) {
                S_LOGGER.warn(ecuId + " did not deliver its SVK", e);
            }
        }
        StandardSVT svt = new StandardSVT(ecus.toArray(new ECU[0]));
        // Properties from the vehicle description are added once, after every SVK has been read.
        SvtUtil.addECUPropertiesToSVT(pConnection.getConnectionSessionData(), svt);
        return svt;
    }

    private static StandardSVK readSVK(ConnectionInternal pConnection, ECUIdentifier pEcu) {
        byte[] stream = readBytes(pConnection, pEcu, "READ_SVK", "SVK", Collections.emptyMap());
        StandardSVK svk = new StandardSVK();
        // The whole response is parsed, from offset 0 to its full length.
        svk.parseStream(stream, 0, stream.length);
        return svk;
    }

    @Override
    public List<DiagAddress> requestSVTContainsDefaultEntries(StandardSVT pSVT) {
        List<DiagAddress> result = new ArrayList<>();
        for (ECU ecu : pSVT.getECUs()) {
            List<SGBMID> sgbmids = ecu.getSVK() != null ? ecu.getSVK().getSGBMIDs() : Collections.<SGBMID> emptyList();
            // The flag starts true, so an ECU with a null or empty SVK counts as all defaults and
            // its address is listed. For ids FFFFFFFF and FFFFFFFF the address is listed; a single
            // other id stops the loop and leaves it out.
            boolean onlyDefaults = true;
            for (SGBMID sgbmid : sgbmids) {
                if (sgbmid.getIDAsLong() != DEFAULT_SGBMID_ID) {
                    onlyDefaults = false;
                    break;
                }
            }
            if (onlyDefaults) {
                result.add(ecu.getPrimaryDiagAddress());
            }
        }
        return result;
    }

    @Override
    public void fillECU(ConnectionInternal pConnection, ECU pECU) {
        // The SVK is read with the ECU's primary key. The ECU is then wrapped in a throwaway
        // one-ECU SVT only so that SvtUtil can add its properties.
        pECU.setSVK(readSVK(pConnection, pECU.getPrimaryKey()));
        SvtUtil.addECUPropertiesToSVT(pConnection.getConnectionSessionData(), new StandardSVT(new ECU[] { pECU }));
    }

    private static Map<String, Object> cafRequest(byte[] pCafId) {
        Map<String, Object> request = new HashMap<>();
        request.put("CAF_ID", pCafId);
        return request;
    }

    @Override
    public byte[] requestCPS(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier) {
        // Uses the same job as the NCD read, but with no CAF_ID and with the CPS response.
        return readBytes(pConnection, pECUIdentifier, "READ_NCD_FROM_ECU_2", "CPS", Collections.emptyMap());
    }

    private static NCD readNcd(ConnectionInternal pConnection, ECUIdentifier pEcu, String pCodingVersion, byte[] pCafId) {
        byte[] userData = readBytes(pConnection, pEcu, "READ_NCD_FROM_ECU_2", "USER_DATA", cafRequest(pCafId));
        // The CRC32 is computed over the user data by NcdTextFormat. The remaining constructor
        // arguments are the same for every NCD read here.
        NCD ncd = new NCD(pCodingVersion, pCafId, userData, null, NcdTextFormat.crc32(userData), null, 0, 0, true, false);
        // The Motorola S string is built from a single entry at address 0 that holds all of the
        // user data.
        ncd.setMotorolaSString(NCDManager.getAsMotorolaSString("", List.of(new Coding1NcdEntry(0, userData))));
        return ncd;
    }

    @Override
    public NCD requestNCD1(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, SGBMID pCafId) {
        // Coding version "1", with the CAF id taken from the SGBMID's byte form.
        return readNcd(pConnection, pECUIdentifier, "1", pCafId.getAsBytes());
    }

    @Override
    public NCD requestNCD1(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, NCD pPrepared) {
        // Only the prepared NCD's coding version and CAF id are used; the result is a fresh NCD
        // built from the ECU's answer.
        return readNcd(pConnection, pECUIdentifier, pPrepared.getCodingVersion(), pPrepared.getCafId());
    }

    /**
     * The CAF names itself in its header's "cafIdent" (process class, id, versions), or else in the "sgbmid"
     * attribute of its root element.
     */
    @Override
    public NCD requestNCD2(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, Document pCaf) {
        // The "*" namespace matches cafIdent in any namespace, and only the first match is used.
        // Attributes CAFD, 0000ABCD, 1, 2, 3 are joined to "CAFD_0000ABCD_1_2_3".
        Element ident = (Element) pCaf.getElementsByTagNameNS("*", "cafIdent").item(0);
        SGBMID cafId = SGBMID.valueOf(ident == null ? pCaf.getDocumentElement().getAttribute("sgbmid")
                : String.join("_", ident.getAttribute("processClass"), ident.getAttribute("id"), ident.getAttribute("mainVersion"),
                        ident.getAttribute("subVersion"), ident.getAttribute("patchVersion")));
        // Coding version "2".
        return readNcd(pConnection, pECUIdentifier, "2", cafId.getAsBytes());
    }

    @Override
    public NCD requestNCD2(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, NCD pPrepared) {
        return readNcd(pConnection, pECUIdentifier, pPrepared.getCodingVersion(), pPrepared.getCafId());
    }

    @Override
    public byte[] requestECUSerialNumber(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier) {
        return readBytes(pConnection, pECUIdentifier, "EXTRACT_SERIAL_NUMBER", "SERIAL_NUMBER", Collections.emptyMap());
    }

    @Override
    public byte[] requestDevelopmentInfo(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, SGBMID pSGBMID) {
        Map<String, Object> request = new HashMap<>();
        // The SGBMID is sent in its string form here, not as bytes as in the NCD reads.
        request.put("SGBMID", pSGBMID.toString());
        return readBytes(pConnection, pECUIdentifier, "READ_DEVELOPMENT_INFO", "DEVELOPMENT_INFO", request);
    }

    /**
     * The reading is the larger of the RAM and EEPROM counters plus the offset.
     */
    @Override
    public Long requestGWSZ(ConnectionInternal pConnection) {
        SystemFunctionBA systemFunctions = Registry.getInstance().get(SystemFunctionBA.class, pConnection.getConnectionSessionData());
        GwszEntity gwsz = systemFunctions.requestGWSZ();
        // The larger counter is cast to long before the offset is added. For example, RAM 1200,
        // EEPROM 1150 and offset 5 give 1205.
        return Long.valueOf((long) Math.max(gwsz.getAbsRAM(), gwsz.getAbsEEPROM()) + gwsz.getOffset());
    }

    @Override
    public List<BusName> requestECUConnectedBusses(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier) {
        VehicleSpecification specification = Registry.getInstance().get(VehicleSpecification.class, pConnection.getConnectionSessionData());
        // Copied into a new list, so the caller's list is separate from the specification's
        // collection.
        return new ArrayList<>(specification.getECUProperties(pECUIdentifier).getConnectedBuses());
    }

    @Override
    public List<ECUIdentifier> checkECUConnectedBussesInSVT(ConnectionInternal pConnection, SVT pSVT) {
        List<ECUIdentifier> result = new ArrayList<>();
        for (ECU ecu : pSVT.getECUs()) {
            // The expected buses are looked up for each ECU in turn. Both sides are compared as
            // sets, so order and duplicates do not matter: expected [A, B] against actual [B, A]
            // passes. A null bus list counts as empty, so expected [A] against none is listed.
            List<BusName> expected = requestECUConnectedBusses(pConnection, ecu.getPrimaryKey());
            List<BusName> actual = ecu.getBusConnections() != null ? ecu.getBusConnections() : Collections.<BusName> emptyList();
            if (!new HashSet<>(expected).equals(new HashSet<>(actual))) {
                result.add(ecu.getPrimaryKey());
            }
        }
        return result;
    }

    @Override
    public List<ECUContextInfo> requestContextInfoFromVehicle(ConnectionInternal pConnection, List<ECUIdentifier> pECUs,
            List<ECUContextItem> pContextItems) {
        List<ECUContextInfo> result = new ArrayList<>();
        for (ECUIdentifier ecu : pECUs) {
            JobWrapperFactory.JobWrapper job = getJobs(pConnection).createJobWrapper(ecu, "REQUEST_CONTEXT_INFO_FROM_VEHICLE");
            try {
                Map<ECUContextItem, String> values = new EnumMap<>(ECUContextItem.class);
                // A failed job raises nothing here: when the return code is not SUCCESS the ECU
                // still gets an entry, with an empty value map. Each item is read from the
                // response parameter that carries its enum name.
                if (job.execute().getTAReturnCode() == TAReturnCode.SUCCESS) {
                    for (ECUContextItem item : pContextItems) {
                        values.put(item, job.getResponseParameter(item.name(), ParameterConversions.asString()));
                    }
                }
                // The result has one entry per requested ECU, in request order.
                result.add(new ECUContextInfo(ecu, values));
            } finally {
                job.close();
            }
        }
        return result;
    }

    @Override
    public PSdZResponse updatePiaPortMaster(ConnectionInternal pConnection, SVT pSvt) {
        LinkPoolBCI linkPool = Registry.getInstance().get(LinkPoolBCI.class, pConnection.getConnectionSessionData());
        // The job runs on the ECU that holds the PIA_MASTER system function. IEL receives the
        // primary keys of all SVT ECUs in SVT order.
        ECUIdentifier master = linkPool.getSystemFunctionECUId(SystemFunction.PIA_MASTER);
        JobWrapperFactory.JobWrapper job = getJobs(pConnection).createJobWrapper(master, "UPDATE_PIA_PM");
        try {
            List<ECUIdentifier> ecus = new ArrayList<>();
            for (ECU ecu : pSvt.getECUs()) {
                ecus.add(ecu.getPrimaryKey());
            }
            ParameterUtil.setJobParamEcuIdList(job.getRequestParameters(), "IEL", ecus);
            // A failure that the job reports through getException becomes an unsuccessful response
            // carrying its message. Only an MCDException is thrown, with the master ECU in the
            // context.
            Throwable failure = job.execute().getException();
            if (failure == null) {
                return new PSdZResponse<Object>(true, null, null);
            }
            return new PSdZResponse<Object>(false, null, new LocalizableMessage(PSdZErrorCodes.JOB_FAILED_WITH__, failure.getMessage()));
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, new ExecutionContext(ContextCategory.VEHICLE, master));
        } finally {
            job.close();
        }
    }
}
