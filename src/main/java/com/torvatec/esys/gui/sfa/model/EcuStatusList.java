package com.torvatec.esys.gui.sfa.model;

import com.torvatec.esys.commons.util.HtmlUtils.ColoredLabel;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the status labels of the ECUs, keyed by diagnosis address
 */
public class EcuStatusList {
	
	
	// Map for DiagAddress to Label status widget
	private final Map<DiagAddress,ColoredLabel[]> ecuStatusMap = new TreeMap<>();
	
	/**
	 * marks all given ECUs with the given status labels
	 */
	public void markEcusAsUsed(List<DiagAddress> diagAdr, ColoredLabel... labels)  {
		// A later mark for the same address replaces its earlier labels.
		for (DiagAddress adr : diagAdr) {
			setEcuStatus(adr, labels);
		}
	}
	
	
	/**
	 * Removes the status of all ECUs
	 */
	public void resetStatus() {
		ecuStatusMap.clear();
	}
	
	
	private void setEcuStatus(DiagAddress diagAdr, ColoredLabel...status) {
		ecuStatusMap.put(diagAdr, status);
	}

	public ColoredLabel[] getEcuUsedStatus(DiagAddress diagAdr) {
		for (Map.Entry<DiagAddress,ColoredLabel[]> entry : ecuStatusMap.entrySet()) {
			if (entry.getKey().equals(diagAdr)) {
				return entry.getValue();
			}
		}
		// Unknown addresses yield an empty array, never null.
		return new ColoredLabel[0];
	}
}
