/*
 * Builds an NCD for a CAF by choosing at most one value per function and merging those values into
 * a single byte buffer. fromFwl chooses by the parameter names or raw hex written in an FWL, and
 * forVehicle by testing each value's condition against codes collected from the FA. Both hand a
 * chooser to evaluate, which loads the decrypted CAF through the registry's CommonCodingServiceBCI
 * and walks the function elements in document order. It then wraps the bytes as a block-list NCD
 * for coding 1 or as a flat-data NCD otherwise.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.util.BooleanExpression2DnfConverter;
import com.torvatec.psdz.coding.common.util.CafDocumentUtil;
import com.torvatec.psdz.coding.common.util.NcdTextFormat;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.logicng.datastructures.Assignment;
import org.logicng.formulas.Formula;
import org.logicng.io.parsers.ParserException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The NCD of a CAF from the values chosen for its functions. A CAF function ("function"/"functionCrc") places its
 * value in the coding data at "bytePosition" (default 0) under "mask" (hex, a byte per value byte, default all bits);
 * its "interpretation"s are its values (paramName, value), each for the vehicles its optional "condition" (a CAF
 * expression over the FA's codes: series, type, #time criterion, $SA, -E, +HO) holds. A function with no chosen
 * value keeps its bits 0. The NCD holds the coding data as one block at address 0, also as S-records (S0: CAF id).
 */
public final class CafNcdEvaluator {

    private CafNcdEvaluator() {
    }

    /** The NCD of an FWL: each line "FUNCTION: PARAM [..]" chooses the CAF value PARAM, "FUNCTION: [hex]" the bytes. */
    public static NCD fromFwl(FWL pFwl) {
        // Keyed by function name; a later line for the same function overwrites an earlier one.
        Map<String, String> lines = new HashMap<>();
        for (String line : pFwl.getFunctions()) {
            int colon = line.indexOf(':');
            // A line without a colon gets the empty key and its whole text as value, since indexOf
            // yields -1: "ABC" maps "" to "ABC".
            lines.put(line.substring(0, Math.max(colon, 0)).trim(), line.substring(colon + 1).trim());
        }
        return evaluate(pFwl.getCaf(), function -> {
            String line = lines.get(function.getAttribute("name"));
            // Functions absent from the FWL, or with nothing after the colon, get no value, so
            // evaluate leaves their bits unchanged.
            if (line == null || line.isEmpty()) {
                return null;
            }
            // The parameter is the text before the first '[', e.g. "ON [01]" gives "ON"; without a
            // bracket it is the whole line.
            String param = (line.indexOf('[') < 0 ? line : line.substring(0, line.indexOf('['))).trim();
            if (param.isEmpty()) {
                // Only when nothing precedes '[' is the bracket content read as hex, e.g. "[0A
                // 0B]" gives bytes 0A 0B, since fromHex drops whitespace.
                return NcdTextFormat.fromHex(line.substring(line.indexOf('[') + 1, line.lastIndexOf(']')));
            }
            for (Element value : children(function, "interpretation")) {
                if (param.equals(value.getAttribute("paramName"))) {
                    return valueOf(value);
                }
            }
            // A named parameter that matches no interpretation stops the whole evaluation with an
            // NCD generation error.
            throw failed(pFwl.getCaf(), "no value " + param + " of function " + function.getAttribute("name"));
        });
    }

    /** The NCD for a vehicle (none: null): each function takes its first value whose condition the FA meets. */
    public static NCD forVehicle(SGBMID pCaf, FA pFa) {
        Set<String> codes = new HashSet<>();
        if (pFa != null) {
            // With no FA the set stays empty, so every condition variable is false and only
            // conditions true under that assignment match.
            codes.addAll(List.of(pFa.getEntwicklungsbaureihe(), pFa.getType(), "#" + pFa.getZeitkriterium()));
            pFa.getSALAPAs().forEach(sa -> codes.add("$" + sa));
            pFa.getEWords().forEach(e -> codes.add("-" + e));
            pFa.getHOWords().forEach(ho -> codes.add("+" + ho));
        }
        return evaluate(pCaf, function -> {
            for (Element value : children(function, "interpretation")) {
                try {
                    // The condition is parsed again for every interpretation of every function on
                    // each call.
                    Formula condition = BooleanExpression2DnfConverter.convertBooleanExpr2Dnf(value.getAttribute("condition"));
                    // Only the condition's variables that are among the codes are listed in the
                    // assignment; LogicNG treats listed variables as true and unlisted ones as
                    // false.
                    if (condition.evaluate(new Assignment(condition.variables().stream()
                            .filter(v -> codes.contains(v.name())).collect(Collectors.toList())))) {
                        // Interpretations are tried in document order, so the first matching one
                        // wins.
                        return valueOf(value);
                    }
                } catch (ParserException e) {
                    // An unparsable condition aborts the evaluation with the parser's message.
                    throw failed(pCaf, e.getMessage());
                }
            }
            // No matching interpretation leaves the function's bits untouched.
            return null;
        });
    }

