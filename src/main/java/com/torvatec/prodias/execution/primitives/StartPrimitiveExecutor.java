/*
 * Runs the start primitive synchronously: it reads the reconnect flag from the primitive's request
 * parameters, starts the given logical link with that flag and returns a result that cannot be
 * changed.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationProcessor;

public class StartPrimitiveExecutor implements PrimitiveExecutor
{
  /**
   * Shared instance that callers can reuse, since the class holds no fields and keeps no state
   * between calls.
   */
  public static final PrimitiveExecutor START = new StartPrimitiveExecutor();

  /**
   * Starts the logical link, forcing a reconnect if requested by the primitive.
   * 
   * @throws MCDException 
   * @see com.torvatec.prodias.execution.PrimitiveExecutor#executeSync(com.torvatec.prodias.execution.JobProcessor, com.torvatec.prodias.io.CommunicationProcessor, com.torvatec.prodias.codec.CodecProcessor, com.torvatec.prodias.execution.mcd.LogicalLink, com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive)
   */
  public MCDResult executeSync(final JobProcessor pJobProcessor,
      final CommunicationProcessor pCommunicationProcessor, final CodecProcessor pCodecProcessor,
      final LogicalLink pLogicalLink, final AbstractDiagComPrimitive pDiagComPrimitive)
      throws MCDException
  {
    final MCDRequestParameter mcdDbRequestParameter = pDiagComPrimitive.getRequest().getRequestParameters()
        .getItemByName("#RtGen_FORCE_DO_RECONNECT");

    // Only the value 1 forces a reconnect. For example, 0 or 2 both start the link without forcing
    // one.
    final boolean forceDoReconnect = mcdDbRequestParameter.getValue().getUint32() == 1L;

    pLogicalLink.start(forceDoReconnect);

    // The result carries the link, the primitive, NO_ERROR and the codec processor.
    final Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
        com.torvatec.prodias.exceptions.mcd.Error.NO_ERROR, pCodecProcessor);
    // The result is frozen before it is handed to the caller.
    result.setImmutable(true);
    return result;
  }

}
