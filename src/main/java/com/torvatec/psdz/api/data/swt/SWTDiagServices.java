package com.torvatec.psdz.api.data.swt;

/**
 * Diagnostic services of software enabling (SWT) that can be called on an ECU.
 */
public enum SWTDiagServices {
	ServiceGetSoftwareIDFunctional,
	ServiceGetSID,
	ServiceGetStatus,
	ServiceCheckCert,
	ServiceGetCert,
	ServiceStoreFSC,
	ServiceStoreCert,
	ServiceCheckFSC,
	ServiceDisableFSC,
	ServiceGetFSC,
	ServicePeriodicalCheck,
	ServiceGetKeyFactor,
	ServiceReadDataByIdentifierVIN,
	ServiceWriteDataByIdentifierVIN;
}
