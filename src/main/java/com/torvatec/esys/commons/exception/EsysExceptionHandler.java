/*
 * Turns a throwable into ErrorObjects carrying a GUI message, a log message, a title, a message
 * type and a detail text, and logs each one. handle() splits a CommandExecutionException into its
 * causes and handles each; otherwise it builds one ErrorObject. createError sets the log and GUI
 * messages from the exception itself, handleErrorMessage picks a title by exception type and
 * appends messages from selected causes, and the detail text then comes from the cause chain below
 * the levels already appended. The logger is a static field shared by all instances.
 */
package com.torvatec.esys.commons.exception;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.util.HeapDumpUtils;
import com.torvatec.esys.domain.fsc.FscException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Expects an Exception and returns an Object which holds the exception and an
 * error message.
 *
 */
public final class EsysExceptionHandler {

	private static final String LF = "\n"; //$NON-NLS-1$
	private static final String LOG_SEPARATOR = " --- "; //$NON-NLS-1$
	private static Logger logger;
	private boolean useLogger = true;

	public EsysExceptionHandler() {
		this(false);
	}

	public EsysExceptionHandler(boolean withoutLogger) {
		this.useLogger = !withoutLogger;
		if (useLogger) {
			// Because the field is static, every instance built with logging sets the shared
			// logger; an instance built without logging never reads it.
			logger = Logger.getLogger(EsysExceptionHandler.class);
		}
	}

	/**
	 * @deprecated (Use createErrorHandler().handle instead)
	 */
	@Deprecated
	public static ErrorObject interpretException(String msg, Exception ex) {
		// Only the first ErrorObject is returned and msg is not used.
		ErrorObject[] tmp = EsysFactory.createErrorHandler().handle(ex);
		return tmp[0];
	}

	/**
	 * @see          #interpretException(String, Exception)
	 * @deprecated (use createErrorHandler().handle() instead)
	 */
	@Deprecated
	public static ErrorObject interpretException(Exception ex) {
		return interpretException(null, ex);
	}

	/**
	 * Handling a command exception re-enters this method on the same instance for each cause,
	 * which the lock allows.
	 */
	public synchronized ErrorObject[] handle(Throwable ex) {
		if (ex instanceof CommandExecutionException) {
			return handleCommandExecutionException((CommandExecutionException) ex);
		} else {
			ErrorObject err = createError(ex);
			handleErrorMessage(err);
			log(err);
			return new ErrorObject[] { err };
		}

	}

	void handleErrorMessage(ErrorObject err) {
		// Counts the cause levels whose text is already in the message, so the detail skips them;
		// it starts at 1 because the handled exception's own text is already the message.
		int startDetail = 1;
		Throwable ex = err.getCause();
		if (ex instanceof IEsysException) {
			err.setMsgType(((IEsysException) ex).getMessageType());
			if (ex instanceof EsysAppException) {
				// Of the application exceptions, only a UserCanceledException turns on the
				// optional flag, which takes effect because the cause is set.
				if (ex instanceof UserCanceledException) {
					err.setShowingOptional(true);
				}
			} else if (ex instanceof EsysRestartException) {
				err.setTitle("E-Sys Restart"); //$NON-NLS-1$
			} else if (ex instanceof PsdzException) {
				err.setTitle("PSdZ Error"); //$NON-NLS-1$
				startDetail = handleErrorMessagePsdz(err, (PsdzException) ex, startDetail);

			} else if (ex instanceof FscException) {
				err.setTitle("Fsc Error"); //$NON-NLS-1$
				// Appends the cause's text and moves the detail start one level down so that text
				// is not repeated.
				this.addMessage(err, ex.getCause());
				startDetail++;
			} else if (ex instanceof DAException) {
				// A DAException adds its cause's text only when it has a cause.
				if (ex.getCause() != null) {
					this.addMessage(err, ex.getCause());
					startDetail++;
				}
			} else if (ex instanceof EsysException) {
				err.setTitle("E-Sys Error"); //$NON-NLS-1$
			} else if (ex instanceof EsysIllegalStateException) {
				err.setTitle("Fatal Error"); //$NON-NLS-1$
			} else {
				err.setTitle("Error"); //$NON-NLS-1$
			}
		} else if (ex instanceof PSdZRuntimeException) {
			err.setTitle("PSdZ Error"); //$NON-NLS-1$
		} else {
			err.setTitle("Runtime-Error"); //$NON-NLS-1$
		}
		// A depth of 1 makes the detail the text of a single cause level.
		err.setDetailMessage(createDetailMessage(err, startDetail, 1));
	}



