/*
 * Carries a fixed message text with a title and message type that can be set afterwards; it has no
 * detail, stack trace or cause, and it is never hidden or optional, so dialogs show it every time.
 */
package com.torvatec.esys.commons;

/**
 * A plain message without a cause, created by {@link EsysFactory#createMessage(String)}.
 */
public class MessageObject implements IMessage {

	private final String message;
	private String title;
	/**
	 * Stays 0 until setMsgType is called; the title likewise stays null until setTitle.
	 */
	private int msgType;

	public MessageObject(String message) {
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String getDetailMessage() {
		return "";
	}

	@Override
	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	@Override
	public String getStackTrace() {
		return "";
	}

	@Override
	public Throwable getCause() {
		return null;
	}

	@Override
	public boolean isShowingOptional() {
		return false;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	@Override
	public void setHidden() {
		// a plain message is always shown
	}

	@Override
	public String toString() {
		return message;
	}
}
