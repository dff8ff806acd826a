/*
 * Creates a new TalExecutionSettings on each call and fills it from PropertyManager, one property
 * per option, so a property change affects only settings created afterwards. The mileage, local
 * NCD path and VIN are left null for the caller to set.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;

/**
 * Builds TAL execution settings from the program settings.
 */
public final class TalExecutionSettingsUtils {

	/**
	 * Only static use; no instances.
	 */
	private TalExecutionSettingsUtils() {
	}

	public static TalExecutionSettings createDefaultSettings() {
		TalExecutionSettings settings = new TalExecutionSettings();
		settings.setParallel(PropertyManager.getPropertyAsBooleanDefaultTrue(PropertyConstants.PROPERTY_TALEXE_PARAM_PARALLELPROG));
		// The second argument, 1, is the fallback repeat count.
		settings.setReply(PropertyManager.getPropertyAsInt(PropertyConstants.PROPERTY_TALEXE_PARAM_REPEATONEROR, 1));
		// Inverted: the property turns the counter check off, while the setting is true when the
		// check is done.
		settings.setProgrammingCounter(!PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TALEXE_PARAM_DONOTCHECKPROGCOUNTER));
		settings.setDeactivateHttp(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TALEXE_PARAM_DEACTIVATEHTTP));
		settings.setModifyTal(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TALEXE_PARAM_MODIFYTAL));
		String type = PropertyManager.getProperty(PropertyConstants.PROPERTY_TALEXE_PARAM_MODIFYTALTYPE,
				PropertyConstants.DEFAULT_TALEXE_PARAM_MODIFYTALTYPE);
		// Compared ignoring case, so "Overwrite" also selects overwrite; any other text, and null,
		// gives merge.
		settings.setModifyTalType("overwrite".equalsIgnoreCase(type) ? TalExecutionSettings.ModifyTalType.overwrite
				: TalExecutionSettings.ModifyTalType.merge);
		settings.setRoEdisabled(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_OPTION_ROE_DEACTIVATE));
		settings.setProgrammingModeSwitchActive(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TALEXE_PARAM_PROGRAMMINGMODESWITCH));
		settings.setOptimizableBtldUpdate(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TALEXE_PARAM_OPTIMIZABLEBTLDFLASH));
		settings.setUseLocalNcd(PropertyManager.getPropertyAsBoolean(PropertyConstants.PROPERTY_TALEXE_PARAM_USE_LOCAL_NCD));
		return settings;
	}
}
