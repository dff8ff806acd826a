/*
 * Holds the outcome of an NCD signing request: the request status from the base result class, a
 * list of per-NCD signature results, and a certificate permission response. Both fields start as
 * empty instances and have no setters, so content is added through the objects the getters return.
 * equals and hashCode both cover the base state and these two fields.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.ArrayList;
import java.util.List;

public class SwlSecResult extends SecurityBackendResult {

  /**
   * Package-visible and returned as the live list, so additions made through getSignatureResults
   * change this result.
   */
  List<SignatureResult> signatureResults = new ArrayList<SignatureResult>();

  SwlSecurityPermissionResponse swlSecurityPermissionResponse = new SwlSecurityPermissionResponse();

  /** @return a new {@link SwlSecResult} with unknown status */
  public static SwlSecResult createWithoutRequest() {
    // Only the status is set, to UNKNOWN_REQUEST_ID; the signature list and permission response
    // keep their empty defaults.
    SwlSecResult swlSecResult = new SwlSecResult();
    swlSecResult.setProgressStatus(SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID);
    return swlSecResult;
  }

  /** @return the signatureResults */
  public List<SignatureResult> getSignatureResults() {
    return signatureResults;
  }

  /**
   * @return {@link SwlSecurityPermissionResponse}
   */
  public SwlSecurityPermissionResponse getCheckSwlSecurityPermissionResponse() {
    return swlSecurityPermissionResponse;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = super.hashCode();
    // A null field hashes as 0, which matches the null branches in equals, so equal objects always
    // get equal hashes.
    result = prime * result + ((signatureResults == null) ? 0 : signatureResults.hashCode());
    result =
        prime * result + ((swlSecurityPermissionResponse == null) ? 0
            : swlSecurityPermissionResponse.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    SwlSecResult otherSignResult = (SwlSecResult) obj;
    if (signatureResults == null) {
      if (otherSignResult.signatureResults != null) {
        return false;
      }
    } else if (!signatureResults.equals(otherSignResult.signatureResults)) {
      return false;
    }
    SwlSecResult otherSecurityCheckResult = (SwlSecResult) obj;
    if (swlSecurityPermissionResponse == null) {
      if (otherSecurityCheckResult.swlSecurityPermissionResponse != null) {
        return false;
      }
    } else if (!swlSecurityPermissionResponse.equals(
        otherSecurityCheckResult.swlSecurityPermissionResponse)) {
      return false;
    }
    return true;
  }

}
