/*
 * Records, for one ECU, which software part replaces an installed one. The class defines no equals
 * or hashCode, so two instances holding the same three values are still distinct in sets and maps.
 * toString prints them as "Successor[<ecu>: <predecessor> -> <successor>]".
 */
package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * The software part that succeeds an installed one on an ECU at the target I-level.
 */
public class Successor {

    private final ECUIdentifier mEcu;
    private final SGBMID mPredecessor;
    private final SGBMID mSuccessor;

    public Successor(ECUIdentifier pEcu, SGBMID pPredecessor, SGBMID pSuccessor) {
        mEcu = pEcu;
        mPredecessor = pPredecessor;
        mSuccessor = pSuccessor;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public SGBMID getPredecessor() {
        return mPredecessor;
    }

    public SGBMID getSuccessor() {
        return mSuccessor;
    }

    @Override
    public String toString() {
        return "Successor[" + mEcu + ": " + mPredecessor + " -> " + mSuccessor + "]";
    }
}
