package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TalGenerationReport;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;

import java.util.Arrays;

import org.apache.log4j.Logger;

/** Reporting helpers of the TAL generators. */
final class TALGeneratorHelper {

    private static final Logger LOGGER = LoggerFactory.create();

    private TALGeneratorHelper() {
    }

    /** The id of an entry of the TAL generation report, for example "TALGEN_0003". */
    static String generateExceptionIdStringForTalGenerationReport(int pExceptionId) {
        return String.format("TALGEN_%04d", pExceptionId);
    }

    /**
     * Records why a TAL line was set not executable: for an error code an entry in the TAL's generation
     * report (the report is set on the TAL), for other codes a log warning.
     */
    static void handlePossibleDisabledTalLine(TAL pTal, TALLine pLine, boolean pDisabled, PSdZCode pCode,
        Object[] pArgs) {
        if (!pDisabled) {
            return;
        }
        ECUIdentifier ecu = pLine.getECUIdentifier();
        if (pCode instanceof PSdZErrorCode) {
            TalGenerationReport report = pTal.getTalGenerationReport();
            if (report == null) {
                report = new TalGenerationReport();
            }
            String id = generateExceptionIdStringForTalGenerationReport(report.getNextExceptionId());
            ExecutionContext context = new ExecutionContext(ContextCategory.TAL,
                ecu.getDiagAddress().getOffsetAsInt(), ecu.getBaseVariant());
            report.addThrowable(new PSdZTalGenerationException(id, (PSdZErrorCode) pCode, context, pArgs));
            pTal.setTalGenerationReport(report);
        } else {
            LOGGER.warn("TAL line of " + ecu + " set not executable: " + pCode + " " + Arrays.toString(pArgs));
        }
    }
}
