/*
 * Gives each TAL filter dialog button a fixed string name, returned by getId to name the
 * component.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * Component names of the TAL filter dialog.
 */
public enum TalFilterID {
    TALFILTER_SELECTALL("talFilterSelectAll"),
    TALFILTER_DESELECTALL("talFilterDeselectAll"),
    TALFILTER_CANCEL("talFilterCancel"),
    TALFILTER_OK("talFilterOk");

    private final String mId;

    TalFilterID(String pId) {
        mId = pId;
    }

    public String getId() {
        return mId;
    }
}
