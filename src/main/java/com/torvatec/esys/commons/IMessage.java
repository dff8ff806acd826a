package com.torvatec.esys.commons;

/**
 * A message to show to the user: text, title, type, optional detail and cause.
 */
public interface IMessage {

	String getMessage();

	String getTitle();

	String getDetailMessage();

	int getMsgType();

	String getStackTrace();

	Throwable getCause();

	boolean isShowingOptional();

	/**
	 * @return true if the user chose not to see this message again
	 */
	boolean isHidden();

	/**
	 * Remembers that the user does not want to see this message again.
	 */
	void setHidden();
}
