package com.torvatec.esys.commons.exception;

/**
 * Common view on the program's checked and unchecked exceptions: a message id with parameters that is
 * looked up in the message bundle.
 */
public interface IEsysException {

	int getMessageType();

	String getLocalizedGuiMessage();

	String getLocalizedMessage();

	boolean isMessageTypeQuestion();
}
