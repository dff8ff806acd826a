/*
 * An immutable snapshot of a topology: a date and a list of nodes, each node holding eight final
 * fields set once in its constructor. The outer class copies the date and the list on the way in
 * and hands out a date copy and a read-only list view, so callers cannot change its state; the
 * node objects themselves are shared, not copied.
 */
package com.torvatec.psdz.spec.to;

import com.torvatec.psdz.api.data.tal.TAL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The bus topology as it is written to the TAL: one entry per node.
 */
public class TalTopologyCTO {

    /**
     * One node of the topology.
     */
    public static class TalNodeETO {

        private final String mBasevariant;

        private final String mDiagAddress;

        private final String mBus;

        private final String mMode;

        private final String mMyGateway;

        private final String mOdxSpecificationStatus;

        private final int mNumberOfChannels;

        private final int mMaxBlockSizeToTester;

        public TalNodeETO(String pBasevariant, String pDiagAddress, String pBus, String pMode, String pMyGateway,
                String pOdxSpecificationStatus, int pNumberOfChannels, int pMaxBlockSizeToTester) {
            mBasevariant = pBasevariant;
            mDiagAddress = pDiagAddress;
            mBus = pBus;
            mMode = pMode;
            mMyGateway = pMyGateway;
            mOdxSpecificationStatus = pOdxSpecificationStatus;
            mNumberOfChannels = pNumberOfChannels;
            mMaxBlockSizeToTester = pMaxBlockSizeToTester;
        }

        public String getBasevariant() {
            return mBasevariant;
        }

        public String getDiagAddress() {
            return mDiagAddress;
        }

        public String getBus() {
            return mBus;
        }

        public String getMode() {
            return mMode;
        }

        public String getMyGateway() {
            return mMyGateway;
        }

        public String getOdxSpecificationStatus() {
            return mOdxSpecificationStatus;
        }

        public int getNumberOfChannels() {
            return mNumberOfChannels;
        }

        public int getMaxBlockSizeToTester() {
            return mMaxBlockSizeToTester;
        }
    }

    private final Date mDate;

    private final List<TalNodeETO> mNodes;

    public TalTopologyCTO(Date pDate, List<TalNodeETO> pNodes) {
        // Copying the time keeps a later change to the caller's Date out of this object; a null
        // date throws NullPointerException here.
        mDate = new Date(pDate.getTime());
        // A shallow copy: adding to or removing from the caller's list afterwards has no effect
        // here; a null list throws.
        mNodes = new ArrayList<>(pNodes);
    }

    public Date getDate() {
        // A new Date on each call, so setting its time leaves mDate unchanged.
        return new Date(mDate.getTime());
    }

    public List<TalNodeETO> getNodes() {
        // Read-only view over the internal copy: add or remove throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(mNodes);
    }
}
