package com.torvatec.esys.gui.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;

/**
 * An interface for the SWL Cockpit controller.
 */
public interface ISwlCockpitController {

    /**
     * This method prepares the calculation of a SVK preview. In detail, it asks the user to connect to an ECU, if
     * necessary, asks the user for credentials of the SWL cockpit, and prepares the URI resource identifier for later
     * calculation.
     *
     * @throws EsysException
     *          if it is not possible to get the required information from the user
     */
    void prepareSvkPreview() throws EsysException;

    /**
     * This method calculates the SVK preview. In order to be able to perform the calculation, it is necessary to call
     * the method {@link #prepareSvkPreview()} before.
     *
     * @param progressMonitor
     *          represents the progress monitor
     * @throws EsysException
     *          if it is not able to calculate the SVK preview
     */
    void generateSvkPreview(IProgressMonitor progressMonitor) throws EsysException;
}
