/*
 * Registers the svt binding types with JAXB. The runtime finds this @XmlRegistry class and uses
 * its create methods to build each type, including the nested TSVK, TECU and TStandardSVT classes.
 * No svt class carries @XmlRootElement, so createSvt supplies the root element by wrapping a TSVT
 * in a JAXBElement named by _Svt_QNAME.
 */
package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Svt_QNAME = new QName("http://torvatec.com/2005/psdz.data.svt", "svt");

    public ObjectFactory() {
    }

    public TSVK createTSVK() {
        return new TSVK();
    }

    public TECU createTECU() {
        return new TECU();
    }

    public TStandardSVT createTStandardSVT() {
        return new TStandardSVT();
    }

    public TSVT createTSVT() {
        return new TSVT();
    }

    public THeader createTHeader() {
        return new THeader();
    }

    public TECUBusConnectionInfo createTECUBusConnectionInfo() {
        return new TECUBusConnectionInfo();
    }

    public TECUDetailInfo createTECUDetailInfo() {
        return new TECUDetailInfo();
    }

    public TPartIdent createTPartIdent() {
        return new TPartIdent();
    }

    public TIdentifierHO createTIdentifierHO() {
        return new TIdentifierHO();
    }

    public TDiagnosticAddress createTDiagnosticAddress() {
        return new TDiagnosticAddress();
    }

    public TECUStatusInfo createTECUStatusInfo() {
        return new TECUStatusInfo();
    }

    public TpdxInfos createTpdxInfos() {
        return new TpdxInfos();
    }

    public TComparisonInfo createTComparisonInfo() {
        return new TComparisonInfo();
    }

    public TFingerprint createTFingerprint() {
        return new TFingerprint();
    }

    /**
     * A nested static class gets its own factory method, named by joining the outer and inner
     * class names.
     */
    public TSVK.PartIdentification createTSVKPartIdentification() {
        return new TSVK.PartIdentification();
    }

    public TECU.DiagnosticAddresses createTECUDiagnosticAddresses() {
        return new TECU.DiagnosticAddresses();
    }

    public TECU.EcuBusConnectionInfos createTECUEcuBusConnectionInfos() {
        return new TECU.EcuBusConnectionInfos();
    }

    public TStandardSVT.Ecu createTStandardSVTEcu() {
        return new TStandardSVT.Ecu();
    }

    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.svt", name = "svt")
    public JAXBElement<TSVT> createSvt(TSVT value) {
        // The null scope makes svt a global element rather than one local to a class, and the
        // given TSVT becomes the element's content.
        return new JAXBElement<TSVT>(_Svt_QNAME, TSVT.class, null, value);
    }
}
