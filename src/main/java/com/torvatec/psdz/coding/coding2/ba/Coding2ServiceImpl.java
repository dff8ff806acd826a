/*
 * Delegates both directions to NcdTextFormat: valueOf opens the file as a stream and parses it,
 * getAsCoding2Xml renders an NCD back to text.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.common.util.NcdTextFormat;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** Reads and writes the XML form of coding 2/3 NCDs. */
public class Coding2ServiceImpl implements Coding2ServiceBCI {

    @Override
    public NCD valueOf(File pNcdXml) {
        // The stream is closed by try-with-resources; read errors and IllegalArgumentException
        // from parsing both surface as PSdZArgumentException with COULD_NOT_PARSE_XML_FILE__ and
        // the file path.
        try (InputStream in = Files.newInputStream(pNcdXml.toPath())) {
            return NcdTextFormat.fromXml(in);
        } catch (IOException | IllegalArgumentException e) {
            throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e, pNcdXml.getPath());
        }
    }

    @Override
    public String getAsCoding2Xml(NCD pNcd) {
        return NcdTextFormat.toXml(pNcd);
    }
}
