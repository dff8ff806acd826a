package com.torvatec.esys.domain.jaxb.keypack;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.torvatec.esys.domain.jaxb.keypack package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory
{

    /**
     * Empty namespace URI: the keypack root must be unqualified, so a document that puts it under
     * a default namespace will not match.
     */
    private final static QName _Keypack_QNAME = new QName("", "keypack");

    /**
     * Public no-argument constructor for JAXB, which instantiates the registry by reflection.
     */
    public ObjectFactory()
    {
    }

    /**
     * Create a new TKeypack object.
     *
     * @return TKeypack object
     */
    public TKeypack createTKeypack()
    {
        return new TKeypack();
    }

    /**
     * Create a new TKey object.
     *
     * @return TKey object
     */
    public TKey createTKey()
    {
        return new TKey();
    }


    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TKeypack }
     * {@code >}}
     *
     * @param value
     *            Java instance representing xml element's value.
     * @return the new instance of {@link JAXBElement }{@code <}
     *         {@link TKeypack }{@code >}}
     */
    @XmlElementDecl(namespace = "", name = "keypack")
    public JAXBElement<TKeypack> createKeypack(TKeypack value)
    {
        // TKeypack has no XmlRootElement, so marshalling it as a document needs this wrapper to
        // supply the keypack element name.
        return new JAXBElement<TKeypack>(_Keypack_QNAME, TKeypack.class, null, value);
    }

}
