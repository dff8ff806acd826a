package com.torvatec.esys.domain.batch.fv;

/**
 * Builds the tags under which the results of the vehicle-function (FV) batch calls are stored in
 * the result service.
 */
public final class FvTagNameBuilder {

	private static final String VCM_PREFIX = "FV_VCM_";

	/** The VCM writes whose results are recorded. */
	public enum FvVcmPsdzMethod {
		WRITE_FA, WRITE_FP, WRITE_FA_TO_BACKUP, WRITE_ISTUFEN, WRITE_ISTUFEN_TO_BACKUP, WRITE_SVT
	}

	private FvTagNameBuilder() {
	}

	public static String buildVcmTagName(FvVcmPsdzMethod pMethod) {
		return VCM_PREFIX + pMethod.name();
	}
}
