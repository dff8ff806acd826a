/*
 * Parses the sec_keyref.xml of a key directory into a table. The table maps each SessionKey's ref
 * attribute to a PdxSessionKey built from its tld, data and numeric type. The parser also records
 * the file's modification time. Instances come only from parsePdxKeyRefFile, since the constructor
 * is private.
 */
package com.torvatec.psdz.security.parsers;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.codes.SecLibErrorCodes;
import com.torvatec.psdz.security.data.PdxSessionKey;

import java.io.File;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the key reference file "sec_keyref.xml" of a key directory: elements
 * &lt;SessionKey ref="..." tld="..." type="..." data="hex"/&gt;, the session keys encrypted per licence.
 */
public final class SecKeyRefParser {

    static final String KEY_REF_FILE_NAME = "sec_keyref.xml";

    /**
     * Keyed by ref; when a ref repeats, the last element read wins.
     */
    private final Hashtable<String, PdxSessionKey> mEncSessionKeys = new Hashtable<>();
    private long mKeyRefLastModified;

    private SecKeyRefParser() {
    }

    public static SecKeyRefParser parsePdxKeyRefFile(File pKeyDirectory) {
        File file = new File(pKeyDirectory, KEY_REF_FILE_NAME);
        SecKeyRefParser parser = new SecKeyRefParser();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Documents with a DOCTYPE are rejected before any element is read.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = factory.newDocumentBuilder().parse(file);
            NodeList keys = doc.getElementsByTagName("SessionKey");
            for (int i = 0; i < keys.getLength(); i++) {
                Element e = (Element) keys.item(i);
                // A missing or non-numeric type makes parseInt throw, which aborts the whole file
                // rather than skipping the element.
                parser.mEncSessionKeys.put(e.getAttribute("ref"), new PdxSessionKey(e.getAttribute("tld"),
                    e.getAttribute("data"), Integer.parseInt(e.getAttribute("type"))));
            }
        } catch (Exception e) {
            // Any read or parse failure becomes ERROR_ANALYSING_KEYREFERENCE_FILE with the file
            // path, so no partially filled parser is returned.
            throw new SecLibArgumentException(SecLibErrorCodes.ERROR_ANALYSING_KEYREFERENCE_FILE, e, file.getAbsolutePath());
        }
        // Taken only after a successful parse; File.lastModified gives 0 if the file has vanished
        // meanwhile.
        parser.mKeyRefLastModified = file.lastModified();
        return parser;
    }

    public Hashtable<String, PdxSessionKey> getParsedEncSessionKeys() {
        // Returns the internal table itself, so callers see and change the same map.
        return mEncSessionKeys;
    }

    public long getKeyRefLastModified() {
        return mKeyRefLastModified;
    }
}
