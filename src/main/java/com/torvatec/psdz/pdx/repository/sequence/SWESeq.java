package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.ProcessClass;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The order in which the software units of a bootloader's ECU are flashed: for each process class the classes that
 * must be flashed before it. Read from the bootloader's SWESeq file, one class a line, {@code SWFL: BTLD, FLSL}
 * (class, colon, its predecessors separated by commas); empty lines and lines starting with '#' are skipped.
 */
public class SWESeq {

    private final Map<ProcessClass, Set<ProcessClass>> mPredecessors = new LinkedHashMap<>();
    private final String mStatusInfo;

    public SWESeq(String pStatusInfo) {
        mStatusInfo = pStatusInfo;
    }

    /** Reads the lines of a SWESeq file; pSource names it in the status info. */
    public static SWESeq parse(Iterable<String> pLines, String pSource) {
        SWESeq seq = new SWESeq("SWESeq file " + pSource + " used");
        for (String raw : pLines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            int colon = line.indexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("SWESeq file " + pSource + ": bad line " + line);
            }
            Set<ProcessClass> preds = seq.mPredecessors.computeIfAbsent(
                    ProcessClass.parse(line.substring(0, colon).trim()), c -> EnumSet.noneOf(ProcessClass.class));
            for (String pred : line.substring(colon + 1).split(",")) {
                if (!pred.trim().isEmpty()) {
                    preds.add(ProcessClass.parse(pred.trim()));
                }
            }
        }
        return seq;
    }

    public Collection<ProcessClass> getPredecessors(ProcessClass pProcessClass) {
        Set<ProcessClass> preds = mPredecessors.get(pProcessClass);
        return preds == null ? Collections.emptySet() : Collections.unmodifiableSet(preds);
    }

    public Object getSweseqFileStatusInfo() {
        return mStatusInfo;
    }
}
