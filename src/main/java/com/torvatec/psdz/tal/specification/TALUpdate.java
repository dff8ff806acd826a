package com.torvatec.psdz.tal.specification;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;

/**
 * Derives the execution status of a freshly generated TAL bottom-up: a category whose TAs are all not executable is
 * not executable, a line whose category is not executable is not executable, and the TAL is executable when one of
 * its lines is, inactive otherwise.
 */
public class TALUpdate implements TALUpdateBCI {

    @Override
    public void updateExecutionStatusForTAL(TAL pTal) {
        boolean executable = false;
        for (TALLine line : pTal.getTALLines()) {
            TACategory category = line.getTACategory();
            if (category != null && !category.getTAs().isEmpty()) {
                boolean allNotExecutable = true;
                for (TA ta : category.getTAs()) {
                    allNotExecutable &= ta.getStatus().isNotExecutable();
                }
                if (allNotExecutable) {
                    category.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                }
            }
            if (category != null && category.getStatus().isNotExecutable()) {
                line.setStatus(ExecutionStatus.NOT_EXECUTABLE);
            }
            executable |= line.getStatus() == ExecutionStatus.EXECUTABLE;
        }
        pTal.setExecutionStatus(executable ? TALExecutionStatus.EXECUTABLE : TALExecutionStatus.INACTIVE);
    }
}
