package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of the filter of the SVT comparison tree: which process class of units is shown (and
 * whether info nodes are hidden), which bus types are shown and which information of an ECU is
 * shown.
 */
public class SvtFilterSettings {

	/** ECU information that can be shown or hidden. */
	public static final String ECU_INFO_UNITS = "Units";

	public static final String ECU_INFO_BUSSES = "Busses";

	private TProcessClass allowProcessClass;

	private boolean infoHiddenAndProcessclassFilterEnabled;

	private final List<String> allowBusInfo = new ArrayList<>();

	private boolean filterBusInfoEnabled;

	private final Map<String, Boolean> allowEcuInfo = new LinkedHashMap<>();

	private boolean filterEcuInfoEnabled;

	public SvtFilterSettings() {
		allowEcuInfo.put(ECU_INFO_UNITS, Boolean.TRUE);
		allowEcuInfo.put(ECU_INFO_BUSSES, Boolean.TRUE);
	}

	/**
	 * @return the process class of the units shown; null for all
	 */
	public TProcessClass getAllowProcessClass() {
		return allowProcessClass;
	}

	public void setAllowProcessClass(final TProcessClass processClass) {
		allowProcessClass = processClass;
	}

	public boolean isInfoHiddenAndProcessclassFilterEnabled() {
		return infoHiddenAndProcessclassFilterEnabled;
	}

	public void setInfoHiddenAndProcessclassFilterEnabled(final boolean enabled) {
		infoHiddenAndProcessclassFilterEnabled = enabled;
	}

	/**
	 * @return the bus types shown (live list); empty for all
	 */
	public List<String> getAllowBusInfo() {
		return allowBusInfo;
	}

	public boolean isFilterBusInfoEnabled() {
		return filterBusInfoEnabled;
	}

	public void setFilterBusInfoEnabled(final boolean enabled) {
		filterBusInfoEnabled = enabled;
	}

	/**
	 * @return per ECU information (see the ECU_INFO constants) whether it is shown (live map)
	 */
	public Map<String, Boolean> getAllowEcuInfo() {
		return allowEcuInfo;
	}

	public boolean isFilterEcuInfoEnabled() {
		return filterEcuInfoEnabled;
	}

	public void setFilterEcuInfoEnabled(final boolean enabled) {
		filterEcuInfoEnabled = enabled;
	}
}
