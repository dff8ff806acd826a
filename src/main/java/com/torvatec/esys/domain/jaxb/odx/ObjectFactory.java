/*
 * JAXB registry for the odx package; a JAXBContext created from this class or from the package
 * finds the model types through it. Each create method returns a new instance from its no-argument
 * constructor. For the types shown, that leaves required values such as ID and SHORT-NAME null
 * until the caller sets them. createODX supplies the global ODX element declaration that the root
 * type lacks.
 */
package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Factory of the ODX flash model classes.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Empty namespace URI with the local name ODX, so the root element is written without a
     * namespace.
     */
    private static final QName _ODX_QNAME = new QName("", "ODX");

    public ObjectFactory() {
    }

    public DATABLOCK createDATABLOCK() {
        return new DATABLOCK();
    }

    public DATABLOCKREFS createDATABLOCKREFS() {
        return new DATABLOCKREFS();
    }

    public DATABLOCKS createDATABLOCKS() {
        return new DATABLOCKS();
    }

    public DATAFILE createDATAFILE() {
        return new DATAFILE();
    }

    public DATAFORMAT createDATAFORMAT() {
        return new DATAFORMAT();
    }

    public ECUMEM createECUMEM() {
        return new ECUMEM();
    }

    public ECUMEMCONNECTOR createECUMEMCONNECTOR() {
        return new ECUMEMCONNECTOR();
    }

    public ECUMEMCONNECTORS createECUMEMCONNECTORS() {
        return new ECUMEMCONNECTORS();
    }

    public ECUMEMS createECUMEMS() {
        return new ECUMEMS();
    }

    public EXTERNFLASHDATA createEXTERNFLASHDATA() {
        return new EXTERNFLASHDATA();
    }

    public FLASH createFLASH() {
        return new FLASH();
    }

    public FLASHDATA createFLASHDATA() {
        return new FLASHDATA();
    }

    public FLASHDATAS createFLASHDATAS() {
        return new FLASHDATAS();
    }

    public LAYERREFS createLAYERREFS() {
        return new LAYERREFS();
    }

    public MEM createMEM() {
        return new MEM();
    }

    public ODXLINK createODXLINK() {
        return new ODXLINK();
    }

    /**
     * Returns a bare ODXType; wrap it with createODX before passing it to a Marshaller, since the
     * type alone has no root element name.
     */
    public ODXType createODXType() {
        return new ODXType();
    }

    public SD createSD() {
        return new SD();
    }

    public SDGCAPTION createSDGCAPTION() {
        return new SDGCAPTION();
    }

    public SDGS createSDGS() {
        return new SDGS();
    }

    public SDGType createSDGType() {
        return new SDGType();
    }

    public SEGMENT createSEGMENT() {
        return new SEGMENT();
    }

    public SEGMENTS createSEGMENTS() {
        return new SEGMENTS();
    }

    public SESSION createSESSION() {
        return new SESSION();
    }

    public SESSIONDESC createSESSIONDESC() {
        return new SESSIONDESC();
    }

    public SESSIONDESCS createSESSIONDESCS() {
        return new SESSIONDESCS();
    }

    public SESSIONS createSESSIONS() {
        return new SESSIONS();
    }

    public SNREF createSNREF() {
        return new SNREF();
    }

    public SOURCEENDADDRESS createSOURCEENDADDRESS() {
        return new SOURCEENDADDRESS();
    }

    public TEXT createTEXT() {
        return new TEXT();
    }

    /**
     * Declares ODX as a global element of type ODXType; this is what lets the unmarshaller accept
     * an ODX root element.
     */
    @XmlElementDecl(namespace = "", name = "ODX")
    public JAXBElement<ODXType> createODX(ODXType value) {
        // A null scope marks the element as global rather than local to one enclosing type; the
        // given ODXType is wrapped, not copied.
        return new JAXBElement<ODXType>(_ODX_QNAME, ODXType.class, null, value);
    }
}
