/*
 * Gives each FSC screen component a fixed string name, read back through getId for use as the
 * Swing component name.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * Component names of the FSC screens.
 */
public enum FSCId {
    FSC_TAB_PANEL("fscTabPanel"),
    FSC_NAME_FIELD("fscNameField"),
    FSC_DEACTIVATE("fscDeactivate"),
    FSC_UPGRADE("fscUpgrade"),
    FSC_UPDATE("fscUpdate"),
    FSC_STATUS("fscStatus"),
    FSC_WRITE("fscWrite");

    private final String mId;

    FSCId(String pId) {
        mId = pId;
    }

    public String getId() {
        return mId;
    }
}
