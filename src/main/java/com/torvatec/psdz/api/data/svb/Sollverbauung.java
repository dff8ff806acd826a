package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.base.Precondition;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A target build state: the target SVT, the order list for new hardware and the FSCs to deploy.
 */
public class Sollverbauung {

    private final SVT mSVT;
    private final Bestelliste mBestelliste;
    private final FSCTable mFSCTable;

    /**
     * A target build state of the SVT alone, without order list and FSCs.
     */
    public Sollverbauung(@Nonnull SVT pSVT) {
        this(pSVT, null, null);
    }

    public Sollverbauung(@Nonnull SVT pSVT, @Nullable Bestelliste pBestelliste, @Nullable FSCTable pFSCTable) {
        Precondition.notNull(pSVT, "pSVT");
        mSVT = pSVT;
        mBestelliste = pBestelliste;
        mFSCTable = pFSCTable;
    }

    public SVT getSVT() {
        return mSVT;
    }

    public Bestelliste getBestelliste() {
        return mBestelliste;
    }

    public FSCTable getFSCTable() {
        return mFSCTable;
    }

    @Override
    public String toString() {
        return "Sollverbauung[" + mSVT.getAsString() + ", " + mBestelliste + ", " + mFSCTable + "]";
    }
}
