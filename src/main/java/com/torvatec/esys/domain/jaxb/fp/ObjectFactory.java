/*
 * Registers this package with JAXB, providing a no-argument factory for each bound type and
 * declaring the global fp element. TFzgProfil has no @XmlRootElement, so a document root is
 * written by wrapping it through createFp. Reading an fp element yields a JAXBElement whose
 * getValue() holds the TFzgProfil.
 */
package com.torvatec.esys.domain.jaxb.fp;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Fp_QNAME = new QName("http://torvatec.com/2005/psdz.data.fp", "fp");

    public TCategory createTCategory() {
        return new TCategory();
    }

    public TFzgProfil createTFzgProfil() {
        return new TFzgProfil();
    }

    public THeader createTHeader() {
        return new THeader();
    }

    public TStandardFP createTStandardFP() {
        return new TStandardFP();
    }

    public TCategory.Crit createTCategoryCrit() {
        return new TCategory.Crit();
    }

    public TFzgProfil.Header createTFzgProfilHeader() {
        return new TFzgProfil.Header();
    }

    public TFzgProfil.StandardFP createTFzgProfilStandardFP() {
        return new TFzgProfil.StandardFP();
    }

    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.fp", name = "fp")
    public JAXBElement<TFzgProfil> createFp(TFzgProfil value) {
        // A null scope makes fp a global element rather than one local to an enclosing type.
        return new JAXBElement<>(_Fp_QNAME, TFzgProfil.class, null, value);
    }

}
