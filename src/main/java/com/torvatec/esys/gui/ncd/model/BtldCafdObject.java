/*
 * Pairs one BTLD SGBMID with a list of CAFD SGBMIDs. The list starts empty and the getter returns
 * the live list, so callers can add to it or replace it through the setter.
 */
package com.torvatec.esys.gui.ncd.model;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;

public class BtldCafdObject {
	private SGBMID btldSgbmid;
	private List<SGBMID> cafdSgbmidList;

	public BtldCafdObject(SGBMID btld){
		this.btldSgbmid = btld;
		this.cafdSgbmidList = new ArrayList<>();
	}

	public SGBMID getBtldSgbmid() {
		return btldSgbmid;
	}

	public List<SGBMID> getCafdSgbmidList() {
		return cafdSgbmidList;
	}

	public void setCafdSgbmidList(List<SGBMID> cafdSgbmidList) {
		this.cafdSgbmidList = cafdSgbmidList;
	}
}
