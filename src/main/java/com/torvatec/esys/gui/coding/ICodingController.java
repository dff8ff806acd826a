/*
 * Defines the operations the coding action panel calls on its controller: precondition checks,
 * three kinds of coding selected by CodingType, two read operations, and a credential prompt. The
 * controller also receives the panel through setView and inherits tree-node selection callbacks.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.IController;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.tal.TAL;

public interface ICodingController extends IController, ITreeNodeSelectionListener {

	void checkConnection() throws EsysException;

	void checkFaActivated() throws EsysException;

	/**
	 * Returns a TAL. The actions in CodingView ignore that return value and pass only the coding
	 * type, the monitor and the parallel flag.
	 */
	TAL code(final CodingType type, final IProgressMonitor monitor, final boolean parallelTLs) throws EsysException;

	void setView(final CodingView.AbstractCodingActionView codingPanel);

	void readCps(IProgressMonitor monitor) throws EsysException;

	void readCodingdata(IProgressMonitor monitor) throws EsysException;
	
	/**
	 * The only method here whose declared failure is UserCanceledException rather than
	 * EsysException.
	 */
	void enterSwlSecCredentials() throws UserCanceledException;
	
}
