package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDJobApi;
import asam.d.MCDResult;

/**
 * What a running Java job may use: it reports its result through the job it runs in.
 */
public class JobApi implements MCDJobApi {

    private final AbstractJob mJob;

    public JobApi(AbstractJob pJob) {
        mJob = pJob;
    }

    public void setResult(MCDResult pResult) {
        mJob.setResult(pResult);
    }

    public boolean isCancelled() {
        return mJob.isCancelled();
    }
}