    /**
     * pChoice returns the value bytes for a function element, or null when the function gets no
     * value.
     */
    private static NCD evaluate(SGBMID pCaf, Function<Element, byte[]> pChoice) {
        CommonCodingServiceBCI service = Registry.getInstance().get(CommonCodingServiceBCI.class);
        Document caf = service.getDecryptedCaf(pCaf);
        byte[] data = new byte[0];
        StringBuilder structure = new StringBuilder();
        // Matching all descendants visits nested functions too, in document order, which also
        // fixes the order of the structure text.
        NodeList all = caf.getElementsByTagName("*");
        for (int n = 0; n < all.getLength(); n++) {
            Element function = (Element) all.item(n);
            if (!"function".equals(CafDocumentUtil.localName(function)) && !"functionCrc".equals(CafDocumentUtil.localName(function))) {
                continue;
            }
            String place = function.getAttribute("bytePosition").trim();
            // A non-numeric bytePosition throws NumberFormatException.
            int position = place.isEmpty() ? 0 : Integer.parseInt(place);
            byte[] mask = NcdTextFormat.fromHex(function.getAttribute("mask"));
            // Every function's name, position and mask enter the structure text whether or not it
            // gets a value, e.g. "F1:2:0F;"; its SHA-256 becomes the struct hash only for coding
            // 3.
            structure.append(function.getAttribute("name")).append(':').append(position).append(':')
                .append(NcdTextFormat.toHex(mask)).append(';');
            byte[] value = pChoice.apply(function);
            if (value == null) {
                continue;
            }
            // The buffer grows to cover the value; e.g. a 2-byte value at position 3 widens a
            // 1-byte buffer to 5 bytes, with zeros in between.
            data = Arrays.copyOf(data, Math.max(data.length, position + value.length));
            for (int i = 0; i < value.length; i++) {
                // Value bytes past the mask's length use mask FF. Each byte keeps its bits outside
                // the mask and takes the value's bits inside it, e.g. old 0xA5, value 0x3C, mask
                // 0xF0 gives 0x35. A later function at the same position overwrites those masked
                // bits.
                int bits = i < mask.length ? mask[i] & 0xFF : 0xFF;
                data[position + i] = (byte) ((data[position + i] & ~bits) | (value[i] & bits));
            }
        }
        String version = service.readCafVersion(caf);
        CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(version);
        byte[] cafId = pCaf.getAsBytes();
        List<Coding1NcdEntry> blocks = List.of(new Coding1NcdEntry(0, data));
        // Coding 1 takes the block-list constructor; coding 2, coding 3 and UNKNOWN take the
        // flat-data one. Both carry the CRC32 of the merged data.
        NCD ncd = codingVersion == CodingVersion.CODING_VERSION_1
            ? new NCD(blocks, version, NcdTextFormat.crc32(data), null, cafId, null, 0, true, 0, false)
            : new NCD(version, cafId, data, codingVersion == CodingVersion.CODING_VERSION_3 ? sha256(structure.toString()) : null,
                NcdTextFormat.crc32(data), null, 0, 0, true, false);
        // The S-record form is attached for every coding version, with the CAF id as header record
        // and the single block at address 0.
        ncd.setMotorolaSString(NCDManager.getAsMotorolaSString(NCDManager.getHeaderRecord(cafId), blocks));
        return ncd;
    }

    private static byte[] valueOf(Element pInterpretation) {
        // Reads the first "value" child's text as hex; an interpretation with no such child throws
        // IndexOutOfBoundsException.
        return NcdTextFormat.fromHex(children(pInterpretation, "value").get(0).getTextContent());
    }

    private static List<Element> children(Element pParent, String pLocalName) {
        List<Element> result = new ArrayList<>();
        // Only direct children are examined, unlike the descendant walk in evaluate.
        for (Node child = pParent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element && pLocalName.equals(CafDocumentUtil.localName(child))) {
                result.add((Element) child);
            }
        }
        return result;
    }

    private static byte[] sha256(String pText) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(pText.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static PSdZResourceException failed(SGBMID pCaf, String pReason) {
        return new PSdZResourceException(PSdZErrorCodes.NCD_GENERATION_FOR_CAF__FAILED_WITH_ERRORS__, String.valueOf(pCaf), pReason);
    }
}
