package com.torvatec.psdz.api.data.swt;

/**
 * Keys of the parameters of an SWT diagnostic service: SWID is an SWTApplicationID, the
certificate type a String, FSC, certificate and VIN byte arrays.
 */
public enum SWTDiagServiceParams {
	ParamSWID,
	ParamCertificateType,
	ParamFSC,
	ParamCertificate,
	ParamVIN;
}
