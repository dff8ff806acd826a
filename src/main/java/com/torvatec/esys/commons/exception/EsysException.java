package com.torvatec.esys.commons.exception;

/**
 * Base class for exception in E-Sys.
 *
 */
public class EsysException extends Exception implements IEsysException {

	private static final long serialVersionUID = 4687554460232311529L;

	private Object[] msgParams;
	private int messageType;
	private boolean batchWarning = false;

	public EsysException(String msgId) {
		this(msgId, (Object[]) null);
	}

	/**
	 * @param msgId msgId of the exception in messages.properties
	 * @param params additional parameter for the exception
	 */
	public EsysException(String msgId, Object[] params) {
		this(msgId, params, null);
	}

	/**
	 * @param msgId msgId of the exception in messages.properties 
	 * @param params additional parameter for the exception
	 * @param cause Exception, which caused this exception
	 */
	public EsysException(String msgId, Object[] params, Throwable cause) {
		this(msgId, params, cause, 0);
	}

	public EsysException(String msgId, Object[] params, Throwable cause, int msgType) {
		// The message id is stored as the exception message; localized text is looked up from it
		// later.
		super(msgId, cause);
		this.msgParams = params;
		this.messageType = msgType;
	}

	/**
	 * @param cause Exception, which caused this exception
	 */
	@Deprecated
	public EsysException(Throwable cause) {
		// Leaves params null and message type 0; the message becomes the cause's string form.
		super(cause);
	}

	/**
	 * The first stack frame in the application's own package names the class used for the lookup.
	 * Returns null when there is no such frame.
	 */
	protected String getCreatorClass(){
		StackTraceElement[] ste = this.getStackTrace();
		for (StackTraceElement element : ste) {
			String declClass = element.getClassName();
			if (declClass.startsWith("com.torvatec.esys")) {
				return declClass;
			}
		}
		return null;
	}

	@Override
	public String getLocalizedMessage(){
		// Without a message id there is nothing to look up.
		if(getMessage()==null){
			return null;
		}
		return Text.i18nExceptionMsgLog(getCreatorClass(), getMessage(), this.msgParams);
	}

	@Override
	public String getLocalizedGuiMessage() {
		return Text.i18nExceptionMsg(getCreatorClass(), getMessage(), this.msgParams);
	}

	public final Object[] getMsgParams() {
		return msgParams;
	}

	@Override
	public final int getMessageType() {
		return messageType;
	}

	public final void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	@Override
	public boolean isMessageTypeQuestion() {
		// Types 10, 11 and 12 count as questions.
		return (messageType == 12)	|| (messageType == 11)	|| (messageType == 10);
	}

	/**
	 * If an exception subclass should be handled as a low priority issue, use this.<br>
	 * It is up to the caller of this method to do whatever seems appropriate, e.g. log on {@link Log#WARN} rather than {@link Log#ERROR} and continue
	 * @return this exception
	 */
	public EsysException setBatchWarning(){
	    // Returns this so the flag can be set inline where the exception is thrown.
	    this.batchWarning = true;
	    return this;
	}
	
	/**
	 * @return Whether it has been attempted to flag this exception as an {@link #setBatchWarning()}
	 */
	public boolean isBatchWarning() {
	    return this.batchWarning;
	}
}
