/*
 * Holds a whole ethernet topology as mutable properties filled through setters: its date, its
 * consistency flag and cause, and the list of its nodes.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The ethernet topology as it is written to the TAL.
 */
public class TalEthernetTopologyCTO {

    private Date mDate;

    private boolean mIsConsistent;

    private String mInconsistencyCause;

    /**
     * Starts empty, and setNodes replaces null with an empty list, so getNodes never returns null;
     * it returns the list itself, so nodes added to it belong to this topology.
     */
    private List<TalEthernetNodeETO> mNodes = new ArrayList<>();

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date pDate) {
        mDate = pDate;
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

    public List<TalEthernetNodeETO> getNodes() {
        return mNodes;
    }

    public void setNodes(List<TalEthernetNodeETO> pNodes) {
        mNodes = pNodes != null ? new ArrayList<>(pNodes) : new ArrayList<>();
    }
}
