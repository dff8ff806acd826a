/*
 * Supplies automation names for six GUI elements, each a fixed controller prefix joined by a dot
 * to the constant's name.
 */
package com.torvatec.esys.gui.automation.fsc.comfort;

import com.torvatec.esys.gui.automation.IViewKey;

/**
 * Automation names of the GUI elements of FSCComfortController.
 */
public final class NameMngrFSCComfortController {

    private NameMngrFSCComfortController() {
    }

    public enum Views implements IViewKey {
        FA_VIEW,
        FA_VIN_VIEW,
        FSC_COMFORT_VIEWER,
        FSC_VIEW,
        INPUT_VIEW,
        LOG_VIEW;

        @Override
        public String getName() {
            // FA_VIN_VIEW yields "FSCComfortController.FA_VIN_VIEW".
            return "FSCComfortController." + name();
        }
    }
}
