/*
 * Owns one diagnostic runtime system, the project selected for each connection session, and a
 * cache of which jobs and job parameters exist. getSystem creates the system on first need, and
 * getProject selects and caches a project per session. The availability checks open a short-lived
 * link in that project to probe a job. release drops a session's project and deselects it in the
 * system once no session is left. Every public method synchronizes on the instance, so the private
 * helpers run under the same lock.
 */
package com.torvatec.psdz.vehicle.connection.odx;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.log4j.Logger;

/**
 * Finds the MCD system through the Java service loader (the diagnostic runtime registers its
 * implementation of {@link MCDSystem}) or, when the system property {@value #SYSTEM_CLASS_PROPERTY}
 * names a class, by creating that class.
 */
public class OdxAccess implements OdxAccessBCI {

    static final String SYSTEM_CLASS_PROPERTY = "psdz.mcd.system.class";

    /** The logical link the jobs for several ECUs (and the job lookups) run on. */
    public static final String MULTIPLE_ECU_LINK = "MULTIPLE_ECU_JOBS";

    private static final Logger S_LOGGER = LoggerFactory.create();

    private MCDSystem mSystem;

    private final Map<ConnectionSessionData, MCDProject> mProjects = new HashMap<>();

    private final Map<String, Boolean> mJobAvailability = new HashMap<>();

    private synchronized MCDSystem getSystem() {
        if (mSystem == null) {
            // The property takes precedence over the service loader, and only the first provider
            // the loader yields is used.
            String className = System.getProperty(SYSTEM_CLASS_PROPERTY);
            try {
                if (className != null && !className.trim().isEmpty()) {
                    // The class needs a no-argument constructor; a missing class or constructor,
                    // or a class that is not an MCDSystem, becomes a state exception carrying the
                    // class name.
                    mSystem = (MCDSystem) Class.forName(className.trim()).getDeclaredConstructor().newInstance();
                } else {
                    Iterator<MCDSystem> systems = ServiceLoader.load(MCDSystem.class).iterator();
                    if (systems.hasNext()) {
                        mSystem = systems.next();
                    }
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new PSdZStateException(PSdZErrorCodes.PROBLEM_WHILE_CREATING_MCD_JOB__, e, new Object[] { className });
            }
            if (mSystem == null) {
                throw new PSdZStateException(PSdZErrorCodes.PROBLEM_WHILE_CREATING_MCD_JOB__, new Object[] { "no diagnostic runtime" });
            }
        }
        return mSystem;
    }

    @Override
    public synchronized String getJobVersion() {
        // Without a system or any selected project there is nothing to ask; otherwise the version
        // comes from whichever project the map yields first.
        if (mSystem == null || mProjects.isEmpty()) {
            return "unknown";
        }
        try {
            return String.valueOf(mProjects.values().iterator().next().getDbProject().getVersion());
        } catch (MCDException e) {
            S_LOGGER.debug("job version not readable", e);
            return "unknown";
        }
    }

    @Override
    public synchronized MCDProject getProject(ConnectionSessionData pSession) {
        MCDProject project = mProjects.get(pSession);
        if (project != null) {
            return project;
        }
        TargetSelector target = pSession.getTargetSelector();
        try {
            project = getSystem().selectProjectByName(target.getProject());
            project.selectVehicleInformationByName(target.getVehicleInfo());
        } catch (MCDException e) {
            throw new PSdZStateException(PSdZErrorCodes.PROBLEM_WHILE_CREATING_MCD_JOB__, e, new Object[] { target });
        }
        // Cached only after both selections succeed, so a failure leaves no half-set project for
        // the session.
        mProjects.put(pSession, project);
        return project;
    }

    @Override
    public synchronized boolean isJobAvailable(ConnectionSessionData pSession, String pJobName) {
        return isAvailable(pSession, pJobName, null);
    }

    @Override
    public synchronized boolean isJobParameterAvailable(ConnectionSessionData pSession, String pJobName, String pParameterName) {
        return isAvailable(pSession, pJobName, pParameterName);
    }

    private boolean isAvailable(ConnectionSessionData pSession, String pJobName, String pParameterName) {
        // Joins target selector text, job and optional parameter, so a probe of parameter CP gives
        // "<target>/RESET_ECU_NEW/CP", kept apart from the plain job probe; results, false
        // included, stay cached even after release.
        String key = pSession.getTargetSelector() + "/" + pJobName + (pParameterName != null ? "/" + pParameterName : "");
        Boolean known = mJobAvailability.get(key);
        if (known != null) {
            return known.booleanValue();
        }
        boolean available;
        MCDProject project = getProject(pSession);
        MCDLogicalLink link = null;
        try {
            link = project.createLogicalLinkByName(MULTIPLE_ECU_LINK);
            MCDDiagComPrimitive job = link.createDiagComPrimitiveByName(pJobName);
            // A job counts as present if creating it succeeds; with a parameter, its request must
            // also list that short name, and any MCD error means not available.
            available = pParameterName == null || job.getRequest().getRequestParameters().containsShortName(pParameterName);
            link.removeDiagComPrimitive(job);
        } catch (MCDException e) {
            available = false;
        } finally {
            if (link != null) {
                try {
                    // The probe link is removed even when the job is missing; a failing removal is
                    // only logged.
                    project.removeLogicalLink(link);
                } catch (MCDException e) {
                    S_LOGGER.debug("could not remove link " + MULTIPLE_ECU_LINK, e);
                }
            }
        }
        mJobAvailability.put(key, Boolean.valueOf(available));
        return available;
    }

    @Override
    public synchronized void release(ConnectionSessionData pSession) {
        MCDProject project = mProjects.remove(pSession);
        // Deselected only when the last session's project goes, since all sessions share one
        // system.
        if (project != null && mProjects.isEmpty() && mSystem != null) {
            try {
                mSystem.deselectProject();
            } catch (MCDException e) {
                S_LOGGER.warn("could not deselect project", e);
            }
        }
    }
}
