package com.torvatec.psdz.core.common.data;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Helpers over lists of SGBMIDs. */
public final class SgbmIDs {

    private SgbmIDs() {
    }

    /**
     * The two parts of the file name of an SGBMID: "&lt;processclass&gt;_&lt;id&gt;" (for example
     * "swfl_0000123A") and "&lt;main&gt;_&lt;sub&gt;_&lt;patch&gt;" (for example "001_002_003").
     */
    public static String[] getAsFileNamePrefix(SGBMID pSgbmid) {
        String name = pSgbmid.getProcessClassAsString().toLowerCase(Locale.ROOT) + "_" + pSgbmid.getID();
        String version = pSgbmid.getMainVersion() + "_" + pSgbmid.getSubVersion() + "_" + pSgbmid.getPatchVersion();
        return new String[] { name, version };
    }

    /** The SGBMIDs of either of the two process classes, in list order. */
    public static List<SGBMID> searchWithGivenProcessClasses(List<SGBMID> pSgbmids, ProcessClass pFirst,
        ProcessClass pSecond) {
        List<SGBMID> result = new ArrayList<>();
        for (SGBMID id : pSgbmids) {
            if (id.getProcessClass() == pFirst || id.getProcessClass() == pSecond) {
                result.add(id);
            }
        }
        return result;
    }

    /** The first SGBMID of the process class, or null. */
    public static SGBMID searchWithGivenProcessClass(List<SGBMID> pSgbmids, ProcessClass pProcessClass) {
        for (SGBMID id : pSgbmids) {
            if (id.getProcessClass() == pProcessClass) {
                return id;
            }
        }
        return null;
    }

    /** The SGBMIDs whose process class is in the set, in list order. */
    public static List<SGBMID> getForProcessClasses(List<SGBMID> pSgbmids, Set<ProcessClass> pProcessClasses) {
        List<SGBMID> result = new ArrayList<>();
        for (SGBMID id : pSgbmids) {
            if (pProcessClasses.contains(id.getProcessClass())) {
                result.add(id);
            }
        }
        return result;
    }
}
