package com.torvatec.esys.domain.jaxb.sweseq;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.torvatec.esys.domain.jaxb.sweseq package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    /**
     * Create a new SWERBD object.
     * 
     * @return
     *     the SWERBD
     */
    public SWERBD createSWERBD() {
        return new SWERBD();
    }

    /**
     * Create a new TSWERBD.
     * 
     * @return
     *     the t SWERBD
     */
    public TSWERBD createTSWERBD() {
        return new TSWERBD();
    }

    /**
     * Create a new Dependency.
     * 
     * @return
     *     the t dependency
     */
    public TDependency createTDependency() {
        return new TDependency();
    }

    /**
     * Create a new ECU identifier.
     * 
     * @return
     *     the t ECU identifier
     */
    public TECUIdentifier createTECUIdentifier() {
        // This returns the sweseq TECUIdentifier. The tal package has its own class and factory
        // with the same names, so the import decides which one is built.
        return new TECUIdentifier();
    }

    /**
     * Create a new base variant.
     * 
     * @return
     *     the t base variant
     */
    public TBaseVariant createTBaseVariant() {
        return new TBaseVariant();
    }

    /**
     * Create a new diagnostic address.
     * 
     * @return
     *     the t diagnostic address
     */
    public TDiagnosticAddress createTDiagnosticAddress() {
        return new TDiagnosticAddress();
    }

    /**
     * Create a new ID list.
     * 
     * @return
     *     an ID list
     */
    public TIDList createTIDList() {
        return new TIDList();
    }

}
