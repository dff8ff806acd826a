package com.torvatec.esys.domain.tal;

import com.torvatec.esys.domain.svt.SvtLogic;

/**
 * Input of a TAL calculation: the actual and the target SVT, optionally a TAL filter.
 */
public class TalCalcConfig {

	private final SvtLogic svtActual;

	private final SvtLogic svtTarget;

	private TalFilterLogic talFilter;

	public TalCalcConfig(SvtLogic svtActual, SvtLogic svtTarget) {
		this.svtActual = svtActual;
		this.svtTarget = svtTarget;
	}

	public SvtLogic getSvtActual() {
		return svtActual;
	}

	public SvtLogic getSvtTarget() {
		return svtTarget;
	}

	/**
	 * @return the filter, or null for no filter
	 */
	public TalFilterLogic getTalFilter() {
		return talFilter;
	}

	public void setTalFilter(TalFilterLogic talFilter) {
		this.talFilter = talFilter;
	}
}
