package com.torvatec.esys.domain.control;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;

/**
 * The application: the current module is the one last opened, which the module control stores in
 * the setting {@value PropertyConstants#PROPERTY_CURRENT_MODULE}.
 */
public class EsysApplication implements IEsysApplication {

	@Override
	public String getCurrentModule() {
		return PropertyManager.getProperty(PropertyConstants.PROPERTY_CURRENT_MODULE);
	}
}
