/*
 * Stores NCDs as NcdTextFormat text files and finds them again by path. getNcdFile builds the path
 * shared by the save, read, filter and invalidate methods, so callers must pass the same
 * directory, VIN, CAFD and bootloader to reach the same file. The four-argument save derives the
 * CAFD from the NCD's 8-byte CAF id. filterUnsignedNcd reads back each stored file to decide
 * whether its request still needs a signed NCD.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.coding.common.util.NcdTextFormat;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * NCD files: each NCD is kept in text form under {@code <directory>/<VIN>/<BTLD_id>/<CAFD file name>.ncd...}, so an
 * NCD is found by VIN, bootloader id and CAFD.
 */
public class NcdCommonServiceImpl implements NcdCommonServiceBCI {

    private static final String NCD_EXTENSION = "ncd";

    @Override
    public Object saveNcdToFile(NCD pNcd, SGBMID pBtld, SGBMID pCafd, File pDirectory, VIN pVin) {
        File file = getNcdFile(pDirectory, pVin, pCafd, pBtld);
        try {
            // Creates the VIN and bootloader folders on the first save; the write then replaces
            // any earlier file of the same name.
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), serializeNcd(pNcd).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Write failures surface as a system exception that carries the path, the CAFD and the
            // I/O message.
            throw new PSdZSystemException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e,
                    new Object[] {file.getPath(), pCafd, e.getMessage()});
        }
        // Always returns null.
        return null;
    }

    @Override
    public String serializeNcd(NCD pNcd) {
        return NcdTextFormat.serialize(pNcd);
    }

    @Override
    public NCD deserializeNcd(String pText) {
        try {
            return NcdTextFormat.deserialize(pText);
        } catch (IllegalArgumentException e) {
            // Missing keys, odd-length or non-hex data and bad numbers from NcdTextFormat all
            // become an invalid-NCD argument error.
            throw new PSdZArgumentException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID, e, new Object[0]);
        }
    }

    /** Saves the NCD for the CAFD named by its CAF id. */
    @Override
    public Object saveNcdToFile(NCD pNcd, SGBMID pBtld, File pDirectory, VIN pVin) {
        return saveNcdToFile(pNcd, pBtld, cafdOf(pNcd), pDirectory, pVin);
    }

    @Override
    public NCD readNcdFromFile(File pDirectory, VIN pVin, SGBMID pCafd, SGBMID pBtld) {
        File file = getNcdFile(pDirectory, pVin, pCafd, pBtld);
        // A missing file fails with a resource exception naming the path, the CAFD and the
        // bootloader.
        if (!file.isFile()) {
            throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, file.getPath(), pCafd, pBtld);
        }
        try {
            return deserializeNcd(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e, file.getPath(), pCafd, pBtld);
        }
    }

    /** The requests whose NCD is not yet stored signed in the directory. */
    @Override
    public List filterUnsignedNcd(List pRequests, File pDirectory, VIN pVin) {
        List<RequestNcd> result = new ArrayList<>();
        for (Object element : pRequests) {
            // Each element must be a RequestNcd, or the cast throws ClassCastException.
            RequestNcd request = (RequestNcd) element;
            File file = getNcdFile(pDirectory, pVin, request.getCafd(), request.getBtld());
            boolean signed = false;
            // A request without a bootloader always counts as unsigned, even if a file sits in the
            // VIN folder; so does one whose file is missing.
            if (request.getBtld() != null && file.isFile()) {
                try {
                    signed = readNcdFromFile(pDirectory, pVin, request.getCafd(), request.getBtld()).isSigned();
                } catch (RuntimeException e) {
                    signed = false;
                }
            }
            if (!signed) {
                result.add(request);
            }
        }
        return result;
    }

    /** Removes the stored NCD, so it is no longer found. */
    @Override
    public Object invalidateNcdFile(SGBMID pCafd, SGBMID pBtld, File pDirectory, VIN pVin) {
        File file = getNcdFile(pDirectory, pVin, pCafd, pBtld);
        try {
            // Deleting a file that does not exist is not an error.
            Files.deleteIfExists(file.toPath());
        } catch (IOException e) {
            throw new PSdZSystemException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, e,
                    new Object[] {file.getPath(), pCafd, e.getMessage()});
        }
        return null;
    }

    static File getNcdFile(File pDirectory, VIN pVin, SGBMID pCafd, SGBMID pBtld) {
        File vinDir = new File(pDirectory, pVin.getVIN());
        // Without a bootloader the file lies directly in the VIN folder; with one it lies in a
        // folder named by process class text, underscore and id.
        File btldDir = pBtld == null ? vinDir : new File(vinDir, pBtld.getProcessClassAsString() + "_" + pBtld.getID());
        return new File(btldDir, pCafd.toFileName(NCD_EXTENSION));
    }

    /** The CAFD of an NCD whose CAF id is the 8-byte SGBMID form. */
    static SGBMID cafdOf(NCD pNcd) {
        byte[] id = pNcd.getCafId();
        if (id.length != 8) {
            throw new PSdZArgumentException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID, new Object[0]);
        }
        // Bytes 1 to 4 form a big-endian unsigned number, e.g. 00 00 12 34 gives 0x1234 = 4660.
        // Masking with 0xFFL stops negative bytes from sign-extending. Byte 0 selects the process
        // class, and bytes 5 to 7 pass as the remaining three SGBMID values, each 0 to 255.
        long number = ((id[1] & 0xFFL) << 24) | ((id[2] & 0xFFL) << 16) | ((id[3] & 0xFFL) << 8) | (id[4] & 0xFFL);
        return new SGBMID(ProcessClass.parse(id[0] & 0xFF), number, id[5] & 0xFF, id[6] & 0xFF, id[7] & 0xFF);
    }
}
