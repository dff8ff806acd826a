package com.torvatec.esys.domain.fa;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.fal.ObjectFactory;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.fal.TStandardFA;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.VIN;

/**
 * Logic of FA list files: a list of vehicle orders (FA), one of them activated. Converts an FA
 * between the file model and the library's model.
 */
public class FalLogic extends AbstractLogicJaxb2 {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	/** Directory of the transformation style sheets on the class path. */
	private static final String XSL_PATH = "/xsl/";

	/** Schema of FA files of the workshop system format. */
	private static final String ISTAP_SCHEMA_PATH = "/xsd/esys/FA-ISTAP.xsd";

	public FalLogic() {
		super(TFaList.class, null, new QName("", "faList"));
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/falist.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return FACTORY.createFaList((TFaList) getModel());
	}

	/**
	 * @return the activated FA of the list, or null if none is activated
	 */
	public TFaList.Id getActivated() throws EsysException {
		TFaList list = (TFaList) getModel();
		return list == null ? null : getFa(list, list.getNoActivated());
	}

	/**
	 * @return the FA with the given number (0: the activated one), or null
	 */
	public static TFaList.Id getFa(TFaList list, BigInteger no) {
		if (no == null) {
			return null;
		}
		no = BigInteger.ZERO.equals(no) ? list.getNoActivated() : no;
		for (TFaList.Id id : list.getId()) {
			if (no.equals(id.getNo())) {
				return id;
			}
		}
		return null;
	}

	/**
	 * Converts the FA of the entry into the library's model.
	 */
	public static FA getModelAsPsdz(TFaList.Id faId) throws EsysException {
		TFzgAuftrag fzgAuftrag = faId.getFa();
		if (fzgAuftrag == null || fzgAuftrag.getStandardFA() == null) {
			throw new EsysAppException("D008", new Object[] { faId.getName() });
		}
		TStandardFA tfa = fzgAuftrag.getStandardFA();
		FA fa = new FA();
		fa.setVersion(tfa.getFaVersion());
		fa.setEntwicklungsbaureihe(tfa.getSeries());
		fa.setType(tfa.getTypeKey());
		fa.setZeitkriterium(tfa.getTimeCriteria());
		fa.setLackcode(tfa.getColourCode());
		fa.setPolstercode(tfa.getFabricCode());
		fa.setEWords(tfa.getECodes() == null ? new ArrayList<>() : new ArrayList<>(tfa.getECodes().getECode()));
		fa.setSALAPAs(tfa.getSaCodes() == null ? new ArrayList<>() : new ArrayList<>(tfa.getSaCodes().getSaCode()));
		fa.setHOWords(tfa.getHoCodes() == null ? new ArrayList<>() : new ArrayList<>(tfa.getHoCodes().getHoCode()));
		if (fzgAuftrag.getHeader() != null && fzgAuftrag.getHeader().getVinLong() != null) {
			fa.setVIN(fzgAuftrag.getHeader().getVinLong());
		}
		return fa;
	}

	/**
	 * Converts an FA of the library into an FA of the file model.
	 */
	public static TFzgAuftrag getModelFromPsdz(StandardFA fa) {
		TFzgAuftrag result = FACTORY.createTFzgAuftrag();
		TFzgAuftrag.StandardFA tfa = FACTORY.createTFzgAuftragStandardFA();
		tfa.setFaVersion((short) fa.getVersion());
		tfa.setSeries(fa.getEntwicklungsbaureihe());
		tfa.setTypeKey(fa.getType());
		tfa.setTimeCriteria(fa.getZeitkriterium());
		tfa.setColourCode(fa.getLackcode());
		tfa.setFabricCode(fa.getPolstercode());
		TStandardFA.ECodes eCodes = FACTORY.createTStandardFAECodes();
		eCodes.getECode().addAll(fa.getEWords());
		tfa.setECodes(eCodes);
		TStandardFA.SaCodes saCodes = FACTORY.createTStandardFASaCodes();
		saCodes.getSaCode().addAll(fa.getSALAPAs());
		tfa.setSaCodes(saCodes);
		TStandardFA.HoCodes hoCodes = FACTORY.createTStandardFAHoCodes();
		hoCodes.getHoCode().addAll(fa.getHOWords());
		tfa.setHoCodes(hoCodes);
		result.setStandardFA(tfa);
		THeader header = FACTORY.createTHeader();
		header.setVinLong(fa.getVIN());
		result.setHeader(header);
		return result;
	}

