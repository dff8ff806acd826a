/*
 * Applies a protocol parameter set to a logical link without any bus traffic. The primitive's
 * request parameters are pushed into the link, and a result with no error is returned at once. A
 * single shared instance is exposed as the executor for these primitives.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.execution.primitives.mcd.ProtocolParameterSet;
import com.torvatec.prodias.io.CommunicationProcessor;

public class ComParamExecutor implements PrimitiveExecutor {

	public final static PrimitiveExecutor COM_PARAM_EXECUTOR = new ComParamExecutor();

	@Override
	public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
			CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
			throws MCDException {
		// Only protocol parameter sets are accepted; any other primitive ends in a cast exception
		// before the link is touched.
		if (!(pDiagComPrimitive instanceof ProtocolParameterSet)) {
			throw SystemException.createCastException("DefaultMCDProtocolParameterSet", pDiagComPrimitive);
		}

		MCDRequestParameters requestParameters = pDiagComPrimitive.getRequest().getRequestParameters();
		pLogicalLink.updateLinkParams(requestParameters);
		// Uses the same result code as the send-only path of the service executor, and has no
		// responses attached.
		Result result = new Result(1793, pLogicalLink, pDiagComPrimitive,
				Error.NO_ERROR, pCodecProcessor);
		return result;
	}

}
