/*
 * Mutable bean for a whole Ethernet topology: a list of EthernetNodeSTO, an overall consistency
 * flag with its cause, and a timestamp. All are set through setters and stay null or false until
 * then.
 */
package com.torvatec.psdz.api.data.tal;

import java.util.Date;
import java.util.List;

/**
 * The Ethernet topology recorded in a TAL: its nodes, when it was generated and whether it is
 * consistent.
 */
public class EthernetTopologySTO {

    private List<EthernetNodeSTO> mNodes;
    private boolean mIsConsistent;
    private String mInconsistencyCause;
    private Date mDate;

    public List<EthernetNodeSTO> getNodes() {
        return mNodes;
    }

    /**
     * The list and the Date are stored by reference, so later changes by the caller show through
     * the getters.
     */
    public void setNodes(List<EthernetNodeSTO> pNodes) {
        mNodes = pNodes;
    }

    public boolean isIsConsistent() {
        return mIsConsistent;
    }

    public void setIsConsistent(boolean pIsConsistent) {
        mIsConsistent = pIsConsistent;
    }

    public String getInconsistencyCause() {
        return mInconsistencyCause;
    }

    public void setInconsistencyCause(String pInconsistencyCause) {
        mInconsistencyCause = pInconsistencyCause;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date pDate) {
        mDate = pDate;
    }

    @Override
    public String toString() {
        // Includes each node's own text but not the inconsistency cause.
        return "EthernetTopologySTO[date=" + mDate + ", consistent=" + mIsConsistent + ", nodes=" + mNodes + "]";
    }
}