	/**
	 * A list with the single FA, activated.
	 */
	public static TFaList createFaList(TFzgAuftrag fa, String name) {
		TFaList list = FACTORY.createTFaList();
		TFaList.Id id = FACTORY.createTFaListId();
		id.setNo(BigInteger.ONE);
		id.setName(name);
		// the schema requires a comment element
		id.setComment("");
		id.setFa(fa);
		list.getId().add(id);
		list.setNoActivated(BigInteger.ONE);
		return list;
	}

	/**
	 * @return the VIN of the FA, or null if it has none
	 */
	public static VIN getVinFromFa(StandardFA fa) {
		return fa.getVIN() == null ? null : new VIN(fa.getVIN());
	}

	/**
	 * Checks an FA file of the workshop system format against its schema (if the schema is on the
	 * class path).
	 */
	public void validate(File file) throws EsysException {
		URL schema = FalLogic.class.getResource(ISTAP_SCHEMA_PATH);
		if (schema == null) {
			return;
		}
		try {
			SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema).newValidator()
					.validate(new StreamSource(file));
		} catch (SAXException | IOException ex) {
			throw new EsysAppException("C087", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Transforms the XML file with the style sheet of the given name into the target file.
	 * 
	 * @return the target file
	 */
	public File XSLTransform(File source, File target, String styleSheet) throws EsysException {
		try (InputStream xsl = FalLogic.class.getResourceAsStream(XSL_PATH + styleSheet)) {
			if (xsl == null) {
				throw new EsysAppException("C037", new Object[] { XSL_PATH + styleSheet });
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
			transformer.transform(new StreamSource(source), new StreamResult(target));
			return target;
		} catch (TransformerException | IOException ex) {
			throw new EsysAppException("C038", new Object[] { target.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Makes a list of the opened model: a list stays as it is, a single FA becomes a list with this
	 * FA activated.
	 * 
	 * @return the list, which is the model afterwards
	 */
	public TFaList setFalist() throws EsysException {
		Object model = getModel();
		if (model instanceof TFaList) {
			return (TFaList) model;
		}
		TFzgAuftrag fa = (TFzgAuftrag) model;
		String name = fa.getHeader() == null ? "FA" : fa.getHeader().getVinLong();
		TFaList list = createFaList(fa, name);
		setModel(list);
		return list;
	}

	/**
	 * Reads an order data file and makes the FA of the order the model (a list with this FA,
	 * activated).
	 * 
	 * @return the VIN of the order
	 */
	public String convertOrderXmlToFa(File orderXml) throws EsysException {
		OrderData order = (OrderData) new OrderDataLogic()
				.open(orderXml);
		TFzgAuftrag fa = FACTORY.createTFzgAuftrag();
		TFzgAuftrag.StandardFA tfa = FACTORY.createTFzgAuftragStandardFA();
		tfa.setSeries(order.getSeries());
		tfa.setTypeKey(order.getTypeKey());
		tfa.setTimeCriteria(order.getTimeCriteria());
		tfa.setColourCode(order.getColourCode());
		tfa.setFabricCode(order.getFabricCode());
		TStandardFA.SaCodes saCodes = FACTORY.createTStandardFASaCodes();
		if (order.getSaCodes() != null) {
			saCodes.getSaCode().addAll(order.getSaCodes().getSaCode());
		}
		tfa.setSaCodes(saCodes);
		TStandardFA.ECodes eCodes = FACTORY.createTStandardFAECodes();
		if (order.getEwCodes() != null) {
			eCodes.getECode().addAll(order.getEwCodes().getEwCode());
		}
		tfa.setECodes(eCodes);
		tfa.setHoCodes(FACTORY.createTStandardFAHoCodes());
		fa.setStandardFA(tfa);
		THeader header = FACTORY.createTHeader();
		header.setVinLong(order.getLongVIN());
		fa.setHeader(header);
		setModel(createFaList(fa, order.getLongVIN() == null ? orderXml.getName() : order.getLongVIN()));
		return order.getLongVIN();
	}
}
