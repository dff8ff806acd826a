/*
 * Registers the psdzDataIndex binding classes with JAXB. The runtime finds this class through
 * @XmlRegistry and calls its no-argument create methods to build each type while unmarshalling.
 */
package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public PsdzDataIndex createPsdzDataIndex() {
		return new PsdzDataIndex();
	}

	public TContainers createTContainers() {
		return new TContainers();
	}

	public TSGBMIDs createTSGBMIDs() {
		return new TSGBMIDs();
	}

	public TContainer createTContainer() {
		return new TContainer();
	}

	public TElement createTElement() {
		return new TElement();
	}

	public TSGBMIdentifier createTSGBMIdentifier() {
		return new TSGBMIdentifier();
	}
}
