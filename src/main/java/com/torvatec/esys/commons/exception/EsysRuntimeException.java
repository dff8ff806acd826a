/*
 * Unchecked E-Sys exception whose message is a message id; Text localizes it, separately for the
 * GUI and the log, using the stored parameters and the first E-Sys class on the stack trace. Its
 * message type is always 0 and it never counts as a question.
 */
package com.torvatec.esys.commons.exception;

public class EsysRuntimeException extends RuntimeException implements IEsysException{

	private Object [] msgParams;

	public EsysRuntimeException(String msgId, Object[] params){
		this(msgId, params, null);
	}

	public EsysRuntimeException(String msgId, Object[] params, Throwable cause) {
		super(msgId, cause);
		this.msgParams = params;
	}

	/**
	 * The stack trace is captured at construction, so this finds the E-Sys class nearest to where
	 * the exception was created, or null when there is none.
	 */
	private String getCreatorClass(){
		StackTraceElement[] ste = this.getStackTrace();
		for (int i = 0; i < ste.length; i++) {
			String declClass = ste[i].getClassName();
			if (declClass.startsWith("com.torvatec.esys")) {
				return declClass;
			}
		}
		return null;
	}

	@Override
	public final int getMessageType() {
		return 0;
	}

	protected final Object[] getMsgParams() {
		return msgParams;
	}

	@Override
	public final String getLocalizedGuiMessage() {
		return Text.i18nExceptionMsg(getCreatorClass(), getMessage(), this.msgParams);
	}

	@Override
	public final String getLocalizedMessage() {
		return Text.i18nExceptionMsgLog(getCreatorClass(), getMessage(), this.msgParams);
	}

	@Override
	public final boolean isMessageTypeQuestion() {
		return false;
	}
}
