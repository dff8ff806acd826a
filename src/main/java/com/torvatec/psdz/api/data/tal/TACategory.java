package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The transactions of one category in a TAL line, with the SGBMIDs the ECU is expected to report
 * once they are executed.
 */
public class TACategory extends TALElement {

    private final TACategories mCategory;
    private final List<TA> mTAs = new ArrayList<>();
    private List<SGBMID> mExpectedSGBMIDs = new ArrayList<>();

    public TACategory(@Nonnull TACategories pCategory) {
        Precondition.notNull(pCategory, "pCategory");
        mCategory = pCategory;
    }

    public TACategories getCategory() {
        return mCategory;
    }

    /**
     * The live list of transactions.
     */
    public List<TA> getTAs() {
        return mTAs;
    }

    public void add(@Nonnull TA pTA) {
        Precondition.notNull(pTA, "pTA");
        mTAs.add(pTA);
    }

    /**
     * Never null; empty until set.
     */
    public List<SGBMID> getExpectedSGBMIDs() {
        return mExpectedSGBMIDs;
    }

    public void setExpectedSGBMIDs(@Nullable List<SGBMID> pExpectedSGBMIDs) {
        mExpectedSGBMIDs = pExpectedSGBMIDs == null ? new ArrayList<>() : new ArrayList<>(pExpectedSGBMIDs);
    }

    /**
     * Creates the empty category object for the given kind.
     */
    static TACategory create(@Nonnull TACategories pCategory) {
        switch (pCategory) {
            case SW_DEPLOY:
                return new SWDeploy();
            case CD_DEPLOY:
                return new CDDeploy();
            case HDD_UPDATE:
                return new HDDUpdate();
            case HW_DEINSTALL:
                return new HWDeinstall();
            default:
                return new TACategory(pCategory);
        }
    }

    @Override
    public String toString() {
        return mCategory + "[status=" + getStatus() + ", TAs=" + mTAs + "]";
    }
}
