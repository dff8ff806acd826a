package com.torvatec.esys.gui.cafforswe;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The CAFDs that fit the SWEs of one ECU, per I-step, with the user's selection of the CAFDs to
 * put into the target SVT.
 */
public class CafForSweModel {

	private final EcuIdentifier ecu;

	private final List<Cafd> cafds = new ArrayList<>();

	public CafForSweModel(final EcuIdentifier ecu) {
		this.ecu = ecu;
	}

	public EcuIdentifier getECU() {
		return ecu;
	}

	/**
	 * Adds the CAFDs found for an SWE, per I-step; none is selected. A null map adds nothing.
	 */
	public void add(final SGBMID swe, final Map<String, List<SGBMID>> iStufeToCafds) {
		if (iStufeToCafds == null) {
			return;
		}
		for (Map.Entry<String, List<SGBMID>> entry : iStufeToCafds.entrySet()) {
			if (entry.getValue() != null) {
				for (SGBMID cafd : entry.getValue()) {
					cafds.add(new Cafd(swe, entry.getKey(), cafd));
				}
			}
		}
	}

	/**
	 * @return all CAFD entries, in the order they were added
	 */
	public List<Cafd> getCafds() {
		return Collections.unmodifiableList(cafds);
	}

	/**
	 * @return the selected CAFD entries, in the order they were added
	 */
	public List<Cafd> getSelectedCAFDs() {
		final List<Cafd> result = new ArrayList<>();
		for (Cafd cafd : cafds) {
			if (cafd.isSelected()) {
				result.add(cafd);
			}
		}
		return result;
	}

	/**
	 * A CAFD found for an SWE in an I-step.
	 */
	public static final class Cafd {

		private final SGBMID swe;

		private final String iStufe;

		private final SGBMID cafd;

		private boolean selected;

		Cafd(final SGBMID swe, final String iStufe, final SGBMID cafd) {
			this.swe = swe;
			this.iStufe = iStufe;
			this.cafd = cafd;
		}

		public SGBMID getSWE() {
			return swe;
		}

		public String getIStufe() {
			return iStufe;
		}

		public SGBMID getCAFD() {
			return cafd;
		}

		public boolean isSelected() {
			return selected;
		}

		public void setSelected(final boolean selected) {
			this.selected = selected;
		}

		@Override
		public String toString() {
			return cafd + " (" + iStufe + ", " + swe + ")";
		}
	}
}
