// Stands in for the job part of the ASAM MCD-3D API (asam.job), which no package registry serves.
package asam.job;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDSingleEcuJob;

/**
 * Implemented by Java jobs that run against one ECU; the kernel creates them with the no-argument
 * constructor and calls execute.
 */
public interface SingleEcuJobTemplate {

    void execute(MCDRequestParameters pParameters, MCDJobApi pJobApi, MCDLogicalLink pLink, MCDSingleEcuJob pJob)
            throws MCDException;
}
