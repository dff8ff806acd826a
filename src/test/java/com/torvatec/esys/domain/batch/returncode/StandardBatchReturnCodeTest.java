/*
 * getWorstReturnCode picks the more severe of two codes, which is not always the one with the
 * higher number. A null argument returns the receiver unchanged.
 */
package com.torvatec.esys.domain.batch.returncode;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StandardBatchReturnCodeTest {

    @Test
    void worstCodeFollowsSeverityNotNumber() {
        // WARNING wins over NO_CONNECTION_TO_SERVER regardless of which enum value calls the
        // method.
        assertEquals(StandardBatchReturnCode.RETURNCODE_WARNING,
                StandardBatchReturnCode.RETURNCODE_NO_CONNECTION_TO_SERVER.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING));
        assertEquals(StandardBatchReturnCode.RETURNCODE_EXCEPTION,
                StandardBatchReturnCode.RETURNCODE_OK.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_EXCEPTION));
        assertEquals(StandardBatchReturnCode.RETURNCODE_OK, StandardBatchReturnCode.RETURNCODE_OK.getWorstReturnCode(null));
    }
}
