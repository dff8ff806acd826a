/*
 * Bundles the outcome of running a primitive: a state code, the link, the primitive and the codec
 * processor it ran with, an error and a response list. The error is never null, because the
 * constructor and setError both turn null into NO_ERROR. After setImmutable(true), setError calls
 * are dropped silently until setImmutable(false). getDefaultResponses and getResponses return the
 * same Responses instance, so responses added through either one are visible through both.
 */
package com.torvatec.prodias.codec.mcd;

import asam.d.MCDError;
import asam.d.MCDResult;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;

/**
 * The result of executing a primitive: its state (0x0701 none, 0x0702 with responses), the error
 * and the responses. An immutable result ignores later changes of its error.
 */
public class Result implements MCDResult {

    private final int mState;
    private final LogicalLink mLogicalLink;
    private final AbstractDiagComPrimitive mDiagComPrimitive;
    private final CodecProcessor mCodecProcessor;
    private final Responses mResponses = new Responses();
    private MCDError mError;
    private boolean mImmutable;

    public Result(int pState, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive, MCDError pError,
            CodecProcessor pCodecProcessor) {
        mState = pState;
        mLogicalLink = pLogicalLink;
        mDiagComPrimitive = pDiagComPrimitive;
        // Normalising null lets hasError and toString use mError without a null check.
        mError = pError == null ? Error.NO_ERROR : pError;
        mCodecProcessor = pCodecProcessor;
    }

    public int getState() {
        return mState;
    }

    public LogicalLink getLogicalLink() {
        return mLogicalLink;
    }

    public AbstractDiagComPrimitive getDiagComPrimitive() {
        return mDiagComPrimitive;
    }

    public CodecProcessor getCodecProcessor() {
        return mCodecProcessor;
    }

    public Responses getDefaultResponses() {
        return mResponses;
    }

    @Override
    public Responses getResponses() {
        return mResponses;
    }

    public void setError(MCDError pError) {
        // While the result is immutable, the new error is discarded without any exception.
        if (!mImmutable) {
            mError = pError == null ? Error.NO_ERROR : pError;
        }
    }

    public void setImmutable(boolean pImmutable) {
        mImmutable = pImmutable;
    }

    @Override
    public boolean hasError() {
        // Compares codes rather than identity, so an error made with createMCDError(NO_ERROR,
        // text) still counts as no error.
        return mError.getCode() != Error.NO_ERROR.getCode();
    }

    @Override
    public MCDError getError() {
        return mError;
    }

    @Override
    public String toString() {
        // Integer.toHexString does not pad, so state 0x0702 prints as "state=0x702".
        return "Result[state=0x" + Integer.toHexString(mState) + ", error=" + mError + ", " + mResponses + "]";
    }
}
