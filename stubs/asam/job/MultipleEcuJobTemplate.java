// Stands in for the job part of the ASAM MCD-3D API (asam.job), which no package registry serves.
package asam.job;

import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDProject;
import asam.d.MCDRequestParameters;

/**
 * Implemented by Java jobs that run against several ECUs; they also receive the project.
 */
public interface MultipleEcuJobTemplate {

    void execute(MCDRequestParameters pParameters, MCDJobApi pJobApi, MCDLogicalLink pLink, MCDMultipleEcuJob pJob,
            MCDProject pProject) throws MCDException;
}
