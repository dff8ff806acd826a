package com.torvatec.psdz.api.data.tal;

/**
 * The HDD update category for navigation and entertainment data.
 */
public class HDDUpdate extends TACategory {

    public HDDUpdate() {
        super(TACategories.HDD_UPDATE);
    }
}