	/**
	 * Adds the messages of the PSdZ cause chain to the error.
	 *
	 * @return the start index of the detail message
	 */
	int handleErrorMessagePsdz(ErrorObject err, PsdzException ex, int startDetail) {
		int result = startDetail;
		if (ex.getCause() instanceof PSdZRuntimeException) {
			PSdZRuntimeException pex = (PSdZRuntimeException) ex.getCause();
			int msgId = pex.getMessageId();
			switch (msgId) {
			// This PSdZ message id is shown as the fixed message P001 and the walk stops without
			// moving the detail start.
			case 921:
				this.addMessage(err,"P001"); //$NON-NLS-1$
				return startDetail;
			default:
				break;
			}
		}
		// Otherwise the cause's text is appended and the detail start moves one level down.
		this.addMessage(err,ex.getCause());
		result ++;

		if (ex.getCause() instanceof PSdZMCDErrorException) {
			PSdZMCDErrorException mcdError = (PSdZMCDErrorException) ex.getCause();
			int errId = mcdError.getInterfaceErrorCode();
			// An interface error code of 0 adds nothing; any other code appends its description
			// followed by the code in brackets.
			if (errId !=0) {
				this.addMessage(err, mcdError.getInterfaceErrorCodeDescription(),errId);
			}
		}
		// Nested wrappers each add their cause; e.g. PsdzException, then PsdzException, then a
		// PSdZRuntimeException whose id is not 921 appends the inner wrapper's text and then the
		// runtime exception's, returning startDetail plus 2.
		if (ex.getCause() instanceof PsdzException){
			result = this.handleErrorMessagePsdz(err,(PsdzException) ex.getCause(), result);
		}
		return result;
	}

	private ErrorObject[] handleCommandExecutionException(CommandExecutionException ex) {
		List result = new ArrayList();

		Exception[] exList = ex.getCauseList();
		// Each cause goes through handle() on its own, so each gets its own ErrorObject and log
		// entry in cause order, and nested command exceptions are flattened.
		for (int i = 0; i < exList.length; i++) {
			result.addAll(Arrays.asList(this.handle(exList[i])));
		}
		return (ErrorObject[])result.toArray(new ErrorObject[result.size()]);
	}

	private void log(ErrorObject err) {
		if (useLogger) {
			err.log(logger);
		} else {
			// Without a logger the log message and the cause's stack trace go to standard error.
			System.err.println(err.getLogMessage());
			err.getCause().printStackTrace();
		}
	}

	private ErrorObject createError(Throwable cause) {
		ErrorObject err = new ErrorObject(cause);
		createMesasge(err);
		return err;
	}



	private void createMesasge(ErrorObject err) {
		// The log message is built with type 0 and the GUI message with type 2; both must be set
		// before handleErrorMessage appends to them, since addMessage compares the GUI message.
		err.setLogMessage(createMessage(err, 0));
		err.setMessage(createMessage(err, 2));
	}

	private String createDetailMessage(ErrorObject err, int start, int depth) {
		Throwable ex = err.getCause();
		// Walks start levels down from the handled exception, giving an empty detail if the chain
		// ends first; e.g. start 1 makes the handled exception's cause the first detail level.
		for (int i = 0; i < start; i++) {
			if (ex == null) {
				return ""; //$NON-NLS-1$
			}
			ex = ex.getCause();
		}
		StringBuffer buff = new StringBuffer();
		appendDetail(buff,depth,ex);
		return buff.toString();

	}

	private void appendDetail(StringBuffer buff , int detailDepth , Throwable ex ){
		// Appends the full text of up to detailDepth levels, one per line, stopping at the end of
		// the chain; a level whose text is null adds nothing but still uses up depth.
		if ((detailDepth>0)&&(ex!=null)) {
			String cause = getExceptionMessage(ex,2)[1];
			if (cause != null) {
				buff.append(cause);
				buff.append(LF);
			}
			appendDetail(buff,--detailDepth,ex.getCause());
		}
	}

	/**
	 * 1st String is the short message for guiding. 2nd is the full message.
	 *
	 * @param msgType 2 for the GUI message, otherwise the log message
	 */
	private String[] getExceptionMessage(Throwable ex, int msgType) {
		if (ex instanceof IEsysException) {
			// An IEsysException gives the same text for the short and full forms, using the GUI
			// localization for type 2 and the log one for any other type.
			switch (msgType) {
			case 2:
				String result = ((IEsysException) ex).getLocalizedGuiMessage();
				return new String[] { result, result };
			default:
				return new String [] { ex.getLocalizedMessage(), ex.getLocalizedMessage() };
			}
		}
		if (ex instanceof PSdZRuntimeException) {
			PSdZRuntimeException pEx = (PSdZRuntimeException) ex;
			StringBuffer buff = new StringBuffer();
			StringBuffer buffFull = new StringBuffer();
			String languageCode;
			switch (msgType) {
			case 2:
				// For the GUI the PSdZ text is requested in the default locale's three-letter
				// language code, for logs always in eng.
				languageCode = Locale.getDefault().getISO3Language().toLowerCase();
				break;
			default:
				languageCode = "eng";
			}
			buffFull.append(buff.toString());
			String tmp = pEx.getLocalizedMessage(languageCode);
			buffFull.append(tmp);
			buff.append(buildShortMessage(tmp));
			// The message id is appended in brackets to both forms; only the short form's text is
			// truncated.
			tmp = " [" + pEx.getMessageId() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			buff.append(tmp);
			buffFull.append(tmp);
			return new String[] { buff.toString(), buffFull.toString() };
		}
		// Any other throwable shows its simple class name and message, e.g. java.io.IOException
		// with message x becomes "IOException: x"; names without a dot stay whole.
		String tmp = ex.getClass().getName();
		int i = tmp.lastIndexOf("."); //$NON-NLS-1$
		if (i>0) {
			tmp = tmp.substring(i+1);
		}
		tmp = tmp + ": " + ex.getLocalizedMessage(); //$NON-NLS-1$
		return new String[] { buildShortMessage(tmp), tmp  };
	}

