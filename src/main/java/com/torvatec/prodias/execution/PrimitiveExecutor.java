/*
 * The contract for running one kind of diagnostic primitive on a logical link. The caller passes
 * in the job, communication and codec processors to use, and the method returns an MCDResult or
 * throws MCDException.
 */
package com.torvatec.prodias.execution;

import asam.d.MCDException;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;

/**
 * Executes one kind of diagnostic primitive on a logical link.
 */
public interface PrimitiveExecutor {

    MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
            CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
            throws MCDException;
}
