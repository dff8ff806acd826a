/*
 * Reads and writes order data files through the JAXB base class, with one OrderData as the model.
 * generateOrderXmlFromFa copies the standard FA of a list entry, field by field, into a new
 * OrderData and makes that the model. getModelAsJAXBElement wraps the model in the unqualified
 * root element orderData for the base class. FalLogic.convertOrderXmlToFa goes the other way, from
 * an opened order file back to an FA.
 */
package com.torvatec.esys.domain.fa;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TStandardFA;
import com.torvatec.esys.domain.jaxb.orderdata.ObjectFactory;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;

/**
 * Logic of order data files (the vehicle order as the plant systems write it); they can be made
 * from an FA.
 */
public class OrderDataLogic extends AbstractLogicJaxb2 {

	/**
	 * Root element with no namespace. The constructor and getModelAsJAXBElement both use it, so
	 * reading and writing share the same name.
	 */
	private static final QName ROOT = new QName("", "orderData");

	private static final ObjectFactory FACTORY = new ObjectFactory();

	public OrderDataLogic() {
		super(OrderData.class, null, ROOT);
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/esys/orderData.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<>(ROOT, OrderData.class, (OrderData) getModel());
	}

	/**
	 * Makes the order data of the FA the model.
	 */
	public OrderData generateOrderXmlFromFa(TFaList.Id faId) throws EsysException {
		// A null entry, an entry with no FA, and an FA with no standard part all fail with D008.
		// The entry name is read only when the entry exists; otherwise the message shows the text
		// FA.
		if (faId == null || faId.getFa() == null || faId.getFa().getStandardFA() == null) {
			throw new EsysAppException("D008", new Object[] { faId == null ? "FA" : faId.getName() });
		}
		TStandardFA fa = faId.getFa().getStandardFA();
		OrderData order = FACTORY.createOrderData();
		// the schema requires both
		order.setRefSchema("orderData.xsd");
		order.setFileInfo(FACTORY.createOrderDataFileInfo());
		order.setLongVIN(faId.getFa().getHeader() == null ? null : faId.getFa().getHeader().getVinLong());
		// The short VIN is the last seven characters of the long one. For example, a 17-character
		// VIN gives characters 11 to 17. A long VIN shorter than seven characters leaves the short
		// VIN unset.
		if (order.getLongVIN() != null && order.getLongVIN().length() >= 7) {
			order.setShortVIN(order.getLongVIN().substring(order.getLongVIN().length() - 7));
		}
		order.setSeries(fa.getSeries());
		order.setTypeKey(fa.getTypeKey());
		order.setTimeCriteria(fa.getTimeCriteria());
		order.setColourCode(fa.getColourCode());
		order.setFabricCode(fa.getFabricCode());
		// SA and E codes are copied into fresh lists, which stay empty when the FA has none, so
		// the order always carries both elements. HO codes are not copied.
		OrderData.SaCodes saCodes = FACTORY.createOrderDataSaCodes();
		if (fa.getSaCodes() != null) {
			saCodes.getSaCode().addAll(fa.getSaCodes().getSaCode());
		}
		order.setSaCodes(saCodes);
		OrderData.EwCodes ewCodes = FACTORY.createOrderDataEwCodes();
		if (fa.getECodes() != null) {
			ewCodes.getEwCode().addAll(fa.getECodes().getECode());
		}
		order.setEwCodes(ewCodes);
		// Replaces whatever model was set before.
		setModel(order);
		return order;
	}
}
