package com.torvatec.psdz.facade.util;

import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.Collection;
import java.util.List;

/**
 * Derives the status of a {@code GenericPsdzResult} from what an operation reports.
 */
public final class GenericPsdzStatusHelper {

	private GenericPsdzStatusHelper() {
	}

	/**
	 * No failure (null or empty) means finished; any failure means finished with error.
	 */
	public static PsdzResultStatusEto getStatusSetOfFailureResponse(Collection<?> pFailures) {
		if (pFailures == null || pFailures.isEmpty()) {
			return PsdzResultStatusEto.FINISHED;
		}
		return PsdzResultStatusEto.FINISHED_WITH_ERROR;
	}

	/**
	 * Variant for an operation that reports at most one failure.
	 */
	public static PsdzResultStatusEto getStatusSetOfFailureResponse(Object pFailure) {
		if (pFailure instanceof Collection) {
			return getStatusSetOfFailureResponse((Collection<?>) pFailure);
		}
		return pFailure == null ? PsdzResultStatusEto.FINISHED : PsdzResultStatusEto.FINISHED_WITH_ERROR;
	}

	/**
	 * Feature discovery reports at most one failure, as text: none means finished.
	 */
	public static PsdzResultStatusEto getStatusDiscoverFeatureStatus(Object pFailure) {
		return getStatusSetOfFailureResponse(pFailure);
	}

	/**
	 * A backend request that ended in error or is unknown is finished with error; a request whose
	 * objects came back with some failures is finished with warnings.
	 */
	public static PsdzResultStatusEto getStatusOfSecurityBackendResult(SecurityBackendResult pResult) {
		if (pResult == null) {
			return PsdzResultStatusEto.FINISHED_WITH_ERROR;
		}
		SecurityBackendRequestProgressStatus progress = pResult.getProgressStatus();
		if (progress == SecurityBackendRequestProgressStatus.ERROR
				|| progress == SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID) {
			return PsdzResultStatusEto.FINISHED_WITH_ERROR;
		}
		if (pResult.getFailures() != null && !pResult.getFailures().isEmpty()) {
			return PsdzResultStatusEto.FINISHED_WITH_WARNINGS;
		}
		return PsdzResultStatusEto.FINISHED;
	}

	/**
	 * Finished if every response is successful, finished with error if none is, and finished with
	 * warnings in between. An empty list is finished.
	 */
	public static PsdzResultStatusEto getStatusOfPsdzResponseList(List<? extends PSdZResponseCto<?>> pResponses) {
		if (pResponses == null || pResponses.isEmpty()) {
			return PsdzResultStatusEto.FINISHED;
		}
		int successful = 0;
		for (PSdZResponseCto<?> response : pResponses) {
			if (response != null && response.isSuccessful()) {
				successful++;
			}
		}
		if (successful == pResponses.size()) {
			return PsdzResultStatusEto.FINISHED;
		}
		return successful == 0 ? PsdzResultStatusEto.FINISHED_WITH_ERROR : PsdzResultStatusEto.FINISHED_WITH_WARNINGS;
	}
}
