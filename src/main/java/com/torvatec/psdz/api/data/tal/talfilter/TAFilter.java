package com.torvatec.psdz.api.data.tal.talfilter;

import javax.annotation.Nonnull;

/**
 * Holds the action value of a TA filter.
 *
 * @see FilterOptionsForTACategories
 * @see FilterOptionForTA
 * @see ActionValues
 */
class TAFilter {

    /**
     * Starts as EMPTY; setValue() stores its argument without any check.
     */
    private ActionValues mValue = ActionValues.EMPTY;

    ActionValues getValue() {
        return mValue;
    }

    void setValue(@Nonnull final ActionValues pValue) {
        mValue = pValue;
    }

    @Override
    public String toString() {
        return "TAFilter [mValue=" + mValue + "]";
    }

}
