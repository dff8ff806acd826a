package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.talstatus.Preparation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the ECU preparation steps: reads the SVK of the ECU and compares SGBMID lists.
 */
public abstract class AbstractPreparation extends TaskStep {

    private final SingleEcuTask mTask;

    protected AbstractPreparation(SingleEcuTask pTask, TaskApi pTaskApi, Preparation pPreparationTalElement) {
        mTask = pTask;
        setTaskApi(pTaskApi);
        setTALElement(pPreparationTalElement);
    }

    /**
     * Reads the SVK of the ECU; the task keeps it as the SVK before execution.
     */
    protected TaskResult readSvk() {
        return new ReadSvk(mTask, getTaskApiFromTaskStep(), getTALElement()).execute();
    }

    /**
     * With pInclude true, keeps the SGBMIDs whose process class is in pProcessClasses; with false,
     * drops them. The order of the list is kept.
     */
    protected static List<SGBMID> filterSgbmidsByProcessClass(List<SGBMID> pSgbmids, Collection<ProcessClass> pProcessClasses,
            boolean pInclude) {
        List<SGBMID> result = new ArrayList<>();
        if (pSgbmids == null) {
            return result;
        }
        for (SGBMID sgbmid : pSgbmids) {
            if (pProcessClasses.contains(sgbmid.getProcessClass()) == pInclude) {
                result.add(sgbmid);
            }
        }
        return result;
    }

    /**
     * @return the expected SGBMIDs that are not in the actual list
     */
    protected static List<SGBMID> getMissingSgbmids(List<SGBMID> pActual, List<SGBMID> pExpected) {
        List<SGBMID> result = new ArrayList<>(pExpected);
        result.removeAll(pActual);
        return result;
    }

    /**
     * @return the actual SGBMIDs that are not expected
     */
    protected static List<SGBMID> getSurplusSgbmids(List<SGBMID> pActual, List<SGBMID> pExpected) {
        List<SGBMID> result = new ArrayList<>(pActual);
        result.removeAll(pExpected);
        return result;
    }

    /**
     * @return whether every expected SGBMID outside the ignored process classes is in the actual
     *     list
     */
    protected static boolean expectedSgbmIdsPresentInActual(List<SGBMID> pExpected, List<SGBMID> pActual,
            List<ProcessClass> pIgnoredProcessClasses) {
        List<SGBMID> expected = filterSgbmidsByProcessClass(pExpected, pIgnoredProcessClasses, false);
        return pActual != null && pActual.containsAll(expected);
    }

    protected static Set<ProcessClass> getProcessClassesForSgbmids(List<SGBMID> pSgbmids) {
        Set<ProcessClass> result = new LinkedHashSet<>();
        for (SGBMID sgbmid : pSgbmids) {
            result.add(sgbmid.getProcessClass());
        }
        return result;
    }
}
