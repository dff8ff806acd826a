/*
 * Holds one immutable FA2FP criterion: a numeric category id and criterion value, each with its
 * name in two languages. The constructor sets all six fields once, and the getters return them
 * unchanged.
 */
package com.torvatec.psdz.api.data.fa2fp;

/**
 * One criterion of the FA2FP data: category id and criterion value with their German and English
 * names.
 */
public class FPElement {

    private final int mCategoryId;
    private final String mCategoryName;
    private final String mCategoryNameEN;
    private final int mCriteriaValue;
    private final String mCriteriaName;
    private final String mCriteriaNameEN;

    public FPElement(int pCategoryId, String pCategoryName, String pCategoryNameEN, int pCriteriaValue, String pCriteriaName,
            String pCriteriaNameEN) {
        mCategoryId = pCategoryId;
        mCategoryName = pCategoryName;
        mCategoryNameEN = pCategoryNameEN;
        mCriteriaValue = pCriteriaValue;
        mCriteriaName = pCriteriaName;
        mCriteriaNameEN = pCriteriaNameEN;
    }

    /**
     * Boxes the stored int, so the result is never null even though the return type allows it.
     * getCriteriaValue does the same.
     */
    public Integer getCategoryId() {
        return mCategoryId;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCategoryNameEN() {
        return mCategoryNameEN;
    }

    public Integer getCriteriaValue() {
        return mCriteriaValue;
    }

    public String getCriteriaName() {
        return mCriteriaName;
    }

    public String getCriteriaNameEN() {
        return mCriteriaNameEN;
    }

    /**
     * Uses only the two numbers and the non-EN names. For example, category 3 with value 12 gives
     * FPElement[3/12 x: y], where x and y are the two names.
     */
    @Override
    public String toString() {
        return "FPElement[" + mCategoryId + "/" + mCriteriaValue + " " + mCategoryName + ": " + mCriteriaName + "]";
    }
}
