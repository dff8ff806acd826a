// Stand-in for the vehicle (a device): the MCD system side that reaches the stand-in vehicle; no part of the product.
package com.torvatec.standin.vehicle.mcd;

import asam.d.MCDDbProject;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDVersion;

import com.torvatec.prodias.mcd.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * A selected project: creates logical links that share the project's connection to the vehicle.
 */
class StandInProject implements MCDProject, MCDDbProject {

    private final String mShortName;

    private final StandInConnection mConnection;

    private final List<StandInLogicalLink> mLinks = new ArrayList<>();

    private String mVehicleInformation;

    StandInProject(String pShortName, StandInConnection pConnection) {
        mShortName = pShortName;
        mConnection = pConnection;
    }

    @Override
    public MCDDbProject getDbProject() {
        return this;
    }

    /**
     * Always 1.0.0 here, where a real MCD project reports the version of its database.
     */
    @Override
    public MCDVersion getVersion() {
        return new Version(1, 0, 0);
    }

    /**
     * The name is only kept for toString and any name is accepted, where an MCD system selects it
     * from its database.
     */
    @Override
    public void selectVehicleInformationByName(String pShortName) {
        mVehicleInformation = pShortName;
    }

    @Override
    public synchronized MCDLogicalLink createLogicalLinkByName(String pShortName) throws MCDException {
        StandInLogicalLink link = new StandInLogicalLink(pShortName, mConnection);
        mLinks.add(link);
        return link;
    }

    @Override
    public synchronized void removeLogicalLink(MCDLogicalLink pLink) throws MCDException {
        if (mLinks.remove(pLink)) {
            ((StandInLogicalLink) pLink).close();
        }
        if (mLinks.isEmpty()) {
            mConnection.close();
        }
    }

    synchronized void release() {
        for (StandInLogicalLink link : mLinks) {
            link.close();
        }
        mLinks.clear();
        mConnection.close();
    }

    @Override
    public String toString() {
        return "StandInProject[" + mShortName + ", " + mVehicleInformation + "]";
    }
}
