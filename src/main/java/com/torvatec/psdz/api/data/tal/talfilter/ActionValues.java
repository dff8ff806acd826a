package com.torvatec.psdz.api.data.tal.talfilter;

import javax.annotation.Nonnull;

/**
 * Indicates the particular actions for a particular actor
 */
public enum ActionValues {
    /**
     * Empty action
     */
    EMPTY("empty"),
    /**
     * TA is disabled, but allowed to be treated
     */
    ALLOWED_TO_BE_TREATED("allowedToBeTreated"),
    /**
     * TA must be treated for the particular ECUs
     */
    MUST_BE_TREATED("mustBeTreated"),

    /**
     * TA must not be treated for the particular ECUs.
     */
    MUST_NOT_BE_TREATED("mustNotBeTreated"),

    /**
     * TA must be treated for the particular ECUs and every non-matching
     * category/TA for all other ECUs must be blocked.
     * 
     * @deprecated
     */
    @Deprecated
    ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU("onlyToBeTreated");

    /**
     * For using these values in XML file
     */
    private final String mKey;

    /**
     * The key is the text used for this action in the filter XML, both as element content and as
     * the "action" attribute.
     */
    private ActionValues(@Nonnull String pKey) {
        mKey = pKey;
    }

    /**
     * Returns the name of the associated key
     * 
     * @return Returns the key
     */
    public String getKey() {
        return mKey;
    }

    /**
     * If true, the action says somehing, that means it causes an effect for the
     * particular ECU.
     * 
     * @return Returns true if action doesn't mean EMPTY
     */
    boolean saysSomething() {
        return this != EMPTY;
    }

    /**
     * If true, corresponding TA/TA Category is allowed to be treated for the
     * particular ECU.
     * 
     * @return Returns true if TA/TA Category shall be treated
     */
    boolean isAllowed() {
        // EMPTY also counts as allowed. Only MUST_NOT_BE_TREATED forbids treatment.
        return this != MUST_NOT_BE_TREATED;
    }

    /**
     * If true, corresponding TA/TA Category must be treated for the particular
     * ECU.
     * 
     * @return Returns true if TA/TA Category must be treated
     */
    boolean mustBeTreated() {
        // The deprecated ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU does not count here.
        return this == MUST_BE_TREATED;
    }

    /**
     * Matching is exact and case-sensitive. A null key or one matching no constant yields EMPTY,
     * never an exception, so the deprecated "onlyToBeTreated" key is still read.
     */
    static ActionValues valueOfOrEmptyWhenNotFound(String pKey) {
        for (ActionValues current : ActionValues.values()) {
            if (current.getKey().equals(pKey)) {
                return current;
            }
        }
        return ActionValues.EMPTY;
    }
}
