/*
 * Base state for transactions, categories and lines: status, id reference, cause text and ids,
 * failure causes, and start and end times. The list getters hand out read-only views, so changes
 * have to go through the add methods. Times are copied on the way in and on the way out, so a
 * stored date cannot be changed from outside.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.tal.talstatus.FailureCause;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Common state of every TAL element: execution status, an id reference, the cause of the last
 * status change and the failures recorded during execution. New elements are EXECUTABLE.
 */
public abstract class TALElement {

    /**
     * Starts as EXECUTABLE; the TAL create methods rely on this as the default for transactions
     * they do not mark otherwise.
     */
    private ExecutionStatus mStatus = ExecutionStatus.EXECUTABLE;
    private String mIDReference;
    private String mCauseDescr;
    private final List<String> mCauseReferenceIDs = new ArrayList<>();
    private final List<FailureCause> mFailureCauses = new ArrayList<>();
    private Date mStartTime;
    private Date mEndTime;

    public ExecutionStatus getStatus() {
        return mStatus;
    }

    public void setStatus(@Nonnull ExecutionStatus pStatus) {
        mStatus = pStatus;
    }

    public String getIDReference() {
        return mIDReference;
    }

    public void setIDReference(@Nullable String pIDReference) {
        mIDReference = pIDReference;
    }

    public String getCauseDescr() {
        return mCauseDescr;
    }

    public void setCauseDescr(@Nullable String pCauseDescr) {
        mCauseDescr = pCauseDescr;
    }

    /**
     * Ids of the failures or report entries that explain the status; each id is kept once.
     */
    public List<String> getCauseReferenceIDs() {
        // A read-only view over the live list: later additions show through, but calls such as add
        // throw UnsupportedOperationException.
        return Collections.unmodifiableList(mCauseReferenceIDs);
    }

    public void addCauseReferenceID(@Nullable String pID) {
        // Null ids are ignored and repeats dropped, so adding f1, f1, f2 keeps [f1, f2].
        if (pID != null && !mCauseReferenceIDs.contains(pID)) {
            mCauseReferenceIDs.add(pID);
        }
    }

    public List<FailureCause> getFailureCauses() {
        return Collections.unmodifiableList(mFailureCauses);
    }

    public void addFailureCause(@Nonnull FailureCause pFailureCause) {
        // Failure causes, unlike cause ids, are kept even when repeated.
        mFailureCauses.add(pFailureCause);
    }

    public void addFailureCauses(@Nullable List<? extends FailureCause> pFailureCauses) {
        if (pFailureCauses != null) {
            // A null list adds nothing.
            mFailureCauses.addAll(pFailureCauses);
        }
    }

    public void addPSdZTALThrowable(@Nonnull PSdZTALThrowable pThrowable) {
        // A PSdZTALThrowable is stored as an ordinary failure cause in the same list.
        addFailureCause(pThrowable);
    }

    public Date getStartTime() {
        // Returns a copy, so changing the returned Date leaves the stored time as it was; null
        // when never set.
        return mStartTime == null ? null : new Date(mStartTime.getTime());
    }

    public void setStartTime(@Nullable Date pStartTime) {
        mStartTime = pStartTime == null ? null : new Date(pStartTime.getTime());
    }

    public Date getEndTime() {
        return mEndTime == null ? null : new Date(mEndTime.getTime());
    }

    public void setEndTime(@Nullable Date pEndTime) {
        mEndTime = pEndTime == null ? null : new Date(pEndTime.getTime());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[status=" + mStatus + (mIDReference == null ? "" : ", id=" + mIDReference) + "]";
    }
}
