/*
 * Walks the ECUs of the SVT-soll in an SVTDiff and compares each one's ist units with its soll
 * units by process class. For each ECU with a non-empty surplus, it appends one numbered exception
 * to the TAL's generation report. The report is created on demand, and pTal is changed only
 * through that report.
 */
package com.torvatec.psdz.tal.behavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tal.SVTDiff;

/**
 * Reports software units that an ECU has in the SVT-ist but that the SVT-soll neither holds nor replaces: units of a
 * process class the ECU's SVK-soll lacks. Hardware, intelligent sensors and ECUs whose surplus software the TAL deletes
 * (checked for delete support) are left out. Each such ECU gets an entry in the TAL's generation report.
 */
public class TalGenerationReportService implements TalGenerationReportServiceBA {

    @Override
    public void updateTalWithTalGenerationReportIfSvtIstContainsSurplus(TAL pTal, SVTDiff pDiff,
            ConnectionSessionData pSession, Map<ECUIdentifier, Boolean> pEcusCheckedForSupportingDeleteSwe,
            List<SGBMID> pIntelligentSensorsInSvtIst, TALGenerationConfigParams pConfigParams) {
        // Iterates the soll ECUs, so ECUs that exist only in the SVT-ist are never reported.
        for (ECU ecu : pDiff.getEcuListSoll()) {
            // An ECU that appears only in the SVT-soll has nothing to compare. An ECU mapped to
            // TRUE is skipped because it was checked for delete support. A missing or FALSE entry
            // keeps the ECU in the check.
            if (!pDiff.isInSVTIst(ecu) || Boolean.TRUE.equals(pEcusCheckedForSupportingDeleteSwe.get(ecu.getPrimaryKey()))) {
                continue;
            }
            List<SGBMID> ist = pDiff.getSGBMIDsInSVTIstFor(ecu);
            List<SGBMID> soll = pDiff.getSGBMIDsInSVTSollFor(ecu);
            // The comparison is by process class, not by SGBMID, so an ist unit whose version
            // differs from a soll unit of the same class is not surplus. Example: ist holds units
            // of classes A and B plus hardware, and soll holds only class A, so only the class B
            // unit is surplus.
            List<ProcessClass> sollClasses = new ArrayList<>();
            for (SGBMID id : soll) {
                sollClasses.add(id.getProcessClass());
            }
            List<SGBMID> surplus = new ArrayList<>();
            for (SGBMID id : ist) {
                // A null sensor list excludes no units.
                if (!id.getProcessClass().isHW() && !sollClasses.contains(id.getProcessClass())
                        && (pIntelligentSensorsInSvtIst == null || !pIntelligentSensorsInSvtIst.contains(id))) {
                    surplus.add(id);
                }
            }
            if (surplus.isEmpty()) {
                continue;
            }
            TalGenerationReport report = pTal.getTalGenerationReport();
            // The report is created only when surplus is found, so a TAL without surplus keeps
            // whatever report it had, possibly none.
            if (report == null) {
                report = new TalGenerationReport();
                pTal.setTalGenerationReport(report);
            }
            ECUIdentifier id = ecu.getPrimaryKey();
            // %04d pads the report's next id to four digits, so 7 becomes TALGEN_0007. Numbers
            // above 9999 print in full.
            String exceptionId = String.format("TALGEN_%04d", report.getNextExceptionId());
            // The message arguments are, in order: the surplus units, the name SVT-soll, the ECU,
            // the soll units and the ist units.
            report.addThrowable(new PSdZTalGenerationException(exceptionId,
                    PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__,
                    new ExecutionContext(ContextCategory.TAL, id), new Object[] { surplus, "SVT-soll", id, soll, ist }));
        }
    }
}
