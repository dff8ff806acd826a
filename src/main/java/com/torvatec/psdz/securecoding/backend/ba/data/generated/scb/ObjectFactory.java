package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in this package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	/**
	 * Create a new CalcRequest
	 * 
	 * @return a new CalcRequest
	 */
	public CalcRequest createCalcRequest() {
		// Each factory method returns a new empty instance. Any list inside it is created only
		// when its getter is first called.
		return new CalcRequest();
	}

	/**
	 * Create a new EcuData
	 * 
	 * @return a new EcuData
	 */
	public EcuData createEcuData() {
		return new EcuData();
	}

	/**
	 * Create a new CalcAndSignResponse
	 * 
	 * @return a new CalcAndSignResponse
	 */
	public CalcAndSignResponse createCalcAndSignResponse() {
		return new CalcAndSignResponse();
	}

	/**
	 * Create a new ResponseStatus
	 * 
	 * @return a new ResponseStatus
	 */
	public ResponseStatus createResponseStatus() {
		return new ResponseStatus();
	}

	/**
	 * Create a new SignedNcd
	 * 
	 * @return a new SignedNcd
	 */
	public SignedNcd createSignedNcd() {
		return new SignedNcd();
	}

}
