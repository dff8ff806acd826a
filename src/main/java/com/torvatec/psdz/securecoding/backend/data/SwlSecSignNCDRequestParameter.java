/*
 * Bundles the parameters of an NCD signing call. The shared connection settings go up to the
 * parent request class, and the generated SignNCDRequest body and the requested CAFD/bootloader
 * pairs are kept here.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.ArrayList;
import java.util.List;

public class SwlSecSignNCDRequestParameter extends SwlSecRequestParameter {
  SignNCDRequest signNCDRequest;
  /**
   * Owned by this object; the constructor copies the caller's entries into it, so later changes to
   * the caller's list do not reach it.
   */
  List<RequestSignatureNcd> ncdBtldPairs = new ArrayList<RequestSignatureNcd>();


  /**
   * Constructor
   * 
   * @param requestId
   * @param swlSecUrls
   * @param client
   * @param system
   * @param vin
   * @param retries
   * @param timeout
   * @param ncdBtldPairs
   * @param signNCDRequest
   * @param authenticationType
   */
  public SwlSecSignNCDRequestParameter(SecurityBackendRequestId requestId,
      List<String> swlSecUrls, String client, String system, VIN vin, int retries, int timeout,
      List<RequestSignatureNcd> ncdBtldPairs, SignNCDRequest signNCDRequest,
      AuthenticationType authenticationType) {
    super(requestId, swlSecUrls, client, system, vin, retries, timeout, authenticationType);
    this.signNCDRequest = signNCDRequest;
    // ArrayList.addAll throws NullPointerException on a null argument, so a list is required,
    // though it may be empty.
    this.ncdBtldPairs.addAll(ncdBtldPairs);
  }

  /**
   * @return the signNcdRequest
   */
  public SignNCDRequest getSignNcdRequest() {
    return signNCDRequest;
  }

  /**
   * @return the ncdBtldPairs
   */
  public List<RequestSignatureNcd> getNcdBtldPairs() {
    return ncdBtldPairs;
  }

}
