/*
 * Adds results for two function types through one PSdZResultService and reads the overall result
 * through a second instance from the Registry. The two instances are not the same, so the results
 * live in state they share. The overall result belongs to the function type reported last, keeps
 * that type's results in order with their tags, and takes the worst of their states.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.PSdZResultService;
import com.torvatec.psdz.api.data.to.ExtendedGenericPSdZResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.common.registry.Registry;

/** Results reported through one service instance are summed up, per function, through another. */
class PSdZResultServiceBFTest {

    @Test
    void sumsUpTheResultsOfTheFunctionReportedLastWithItsWorstState() {
        PSdZResultService writer = Registry.getInstance().get(PSdZResultService.class);
        // This LCS result has an error state, but it does not enter the outcome, because SFA is
        // reported after it.
        writer.addPSdZResult(PSdZFunctionTypeEto.LCS, new GenericPsdzResult<>("lcs", PsdzResultStatusEto.FINISHED_WITH_ERROR));
        // The three-argument overload attaches a tag, and only the first and third SFA results get
        // one.
        writer.addPSdZResult(PSdZFunctionTypeEto.SFA, new GenericPsdzResult<>("a", PsdzResultStatusEto.FINISHED), "first");
        writer.addPSdZResult(PSdZFunctionTypeEto.SFA, new GenericPsdzResult<>("b", PsdzResultStatusEto.FINISHED_WITH_WARNINGS));
        writer.addPSdZResult(PSdZFunctionTypeEto.SFA, new GenericPsdzResult<>("c", PsdzResultStatusEto.FINISHED), "third");

        PSdZResultService reader = Registry.getInstance().get(PSdZResultService.class);
        assertNotSame(writer, reader);
        PSdZOverallResultCto<String> overall = reader.getPSdZOverallResult();

        assertEquals(PSdZFunctionTypeEto.SFA, overall.getPSdZFunctionType());
        // Of FINISHED, FINISHED_WITH_WARNINGS and FINISHED, the warning state is the worst, so it
        // becomes the overall status. The LCS error is not counted.
        assertEquals(PsdzResultStatusEto.FINISHED_WITH_WARNINGS, overall.getOverallStatus());
        List<ExtendedGenericPSdZResultCto<String>> results = overall.getPSdZResults();
        // The results come back in the order they were added.
        assertEquals(List.of("a", "b", "c"), results.stream().map(GenericPsdzResult::getResultObject).collect(Collectors.toList()));
        assertEquals("first", results.get(0).getTagName());
        assertEquals("third", results.get(2).getTagName());
    }
}
