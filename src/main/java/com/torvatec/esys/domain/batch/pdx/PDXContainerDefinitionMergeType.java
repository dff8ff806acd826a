package com.torvatec.esys.domain.batch.pdx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A merge of PDX container definitions: the definition files to join and the file to write the
 * joined definition to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PDXContainerDefinitionMergeType", namespace = PDXContainerDefinitionType.NAMESPACE, propOrder = { "pdxContainerDefinition" })
public class PDXContainerDefinitionMergeType {

	@XmlElement(name = "PDXContainerDefinition", namespace = PDXContainerDefinitionType.NAMESPACE, required = true)
	protected List<String> pdxContainerDefinition;

	@XmlAttribute(name = "target", required = true)
	protected String target;

	/**
	 * @return the live list of the definition file names
	 */
	public List<String> getPDXContainerDefinition() {
		if (pdxContainerDefinition == null) {
			pdxContainerDefinition = new ArrayList<>();
		}
		return pdxContainerDefinition;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String value) {
		this.target = value;
	}
}
