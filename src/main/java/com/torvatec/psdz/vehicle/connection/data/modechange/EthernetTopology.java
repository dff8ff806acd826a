/*
 * Holds a fixed snapshot of ethernet nodes together with the date it was generated. The whole
 * topology is judged by asking each node for its own consistency. The date is copied in and out,
 * and the node list is copied in and handed out read-only, so later changes by a caller do not
 * reach it. isConsistent and getInconsistencyCauseString walk the same list with the same per-node
 * test.
 */
package com.torvatec.psdz.vehicle.connection.data.modechange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The ethernet topology of the vehicle: its nodes and whether they fit together.
 */
public class EthernetTopology {

    /**
     * When the topology was made.
     */
    public static final class GenerationContext {

        private final Date mGenerationDate;

        public GenerationContext(Date pGenerationDate) {
            // Copies the date so the caller can change its Date object later without moving the
            // generation time; a null date throws NullPointerException here.
            mGenerationDate = new Date(pGenerationDate.getTime());
        }

        public Date getGenerationDate() {
            // A fresh copy each call, so changing the returned Date leaves the stored one
            // untouched.
            return new Date(mGenerationDate.getTime());
        }
    }

    private final GenerationContext mGenerationContext;

    private final List<EthernetNode> mEthernetNodes;

    public EthernetTopology(Date pGenerationDate, List<EthernetNode> pEthernetNodes) {
        mGenerationContext = new GenerationContext(pGenerationDate);
        mEthernetNodes = new ArrayList<>(pEthernetNodes);
    }

    public GenerationContext getGenerationContext() {
        return mGenerationContext;
    }

    public List<EthernetNode> getEthernetNodes() {
        return Collections.unmodifiableList(mEthernetNodes);
    }

    /**
     * @return whether every node is consistent
     */
    public boolean isConsistent() {
        // An empty node list counts as consistent.
        for (EthernetNode node : mEthernetNodes) {
            if (!node.isConsistent()) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the causes of the inconsistent nodes, one per node
     */
    public String getInconsistencyCauseString() {
        StringBuilder causes = new StringBuilder();
        for (EthernetNode node : mEthernetNodes) {
            if (!node.isConsistent()) {
                if (causes.length() > 0) {
                    causes.append("; ");
                }
                // Causes join in list order with "; " and no trailing separator, so two bad nodes
                // give "A: cause1; B_x: cause2", using NodeIdData's text form.
                causes.append(node.getNodeId()).append(": ").append(node.getInconsistencyCauseString());
            }
        }
        return causes.toString();
    }
}
