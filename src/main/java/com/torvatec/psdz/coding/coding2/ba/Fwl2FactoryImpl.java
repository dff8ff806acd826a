/*
 * Reads an FWL text file line by line into an FWL holding the CAF's SGBMID and the list of
 * function names in file order. Read failures, a first non-blank line without the CAF_ID prefix
 * and a file with no non-blank line all raise PSdZArgumentException with
 * COULD_NOT_PARSE_XML_FILE__ and the path.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an FWL file: the first non-blank line is "CAF_ID: &lt;SGBMID of the CAF&gt;", each further non-blank line
 * names one function.
 */
public class Fwl2FactoryImpl implements Fwl2FactoryBCI {

    private static final String CAF_ID = "CAF_ID:";

    @Override
    public FWL createFwl(File pFwlFile) {
        List<String> lines;
        try {
            // ISO-8859-1 maps every byte to a character, so reading does not fail on bytes that
            // other charsets could not decode.
            lines = Files.readAllLines(pFwlFile.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e, pFwlFile.getPath());
        }
        SGBMID caf = null;
        List<String> functions = new ArrayList<>();
        for (String line : lines) {
            String text = line.trim();
            if (text.isEmpty()) {
                continue;
            }
            // caf stays null until the first non-blank line, so that line alone decides the CAF id
            // and each later line, even one starting with CAF_ID:, is taken as a function.
            if (caf == null) {
                if (!text.startsWith(CAF_ID)) {
                    throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, pFwlFile.getPath());
                }
                // Text after the prefix is trimmed before parsing, so "CAF_ID:   X " passes "X" to
                // SGBMID.valueOf, whose own checks apply.
                caf = SGBMID.valueOf(text.substring(CAF_ID.length()).trim());
            } else {
                functions.add(text);
            }
        }
        // Covers empty files and files of blank lines only.
        if (caf == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, pFwlFile.getPath());
        }
        return new FWL(caf, functions);
    }
}
