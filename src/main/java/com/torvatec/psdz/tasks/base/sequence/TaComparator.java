package com.torvatec.psdz.tasks.base.sequence;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.TA;

import java.util.Comparator;
import java.util.List;

/**
 * Orders transactions by process class, then by SGBMID. The process class order is the given one,
 * or the declaration order of {@link ProcessClass} when none is given.
 */
public class TaComparator implements Comparator<TA> {

    private final List<ProcessClass> mProcessClassOrder;

    public TaComparator(List<ProcessClass> pProcessClassOrder) {
        mProcessClassOrder = pProcessClassOrder;
    }

    @Override
    public int compare(TA pFirst, TA pSecond) {
        int result = Integer.compare(rank(pFirst.getSGBMID().getProcessClass()), rank(pSecond.getSGBMID().getProcessClass()));
        if (result == 0) {
            result = pFirst.getSGBMID().compareTo(pSecond.getSGBMID());
        }
        return result;
    }

    private int rank(ProcessClass pProcessClass) {
        if (mProcessClassOrder != null) {
            int index = mProcessClassOrder.indexOf(pProcessClass);
            return index < 0 ? Integer.MAX_VALUE : index;
        }
        return pProcessClass.ordinal();
    }
}
