package com.torvatec.psdz.programming.spec;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.swt.SWTAction;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;
import java.io.File;
import java.util.List;
import java.util.Map;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programming.impl.ProgrammingImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ProgrammingImpl.class)
public interface ProgrammingBCI {

    String executeAsync(ConnectionInternal p0, TAL p1, SVT p2, FA p3, Object p4, VIN p5, TALExecutionConfig p6);

    List<ECUIdentifier> checkProgrammingCounter(ConnectionInternal p0, TAL p1);

    String executeAsync(ConnectionInternal p0, TAL p1, SVT p2, FA p3, FDL p4, VIN p5, TALExecutionConfigInternal p6);

    String executeAsync(ConnectionInternal p0, TAL p1, SVT p2, VIN p3, Map<RequestNcd,NCD> p4, TALExecutionConfigInternal p5);

    TAL requestExecutionStatus(String p0);

    TAL cancel(String p0);

    TAL join(String p0);

    TAL join(String p0, long p1);

    Object release(String p0);

    Map<String,Object> executeASAMJob(ConnectionInternal p0, ECUIdentifier p1, String p2, Map<String,?> p3);

    Map<String,Object> executeAsamJobForMultipleEcus(ConnectionInternal p0, String p1, Map<String,?> p2);

    SWTAction requestSWTStatus(ConnectionInternal p0, ECUIdentifier p1, SWTApplicationID p2, boolean p3);

    SWTAction requestSWTStatus(ConnectionInternal p0, SVT p1, SWTApplicationID p2, boolean p3, boolean p4);

    SWTAction requestSWTStatus(ConnectionInternal p0, boolean p1);

    Object msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(ConnectionInternal p0, boolean p1, SVT p2, SVT p3);

    Object msmF310GenerateAndStoreTSL(ConnectionInternal p0, StandardSVT p1);

    Object msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(ConnectionInternal p0, StandardSVT p1);

    F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisation(ConnectionInternal p0, List<DiagAddress> p1, StandardSVT p2);

    F50SignalKeyDeployResult msmF50DistributeVehicleKey(ConnectionInternal p0);

    MSMResultF11 msmF11ReadStatus(ConnectionInternal p0);

    MSMResult msmF310CheckStoreTSL(ConnectionInternal p0);

    TAL getExecutionTimeEstimate(ConnectionInternal p0, TAL p1, boolean p2);

    Object requestBackupdata(String p0, File p1);

    String executeHDDUpdate(ConnectionInternal p0, TAL p1, FA p2, VIN p3, TALExecutionConfigInternal p4);

    TAL requestHDDUpdateStatus(String p0);

    Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal p0, List<ECUIdentifier> p1);
}
