package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchLogger;
import com.torvatec.esys.domain.psdz.PsdzEcu;

/**
 * Helper for determining the mileage (GWSZ) in batch mode.
 */
public class GwszBatchLogicHelper {

	private final BatchLogger batchLogger;
	private String readGWSZexception = null;

	/**
	 * Without a logger, every log message is dropped silently.
	 */
	public GwszBatchLogicHelper() {
		this(null);
	}

	public GwszBatchLogicHelper(BatchLogger batchLogger) {
		this.batchLogger = batchLogger;
	}
	
	protected String getExceptionMessage() {
		return readGWSZexception;
	}

	/**
	 * Returns the mileage value read from the properties file, otherwise the value read from GWSZ, or 0 if neither is valid.
	 * 
	 * @param paramReadMileageFromGwsz
	 * @param paramMileage
	 */
	public int getGwszValue(boolean paramReadMileageFromGwsz, String paramMileage) {
		// read GWSZ
		int mileage = readMileageFromGwsz(paramReadMileageFromGwsz);


		// read mileage from config
		int mileageFromConfig = getMileage(paramMileage);
		// A valid MILEAGE from the config always takes precedence over the GWSZ value. Both
		// helpers use -1 to mean "not available".
		mileage = mileageFromConfig == -1 ? mileage : mileageFromConfig;

		// if no valid mileage is defined in properties and reading GWSZ fails and mileage is set to -1 -> set it to default value
		if (mileage == -1) {
			log("Parameter MILEAGE is not defined or invalid");
			log("Parameter READ_MILEAGE_FROM_GWSZ is not defined or invalid or no mileage could be read");
			log("Use default value for mileage");
			mileage = 0;
		}

		return mileage;
	}

	/**
	 * Read mileage from GWSZ.
	 */
	private int readMileageFromGwsz(boolean readMileageFromGwsz) {
		int mileageValue = -1;
		if (readMileageFromGwsz) {
			try {
				
				log("Read mileage from GWSZ");
				// Cleared before each attempt so getExceptionMessage reflects only this read. When
				// reading is disabled it keeps the value of an earlier call.
				readGWSZexception = null;
				// read GWSZ
				mileageValue = PsdzEcu.getInstance().getGWSZ();
				
				log("Mileage value from GWSZ: " + mileageValue);
			} catch (EsysException e) {
				EsysFactory.createErrorHandler().handle(e);
				// The message and the cause are joined by a newline. A missing cause appears as
				// the text "null".
				readGWSZexception = e.getLocalizedMessage() + "\n" + e.getCause();
				log(readGWSZexception);
			}
		}
		return mileageValue;
	}

	/**
	 * Read mileage from properties file.
	 */
	private int getMileage(String mileageFromConfigString) {
		int mileageValue = -1;

		// only if MILEAGE is set
		if (mileageFromConfigString != null) {

			// only if parameter is a valid non-negative decimal:
			try {
				// Text that is not an integer or is out of int range throws and is logged as
				// invalid. A value of 0 is accepted.
				int mileageFromConfig = Integer.parseInt(mileageFromConfigString);
				if (mileageFromConfig >= 0) {
					log("Parameter MILEAGE is defined and valid. Value: " + mileageFromConfig);
					mileageValue = mileageFromConfig;
				} else {
					logInvalidMileageValue(mileageFromConfigString);
				}

			} catch (Exception e) {
				logInvalidMileageValue(mileageFromConfigString);
			}
		}
		return mileageValue;
	}

	private void logInvalidMileageValue(String mileageFromConfigString) {
		log("Value of parameter MILEAGE '" + mileageFromConfigString + "' is invalid. Only positive decimals are allowed.");
	}

	private void log(String msg) {
		if (batchLogger != null) {
			batchLogger.logConsole(msg, true);
		}

	}

}
