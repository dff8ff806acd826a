package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.TA;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Helper class holding the filter options for a single TA.
 *
 * @see TAFilter
 */
public final class FilterOptionForTA {

    /**
     * The two classes in this set count as "all process classes": an option holding both SWFL and
     * SWFK matches in matches() like one with no restriction.
     */
    private static final Set<ProcessClass> ALL_PROCESS_CLASSES = initAllProcessClasses();
    private final Set<ProcessClass> mProcessClasses;
    private final TA mTA;
    private final ActionValues mValue;

    /**
     * Creates new instance.
     *
     * @param pTA Which TA should be filtered.
     * @param pProcessClasses Which ProcessClass(es) are permitted?
     * @param pValueForTA Which value will be mapped to given TA (Optional).
     * @throws IllegalArgumentException Thrown if given parameters are not valid.
     */
    public FilterOptionForTA(@Nonnull final TA pTA, @Nullable final Set<ProcessClass> pProcessClasses, @Nullable final ActionValues pValueForTA)
        throws IllegalArgumentException {

        // The TA class is checked first, then the process classes against that class; an invalid
        // combination throws before any field is set.
        FilterParameterChecker.checkIfGivenTAisValid(pTA);
        FilterParameterChecker.checkIfGivenProcessClassesAreValidWithGivenTA(pTA, pProcessClasses);

        mTA = pTA;
        // The caller's set is copied, so later changes to it do not affect this option. Null
        // becomes an empty set, which means all process classes.
        mProcessClasses = (pProcessClasses != null) ? new HashSet<>(pProcessClasses) : new HashSet<>();
        // Null is replaced with EMPTY, so getValue() never returns null.
        mValue = (pValueForTA != null) ? pValueForTA : ActionValues.EMPTY;
    }

    private static Set<ProcessClass> initAllProcessClasses() {
        Set<ProcessClass> result = new HashSet<>();
        result.add(ProcessClass.PC_SWFL);
        result.add(ProcessClass.PC_SWFK);
        return result;
    }

    /**
     * Null or empty means no restriction, so it counts as all. Otherwise the set must hold both
     * SWFL and SWFK: {SWFL} gives false, {SWFL, SWFK, BTLD} gives true.
     */
    private static boolean meansAllProcessClasses(Set<ProcessClass> pProcessClasses) {
        if ((pProcessClasses != null) && !pProcessClasses.isEmpty()) {
            return pProcessClasses.containsAll(ALL_PROCESS_CLASSES);
        } else {
            return true;
        }
    }

    /**
     * Returns all ProcessClass(es) which are available for this TA.
     *
     * @return All ProcessClass(es) which are available for this TA.
     */
    public Set<ProcessClass> getProcessClasses() {
        return mProcessClasses;
    }

    /**
     * Returns TA, for which this option is valid.
     *
     * @return TA, for which this option is valid.
     */
    public TA getTA() {
        return mTA;
    }

    public ActionValues getValue() {
        return mValue;
    }

    /**
     * Is given class equal with the class of actual instance? And: Are all ProcessClass(es) of given FilterOptionForTA
     * [this instance] available within the given parameter?
     * <p>
     *
     * @param pTaClass the TA-class which will be compared with the class of the actual TA (=this).
     * @param pProcessClasses all ProcessClass(es) - which will be compared with the ProcessClass(es) of the actual TA
     *            (= this, afterwards)
     * @return true, if given parameters matches this instance, otherwise false. This method always returns false, if the
     *         given TA class is null.
     */
    boolean matches(@Nullable final Class<? extends TA> pTaClass, @Nonnull final Set<ProcessClass> pProcessClasses) {
        boolean result = false;

        // The class must be exactly equal, so a subclass of the option's TA class does not match.
        final boolean matchesTAClass = (pTaClass != null) && getTA().getClass().equals(pTaClass);

        if (!matchesTAClass) {
            return false;
        }

        // if filter options contains all ProcessClasses it always matches if TA classes are equal!
        if (meansAllProcessClasses(getProcessClasses())) {
            result = true;
        } else if (meansAllProcessClasses(pProcessClasses)) {
            // here, filter option doesn't support all ProcessClasses but given parameter means all ProcessClasses -> it
            // doesn't match!
            result = false;
        } else {
            // if ProcessClass(es), specified with filter options contain all given ones then it matches
            result = getProcessClasses().containsAll(pProcessClasses);
        }

        // For example, an option {SWFK} matches a given {SWFK}. A given empty set means all, so
        // the same option does not match it.
        return result;
    }

    @Override
    public String toString() {
        return "FilterOptionForTA [mProcessClasses=" + mProcessClasses + ", mTA=" + mTA + ", mValue=" + mValue + "]";
    }

}
