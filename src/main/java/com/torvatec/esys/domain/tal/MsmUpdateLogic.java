package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.data.SVT;

/**
 * Updates the key distribution of the MSM after a TAL execution: the SVT read before the execution
 * is compared with the one read afterwards.
 */
public class MsmUpdateLogic {

	private SVT svtBefore;

	/**
	 * @return true if the MSM is not to be updated after a TAL execution
	 */
	public boolean isSwitchedOff() {
		return PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_OPTION_NOT_UPDATE_MSM);
	}

	/**
	 * Reads the SVT before the execution.
	 */
	public void prepare() throws EsysException {
		svtBefore = SvtLogic.readSvtActualFromEcu();
	}

	/**
	 * Reads the SVT after the execution and updates the MSM.
	 */
	public void update() throws EsysException {
		if (svtBefore == null) {
			prepare();
		}
		SVT svtAfter = SvtLogic.readSvtActualFromEcu();
		PsdzProgramming.getInstance().updateMsm(svtBefore, svtAfter);
		svtBefore = null;
	}
}
