package com.torvatec.psdz.vehicle.connection.wrapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Creates wrappers around the jobs of the job library.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = JobWrapperFactory.class)
public interface JobWrapperFactoryInternalBCI {

    /**
     * Creates the job on a new link to the ECU; closing the wrapper closes the link.
     */
    JobWrapperFactory.JobWrapper createJobWrapper(ECUIdentifier pEcuIdentifier, String pJobName);

    /**
     * Creates a job for several ECUs on the link for such jobs; closing the wrapper closes it.
     */
    JobWrapperFactory.JobWrapper createJobWrapperForMultipleEcus(String pJobName);
}
