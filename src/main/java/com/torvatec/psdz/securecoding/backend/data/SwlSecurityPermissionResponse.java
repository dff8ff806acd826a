/*
 * Wraps the generated CheckSwlSecurityPermissionResponse together with a certificate locked date
 * and a certificate quota, on top of the status kept by the base result class. It can be built
 * empty, filled through the three-argument constructor, or marked as an unknown request through
 * createWithoutRequest. Every field can be replaced afterwards through its setter.
 */
package com.torvatec.psdz.securecoding.backend.data;

import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

public class SwlSecurityPermissionResponse extends SecurityBackendResult {

  /**
   * Starts as an empty generated response, so the no-argument constructor and createWithoutRequest
   * never leave it null. The three-argument constructor and the setter store whatever is passed,
   * null included.
   */
  private CheckSwlSecurityPermissionResponse mSwlSecurityPermissionResponse =
      new CheckSwlSecurityPermissionResponse();

  /**
   * Stored as received; this class does no date parsing or format check.
   */
  private String mCertificateLockedDate;

  private String mCertificateQuota;

  /**
   * @param pSwlSecurityPermissionResponse {@link CheckSwlSecurityPermissionResponse}
   * @param pCertificateLockedDate the certificate locked date
   * @param pCertificateQuota the certificate quota
   */
  public SwlSecurityPermissionResponse(
      CheckSwlSecurityPermissionResponse pSwlSecurityPermissionResponse,
      String pCertificateLockedDate, String pCertificateQuota) {
    mSwlSecurityPermissionResponse = pSwlSecurityPermissionResponse;
    mCertificateLockedDate = pCertificateLockedDate;
    mCertificateQuota = pCertificateQuota;
  }

  public SwlSecurityPermissionResponse() {}

  /** @return a new {@link SwlSecurityPermissionResponse} with unknown status */
  public static SwlSecurityPermissionResponse createWithoutRequest() {
    SwlSecurityPermissionResponse swlSecResult = new SwlSecurityPermissionResponse();
    // Only the status changes; the wrapped response stays the empty default, and the date and
    // quota stay null.
    swlSecResult.setProgressStatus(SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID);
    return swlSecResult;
  }

  /**
   * @return the certificateLockedDate
   */
  public String getCertificateLockedDate() {
    return mCertificateLockedDate;
  }

  /**
   * @param pCertificateLockedDate the certificateLockedDate to set
   */
  public void setCertificateLockedDate(String pCertificateLockedDate) {
    this.mCertificateLockedDate = pCertificateLockedDate;
  }

  /**
   * @return the certificateQuota
   */
  public String getCertificateQuota() {
    return mCertificateQuota;
  }

  /**
   * @param pCertificateQuota the certificateQuota to set
   */
  public void setCertificateQuota(String pCertificateQuota) {
    this.mCertificateQuota = pCertificateQuota;
  }

  /**
   * @return {@link CheckSwlSecurityPermissionResponse}
   */
  public CheckSwlSecurityPermissionResponse getSwlSecurityPermissionResponse() {
    return mSwlSecurityPermissionResponse;
  }

  /**
   * @param pSwlSecurityPermissionResponse {@link CheckSwlSecurityPermissionResponse}
   */
  public void setSwlSecurityPermissionResponse(
      CheckSwlSecurityPermissionResponse pSwlSecurityPermissionResponse) {
    this.mSwlSecurityPermissionResponse = pSwlSecurityPermissionResponse;
  }


}
