/*
 * Adds to a logistic part the list of parts delivered with it. The list is copied on construction,
 * with null becoming empty, and handed out only as a read-only view, so neither the caller's list
 * nor the returned view can change the stored one.
 */
package com.torvatec.psdz.api.data.svb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * An orderable part and the logistic parts delivered with it (Lieferumfang).
 */
public class BestellTeil extends LogistischesTeil {

    private final List<LogistischesTeil> mLieferumfaenge;

    public BestellTeil(@Nullable String pSachNrTAIS, @Nullable List<LogistischesTeil> pLieferumfaenge) {
        super(pSachNrTAIS);
        mLieferumfaenge = pLieferumfaenge == null ? new ArrayList<>() : new ArrayList<>(pLieferumfaenge);
    }

    public List<LogistischesTeil> getLieferumfaenge() {
        return Collections.unmodifiableList(mLieferumfaenge);
    }
}
