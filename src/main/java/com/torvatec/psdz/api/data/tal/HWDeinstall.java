package com.torvatec.psdz.api.data.tal;

/**
 * The hardware deinstall category.
 */
public class HWDeinstall extends TACategory {

    public HWDeinstall() {
        super(TACategories.HW_DEINSTALL);
    }
}
