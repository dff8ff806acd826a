/*
 * Abstract base for a failure recorded against a TAL element. It stores the element, an ID, a PSdZ
 * code with its message arguments and its creation time, or instead a PSdZMCDErrorException whose
 * message and message ID then take precedence. Subclasses supply source class and package names,
 * which getLocalizedMessage hands to the LanguageMapper from the Registry together with the
 * message ID and arguments. Equality and hashing use only the ID, so causes of the same class with
 * the same ID count as one in sets and maps.
 */
package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class FailureCause implements LocalizableMessage {

    /**
     * Marks placeholders in the code's message text; getMessage passes it to
     * StringUtil.replaceSignWithArguments.
     */
    private static final String PLACEHOLDER_PREFIX = "%";

    /**
     * Kept when a constructor receives a null ID, so getID never returns null.
     */
    private String mID = "NOT_AVAILABLE";

    private final Object[] mMessageArgs;

    private final PSdZCode mPSdZCode;

    private final TALElement mTalElement;

    private final long mTimestamp;

    private final PSdZMCDErrorException mPsdzMcdErrorException;

    /**
     * Records the time of construction and leaves the MCD exception null, so getMessage and
     * getMessageId fall back to the PSdZ code. The args array is stored as given, not copied.
     */
    private FailureCause(@Nonnull TALElement pTalElement, @Nonnull PSdZCode pPSdZCode, Object... pMessageArgs) {
        mTalElement = pTalElement;
        mPSdZCode = pPSdZCode;
        mMessageArgs = pMessageArgs;
        mTimestamp = System.currentTimeMillis();
        mPsdzMcdErrorException = null;
    }

    /**
     * Delegates first, then replaces the default ID only when pID is non-null.
     */
    protected FailureCause(@Nonnull TALElement pTalElement, @Nullable String pID, @Nonnull PSdZCode pPSdZCode,
            Object... pMessageArgs) {
        this(pTalElement, pPSdZCode, pMessageArgs);
        if (pID != null) {
            this.mID = pID;
        }
    }

    /**
     * Path for MCD failures: the code is fixed to UNKNOWN_PSDZ_CODE, and the exception's args and
     * message ID are used instead.
     */
    FailureCause(@Nonnull TALElement pTalElement, @Nullable String pID, @Nonnull PSdZMCDErrorException pErrorException) {
        Precondition.notNull(pTalElement, "pTalElement");
        Precondition.notNull(pErrorException, "pErrorException");
        this.mTalElement = pTalElement;
        if (pID != null) {
            this.mID = pID;
        }
        this.mPSdZCode = PSdZErrorCodes.UNKNOWN_PSDZ_CODE;
        this.mMessageArgs = pErrorException.getArgs();
        this.mTimestamp = System.currentTimeMillis();
        this.mPsdzMcdErrorException = pErrorException;
    }

    public String getIDReference() {
        return this.mID;
    }

    /**
     * Returns one element per cause in input order, keeping duplicates; an empty input gives an
     * empty list.
     */
    public static List<TALElement> getTalElements(List<FailureCause> pFailureCauses) {
        final List<TALElement> result = new ArrayList<TALElement>();
        for (final FailureCause failureCause : pFailureCauses) {
            result.add(failureCause.getTALElement());
        }
        return result;
    }

    /**
     * Only reached from equals after the exact class check, so the cast cannot fail.
     */
    private boolean compareFailureCause(Object obj) {
        final FailureCause otherFailureCause = (FailureCause) obj;
        if (mID == null) {
            if (otherFailureCause.getID() != null) {
                return false;
            }
        } else if (!mID.equals(otherFailureCause.getID())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the same runtime class, so two different subclasses with the same ID are never
        // equal.
        if (getClass() != obj.getClass()) {
            return false;
        }

        return compareFailureCause(obj);
    }

    public String getID() {
        return mID;
    }

    @Override
    public String getLocalizedMessage(String pLanguageID) {
        // The mapper is fetched from the Registry on every call; it receives the message ID, the
        // raw args and the subclass's source class and package.
        final LanguageMapper languageMapper = (LanguageMapper) Registry.getInstance().get(LanguageMapper.class);

        return languageMapper.map(pLanguageID, getMessageId(), mMessageArgs, getSourceClassName(),
                getSourcePackageName());
    }

    protected abstract String getSourceClassName();

    protected abstract String getSourcePackageName();

    @Override
    public String getLocalizedMessageInDefaultLanguage() {
        // A null language ID is passed to request the default language.
        return getLocalizedMessage(null);
    }

    public String getMessage() {
        // The MCD exception's own message wins over any code text.
        if (mPsdzMcdErrorException != null) {
            return mPsdzMcdErrorException.getMessage();
        }
        // Unknown codes of either kind yield an empty string rather than a filled-in template.
        if ((mPSdZCode == PSdZEventCodes.UNKNOWN_PSDZ_CODE) || (mPSdZCode == PSdZErrorCodes.UNKNOWN_PSDZ_CODE)) {
            return "";
        }
        return StringUtil.replaceSignWithArguments(mPSdZCode.getMessage(), mMessageArgs, PLACEHOLDER_PREFIX);
    }

    public Object[] getMessageArgs() {
        if (mMessageArgs == null) {
            return null;
        }

        // Returns a copy so callers cannot replace entries of the stored array; the argument
        // objects themselves are shared.
        return mMessageArgs.clone();
    }

    @Override
    public int getMessageId() {

        // Comes from the MCD exception when one is held, otherwise from the PSdZ code.
        return mPsdzMcdErrorException == null ? mPSdZCode.getId() : mPsdzMcdErrorException.getMessageId();
    }

    public TALElement getTALElement() {
        return mTalElement;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the ID is hashed, matching equals, so equal causes always share a hash code.
        result = prime * result + ((mID == null) ? 0 : mID.hashCode());

        return result;
    }

    @Override
    public String toString() {
        return "FailureCause [mID=" + mID + ", mMessageArgs=" + Arrays.toString(mMessageArgs) + ", mPSdZCode="
                + mPSdZCode + ", mTalElement=" + mTalElement + ", mTimestamp=" + mTimestamp + "]";
    }
}
