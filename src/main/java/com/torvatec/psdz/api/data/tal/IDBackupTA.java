package com.torvatec.psdz.api.data.tal;

import javax.annotation.Nullable;

/**
 * Backs up the individual data of an ECU into the given backup directory.
 */
public class IDBackupTA extends TA {

    private final String mBackupDirectory;

    public IDBackupTA(@Nullable String pBackupDirectory) {
        mBackupDirectory = pBackupDirectory;
    }

    public String getBackupDirectory() {
        return mBackupDirectory;
    }
}
