package com.torvatec.psdz.tasks.base.sequence;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Sorts the deploy transactions of one ECU so that every transaction comes after those whose
 * process class must be flashed before it, as the SWE sequence of the bootloader says. Among
 * transactions free at the same time the {@link TaComparator} order decides.
 */
public final class TopologicalOrder {

    private TopologicalOrder() {
    }

    public static TA[] topologicalSort(ECUIdentifier pEcuIdentifier, SWESeq pSweSeq, List<TA> pTAs) {
        List<TA> remaining = new ArrayList<>(pTAs);
        remaining.sort(new TaComparator(null));
        List<TA> result = new ArrayList<>();
        while (!remaining.isEmpty()) {
            TA next = null;
            for (TA candidate : remaining) {
                if (!hasPendingPredecessor(candidate, remaining, pSweSeq)) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) {
                throw new IllegalStateException("the SWE sequence for " + pEcuIdentifier + " has a cycle among " + remaining);
            }
            remaining.remove(next);
            result.add(next);
        }
        return result.toArray(new TA[0]);
    }

    private static boolean hasPendingPredecessor(TA pCandidate, List<TA> pRemaining, SWESeq pSweSeq) {
        if (pSweSeq == null) {
            return false;
        }
        Collection<ProcessClass> predecessors = pSweSeq.getPredecessors(pCandidate.getSGBMID().getProcessClass());
        if (predecessors == null || predecessors.isEmpty()) {
            return false;
        }
        for (TA other : pRemaining) {
            if (other != pCandidate && predecessors.contains(other.getSGBMID().getProcessClass())) {
                return true;
            }
        }
        return false;
    }
}
