// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDException;
import asam.d.MCDProject;
import asam.d.MCDSystem;

import java.util.HashMap;
import java.util.Map;

/**
 * An MCD system without a diagnostic database that hands each job to the stand-in vehicle on
 * 127.0.0.1 (see {@link StandInConnection} for the port setting). The library loads it with the
 * system property {@code psdz.mcd.system.class=com.torvatec.standin.vehicle.mcd.StandInMcdSystem}.
 * Each project selected has its own connection to the vehicle.
 */
public class StandInMcdSystem implements MCDSystem {

    private final Map<String, StandInProject> mProjects = new HashMap<>();

    @Override
    public synchronized MCDProject selectProjectByName(String pShortName) throws MCDException {
        return mProjects.computeIfAbsent(pShortName, name -> new StandInProject(name, new StandInConnection()));
    }

    @Override
    public synchronized void deselectProject() throws MCDException {
        for (StandInProject project : mProjects.values()) {
            project.release();
        }
        mProjects.clear();
    }
}
