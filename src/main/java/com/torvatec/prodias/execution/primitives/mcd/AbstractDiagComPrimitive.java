/*
 * The base class for kernel primitives. It holds the database definition and request fixed at
 * construction, plus a cancel flag. cancel only sets the flag; the executing code must poll
 * isCancelled, which JobApi also exposes to running jobs. Nothing shown ever clears the flag.
 */
package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDRequest;

/**
 * A diagnostic primitive of the kernel with its database definition and request.
 */
public abstract class AbstractDiagComPrimitive implements MCDDiagComPrimitive {

    private final MCDDbDiagComPrimitive mDbObject;
    private final MCDRequest mRequest;
    /**
     * Volatile, so a cancel() from another thread is seen by the thread polling isCancelled
     * without any locking.
     */
    private volatile boolean mCancelled;

    protected AbstractDiagComPrimitive(MCDDbDiagComPrimitive pDbObject, MCDRequest pRequest) {
        mDbObject = pDbObject;
        mRequest = pRequest;
    }

    public MCDDbDiagComPrimitive getDbObject() {
        return mDbObject;
    }

    @Override
    public MCDRequest getRequest() {
        return mRequest;
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
