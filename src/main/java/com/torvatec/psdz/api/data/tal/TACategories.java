package com.torvatec.psdz.api.data.tal;

import javax.annotation.Nullable;

/**
 * The kinds of transaction a TAL line can hold. The key is the element name used in TAL and TAL
 * filter XML, e.g. "swDeploy".
 */
public enum TACategories {

    BL_FLASH("blFlash"),
    CD_DEPLOY("cdDeploy"),
    ECU_ACTIVATE("ecuActivate"),
    ECU_MIRROR_DEPLOY("ecuMirrorDeploy"),
    ECU_POLL("ecuPoll"),
    FSC_BACKUP("fscBackup"),
    FSC_DEPLOY("fscDeploy"),
    FSC_DEPLOY_PREHWD("fscDeployPrehwd"),
    GATEWAY_TABLE_DEPLOY("gatewayTableDeploy"),
    HDD_UPDATE("hddUpdate"),
    HW_DEINSTALL("hwDeinstall"),
    HW_INSTALL("hwInstall"),
    IBA_DEPLOY("ibaDeploy"),
    ID_BACKUP("idBackup"),
    ID_RESTORE("idRestore"),
    SFA_DEPLOY("sfaDeploy"),
    SW_DEPLOY("swDeploy"),
    UNKNOWN("unknown");

    private final String mKey;

    private TACategories(String pKey) {
        mKey = pKey;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Accepts the XML key or the constant name, ignoring case; "blUpdate" is the filter's name for
     * BL_FLASH. Anything else, including null, gives UNKNOWN.
     */
    public static TACategories parse(@Nullable String pName) {
        if (pName == null) {
            return UNKNOWN;
        }
        String name = pName.trim();
        if ("blUpdate".equalsIgnoreCase(name)) {
            return BL_FLASH;
        }
        for (TACategories category : values()) {
            if (category.mKey.equalsIgnoreCase(name) || category.name().equalsIgnoreCase(name)) {
                return category;
            }
        }
        return UNKNOWN;
    }
}
