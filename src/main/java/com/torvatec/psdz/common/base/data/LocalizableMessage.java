/*
 * Pairs a code with the arguments for its %n placeholders and offers two renderings. getMessage
 * fills the English template itself, while getLocalizedMessage asks the LanguageMapper held by the
 * Registry, passing the id, the arguments and this class's package and simple name. Equality and
 * hash go by code and compare the arguments element by element, so two messages built separately
 * with equal arguments are equal.
 */
package com.torvatec.psdz.common.base.data;

import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.registry.Registry;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * A library code with the arguments of its message.
 */
public class LocalizableMessage implements com.torvatec.psdz.api.localization.LocalizableMessage, Serializable {

	private static final long serialVersionUID = 1L;

	private final PSdZCode mPSdZCode;
	private final Object[] mArgs;

	public LocalizableMessage(PSdZCode pPSdZCode, Object... pArgs) {
		mPSdZCode = pPSdZCode;
		// The array is stored as given, so a caller that passes an array and changes it later
		// changes this message's text, equality and hash.
		mArgs = pArgs;
	}

	public PSdZCode getPSdZCode() {
		return mPSdZCode;
	}

	public Object[] getArgs() {
		return mArgs;
	}

	@Override
	public int getMessageId() {
		return mPSdZCode.getId();
	}

	/**
	 * @return the English message with the arguments filled in
	 */
	public String getMessage() {
		return StringUtil.replaceSignWithArguments(mPSdZCode.getMessage(), mArgs, "%");
	}

	@Override
	public String getLocalizedMessage(String pLanguageID) {
		LanguageMapper mapper = Registry.getInstance().get(LanguageMapper.class);
		return mapper.map(pLanguageID, getMessageId(), mArgs, getClass().getPackage().getName(),
				getClass().getSimpleName());
	}

	@Override
	public String getLocalizedMessageInDefaultLanguage() {
		return getLocalizedMessage(null);
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (!(pObj instanceof LocalizableMessage)) {
			return false;
		}
		LocalizableMessage other = (LocalizableMessage) pObj;
		return Objects.equals(mPSdZCode, other.mPSdZCode) && Arrays.equals(mArgs, other.mArgs);
	}

	@Override
	public int hashCode() {
		return 31 * Objects.hashCode(mPSdZCode) + Arrays.hashCode(mArgs);
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
