package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.swt.fstool.core.Fsc;

/**
 * Common part of the FSC modules: the SWT parameter input, the checks of its values, the FSC
 * file and the SWT actions.
 */
public abstract class FSCCommonController extends AbstractControllerTA {

	private final SwtActionCaller swt = new SwtActionCaller();

	private InputPanel inputPanel;

	protected FSCCommonController() {
		super();
	}

	public InputPanel getInputPanel() {
		return inputPanel;
	}

	protected final void setInputPanel(final InputPanel inputPanel) {
		this.inputPanel = inputPanel;
	}

	protected final SwtActionCaller getSwt() {
		return swt;
	}

	/**
	 * @return the file controller of FSC files
	 */
	protected DefaultFileHandlingController createFileHandlingController() {
		return new DefaultFileHandlingController(new FSCLogic(), Fsc.class, "SWT");
	}

	/**
	 * Called after an FSC file has been opened.
	 */
	protected void initFscOpen() throws EsysException {
		// nothing to prepare: the FSC is read from the file controller when an action needs it
	}

	/**
	 * Reads the SWT status of the vehicle.
	 */
	public SWTAction requestSWTStatus() throws EsysException {
		swt.reset();
		return swt.requestSWTStatus();
	}

	/**
	 * @return the diagnostic address 0x00..0xFF given in hex
	 * @throws EsysAppException
	 *             if it is no such number
	 */
	protected final int checkDiagAddress(final String value) throws EsysAppException {
		return parseHex(value, 0xFF);
	}

	/**
	 * @return the application number 0x0000..0xFFFF given in hex
	 */
	protected final int checkAppicationNo(final String value) throws EsysAppException {
		return parseHex(value, 0xFFFF);
	}

	/**
	 * @return the upgrade index 0x00..0xFF given in hex
	 */
	protected final int checkUpgradeIndex(final String value) throws EsysAppException {
		return parseHex(value, 0xFF);
	}

	private static int parseHex(final String value, final int max) throws EsysAppException {
		try {
			final int result = Integer.parseInt(value.trim(), 16);
			if (result < 0 || result > max) {
				throw new EsysAppException("G022", (Object[]) null);
			}
			return result;
		} catch (NumberFormatException | NullPointerException e) {
			throw new EsysAppException("G022", (Object[]) null);
		}
	}
}
