/*
 * Collects the responses of a result in insertion order. Each add builds a Response, appends it
 * and returns it so the caller can fill it in. Index access is range-checked and throws
 * ParameterizationException for a missing index.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDDbResponse;
import asam.d.MCDException;
import asam.d.MCDResponse;
import asam.d.MCDResponses;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;

import java.util.ArrayList;
import java.util.List;

/**
 * The responses of a result in the order they were added.
 */
public class Responses implements MCDResponses {

    private final List<Response> mResponses = new ArrayList<>();

    public Response add(String pAccessKey, String pShortName) {
        // Adds a response with no database response attached.
        return add(pAccessKey, pShortName, null);
    }

    public Response add(String pAccessKey, String pShortName, MCDDbResponse pDbResponse) {
        Response response = new Response(pAccessKey, pShortName, pDbResponse);
        mResponses.add(response);
        return response;
    }

    @Override
    public long getCount() {
        return mResponses.size();
    }

    @Override
    public MCDResponse getItemByIndex(long pIndex) throws MCDException {
        // Checked before the int cast, so out-of-range long values throw instead of wrapping.
        if (pIndex < 0 || pIndex >= mResponses.size()) {
            throw new ParameterizationException(Error.PARAM_NULL, "no response at index " + pIndex);
        }
        return mResponses.get((int) pIndex);
    }

    @Override
    public String toString() {
        // Relies on the list's own toString, so this prints "Responses[...]" with each element
        // given by Response.toString.
        return "Responses" + mResponses;
    }
}
