/*
 * Copies the result object, status and time stamp of an existing GenericPsdzResult and adds a tag
 * name, which also takes part in hashing, equality and the text form.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.common.base.StringUtil;

import java.util.Objects;

/**
 * {@link GenericPsdzResult} extended by a tag name.
 * 
 */
public class ExtendedGenericPSdZResultCto<T> extends GenericPsdzResult<T> {

    private final String mTagName;

    /**
     * 
     * @param pGenericPSdZResult
     *            Normal {@link GenericPsdzResult}
     * @param pTagName
     *            Tag name of the result
     */
    public ExtendedGenericPSdZResultCto(final GenericPsdzResult<T> pGenericPSdZResult, final String pTagName) {
        // Dereferences the given result, so a null result raises a NullPointerException before the
        // tag is stored.
        super(pGenericPSdZResult.getResultObject(), pGenericPSdZResult.getStatus(), pGenericPSdZResult.getTimeStamp());
        this.mTagName = pTagName;
    }

    /**
     * @return the {@link #mTagName}
     */
    public String getTagName() {
        return mTagName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the base hash so the tag extends, not replaces, the base fields.
        int result = super.hashCode();
        result = prime * result + ((mTagName == null) ? 0 : mTagName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object pObj) {
        // instanceof admits subclasses; the base fields are compared by super.equals, and
        // Objects.equals lets two null tags match.
        if (pObj instanceof ExtendedGenericPSdZResultCto<?>) {
            return super.equals(pObj) && Objects.equals(mTagName, ((ExtendedGenericPSdZResultCto<?>) pObj).mTagName);
        }

        return false;
    }

    @Override
    public String toString() {
        // The tag is appended only when it is not null, empty or whitespace; the status is shown
        // through its string representation.
        return "ExtendedGenericPSdZResultCto [mResultObject=" + getResultObject() + ", mTimeStamp=" + getTimeStamp()
                + ", mStatus=" + getStatus().getStringRepresentation() + (!StringUtil
                        .isNullEmptyOrOnlyWhitespace(getTagName()) ? ", mTagName=" + mTagName + "]" : "]");
    }

}
