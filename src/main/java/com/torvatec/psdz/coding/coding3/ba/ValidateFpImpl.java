/*
 * A null path or one that is not a regular file is rejected before any parsing, and read errors
 * become COULD_NOT_PARSE_XML_FILE__ with the path. Once the FA2FP rules are loaded, a mismatch
 * between the rebuilt and the given FP yields false rather than an exception.
 */
package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.coding.coding3.spec.ValidateFpBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.xml.sax.InputSource;

/** Checks an FP by building the FP of the FA again with the FA2FP file and comparing their criteria. */
public class ValidateFpImpl implements ValidateFpBCI {

    @Override
    public boolean verifyFpAgainstFa(FA pFa, FP pFp, File pFa2FpFile) {
        if (pFa2FpFile == null || !pFa2FpFile.isFile()) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE);
        }
        FA2FP fa2fp = new FA2FP();
        try (InputStream in = Files.newInputStream(pFa2FpFile.toPath())) {
            // The stream closes when this block ends, so the FA2FP object must already hold
            // everything fillByFA needs.
            fa2fp.parseXML(new InputSource(in));
        } catch (IOException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e, pFa2FpFile.getPath());
        }
        FP expected = new FP();
        expected.fillByFA(fa2fp, pFa);
        // Arrays.equals compares length and content, so any differing byte or extra criterion
        // gives false; it also gives true when both streams are null.
        return Arrays.equals(expected.getAsStream(), pFp.getAsStream());
    }
}
