package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

/**
 * Represents different possibilities (all optional) to filter the different TA categories.
 *
 * @see TAFilter
 */
public final class FilterOptionsForTACategories {

    private static final Logger sLogger = LoggerFactory.create();

    private final Set<ProcessClass> mProcessClasses;
    private final TACategories mTACategory;
    private final List<FilterOptionForTA> mTAsInCategory;
    private final ActionValues mValue;

    /**
     * Default constructor (Equivalent to FilterOptionsForTACategories(null, new HashSet<ProcessClass>(),
     * ActionValues.EMPTY, new ArrayList<FilterOptionForTA>());)
     */
    public FilterOptionsForTACategories() {
        // This instance has no category, no process classes, an EMPTY value and no children, so
        // hasDefaultValuesOnly() returns true for it.
        this(null, new HashSet<ProcessClass>(), ActionValues.EMPTY, new ArrayList<FilterOptionForTA>());

    }

    /**
     * @param pCategories if not null, only given category is valid. Otherwise all categories are valid.
     *            <p>
     * @param pProcessClasses if not null, only given ProcessClasses are valid, otherwise all are valid. ProcessClasses
     *            may only be given with the categories {@link TACategories#SW_DEPLOY SW_DEPLOY} (valid values:
     *            {@link ProcessClass#PC_SWFL SWFL}, {@link ProcessClass#PC_SWFK SWFK}) and
     *            {@link TACategories#ECU_MIRROR_DEPLOY ECU_MIRROR_DEPLOY} (valid values: {@link ProcessClass#PC_SWFL
     *            SWFL}, {@link ProcessClass#PC_SWFK SWFK}, {@link ProcessClass#PC_BTLD BTLD}, {@link ProcessClass#PC_FLSL
     *            FLSL}, {@link ProcessClass#PC_IBAD IBAD}, {@link ProcessClass#PC_NAVD NAVD}, {@link ProcessClass#PC_ENTD
     *            ENTD}).
     *            <p>
     * @param pValueForCategory Which values (optional) are available for the given category.
     * @param pTAs filter options for single TAs; only permitted with the categories
     *            {@link TACategories#SW_DEPLOY SW_DEPLOY} and {@link TACategories#ECU_MIRROR_DEPLOY ECU_MIRROR_DEPLOY}.
     *            <p>
     * @throws IllegalArgumentException Thrown if given parameters are not valid.
     */
    public FilterOptionsForTACategories(@Nullable final TACategories pCategories,
                                        @Nullable final Set<ProcessClass> pProcessClasses,
                                        @Nullable final ActionValues pValueForCategory,
                                        @Nullable final List<FilterOptionForTA> pTAs)
        throws IllegalArgumentException {

        // Both checks run before any field is assigned, so invalid input throws and no instance is
        // created. Children are allowed only with SW_DEPLOY or ECU_MIRROR_DEPLOY.
        FilterParameterChecker.checkIfGivenCategoryPermitsChildren(pCategories, pTAs);
        FilterParameterChecker.checkIfGivenCategoryPermitsProcessClasses(pCategories, pProcessClasses);

        mTACategory = pCategories;
        // The set is copied. An empty set means all process classes are permitted, which is also
        // what getProcessClasses() reports.
        mProcessClasses = (pProcessClasses != null) ? new HashSet<>(pProcessClasses) : new HashSet<>();
        mValue = (pValueForCategory != null) ? pValueForCategory : ActionValues.EMPTY;

        if (ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU.equals(pValueForCategory)) {
            // deprecated value is still accepted, only a warning is logged
            sLogger.warn("Called deprecated ActionValue onlyToBeTreated. This ActionValue will be removed soon.");
        }

        // Only the list is copied; the FilterOptionForTA elements are shared with the caller.
        mTAsInCategory = (pTAs != null) ? new ArrayList<>(pTAs) : new ArrayList<>();
    }

    /**
     * Adds all FilterOptionForTA into category which doesn't conflict with existing {@link FilterOptionForTA FilterOptionForTA}s
     * within this instance, i.e. FilterOptionsForTACategories.
     *
     * @param pNewFilterOptionsForTA FilterOptionForTAs which may be added to this FilterOptionsForTACategories.
     *            <p>
     *            They will only be added, if no existing FilterOptionForTA matches their TA class and
     *            ProcessClass(es).
     *            <p>
     */
    void addIfNonConflicting(final Collection<FilterOptionForTA> pNewFilterOptionsForTA) {
        // Each new option is compared with mTAsInCategory, including options added earlier in this
        // loop. So of two matching options in the input, only the first is kept.
        for (final FilterOptionForTA newFilterOption : pNewFilterOptionsForTA) {
            boolean conflict = false;

            for (final FilterOptionForTA existingOption : mTAsInCategory) {
                // An existing SWDeployTA option with {SWFL} blocks a new SWDeployTA {SWFL}. It
                // does not block a new {SWFK} or a new empty set, since an empty set means all. An
                // existing option with an empty set blocks every new option of its class.
                conflict |= existingOption.matches(newFilterOption.getTA().getClass(), newFilterOption.getProcessClasses());
            }

            if (!conflict) {
                mTAsInCategory.add(newFilterOption);
            }
        }
    }

