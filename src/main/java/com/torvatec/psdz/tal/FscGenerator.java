package com.torvatec.psdz.tal;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import java.util.Arrays;
import java.util.Set;

import com.torvatec.psdz.api.data.svb.FSCTable;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import java.util.List;

/**
 * Generates the FSC lines of a TAL: deploying the enabling codes (FSCs) of software applications and backing them up
 * before an ECU is exchanged. ECUs to be deinstalled get no deploy, and the TAL filter decides per ECU and category.
 */
public class FscGenerator {

    public FscGenerator(TALFilter pTalFilter, Set<ECUIdentifier> pEcusToExclude) {
        mTalFilter = pTalFilter;
        mEcusToExclude = pEcusToExclude;
    }

    private Set<ECUIdentifier> mEcusToExclude;

    private TALFilter mTalFilter;

    /**
     * The FSC backup read from the given location. The backup data holds no FSCs of its own yet, so what an earlier
     * backup saved is not read back: the FSCs come from the SWT action of the vehicle.
     */
    public FSCBackupData readFSCBackup(Object pLocation) {
        return new FSCBackupData();
    }

    private boolean allowed(ECUIdentifier pEcu, TACategories pCategory) {
        return mTalFilter == null || mTalFilter.isAllowed(pEcu.getDiagAddress(), pCategory, null, null);
    }

    private static void add(TAL pTal, ECUIdentifier pEcu, TACategories pCategory, FSCTA pTA) {
        pTal.getTALLine(pEcu, pCategory).getTACategory().add(pTA);
    }

    /** The FSCs the vehicle has for the application, from the SWT action (null when it has none). */
    private static SWTApplication findApplication(SWTAction pAction, DiagAddress pAddress, SWTApplicationID pId) {
        if (pAction == null) {
            return null;
        }
        for (SWTECU ecu : pAction.getSWTECUs()) {
            if (ecu.getSWTApplications() == null || ecu.getECUIdentifier() == null
                    || !ecu.getECUIdentifier().getDiagAddress().equals(pAddress)) {
                continue;
            }
            for (SWTApplication app : ecu.getSWTApplications()) {
                if (pId.equals(app.getSWTApplicationID())) {
                    return app;
                }
            }
        }
        return null;
    }

    /**
     * Deploys each FSC of the target FSC table to its ECU of the SVT-soll, unless the vehicle already holds the same
     * code for the application (SWT action). The application id of an FSC is its SGBM number and main version.
     */
    public Object generateFSCDeploy(TAL pTal, SWTAction pSWTAction, FSCBackupData pFscBackup, SVT pSvtSoll, FSCTable pFscTable, VIN pVin) {
        if (pFscTable == null || pFscTable.getFSCECUs() == null) {
            return pTal;
        }
        for (FSCECU fscEcu : pFscTable.getFSCECUs()) {
            ECU ecu = pSvtSoll == null ? null : pSvtSoll.getEcu(fscEcu.getDiagAddress().getOffsetAsInt());
            if (ecu == null || fscEcu.getFSCs() == null) {
                continue;
            }
            ECUIdentifier id = ecu.getPrimaryKey();
            if (mEcusToExclude.contains(id) || !allowed(id, TACategories.FSC_DEPLOY)) {
                continue;
            }
            for (FSC fsc : fscEcu.getFSCs()) {
                SWTApplicationID appId = new SWTApplicationID((int) fsc.getID().getIDAsLong(),
                        fsc.getID().getMainVersionAsInt());
                SWTApplication ist = findApplication(pSWTAction, fscEcu.getDiagAddress(), appId);
                if (ist != null && fsc.getCode() != null && Arrays.equals(ist.getFSC(), fsc.getCode())) {
                    continue;
                }
                FSCTA ta = new FSCTA(appId, SWTActionType.TYPE_ACTIVATE_STORE, fsc.getCode(), null);
                ta.setSGBMID(fsc.getID());
                add(pTal, id, TACategories.FSC_DEPLOY, ta);
            }
        }
        return pTal;
    }

    /** Backs up the FSCs of the ECUs to be deinstalled whose applications allow a backup. */
    public Object generateFSCBackup(TAL pTal, SWTAction pSWTAction, FSCBackupData pFscBackup) {
        if (pSWTAction == null) {
            return pTal;
        }
        for (SWTECU ecu : pSWTAction.getSWTECUs()) {
            ECUIdentifier id = ecu.getECUIdentifier();
            if (id == null || !mEcusToExclude.contains(id) || ecu.getSWTApplications() == null
                    || !allowed(id, TACategories.FSC_BACKUP)) {
                continue;
            }
            for (SWTApplication app : ecu.getSWTApplications()) {
                if (app.isBackupPossible()) {
                    add(pTal, id, TACategories.FSC_BACKUP,
                            new FSCTA(app.getSWTApplicationID(), null, app.getFSC(), app.getFSCCert()));
                }
            }
        }
        return pTal;
    }

    /**
     * Without a target FSC table the FSCs the vehicle holds (SWT action) are deployed again to the ECUs whose
     * software the TAL flashes (SW deploy line) and that are not to be deinstalled.
     */
    public Object generateFSCDeploy(TAL pTal, SWTAction pSWTAction, VIN pVin) {
        if (pSWTAction == null) {
            return pTal;
        }
        for (SWTECU ecu : pSWTAction.getSWTECUs()) {
            ECUIdentifier id = ecu.getECUIdentifier();
            if (id == null || mEcusToExclude.contains(id) || ecu.getSWTApplications() == null
                    || !pTal.containsTA(id, TACategories.SW_DEPLOY) || !allowed(id, TACategories.FSC_DEPLOY)) {
                continue;
            }
            for (SWTApplication app : ecu.getSWTApplications()) {
                if (app.getFSC() != null) {
                    add(pTal, id, TACategories.FSC_DEPLOY, new FSCTA(app.getSWTApplicationID(),
                            SWTActionType.TYPE_ACTIVATE_STORE, app.getFSC(), app.getFSCCert()));
                }
            }
        }
        return pTal;
    }

    /**
     * Deploys the given applications to their ECUs of the SVT with the action type each names (activate-store when
     * none); a position of -1 takes all applications, another value only the one at that position.
     */
    public Object calculateFSCDeploy(TAL pTal, List<SWTApplicationInternal> pSWTApplications, SVT pSvt, int pPosition) {
        for (SWTApplicationInternal app : pSWTApplications) {
            if ((pPosition != -1 && app.getPosition() != pPosition) || app.getDiagnoseAddr() == null
                    || app.getSWTApplicationID() == null) {
                continue;
            }
            ECU ecu = pSvt.getEcu(app.getDiagnoseAddr().getOffset());
            if (ecu == null) {
                continue;
            }
            ECUIdentifier id = ecu.getPrimaryKey();
            if (mEcusToExclude.contains(id) || !allowed(id, TACategories.FSC_DEPLOY)) {
                continue;
            }
            SWTActionType type = app.getSWTActionType() == null ? SWTActionType.TYPE_ACTIVATE_STORE
                    : SWTActionType.valueOf(app.getSWTActionType().getType());
            add(pTal, id, TACategories.FSC_DEPLOY, new FSCTA(new SWTApplicationID(
                    app.getSWTApplicationID().getApplicationNumber(), app.getSWTApplicationID().getUpgradeIndex()),
                    type, app.getFSC(), app.getFSCCert()));
        }
        return pTal;
    }
}
