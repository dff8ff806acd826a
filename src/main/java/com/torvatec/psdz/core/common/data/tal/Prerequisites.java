package com.torvatec.psdz.core.common.data.tal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The prerequisites of a TAL line are the ids of other TAs, held as text. */
public final class Prerequisites {

    private Prerequisites() {
    }

    /** The TA ids as numbers; a null list gives an empty collection. */
    public static Collection<Integer> toInteger(List<String> pPrerequisites) {
        List<Integer> ids = new ArrayList<>();
        if (pPrerequisites != null) {
            for (String id : pPrerequisites) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }
}
