package com.torvatec.esys.domain.control;

import java.util.Map;

/**
 * Is told when a module of the application is opened.
 */
public interface IOpenModuleListener {

	/**
	 * @param moduleId the id of the opened module
	 * @param sectionId the section the module belongs to
	 * @param parameter the parameters the module was opened with, may be null
	 */
	void moduleOpen(String moduleId, String sectionId, Map parameter);
}
