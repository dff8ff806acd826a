/*
 * Binds one PDX container definition to and from XML through JAXB field access. The repeated
 * PDXContainer elements fill the name list, and three optional attributes carry the project and
 * two flags. The boxed flag fields stay null when an attribute is absent, and their getters turn
 * that null into a default.
 */
package com.torvatec.esys.domain.batch.pdx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A PDX container definition: the PDX container files to import together, with the import
 * options.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PDXContainerDefinitionType", namespace = PDXContainerDefinitionType.NAMESPACE, propOrder = { "pdxContainer" })
public class PDXContainerDefinitionType {

	static final String NAMESPACE = "http://torvatec.com/2010/esys.data.pdxcontainerdefinition";

	@XmlElement(name = "PDXContainer", namespace = NAMESPACE, required = true)
	protected List<String> pdxContainer;

	@XmlAttribute(name = "project")
	protected String project;

	@XmlAttribute(name = "cutOffAfterIStufe")
	protected Boolean cutOffAfterIStufe;

	@XmlAttribute(name = "verifyOdx")
	protected Boolean verifyOdx;

	/**
	 * @return the live list of the container file names
	 */
	public List<String> getPDXContainer() {
		// No setter exists for the list, so callers fill it through the returned reference. An
		// empty list is created on first access when unmarshalling found no element.
		if (pdxContainer == null) {
			pdxContainer = new ArrayList<>();
		}
		return pdxContainer;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String value) {
		this.project = value;
	}

	public boolean isCutOffAfterIStufe() {
		// A missing attribute (null) reads as false.
		return cutOffAfterIStufe != null && cutOffAfterIStufe;
	}

	public void setCutOffAfterIStufe(Boolean value) {
		this.cutOffAfterIStufe = value;
	}

	public boolean isVerifyOdx() {
		// A missing attribute reads as true, unlike the cut-off flag, so only an explicit false
		// turns verification off.
		return verifyOdx == null || verifyOdx;
	}

	public void setVerifyOdx(Boolean value) {
		this.verifyOdx = value;
	}
}
