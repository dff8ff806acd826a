package com.torvatec.psdz.tasks.flash.jobs;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.flash.jobs.impl.FlashJobs;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;

/**
 * The jobs that let an ECU fetch its software over HTTP from the tester.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = FlashJobs.class)
public interface CommonHttpJobsBCI {

    /**
     * @return whether the ECU reaches the tester's HTTP server
     */
    boolean checkHttpConnection(ECUIdentifier pEcu);

    /**
     * Creates the flash job for the software unit; the caller runs and closes it.
     */
    JobWrapperFactory.JobWrapper createHttpJobWrapper(ECUIdentifier pEcu, SGBMID pSwe, String pJobName, TACategories pCategory,
            PSdZProgrammingStatus pStatus);
}
