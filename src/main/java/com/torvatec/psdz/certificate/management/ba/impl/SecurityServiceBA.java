/*
 * Exchanges security memory objects with ECUs and runs their certificate checks, each step being
 * one diagnostic job per ECU. Objects travel as Base64 text: readSecurityMemoryObjects encodes the
 * bytes each ECU returns, and writeSecurityMemoryObjects decodes them before sending. The check is
 * split in two: requestEcuCertChecking collects how long each ECU may take, and
 * fetchEcuCertChecking reads the status results afterwards; both go through forEachEcu. Every Old
 * method delegates unchanged to its counterpart.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.bci.SecurityServiceBCI;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory.JobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * Reads and writes the security memory objects of ECUs (certificates, bindings, key lists; Base64 of their bytes)
 * and runs the ECUs' own check of them. The Old variants take the same path: the ECU list is filtered by the facade.
 */
public class SecurityServiceBA implements SecurityServiceBCI {

    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public SecurityServiceBA(JobWrapperFactoryInternalBCI pJobWrapperFactory) {
        this.mJobWrapperFactory = pJobWrapperFactory;
    }

    @Override
    public ReadSecurityMemoryObjectResult readSecurityMemoryObjects(Set<ECUIdentifier> pEcus, SVT pSvt, SecurityMemoryObjectType pType) {
        Set<SecurityMemoryObject> objects = new HashSet<>();
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (ECUIdentifier ecu : pEcus) {
            try {
                // The job is built directly instead of through EcuJobs.run, so the structured
                // CERTIFICATE_OBJECTS response can be walked element by element. The finally block
                // still closes it.
                JobWrapper job = this.mJobWrapperFactory.createJobWrapper(ecu, "READ_CERTIFICATE_OBJECTS");
                try {
                    // The type is sent as its enum constant name, the same text
                    // writeSecurityMemoryObjects sends.
                    job.setRequestParameter("CERTIFICATE_OBJECT_TYPE", pType.name());
                    job.execute().terminateOnError();
                    MCDResponseParameters elements = job.getResponseParameter("CERTIFICATE_OBJECTS", p -> p.getParameters());
                    // Each list element yields one object, and only the first parameter inside
                    // each element is taken as the object's bytes. An empty list gives no objects
                    // and no failure for that ECU.
                    for (long i = 0; i < elements.getCount(); i++) {
                        SecurityMemoryObject object = new SecurityMemoryObject();
                        object.setEcu(ecu);
                        object.setType(pType);
                        // Objects read here are marked as coming from the vehicle. Their type and
                        // ECU come from the request, not from the response.
                        object.setSource(SecurityMemoryObjectSource.VEHICLE);
                        object.setSerializedCertificate(Base64.getEncoder().encodeToString(
                                ParameterConversions.asBytes().parseResponseParameter(elements.getItemByIndex(i).getParameters().getItemByIndex(0))));
                        objects.add(object);
                    }
                } finally {
                    job.close();
                }
            } catch (PSdZRuntimeException e) {
                failures.add(EcuJobs.failure(ecu, e));
            } catch (MCDException e) {
                // An MCD error while walking the response becomes a failure carrying the job name
                // and the exception message as its status text.
                failures.add(EcuJobs.failure(ecu, "READ_CERTIFICATE_OBJECTS", e.getMessage()));
            }
        }
        ReadSecurityMemoryObjectResult result = new ReadSecurityMemoryObjectResult();
        result.setMemoryObjects(objects);
        result.setFailedEcus(failures);
        return result;
    }

    @Override
    public ReadSecurityMemoryObjectResult readSecurityMemoryObjectsOld(Set<ECUIdentifier> pEcus, SVT pSvt, SecurityMemoryObjectType pType) {
        return readSecurityMemoryObjects(pEcus, pSvt, pType);
    }

