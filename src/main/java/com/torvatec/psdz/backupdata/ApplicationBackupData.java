package com.torvatec.psdz.backupdata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** The identification data backup of a vehicle (file IDBackup.bak): one ApplicationData per ECU. */
public class ApplicationBackupData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<ApplicationData> mApplicationDataList = new ArrayList<>();

    public List<ApplicationData> getApplicationDataList() {
        return mApplicationDataList;
    }

    /**
     * Reads a backup file. With pCompressed the file is GZIP compressed. A missing or unreadable file
     * gives an UncheckedIOException.
     */
    public static ApplicationBackupData readAppBackup(File pFile, boolean pCompressed) {
        try (InputStream file = new FileInputStream(pFile);
            ObjectInputStream in = new ObjectInputStream(pCompressed ? new GZIPInputStream(file) : file)) {
            return (ApplicationBackupData) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new UncheckedIOException("Unable to read the ID backup " + pFile.getAbsolutePath(),
                e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    /**
     * Writes this backup to the file, GZIP compressed, as readAppBackup(pFile, true) reads it.
     */
    public synchronized void writeAppBackup(File pFile) {
        try (OutputStream file = new FileOutputStream(pFile);
            ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(file))) {
            out.writeObject(this);
        } catch (IOException e) {
            throw new UncheckedIOException("Unable to write the ID backup " + pFile.getAbsolutePath(), e);
        }
    }
}
