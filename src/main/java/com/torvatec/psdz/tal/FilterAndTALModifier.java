package com.torvatec.psdz.tal;
import java.util.Collections;
import java.util.Iterator;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import java.util.List;
import java.util.ArrayList;
import java.util.Arrays;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.programmer.spec.to.swt.SWTECUInternal;

public class FilterAndTALModifier {

    /**
     * Removes from the TAL the TAs and lines the filter does not allow: a line whose category the filter
     * forbids for the ECU, each TA it forbids, and a line left without TAs. Returns the same TAL.
     */
    public static TAL filterTAL(TAL pTal, TALFilter pFilter) {
        Iterator<TALLine> lines = pTal.getTALLines().iterator();
        while (lines.hasNext()) {
            TALLine line = lines.next();
            DiagAddress address = line.getECUIdentifier().getDiagAddress();
            if (!pFilter.isAllowed(address, line.getTACategories(), null, null)) {
                lines.remove();
                continue;
            }
            List<TA> tas = line.getTACategory().getTAs();
            if (tas.isEmpty()) {
                continue;
            }
            tas.removeIf(ta -> !pFilter.isAllowed(address, line.getTACategories(), ta,
                ta.getSGBMID() == null ? null : Collections.singleton(ta.getSGBMID().getProcessClass())));
            if (tas.isEmpty()) {
                lines.remove();
            }
        }
        return pTal;
    }

    /** A copy of the filter that forbids ID backup and ID restore for all ECUs. */
    public static TALFilter disableIdBackupIdRestore(TALFilter pFilter) {
        TALFilter filter = new TALFilter(pFilter);
        filter.defineFilterForAllECUs(Arrays.asList(
                new FilterOptionsForTACategories(TACategories.ID_BACKUP, null, ActionValues.MUST_NOT_BE_TREATED, null),
                new FilterOptionsForTACategories(TACategories.ID_RESTORE, null, ActionValues.MUST_NOT_BE_TREATED, null)));
        return filter;
    }

    /**
     * An ECU of the SVT-ist whose programming dependency check was run and failed (SVK flag neither 0, not checked,
     * nor 1, valid) must be programmed again: the filter demands its SW and CD deploy, unless it forbids them. The
     * SVT-soll is not needed for this. Returns the filter.
     */
    public static Object adjustFilterForProgrammingDependenciesThatReturnedFailed(SVT pSvtIst, SVT pSvtSoll, TALFilter pFilter) {
        if (pSvtIst == null) {
            return pFilter;
        }
        for (ECU ecu : pSvtIst.getECUList()) {
            StandardSVK svk = ecu.getSVK();
            DiagAddress address = ecu.getPrimaryDiagAddress();
            if (svk == null || address == null || svk.getProgDepChecked() == 0 || svk.hasValidProgDeps()) {
                continue;
            }
            List<FilterOptionsForTACategories> options = new ArrayList<>();
            for (TACategories category : new TACategories[] { TACategories.SW_DEPLOY, TACategories.CD_DEPLOY }) {
                if (pFilter.isAllowed(address, category, null, null)) {
                    options.add(new FilterOptionsForTACategories(category, null, ActionValues.MUST_BE_TREATED, null));
                }
            }
            if (!options.isEmpty()) {
                pFilter.defineFilterForSelectedECUs(new DiagAddress[] { address }, options);
            }
        }
        return pFilter;
    }

    /**
     * The other lines of an ECU depend on its bootloader: when its BL flash line is not executable, all its lines are
     * set not executable. This holds for every ECU alike, the PIA master (pPiaMaster) included. Returns the TAL.
     */
    public static Object disableTALLinesIfBLFlashNotExecutable(TAL pTal, ECUIdentifier pPiaMaster) {
        for (TALLine blFlash : pTal.getLines(TACategories.BL_FLASH)) {
            if (!blFlash.getStatus().isNotExecutable()) {
                continue;
            }
            for (TALLine line : pTal.getTALLines()) {
                if (line.getECUIdentifier().equals(blFlash.getECUIdentifier())) {
                    line.setToNotExecutable();
                }
            }
        }
        return pTal;
    }

    /** Adds the FSC deploy lines of all applications of the action's ECUs. */
    public static void addFSCTALLinesFromSWTAction(TAL pTal, SWTActionInternal pSWTAction, SVT pSvt, FscGenerator pFscGenerator) {
        if (pSWTAction == null || pSWTAction.getSWTECUs() == null) {
            return;
        }
        for (SWTECUInternal ecu : pSWTAction.getSWTECUs()) {
            if (ecu.getSWTApplications() != null) {
                pFscGenerator.calculateFSCDeploy(pTal, ecu.getSWTApplications(), pSvt, -1);
            }
        }
    }

    /** Puts the FSC (and its certificate) of each application into the FSC TAs of the TAL for that application. */
    public static void fillFSC(TAL pTal, List<SWTApplication> pSWTApplications) {
        for (SWTApplication app : pSWTApplications) {
            for (FSCTA ta : fscTAs(pTal, app.getDiagnoseAddr())) {
                if (ta.getApplicationID().equals(app.getSWTApplicationID())) {
                    ta.setFSC(app.getFSC(), app.getFSCCert());
                }
            }
        }
    }

    private static List<FSCTA> fscTAs(TAL pTal, DiagAddress pAddress) {
        List<FSCTA> result = new ArrayList<>();
        for (TALLine line : pTal.getTALLines()) {
            if (pAddress != null && !line.getECUIdentifier().getDiagAddress().equals(pAddress)) {
                continue;
            }
            for (TA ta : line.getTACategory().getTAs()) {
                if (ta instanceof FSCTA) {
                    result.add((FSCTA) ta);
                }
            }
        }
        return result;
    }

    /** Gives the FSC deploy TAs of each application the action type at the same position in the second list. */
    public static TAL changeSWTActionType(TAL pTal, List<SWTApplicationID> pSWTApplicationIDs, List<SWTActionType> pSWTActionTypes) {
        if (pSWTApplicationIDs.size() != pSWTActionTypes.size()) {
            throw new IllegalArgumentException("one action type per application is needed");
        }
        for (FSCTA ta : fscTAs(pTal, null)) {
            int index = pSWTApplicationIDs.indexOf(ta.getApplicationID());
            if (index >= 0 && ta.getActionType() != null) {
                ta.setActionType(pSWTActionTypes.get(index));
            }
        }
        return pTal;
    }

    /**
     * Removes the FSC TAs of applications that are not on the white list (an empty or missing white list keeps all)
     * or are on the black list, and the lines left empty. Returns the TAL.
     */
    public static TAL deleteSWTTransactions(TAL pTal, List<SWTApplicationID> pWhitelist, List<SWTApplicationID> pBlacklist) {
        Iterator<TALLine> lines = pTal.getTALLines().iterator();
        while (lines.hasNext()) {
            List<TA> tas = lines.next().getTACategory().getTAs();
            boolean hadFsc = tas.removeIf(ta -> ta instanceof FSCTA
                    && ((pWhitelist != null && !pWhitelist.isEmpty() && !pWhitelist.contains(((FSCTA) ta).getApplicationID()))
                            || (pBlacklist != null && pBlacklist.contains(((FSCTA) ta).getApplicationID()))));
            if (hadFsc && tas.isEmpty()) {
                lines.remove();
            }
        }
        return pTal;
    }
}
