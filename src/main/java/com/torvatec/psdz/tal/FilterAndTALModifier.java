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
    public static TALFilter disableIdBackupIdRestore(TALFilter p0) {
        TALFilter filter = new TALFilter(p0);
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
    public static Object adjustFilterForProgrammingDependenciesThatReturnedFailed(SVT p0, SVT p1, TALFilter p2) {
        if (p0 == null) {
            return p2;
        }
        for (ECU ecu : p0.getECUList()) {
            StandardSVK svk = ecu.getSVK();
            DiagAddress address = ecu.getPrimaryDiagAddress();
            if (svk == null || address == null || svk.getProgDepChecked() == 0 || svk.hasValidProgDeps()) {
                continue;
            }
            List<FilterOptionsForTACategories> options = new ArrayList<>();
            for (TACategories category : new TACategories[] { TACategories.SW_DEPLOY, TACategories.CD_DEPLOY }) {
                if (p2.isAllowed(address, category, null, null)) {
                    options.add(new FilterOptionsForTACategories(category, null, ActionValues.MUST_BE_TREATED, null));
                }
            }
            if (!options.isEmpty()) {
                p2.defineFilterForSelectedECUs(new DiagAddress[] { address }, options);
            }
        }
        return p2;
    }

    /**
     * The other lines of an ECU depend on its bootloader: when its BL flash line is not executable, all its lines are
     * set not executable. This holds for every ECU alike, the PIA master (p1) included. Returns the TAL.
     */
    public static Object disableTALLinesIfBLFlashNotExecutable(TAL p0, ECUIdentifier p1) {
        for (TALLine blFlash : p0.getLines(TACategories.BL_FLASH)) {
            if (!blFlash.getStatus().isNotExecutable()) {
                continue;
            }
            for (TALLine line : p0.getTALLines()) {
                if (line.getECUIdentifier().equals(blFlash.getECUIdentifier())) {
                    line.setToNotExecutable();
                }
            }
        }
        return p0;
    }

    /** Adds the FSC deploy lines of all applications of the action's ECUs. */
    public static void addFSCTALLinesFromSWTAction(TAL p0, SWTActionInternal p1, SVT p2, FscGenerator p3) {
        if (p1 == null || p1.getSWTECUs() == null) {
            return;
        }
        for (SWTECUInternal ecu : p1.getSWTECUs()) {
            if (ecu.getSWTApplications() != null) {
                p3.calculateFSCDeploy(p0, ecu.getSWTApplications(), p2, -1);
            }
        }
    }

    /** Puts the FSC (and its certificate) of each application into the FSC TAs of the TAL for that application. */
    public static void fillFSC(TAL p0, List<SWTApplication> p1) {
        for (SWTApplication app : p1) {
            for (FSCTA ta : fscTAs(p0, app.getDiagnoseAddr())) {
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
    public static TAL changeSWTActionType(TAL p0, List<SWTApplicationID> p1, List<SWTActionType> p2) {
        if (p1.size() != p2.size()) {
            throw new IllegalArgumentException("one action type per application is needed");
        }
        for (FSCTA ta : fscTAs(p0, null)) {
            int index = p1.indexOf(ta.getApplicationID());
            if (index >= 0 && ta.getActionType() != null) {
                ta.setActionType(p2.get(index));
            }
        }
        return p0;
    }

    /**
     * Removes the FSC TAs of applications that are not on the white list (an empty or missing white list keeps all)
     * or are on the black list, and the lines left empty. Returns the TAL.
     */
    public static TAL deleteSWTTransactions(TAL p0, List<SWTApplicationID> p1, List<SWTApplicationID> p2) {
        Iterator<TALLine> lines = p0.getTALLines().iterator();
        while (lines.hasNext()) {
            List<TA> tas = lines.next().getTACategory().getTAs();
            boolean hadFsc = tas.removeIf(ta -> ta instanceof FSCTA
                    && ((p1 != null && !p1.isEmpty() && !p1.contains(((FSCTA) ta).getApplicationID()))
                            || (p2 != null && p2.contains(((FSCTA) ta).getApplicationID()))));
            if (hadFsc && tas.isEmpty()) {
                lines.remove();
            }
        }
        return p0;
    }
}
