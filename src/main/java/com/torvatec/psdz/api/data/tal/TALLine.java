/*
 * Models one TAL line: the ECU it targets, one transaction category built from its kind in the
 * constructor, the ids of lines it depends on, optional preparation, authentication and
 * finalization steps, and the PreBLUpd and PostBLUpd flash and erase routine ids. The ECU, kind
 * and category are fixed at construction, and the other parts are set afterwards. Status comes
 * from TALElement through setStatus and getStatus; setToNotExecutable pushes one status down from
 * the line to its category and to each of its transactions.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.talstatus.Authentication;
import com.torvatec.psdz.api.data.tal.talstatus.Finalization;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The transactions of one category for one ECU. The typed getters (getSWDeploy, getCDDeploy, ...)
 * return this line's category when the line is of that kind; for any other kind they return an
 * empty category that is not part of the line, so callers can iterate without null checks.
 */
public class TALLine extends TALElement {

    /**
     * Non-null, as are the kind and the category: the constructor rejects a null ECU or kind
     * before assigning them.
     */
    private final ECUIdentifier mECUIdentifier;
    private final TACategories mCategoryType;
    private final TACategory mCategory;
    /**
     * Final and never null; the getter hands out this list itself, so prerequisites are added
     * through it, and duplicates are not filtered.
     */
    private final List<String> mPrerequisites = new ArrayList<>();
    private Preparation mPreparation;
    private Authentication mAuthentication;
    private Finalization mFinalization;
    private boolean mIntelligentSensorsFiltered;
    private SGBMID mPreBLUpdFlashRoutine;
    private SGBMID mPreBLUpdEraseRoutine;
    private SGBMID mPostBLUpdFlashRoutine;
    private SGBMID mPostBLUpdEraseRoutine;

    public TALLine(@Nonnull ECUIdentifier pECUIdentifier, @Nonnull TACategories pCategory) {
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");
        Precondition.notNull(pCategory, "pCategory");
        mECUIdentifier = pECUIdentifier;
        mCategoryType = pCategory;
        // The casting getters below depend on create returning the subclass that matches the kind,
        // for example an SWDeploy for SW_DEPLOY; otherwise they throw ClassCastException.
        mCategory = TACategory.create(pCategory);
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    /**
     * The kind of transactions this line holds.
     */
    public TACategories getTACategories() {
        return mCategoryType;
    }

    public TACategory getTACategory() {
        return mCategory;
    }

    private TACategory categoryOrEmpty(TACategories pType) {
        // Compares the kind, not the object. For a CD_DEPLOY line, getSWDeploy returns whatever
        // create gives for SW_DEPLOY rather than mCategory, so transactions added to that result
        // never reach this line.
        return mCategoryType == pType ? mCategory : TACategory.create(pType);
    }

    public SWDeploy getSWDeploy() {
        return (SWDeploy) categoryOrEmpty(TACategories.SW_DEPLOY);
    }

    public CDDeploy getCDDeploy() {
        return (CDDeploy) categoryOrEmpty(TACategories.CD_DEPLOY);
    }

    public HDDUpdate getHDDUpdate() {
        return (HDDUpdate) categoryOrEmpty(TACategories.HDD_UPDATE);
    }

    public HWDeinstall getHWDeinstall() {
        return (HWDeinstall) categoryOrEmpty(TACategories.HW_DEINSTALL);
    }

    public TACategory getHWInstall() {
        return categoryOrEmpty(TACategories.HW_INSTALL);
    }

    public TACategory getBLFlash() {
        return categoryOrEmpty(TACategories.BL_FLASH);
    }

    public TACategory getIBADeploy() {
        return categoryOrEmpty(TACategories.IBA_DEPLOY);
    }

    public TACategory getGatewayTableDeploy() {
        return categoryOrEmpty(TACategories.GATEWAY_TABLE_DEPLOY);
    }

    public TACategory getSFADeploy() {
        return categoryOrEmpty(TACategories.SFA_DEPLOY);
    }

    public TACategory getFSCDeploy() {
        return categoryOrEmpty(TACategories.FSC_DEPLOY);
    }

    public TACategory getEcuMirrorDeploy() {
        return categoryOrEmpty(TACategories.ECU_MIRROR_DEPLOY);
    }

    public TACategory getIDBackup() {
        return categoryOrEmpty(TACategories.ID_BACKUP);
    }

    public TACategory getIDRestore() {
        return categoryOrEmpty(TACategories.ID_RESTORE);
    }

    /**
     * Sets the line, its category and every transaction to NOT_EXECUTABLE.
     */
    public void setToNotExecutable() {
        // Order is line, category, then each TA; the preparation, authentication and finalization
        // steps keep whatever status they had.
        setStatus(ExecutionStatus.NOT_EXECUTABLE);
        mCategory.setStatus(ExecutionStatus.NOT_EXECUTABLE);
        for (TA ta : mCategory.getTAs()) {
            ta.setStatus(ExecutionStatus.NOT_EXECUTABLE);
        }
    }

    /**
     * Ids of the TAL lines this line depends on; the live list.
     */
    public List<String> getPrerequisites() {
        return mPrerequisites;
    }

    public Preparation getPreparation() {
        return mPreparation;
    }

    public void setPreparation(@Nullable Preparation pPreparation) {
        mPreparation = pPreparation;
    }

    public Authentication getAuthentication() {
        return mAuthentication;
    }

    public void setAuthentication(@Nullable Authentication pAuthentication) {
        mAuthentication = pAuthentication;
    }

    public Finalization getFinalization() {
        return mFinalization;
    }

    public void setFinalization(@Nullable Finalization pFinalization) {
        mFinalization = pFinalization;
    }

    public boolean isIntelligentSensorsFiltered() {
        return mIntelligentSensorsFiltered;
    }

    public void setIntelligentSensorsFiltered(boolean pIntelligentSensorsFiltered) {
        mIntelligentSensorsFiltered = pIntelligentSensorsFiltered;
    }

    public SGBMID getPreBLUpdFlashRoutine() {
        return mPreBLUpdFlashRoutine;
    }

    public SGBMID getPreBLUpdEraseRoutine() {
        return mPreBLUpdEraseRoutine;
    }

    /**
     * Sets both routines of the pair together; null for either one clears that routine.
     */
    public void setPreBLUpdFlashRoutine(@Nullable SGBMID pFlashRoutine, @Nullable SGBMID pEraseRoutine) {
        mPreBLUpdFlashRoutine = pFlashRoutine;
        mPreBLUpdEraseRoutine = pEraseRoutine;
    }

    public SGBMID getPostBLUpdFlashRoutine() {
        return mPostBLUpdFlashRoutine;
    }

    public SGBMID getPostBLUpdEraseRoutine() {
        return mPostBLUpdEraseRoutine;
    }

    /**
     * Same pairing as the pre-update setter, for the routines used after the update.
     */
    public void setPostBLUpdFlashRoutine(@Nullable SGBMID pFlashRoutine, @Nullable SGBMID pEraseRoutine) {
        mPostBLUpdFlashRoutine = pFlashRoutine;
        mPostBLUpdEraseRoutine = pEraseRoutine;
    }

    @Override
    public String toString() {
        // Includes the transaction list, so the output grows with the number of TAs in the
        // category.
        return "TALLine[" + mECUIdentifier + ", " + mCategoryType + ", status=" + getStatus() + ", TAs=" + mCategory.getTAs()
                + "]";
    }
}
