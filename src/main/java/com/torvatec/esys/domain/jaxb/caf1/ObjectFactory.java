/*
 * Registry of the format-1 CAF classes: one create method per class and nested class. createCaf
 * also wraps a Caf1 in the root element caf of the CAF namespace so it can be marshalled.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the CAF (format version 1) model classes.
 */
@XmlRegistry
public class ObjectFactory {

    /** Namespace of the CAF root element. */
    public static final String CAF_NAMESPACE = "http://torvatec.com/2005/psdz.data.caf";

    /**
     * Qualified name of the root element; it must match the namespace and name in the
     * XmlElementDecl on createCaf.
     */
    private static final QName _Caf_QNAME = new QName(CAF_NAMESPACE, "caf");

    public ObjectFactory() {
    }

    public Caf1 createCaf1() {
        return new Caf1();
    }

    public TDatagroup createTDatagroup() {
        return new TDatagroup();
    }

    public TFunction createTFunction() {
        return new TFunction();
    }

    public TInterpretations createTInterpretations() {
        return new TInterpretations();
    }

    public TSWEIdent createTSWEIdent() {
        return new TSWEIdent();
    }

    public TValue createTValue() {
        return new TValue();
    }

    public Caf1.SweHeader createCaf1SweHeader() {
        return new Caf1.SweHeader();
    }

    public Caf1.Data createCaf1Data() {
        return new Caf1.Data();
    }

    public TValue.UnitVal createTValueUnitVal() {
        return new TValue.UnitVal();
    }

    @XmlElementDecl(namespace = CAF_NAMESPACE, name = "caf")
    public JAXBElement<Caf1> createCaf(Caf1 value) {
        // A null scope makes caf a global element, the document root of a CAF file.
        return new JAXBElement<Caf1>(_Caf_QNAME, Caf1.class, null, value);
    }
}