    @Override
    public Set<EcuFailureResponse> writeSecurityMemoryObjects(Set<SecurityMemoryObject> pObjects, SVT pSvt) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (SecurityMemoryObject object : pObjects) {
            try {
                // The MIME decoder ignores line breaks and other characters outside the Base64
                // alphabet, so wrapped Base64 text also decodes.
                byte[] data = Base64.getMimeDecoder().decode(object.getSerializedCertificate());
                // Type name and raw bytes are sent as two request pairs and no response is read.
                // EcuJobs pairs the entries by position, so each name must come directly before
                // its value.
                EcuJobs.run(this.mJobWrapperFactory, object.getEcu(), "WRITE_CERTIFICATE_OBJECT", null, null, "CERTIFICATE_OBJECT_TYPE",
                        object.getType().name(), "CERTIFICATE_OBJECT", data);
            } catch (PSdZRuntimeException e) {
                failures.add(EcuJobs.failure(object.getEcu(), e));
            } catch (IllegalArgumentException e) {
                // Text that is not valid Base64 fails only this object, without running a job, and
                // the loop goes on with the next object.
                failures.add(EcuJobs.failure(object.getEcu(), "WRITE_CERTIFICATE_OBJECT", "no Base64 object: " + e.getMessage()));
            }
        }
        return failures;
    }

    @Override
    public Set<EcuFailureResponse> writeSecurityMemoryObjectsOld(Set<SecurityMemoryObject> pObjects, SVT pSvt) {
        return writeSecurityMemoryObjects(pObjects, pSvt);
    }

    @Override
    public RequestEcuSecCheckingResult requestEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries) {
        Map<ECUIdentifier, Integer> waitingTimes = new HashMap<>();
        // Each ECU whose job and read succeed gets its WORST_CASE_CHECK_TIME, read as an int, in
        // the map. An error in either step leaves it out of the map and among the failures.
        Set<EcuFailureResponse> failures = forEachEcu(pEcus, (ecu, job) -> waitingTimes.put(ecu,
                job.getResponseParameter("WORST_CASE_CHECK_TIME", ParameterConversions.asInt())), "REQUEST_CERTIFICATE_CHECK");
        RequestEcuSecCheckingResult result = new RequestEcuSecCheckingResult();
        result.setEcuSecCheckingMaxWaitingTimes(waitingTimes);
        result.setFailedEcus(failures);
        return result;
    }

    @Override
    public RequestEcuSecCheckingResult requestEcuCertCheckingOld(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries) {
        return requestEcuCertChecking(pEcus, pSvt, pRetries);
    }

    @Override
    public FetchEcuSecCheckingResult fetchEcuCertChecking(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries) {
        Set<EcuSecCheckingResponse> responses = new HashSet<>();
        Set<EcuFailureResponse> failures = forEachEcu(pEcus, (ecu, job) -> {
            EcuSecCheckingResponse response = new EcuSecCheckingResponse();
            response.setEcu(ecu);
            // All six overall statuses go through status(), so an unknown text becomes UNDEFINED
            // instead of failing the ECU.
            response.setCertificateStatus(status(job, "OVERALL_CERTIFICATES_STATUS"));
            response.setBindingsStatus(status(job, "OVERALL_BINDINGS_STATUS"));
            response.setOtherBindingsStatus(status(job, "OVERALL_OTHER_BINDINGS_STATUS"));
            response.setOnlineCertificateStatus(status(job, "OVERALL_ONLINE_CERTIFICATES_STATUS"));
            response.setOnlineBindingsStatus(status(job, "OVERALL_ONLINE_BINDINGS_STATUS"));
            response.setKeypackStatus(status(job, "OVERALL_KEYPACK_STATUS"));
            response.setCreationTimestamp(job.getResponseParameter("CREATION_TIMESTAMP", ParameterConversions.asString()));
            // The four detail sets are set to new empty sets. Only the overall statuses and the
            // creation timestamp come from the ECU.
            response.setBindingDetailStatus(new HashSet<>());
            response.setOnlineBindingDetailStatus(new HashSet<>());
            response.setOtherBindingDetailStatus(new HashSet<>());
            response.setKeypackDetailStatus(new HashSet<>());
            // The response is added only after every parameter has been read, so an error in any
            // read leaves no partial response for that ECU, only a failure.
            responses.add(response);
        }, "READ_CERTIFICATE_CHECK_RESULT");
        FetchEcuSecCheckingResult result = new FetchEcuSecCheckingResult();
        result.setResults(responses);
        result.setFailedEcus(failures);
        return result;
    }

    @Override
    public FetchEcuSecCheckingResult fetchEcuCertCheckingOld(Set<ECUIdentifier> pEcus, SVT pSvt, int pRetries) {
        return fetchEcuCertChecking(pEcus, pSvt, pRetries);
    }

    /**
     * Runs the job on each ECU and hands the finished job to pRead; returns the ECUs whose job failed.
     */
    private Set<EcuFailureResponse> forEachEcu(Set<ECUIdentifier> pEcus, BiConsumer<ECUIdentifier, JobWrapper> pRead, String pJob) {
        Set<EcuFailureResponse> failures = new HashSet<>();
        for (ECUIdentifier ecu : pEcus) {
            try {
                JobWrapper job = this.mJobWrapperFactory.createJobWrapper(ecu, pJob);
                try {
                    // terminateOnError throws on a failed job before pRead runs, so pRead only
                    // sees jobs that succeeded. A PSdZRuntimeException thrown inside pRead also
                    // becomes a failure.
                    job.execute().terminateOnError();
                    pRead.accept(ecu, job);
                } finally {
                    // The job is closed even when pRead throws, before the catch records the
                    // failure.
                    job.close();
                }
            } catch (PSdZRuntimeException e) {
                failures.add(EcuJobs.failure(ecu, e));
            }
        }
        return failures;
    }

    private static EcuSecCheckingStatus status(JobWrapper pJob, String pName) {
        // Null or any text that does not equal a constant's name, such as a lowercase spelling,
        // falls through the loop to UNDEFINED.
        String status = pJob.getResponseParameter(pName, ParameterConversions.asString());
        for (EcuSecCheckingStatus value : EcuSecCheckingStatus.values()) {
            if (value.name().equals(status)) {
                return value;
            }
        }
        return EcuSecCheckingStatus.UNDEFINED;
    }
}
