package com.torvatec.esys.domain.swlcockpit;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.svt.SvtLogic;

/**
 * Gets the preview of the target installation (SVT) that the SWL cockpit calculates.
 */
public class SvkPreviewLogic {

	private final SwlCockpitHttpClient client;

	public SvkPreviewLogic(SwlCockpitHttpClient client) {
		this.client = client;
	}

	/**
	 * @return the SVT of the cockpit's answer
	 */
	public TSVT getSvkPreview() throws EsysException {
		SvtLogic logic = new SvtLogic();
		return (TSVT) logic.open(client.get());
	}
}