	/**
	 * Cuts a message to at most ten lines, then to at most 800 characters, and appends " ... ...
	 * ..." when either limit cut it; null becomes the text "null".
	 */
	static String buildShortMessage(String fullMsg) {
		if(fullMsg == null) {
			return "null"; //$NON-NLS-1$
		}

		String continueString = " ... ... ..."; //$NON-NLS-1$
		boolean msgTruncated = false;
		int maxMsgLength = 800;
		int maxMsgLines = 10;
		int charactersToShow = -1;
		boolean lessOrEqualMaxLines = false;
		// Searches for up to ten newlines; a failed search means ten or fewer lines and the text
		// stays whole. With eleven lines the tenth newline is found and the ten lines before it
		// are kept.
		for(int i=0; i<maxMsgLines && !lessOrEqualMaxLines; i++){
			charactersToShow = fullMsg.indexOf(LF, charactersToShow+1);
			lessOrEqualMaxLines = (charactersToShow==-1);
		}

		String fullMsgN;
		if(lessOrEqualMaxLines){
			fullMsgN = fullMsg;
		}
		else {
			fullMsgN = fullMsg.substring(0, charactersToShow);
			msgTruncated = true;
		}

		if(fullMsgN.length() > maxMsgLength){
			msgTruncated = true;
			fullMsgN = fullMsgN.substring(0, maxMsgLength);
		}

		if(msgTruncated){
			return fullMsgN + continueString;
		}

		return fullMsgN;
	}

	String createMessage (ErrorObject err , int type) {
		Throwable cause = err.getCause();
		if(cause instanceof IEsysException) {
			return getExceptionMessage(err.getCause(),type)[0];
		}
		// An OutOfMemoryError writes a heap dump only while building the log message, type 0, so
		// one error dumps once, and reports message C150 with the dump directory; any other
		// non-E-Sys throwable gets the generic message C027.
		if(cause instanceof OutOfMemoryError) {
			if (type == 0) {
				HeapDumpUtils.dumpHeap();
			}
			return Messages.getString("C150", new Object[]{HeapDumpUtils.getHeapDumpDirectory().getAbsolutePath()}, type); //$NON-NLS-1$
		}
		return Messages.getString("C027", null, type); //$NON-NLS-1$
	}



	/**
	 * Appends "text [id]" on a new line to the GUI message and after " --- " to the log message;
	 * the full message is extended only when already separate, since while unset it mirrors the
	 * short message.
	 */
	private void addMessage(ErrorObject err,String msg,int msgId) {
		String tmp = msg + " [" + msgId + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		if (!err.getMessage().equals(err.getMessageFull())){
			err.setMessageFull(err.getMessageFull() + LF + tmp);
		}
		err.setMessage(err.getMessage() + LF + tmp);
		err.setLogMessage(err.getLogMessage() + LOG_SEPARATOR + tmp);
	}


	private void addMessage(ErrorObject err, Throwable ex){
		String msg = getExceptionMessage(ex, 2)[0];
		String msgFull = getExceptionMessage(ex, 2)[1];
		// The full message starts being kept separately once the cause's full text differs from
		// its short text. It is extended before the short message, because while unset it reads
		// the short message, which must not yet hold this addition.
		if (!msg.equals(msgFull) || !err.getMessage().equals(err.getMessageFull())){
			err.setMessageFull(err.getMessageFull() + LF + msgFull);
		}
		err.setMessage(err.getMessage() + LF + msg);
		// The log side gets both log-form texts as an array string, e.g. "[a, a]" for an E-Sys
		// exception.
		err.setLogMessage(err.getLogMessage() + LOG_SEPARATOR + Arrays.toString(this.getExceptionMessage(ex, 0)));
	}

	/**
	 * add the Message with the msgKey to the message and to the log message
	 *
	 * @param err  the ErrorObject, whose message attributes shall be extended
	 * @param msgKey the key for the message
	 * @deprecated (use other methods instead)
	 */
	@Deprecated
	private void addMessage(ErrorObject err, String msgKey) {
		// Adds the resource message for the key, GUI form to the message and log form to the log
		// message; the full message is left as it is.
		err.setMessage(err.getMessage() + LF + Messages.getString(msgKey, null, Messages.GUI_MSG));
		err.setLogMessage(err.getLogMessage() + LOG_SEPARATOR + Messages.getString(msgKey, null, Messages.LOG));

	}
}
