package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDRequest;
import asam.d.MCDResult;

/**
 * A Java job primitive; the job writes its outcome into the result.
 */
public abstract class AbstractJob extends AbstractDiagComPrimitive {

    private MCDResult mResult;

    protected AbstractJob(MCDDbDiagComPrimitive pDbObject, MCDRequest pRequest) {
        super(pDbObject, pRequest);
    }

    public MCDResult getResult() {
        return mResult;
    }

    public void setResult(MCDResult pResult) {
        mResult = pResult;
    }
}
