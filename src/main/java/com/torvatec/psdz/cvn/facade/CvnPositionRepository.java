/*
 * Builds a CvnPositions lookup from the CVN mapping file, which it finds through a
 * GlobalRepository made from the registry's configuration. Each call to getCVNpositions reads and
 * parses the file again, and nothing is cached between calls. Every sgbmid is reduced by key() to
 * process class and id, so the versions in the file never reach the lookup.
 */
package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the CVN positions from the mapping file cvnpos.xml of the library data: every element with the attributes
 * {@code sgbmid} (e.g. "CAFD_0000ABCD_001_002_003" or "CAFD_0000ABCD") and {@code position} gives one unit's position.
 */
public class CvnPositionRepository implements CvnPositionRepositoryBCI {

    private static final String CVN_POSITION_FILE = "cvnpos.xml";

    @Override
    public CvnPositions getCVNpositions() {
        File file = getGlobalRepository().getMappingFile(CVN_POSITION_FILE);
        // A missing file, or a path that names a directory, is reported with its path before any
        // parsing starts.
        if (!file.isFile()) {
            throw new PSdZResourceException(PSdZErrorCodes.FILE__FOR_SGBMID__NOT_FOUND__, file.getPath(), "", "");
        }
        Map<String, Integer> positions = new HashMap<>();
        try {
            // The "*" tag name matches every element at any depth, root included, in document
            // order. Elements that lack either attribute are skipped by the check below.
            NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element element = (Element) all.item(i);
                String sgbmid = element.getAttribute("sgbmid").trim();
                String position = element.getAttribute("position").trim();
                if (!sgbmid.isEmpty() && !position.isEmpty()) {
                    // A later element with the same process class and id overwrites an earlier
                    // one, so of two versions of one unit the last position wins.
                    positions.put(key(sgbmid), Integer.parseInt(position));
                }
            }
        } catch (Exception e) {
            // Any failure inside the try becomes a parse error that carries the cause and the
            // path: parser setup, malformed XML, a non-numeric position, or an sgbmid that key()
            // cannot handle.
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_PARSE_XML_FILE__, e, file.getPath());
        }
        return new CvnPositions(positions);
    }

    private static String key(String pSgbmid) {
        // The value is split on "_" or "-". With at least five parts the whole text is parsed.
        // Otherwise the versions are set to zero, e.g. "CAFD_0000ABCD" becomes
        // "CAFD_0000ABCD_0_0_0". A value with no separator fails on parts[1].
        String[] parts = pSgbmid.split("[_-]");
        if (parts.length >= 5) {
            return CvnPositions.keyOf(SGBMID.valueOf(pSgbmid));
        }
        return CvnPositions.keyOf(SGBMID.valueOf(parts[0] + "_" + parts[1] + "_0_0_0"));
    }

    @Override
    public GlobalRepository getGlobalRepository() {
        // A new GlobalRepository is created on every call.
        return new GlobalRepository(Registry.getInstance().get(ConfigurationBCI.class));
    }

    @Override
    public String getCvnPositionPropFileAsString() {
        // Only the bare file name is returned, not a resolved path.
        return CVN_POSITION_FILE;
    }
}
