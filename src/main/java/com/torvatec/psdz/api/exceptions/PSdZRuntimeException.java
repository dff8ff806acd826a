package com.torvatec.psdz.api.exceptions;

import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.localization.LanguageMapper;
import com.torvatec.psdz.api.localization.LocalizableMessage;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCode;
import com.torvatec.psdz.common.base.exceptions.ClassAndPackageDataBean;
import com.torvatec.psdz.common.base.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.registry.Registry;

import java.util.Arrays;

/**
 * Base of the library exceptions. It carries an error code, the arguments of the code's message and
 * optionally the context in which it arose. The message is the code's English text with the
 * arguments filled in; getLocalizedMessage(String) gives it in another language.
 */
public class PSdZRuntimeException extends RuntimeException implements LocalizableMessage {

	private static final long serialVersionUID = 1L;

	private static final String PLACEHOLDER_PREFIX = "%";

	private final PSdZErrorCode mErrorCode;
	private final Object[] mArgs;
	private final ExecutionContext mExecutionContext;

	public PSdZRuntimeException(PSdZErrorCode pErrorCode, Object... pArgs) {
		this(pErrorCode, null, null, pArgs);
	}

	public PSdZRuntimeException(PSdZErrorCode pErrorCode, Throwable pCause, Object... pArgs) {
		this(pErrorCode, null, pCause, pArgs);
	}

	public PSdZRuntimeException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Object... pArgs) {
		this(pErrorCode, pExecutionContext, null, pArgs);
	}

	public PSdZRuntimeException(PSdZErrorCode pErrorCode, ExecutionContext pExecutionContext, Throwable pCause,
			Object... pArgs) {
		super(StringUtil.replaceSignWithArguments(pErrorCode.getMessage(), pArgs, PLACEHOLDER_PREFIX), pCause);
		mErrorCode = pErrorCode;
		mArgs = pArgs != null ? pArgs : new Object[0];
		mExecutionContext = pExecutionContext;
	}

	public PSdZErrorCode getPSdZErrorCode() {
		return mErrorCode;
	}

	@Override
	public int getMessageId() {
		return mErrorCode.getId();
	}

	/**
	 * @return the message arguments (a copy)
	 */
	public Object[] getArgs() {
		return mArgs.clone();
	}

	/**
	 * @return the context in which the exception arose; may be null
	 */
	public ExecutionContext getExecutionContext() {
		return mExecutionContext;
	}

	/**
	 * @param pLanguageID
	 *            language code, e.g. "eng"; null for the default language
	 * @return the message in that language, as the LanguageMapper gives it
	 */
	@Override
	public String getLocalizedMessage(String pLanguageID) {
		final LanguageMapper languageMapper = Registry.getInstance().get(LanguageMapper.class);
		final ClassAndPackageDataBean source = ExceptionHandler.extractClassAndPackageOfCaller(getStackTrace());
		return languageMapper.map(pLanguageID, getMessageId(), mArgs, source != null ? source.getPackage() : "",
				source != null ? source.getClassName() : "");
	}

	@Override
	public String getLocalizedMessageInDefaultLanguage() {
		return getLocalizedMessage(null);
	}

	@Override
	public String toString() {
		return getClass().getName() + ": [" + getMessageId() + "] " + getMessage() + " " + Arrays.toString(mArgs)
				+ (mExecutionContext != null ? " " + mExecutionContext : "");
	}
}
