package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcAndSignResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.impl.ScbJsonHelperBAImpl;
import com.torvatec.psdz.securecoding.backend.data.ScbResultStatus;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * This interface declares the signature of an Helper methods used to transform
 * json objects
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ScbJsonHelperBAImpl.class)
public interface ScbJsonHelperBA {

    /**
     * Creates a Json object from a CAlcRequest object
     *
     * @param calcRequest the request object
     * @return the json string representation of the CalcRequest.
     */
    String createJsonRequest(CalcRequest calcRequest);

    /**
     * Converts a serialized response from JSON to an instance
     *
     * @param data the serialized object
     * @return the instance representing the JSON data
     * @throws JsonSyntaxException
     */
    CalcAndSignResponse calcAndSignResponseFromJson(String data) throws JsonSyntaxException;

    /**
     * Converts a single response object to an object that can be used by the
     * caller
     *
     * @param calcResponse the responseobejct
     * @return the converted result
     */
    ScbResultStatus convertJsonResultForScbResultStatusToInternalObject(CalcAndSignResponse calcResponse);

    /**
     * Converts multiple response objects to an objects that carry all relevant
     * information.
     *
     * @param calcResponse the response object
     * @param requestNcds  the input request object.
     * @return the converted result
     */
    List<RequestSignatureNcd> convertJsonResultForCalculatedNcdsToInternalObject(CalcAndSignResponse calcResponse,
                                                                                 List<RequestNcd> requestNcds);

}
