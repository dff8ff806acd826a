package com.torvatec.psdz.securecoding.backend.ba;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDResponse;
import com.torvatec.psdz.securecoding.backend.ba.impl.SwlSecJsonHelperBAImpl;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * This interface declares the signature of an Helper methods used to transform
 * json objects
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SwlSecJsonHelperBAImpl.class)
public interface SwlSecJsonHelperBA {

	/**
	 * Creates a Json object from a SignNCDRequest object
	 *
	 * @param signNCDRequest the request object
	 * @return the json string representation of the SignNCDRequest.
	 */
	String createJsonRequest(SignNCDRequest signNCDRequest);

	/**
	 * Creates a Json object from a CheckSwlSecurityPermissionRequest object
	 * 
	 * @param checkSwlSecurityPermissionRequest the request object
	 * @return the json string representation of the checkSwlSecurityPermissionRequest
	 */
	String createJsonRequest(CheckSwlSecurityPermissionRequest checkSwlSecurityPermissionRequest);

	/**
	 * Converts a serialized response to an instance
	 *
	 * @param data the serialized object
	 * @return the instance representing the JSON data
	 * @throws JsonSyntaxException
	 */
	SignNCDResponse signNcdResponseFromJson(String data) throws JsonSyntaxException;

	/**
	 * Converts a serialized response to an instance
	 * 
	 * @param data the serialized object
	 * @return the instance representing the JSON data
	 * @throws JsonSyntaxException
	 */
	CheckSwlSecurityPermissionResponse checkSwlSecurityPermissionResponseFromJson(String data)
			throws JsonSyntaxException;

	/**
	 * Converts multiple response objects to an objects that carry all relevant
	 * information.
	 *
	 * @param signNCDResponse         the response object
	 * @param requestSignatureNcdList the input request object.
	 * @return the converted result
	 */
	List<SignatureResult> convertJsonResultForSignatureResult(SignNCDResponse signNCDResponse,
			List<RequestSignatureNcd> requestSignatureNcdList);

}
