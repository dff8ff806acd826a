/*
 * Holds one handled error for display and logging: its cause, a GUI message, an optional fuller
 * GUI message, a log message, a detail text, a title and a message type, filled in through the
 * package and subclass setters after construction. The getters for the full and detail messages
 * fall back to the short message or an empty string while unset. Hiding is a per-cause switch kept
 * in PropertyManager, so it only takes effect when there is a cause and the property file is
 * loaded.
 */
package com.torvatec.esys.commons.exception;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.logging.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

public class ErrorObject implements IMessage {

	private String title;
	private String messageFull;
	private String message;
	private String messageLog;
	private String messageDetail;
	private final Throwable cause;
	private int msgType;
	private int errType;
	private boolean showingOptional; 

	protected ErrorObject(Throwable cause) {
		this.cause = cause;
	}

	@Override
	public final String getDetailMessage() {
		if (messageDetail == null) {
			return "";
		}
		return messageDetail;
	}

	final void setDetailMessage(String msg) {
		this.messageDetail = msg;
	}

	/**
	 * While no full message is set this returns the short one, so comparing the two tells whether
	 * extra full text has been added.
	 */
	public final String getMessageFull() {
		if (messageFull == null) {
			return message;
		}
		return messageFull;
	}

	@Override
	public final String getMessage() {
		return message;
	}

	public final String getLogMessage() {
		return messageLog;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	protected final void setTitle(String titleId) {
		this.title = titleId;
	}


	public final int getErrType() {
		return errType;
	}

	@Override
	public final int getMsgType() {
		return msgType;
	}


	protected void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Renders the cause's stack trace into a string, or gives an empty string when there is no
	 * cause.
	 */
	@Override
	public final String getStackTrace() {
		if (cause == null) {
			return "";
		}
		StringBuffer buff = new StringBuffer();
		StringWriter writer = new StringWriter();
		this.cause.printStackTrace(new PrintWriter(writer));
		buff.append(writer.getBuffer());
		return buff.toString();
	}

	public static void log(ErrorObject[] err, Logger log) {
		for (int i = 0; i < err.length; i++) {
			err[i].log(log);
		}
	}

	/**
	 * Puts the title in front of the log message when there is one; message type 1 logs at INFO
	 * and any other type at WARN, always passing the cause so its trace is logged too.
	 */
	final void log(Logger log) {
		String msg = messageLog;
		if (title != null) {
			msg = title + " -- " + msg; 
		}
		if (this.getMsgType()==1) {
			log.log(Log.INFO,msg, this.getCause());
		} else {
			log.log(Log.WARN, msg, this.getCause());
		}
	}



	protected final void setMessageFull(String msg) {
		this.messageFull = msg;
	}

	protected final void setMessage(String message) {
		this.message = message;
	}

	protected final void setLogMessage(String msg) {
		this.messageLog =msg;
	}

	@Override
	public final Throwable getCause() {
		return cause;
	}


	@Override
	public final boolean isShowingOptional() {
		return showingOptional;
	}


	/**
	 * <p>Optional message means, that additional data are provided to the user.<br/>
	 * Thus the default functionality may be overridden.</p>
	 * @param showingOptional the new value for this flag, only taken if there is a cause
	 */
	public final void setShowingOptional(boolean showingOptional) {
		if(this.cause != null) {
			this.showingOptional = showingOptional;
		}
	}

	@Override
	public boolean isHidden() {
		return this.cause != null && PropertyManager.isPropertyFileLoaded() && PropertyManager.getPropertyAsBoolean(getPropertyKey());
	}

	/**
	 * The key is "message.hide." plus the cause's message; both isHidden and setHidden check for a
	 * cause before building it.
	 */
	private String getPropertyKey() {
		return "message.hide." + getCause().getMessage();
	}

	@Override
	public void setHidden() {
		if (this.cause != null && PropertyManager.isPropertyFileLoaded()) {
			PropertyManager.setProperty(getPropertyKey(), "true"); //$NON-NLS-1$
		}
	}
}
