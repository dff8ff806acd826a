/*
 * Registers the version-3 classes with JAXB: a factory method per class, including TFunctionCrc,
 * and the caf element declaration with type Caf3, which uses the same namespace and local name as
 * the version-2 registry.
 */
package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the CAF (format version 3) model classes.
 */
@XmlRegistry
public class ObjectFactory {

    /** Namespace of the CAF root element. */
    public static final String CAF_NAMESPACE = "http://torvatec.com/2005/psdz.data.caf";

    private static final QName _Caf_QNAME = new QName(CAF_NAMESPACE, "caf");

    public ObjectFactory() {
    }

    public Caf3 createCaf3() {
        return new Caf3();
    }

    public TData createTData() {
        return new TData();
    }

    public TFunction createTFunction() {
        return new TFunction();
    }

    public TFunctionCrc createTFunctionCrc() {
        return new TFunctionCrc();
    }

    public TInterpretations createTInterpretations() {
        return new TInterpretations();
    }

    public TSWEIdent createTSWEIdent() {
        return new TSWEIdent();
    }

    public Caf3.SweHeader createCaf3SweHeader() {
        return new Caf3.SweHeader();
    }

    /**
     * Caf3 has no root-element annotation, so marshalling needs this wrapper. The null scope
     * declares a global element, and an unmarshalled caf element comes back as a JAXBElement
     * holding the Caf3.
     */
    @XmlElementDecl(namespace = CAF_NAMESPACE, name = "caf")
    public JAXBElement<Caf3> createCaf(Caf3 value) {
        return new JAXBElement<Caf3>(_Caf_QNAME, Caf3.class, null, value);
    }
}
