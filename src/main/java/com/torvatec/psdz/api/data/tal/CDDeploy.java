package com.torvatec.psdz.api.data.tal;

/**
 * The coding category: one CDDeployTA per CAFD.
 */
public class CDDeploy extends TACategory {

    public CDDeploy() {
        super(TACategories.CD_DEPLOY);
    }
}
