package com.torvatec.psdz.api.data.to;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Result of configuring or resetting an ODX override: the errors found, empty when it succeeded.
 */
public class ODXOverrideResultCto {

    private final List<String> mErrors;

    public ODXOverrideResultCto(@Nullable List<String> pErrors) {
        mErrors = pErrors == null ? Collections.emptyList() : pErrors;
    }

    public List<String> getErrors() {
        return mErrors;
    }

    public boolean isSuccessful() {
        return mErrors.isEmpty();
    }

    @Override
    public String toString() {
        return "ODXOverrideResultCto[errors=" + mErrors + "]";
    }
}
