package com.torvatec.psdz.vehicle.connection.bci;

import asam.d.MCDProject;

import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vehicle.connection.odx.OdxAccess;

/**
 * Access to the diagnostic runtime (the MCD system) and the vehicle description (ODX) of the
 * selected project.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = OdxAccess.class)
public interface OdxAccessBCI {

    /**
     * @return the version of the job library of the active project, or "unknown" when no project
     *     is active
     */
    String getJobVersion();

    /**
     * Selects the project and vehicle information of the session's target selector (once per
     * session) and returns the project.
     */
    MCDProject getProject(ConnectionSessionData pSession);

    /**
     * @return whether the job library of the session's project has the job
     */
    boolean isJobAvailable(ConnectionSessionData pSession, String pJobName);

    /**
     * @return whether the job of the session's project has the request parameter
     */
    boolean isJobParameterAvailable(ConnectionSessionData pSession, String pJobName, String pParameterName);

    /**
     * Releases the project of the session.
     */
    void release(ConnectionSessionData pSession);
}
