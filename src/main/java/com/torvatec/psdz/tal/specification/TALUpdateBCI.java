package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.tal.TAL;

public interface TALUpdateBCI {

    void updateExecutionStatusForTAL(TAL p0);
}
