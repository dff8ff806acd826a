package com.torvatec.psdz.api.data.tal;

import java.io.File;

import javax.annotation.Nullable;

/**
 * Restores the individual data of an ECU from the ID backup file.
 */
public class IDRestoreTA extends TA {

    private final String mBackupFile;

    public IDRestoreTA(@Nullable String pBackupFile) {
        mBackupFile = pBackupFile;
    }

    public String getBackupFile() {
        return mBackupFile;
    }

    /**
     * The number of bytes to restore, estimated by the size of the backup file; 0 without one.
     */
    public long getMemorySize() {
        if (mBackupFile == null) {
            return 0L;
        }
        File file = new File(mBackupFile);
        return file.isFile() ? file.length() : 0L;
    }
}
