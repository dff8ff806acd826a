package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.PSdZResultService;
import com.torvatec.psdz.api.data.to.ExtendedGenericPSdZResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;
import com.torvatec.psdz.api.data.to.PSdZOverallResultCto;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the results a caller reports for its steps and sums them up per function. The service is
 * built anew for each request, so the collected results live in the class.
 */
public class PSdZResultServiceBF implements PSdZResultService {

	private static final List<Entry> RESULTS = new ArrayList<>();

	/** One reported result with the function it belongs to. */
	private static final class Entry {
		private final PSdZFunctionTypeEto mFunctionType;
		private final ExtendedGenericPSdZResultCto<?> mResult;

		Entry(PSdZFunctionTypeEto pFunctionType, ExtendedGenericPSdZResultCto<?> pResult) {
			mFunctionType = pFunctionType;
			mResult = pResult;
		}
	}

	@Override
	public <T> void addPSdZResult(PSdZFunctionTypeEto pFunctionType, GenericPsdzResult<T> pResult) {
		addPSdZResult(pFunctionType, pResult, null);
	}

	@Override
	public <T> void addPSdZResult(PSdZFunctionTypeEto pFunctionType, GenericPsdzResult<T> pResult, String pDescription) {
		Precondition.notNull(pFunctionType, "functionType");
		Precondition.notNull(pResult, "result");
		synchronized (RESULTS) {
			RESULTS.add(new Entry(pFunctionType, new ExtendedGenericPSdZResultCto<>(pResult, pDescription)));
		}
	}

	/**
	 * The overall result of the function reported last: all its results in the order reported, with
	 * the worst of their states as the overall state (error over warnings over finished). Null if no
	 * result was reported.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> PSdZOverallResultCto<T> getPSdZOverallResult() {
		synchronized (RESULTS) {
			if (RESULTS.isEmpty()) {
				return null;
			}
			PSdZFunctionTypeEto functionType = RESULTS.get(RESULTS.size() - 1).mFunctionType;
			List<ExtendedGenericPSdZResultCto<T>> results = new ArrayList<>();
			PsdzResultStatusEto overall = PsdzResultStatusEto.FINISHED;
			for (Entry entry : RESULTS) {
				if (entry.mFunctionType == functionType) {
					results.add((ExtendedGenericPSdZResultCto<T>) entry.mResult);
					PsdzResultStatusEto status = entry.mResult.getStatus();
					if (status != null && status.ordinal() > overall.ordinal()) {
						overall = status;
					}
				}
			}
			return new PSdZOverallResultCto<>(functionType, overall, results);
		}
	}
}
