package com.torvatec.esys.domain.jaxb.fal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * faList and obdCvnFaList are unqualified. fa shares the namespace used by the header and code
     * elements, so a document must qualify each one accordingly to match.
     */
    private final static QName _FaList_QNAME = new QName("", "faList");
    private final static QName _ObdCvnFaList_QNAME = new QName("", "obdCvnFaList");
    private final static QName _Fa_QNAME = new QName("http://torvatec.com/2005/psdz.data.fa", "fa");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.torvatec.esys.domain.jaxb.fal
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TStandardFA }
     *
     */
    public TStandardFA createTStandardFA() {
        return new TStandardFA();
    }

    /**
     * Create an instance of {@link TFzgAuftrag }
     *
     */
    public TFzgAuftrag createTFzgAuftrag() {
        return new TFzgAuftrag();
    }

    /**
     * Create an instance of {@link TObdCvnList }
     *
     */
    public TObdCvnList createTObdCvnList() {
        return new TObdCvnList();
    }

    /**
     * Create an instance of {@link TObdCvnFaList }
     *
     */
    public TObdCvnFaList createTObdCvnFaList() {
        return new TObdCvnFaList();
    }

    /**
     * Create an instance of {@link TFaList }
     *
     */
    public TFaList createTFaList() {
        return new TFaList();
    }

    /**
     * Create an instance of {@link THeader }
     *
     */
    public THeader createTHeader() {
        return new THeader();
    }

    /**
     * Create an instance of {@link TStandardFA.ECodes }
     *
     */
    public TStandardFA.ECodes createTStandardFAECodes() {
        // Each nested type gets its own factory method, named by joining the outer and inner class
        // names.
        return new TStandardFA.ECodes();
    }

    /**
     * Create an instance of {@link TStandardFA.SaCodes }
     *
     */
    public TStandardFA.SaCodes createTStandardFASaCodes() {
        return new TStandardFA.SaCodes();
    }

    /**
     * Create an instance of {@link TStandardFA.HoCodes }
     *
     */
    public TStandardFA.HoCodes createTStandardFAHoCodes() {
        return new TStandardFA.HoCodes();
    }

    /**
     * Create an instance of {@link TFzgAuftrag.StandardFA }
     *
     */
    public TFzgAuftrag.StandardFA createTFzgAuftragStandardFA() {
        return new TFzgAuftrag.StandardFA();
    }

    /**
     * Create an instance of {@link TObdCvnList.Cvn }
     *
     */
    public TObdCvnList.Cvn createTObdCvnListCvn() {
        return new TObdCvnList.Cvn();
    }

    /**
     * Create an instance of {@link TObdCvnFaList.Id }
     *
     */
    public TObdCvnFaList.Id createTObdCvnFaListId() {
        return new TObdCvnFaList.Id();
    }

    /**
     * Create an instance of {@link TFaList.Id }
     *
     */
    public TFaList.Id createTFaListId() {
        return new TFaList.Id();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TFaList }{@code >}
     *
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link TFaList }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "faList")
    public JAXBElement<TFaList> createFaList(TFaList value) {
        // Unmarshalling a faList document yields this JAXBElement wrapper, not a bare TFaList.
        // Call getValue() to reach the list.
        return new JAXBElement<TFaList>(_FaList_QNAME, TFaList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TObdCvnFaList }{@code >}
     *
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link TObdCvnFaList }{@code >}
     */
    @XmlElementDecl(namespace = "", name = "obdCvnFaList")
    public JAXBElement<TObdCvnFaList> createObdCvnFaList(TObdCvnFaList value) {
        // To marshal a TObdCvnFaList as a document, wrap it here first, since the class alone has
        // no root element name.
        return new JAXBElement<TObdCvnFaList>(_ObdCvnFaList_QNAME, TObdCvnFaList.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TFzgAuftrag }{@code >}
     *
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link TFzgAuftrag }{@code >}
     */
    @XmlElementDecl(namespace = "http://torvatec.com/2005/psdz.data.fa", name = "fa")
    public JAXBElement<TFzgAuftrag> createFa(TFzgAuftrag value) {
        // Wraps a TFzgAuftrag as a top-level fa element so it can be marshalled or unmarshalled on
        // its own.
        return new JAXBElement<TFzgAuftrag>(_Fa_QNAME, TFzgAuftrag.class, null, value);
    }

}
