package com.torvatec.psdz.api.data.tal;

import javax.annotation.Nullable;

/**
 * Backs up the individual data records (light) of an ECU into the given backup directory.
 */
public class IDBackupLightTA extends TA {

    private final String mBackupDirectory;

    public IDBackupLightTA(@Nullable String pBackupDirectory) {
        mBackupDirectory = pBackupDirectory;
    }

    public String getBackupDirectory() {
        return mBackupDirectory;
    }
}