    public List<FilterOptionForTA> getAllTAsInCategory() {
        // Returns the internal list itself; changes made through it alter this instance.
        return mTAsInCategory;
    }

    /**
     * Gets all available ProcessClass(s) for the given TA category.
     * <p>
     * If this permits all ProcessClasses =&gt; empty set is returned.
     *
     * @return All available ProcessClass(s) for the given TA category.
     */
    public Set<ProcessClass> getProcessClasses() {
        // Returns the internal set, not a copy.
        return mProcessClasses;
    }

    /**
     * Is null if all category(s) are permitted. Otherwise exactly the one returned category is permitted.
     *
     * @return null if all categories are permitted, a concrete category if only it is permitted.
     */
    public TACategories getTaCategory() {
        return mTACategory;
    }

    /**
     * Gets all filter options within this category for TAs of the given class.
     * <p>
     * Only the classes SWDeleteTA, SWDeployTA and EcuMirrorDeployTA can have filter options; for any other class an
     * empty list is returned.
     *
     * @param pTAClass Which TA class should be filtered?
     * @return all filter options for the given TA class within this category
     */
    List<FilterOptionForTA> getTAsInCategoryFor(final Class<? extends TA> pTAClass) {
        final List<FilterOptionForTA> result = new ArrayList<>();

        // The class must be exactly equal. A null class, or any class outside these three, gives
        // an empty list.
        if ((pTAClass != null) && (pTAClass.equals(SWDeleteTA.class) || pTAClass.equals(SWDeployTA.class) || pTAClass.equals(EcuMirrorDeployTA.class))) {
            // only these TA classes may have filter options
            for (final FilterOptionForTA current : getAllTAsInCategory()) {

                if (current.getTA().getClass().equals(pTAClass)) {
                    result.add(current);
                }

            }
        }

        return result;
    }

    /**
     * Gets all filter options within this category for TAs of the class of the given TA.
     *
     * @param pTAToBeSearched TA whose class should be filtered
     * @return all filter options for the class of the given TA within this category
     */
    public List<FilterOptionForTA> getTAsInCategoryFor(final TA pTAToBeSearched) {
        // pTAToBeSearched must not be null; getClass() on null throws NullPointerException.
        return getTAsInCategoryFor(pTAToBeSearched.getClass());
    }

    /**
     * @return Which values (optional) are available for the given category.
     */
    public ActionValues getValue() {
        return mValue;
    }

    /**
     * @return true, if instance contains only default values, otherwise false. Instance contains default values only, if
     *         all values are equal to their <i>default</i> value (default means: Not specified filter option).
     */
    boolean hasDefaultValuesOnly() {
        // The constructor replaces a null value with EMPTY, so a value given as null still counts
        // as default here.
        return getProcessClasses().isEmpty() && (getValue() == ActionValues.EMPTY) && getAllTAsInCategory().isEmpty();
    }

    /**
     * Do FilterOptionForTAs exist for the given TA class?
     * <p>
     *
     * @param pTAClass TA class for which method checks, if filters exist.
     * @return true, if filters for given TA class exist, otherwise false.
     */
    boolean hasFilterOptions(final Class<? extends TA> pTAClass) {
        return !getTAsInCategoryFor(pTAClass).isEmpty();
    }

    @Override
    public String toString() {
        return "FilterOptionsForTACategories [mProcessClasses=" + mProcessClasses + ", mTACategory=" + mTACategory
            + ", mTAsInCategory=" + mTAsInCategory + ", mValue=" + mValue + "]";
    }

    /**
     * Helper method to copy a list of {@link FilterOptionsForTACategories FilterOptionsForTACategories}.
     *
     * @param pToCopy filter options to copy
     * @return New list of FilterOptionsForTACategories which extracted the values of given parameter.
     */
    static List<FilterOptionsForTACategories> copy(@Nonnull final List<FilterOptionsForTACategories> pToCopy) {
        final List<FilterOptionsForTACategories> result = new ArrayList<>();

        // Null or empty input gives an empty list. Each entry is rebuilt through the constructor,
        // so the checks run again and the sets and lists are copied. The FilterOptionForTA
        // elements stay shared.
        if ((pToCopy != null) && !pToCopy.isEmpty()) {
            for (final FilterOptionsForTACategories current : pToCopy) {
                result.add(new FilterOptionsForTACategories(current.getTaCategory(), current.getProcessClasses(), current.getValue(),
                    current.getAllTAsInCategory()));
            }
        }

        return result;
    }

}
