package com.torvatec.esys.domain.svt.cmp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;

/**
 * A software or hardware unit (SGBMID) of an ECU in the SVT comparison, with the files chosen for
 * it.
 */
public class TPartIdentCompare extends AbstractCompare {

	private final TPartIdent sgbmid;

	private final List<File> files = new ArrayList<>();

	public TPartIdentCompare(TPartIdent sgbmid, boolean inActual, boolean inTarget) {
		super(inActual, inTarget);
		this.sgbmid = sgbmid;
	}

	public TPartIdent getSgbmid() {
		return sgbmid;
	}

	/**
	 * @return the live list of the files chosen for the unit
	 */
	public List<File> getFiles() {
		return files;
	}

	@Override
	public String toString() {
		return DomainUtils.formatSgbmid(sgbmid);
	}
}
