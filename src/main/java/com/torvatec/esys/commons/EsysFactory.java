package com.torvatec.esys.commons;

import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.domain.control.EsysApplication;
import com.torvatec.esys.domain.control.IEsysApplication;

/**
 * A factory class to offer some commonly used instances mainly
 * within the commons plugin during initialization of UI plugins.<br>
 * <br>
 * Although the singleton architecture could be broken by cloning objects
 * or reflection, the methods will always return the same instance of
 * the respective class. So this factory may work as singleton, even if
 * it is not supported by the language explicitly. This combines thread safety,
 * performance and implicit initialization by simple design.
 *
 */
public final class EsysFactory {

	/** Unknown; OBD to Esys physical interface type. */
	public static final String INTERFACE_UNKNOWN = "unknown";
	/** ENET; OBD to Esys physical interface type. */
	public static final String INTERFACE_VECTOR_DIRECT = "VECTOR_DIRECT";
	/** EDIC; OBD to Esys physical interface type. */
	public static final String INTERFACE_EDIC_DIRECT = "EDIC_DIRECT";
	/** D-PDU API; OBD to Esys physical interface type. */
	public static final String INTERFACE_PASS_THRU = "PASS_THRU";
	/** FlexRay; OBD to Esys physical interface type. */
	public static final String INTERFACE_VECTOR_DIRECT_FLEXRAY = "VECTOR_DIRECT_FLEXRAY";

	/**
	 * Built once when the class is first initialized, which the JVM does a single time under a
	 * lock, so every call to createErrorHandler returns this same instance.
	 */
	private static EsysExceptionHandler errorHandler = new EsysExceptionHandler();
	/**
	 * Same rule as the error handler: getApp always hands out this one object.
	 */
	private static IEsysApplication esysApp = new EsysApplication();

	/**
	 * Not public constructor. To create a new instance call the appropriate static method.
	 */
	private EsysFactory() {
		super();
	}

	/**
	 * Returns the shared instance of {@link EsysExceptionHandler}.<br>
	 * This object is responsible for handling exceptions thrown inside the application.
	 * @return an instance of {@link EsysExceptionHandler}
	 */
	public static EsysExceptionHandler createErrorHandler() {
		return errorHandler;
	}

	/**
	 * Creates an instance of {@link IMessage}.<br>
	 * This object is responsible for displaying a message to the user depending on the message type.
	 * @param text
	 * 			the text to display.
	 * @return an instance of {@link IMessage}.
	 */
	public static IMessage createMessage(final String text) {
		// Unlike the error handler and the application, each call builds a new MessageObject, so
		// callers may change their copy without affecting others.
		return new MessageObject(text);
	}

	/**
	 * Creates an instance of {@link IMessage}.<br>
	 * This object is responsible for displaying a message to the user depending on the message type.
	 * 
	 * @param text
	 * 			the message text to display.
	 * @param msgType
	 * 			the type of the message.
	 * @return an instance of {@link IMessage}.
	 */
	public static IMessage createMessage(final String text, final int msgType) {
		final MessageObject obj = new MessageObject(text);
		// msgType is stored as given. This method does no range check on it.
		obj.setMsgType(msgType);
		return obj;
	}
	/**
	 * Returns the {@link IEsysApplication}.<br>
	 * @return the instance of {@link IEsysApplication}.
	 */
	public static IEsysApplication getApp() {
		return esysApp;
	}
}
