package com.torvatec.prodias.codec;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponses;
import asam.d.MCDException;

/**
 * Matches ECU answers to the response definitions of the diagnostic database.
 */
public interface CodecProcessor {

    /**
     * The response definition of the given ones that the PDU (from the offset on) answers to the
     * request, or null if none fits.
     */
    MCDDbResponse findDbResponse(MCDDbResponses pDbResponses, byte[] pPDU, int pOffset, byte[] pRequestPDU)
            throws MCDException;
}
