package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * A logic whose model is read from and written to XML with JAXB.<br>
 * Files are checked against the schema of {@link #getSchemaPath()} (a class path resource) when
 * they are read; the model is written as {@link #getModelAsJAXBElement()}.
 */
public abstract class AbstractLogicJaxb2 extends AbstractLogicCommon implements ILogicXml {

	private static final Logger LOG = Logger.getLogger(AbstractLogicJaxb2.class);

	private static final Map<Class<?>, JAXBContext> CONTEXTS = new HashMap<>();
	private static final Map<String, Schema> SCHEMAS = new HashMap<>();

	/**
	 * @param modelType the class of the model (the type of the XML root element)
	 * @param utilityType the class with the create/clone helpers of the model, may be null
	 * @param root the name of the XML root element
	 */
	public AbstractLogicJaxb2(Class<?> modelType, Class<?> utilityType, QName root) {
		super(modelType, utilityType, root);
	}

	/**
	 * @return the class path of the schema of the model, e.g. "/xsd/esys/blmap.xsd"
	 */
	protected abstract String getSchemaPath();

	/**
	 * @return the model wrapped as root element for writing
	 */
	protected abstract JAXBElement<?> getModelAsJAXBElement();

	@Override
	public Object open(File file) throws EsysException {
		if (file == null) {
			throw new IllegalArgumentException("Can not open file null!");
		}
		if (!file.isFile()) {
			throw new DAException("C037", new Object[] { file.getAbsolutePath() });
		}
		try {
			return unmarshal(new StreamSource(file));
		} catch (JAXBException ex) {
			wrapHandleUnmarshalException(ex, file);
			throw new DAException("C087", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Makes the content of a DOM document (e.g. a decrypted file) the model.
	 *
	 * @return the model
	 */
	public Object open(Document document) throws EsysException {
		try {
			return unmarshal(new DOMSource(document));
		} catch (JAXBException ex) {
			handleUnmarshalException(ex);
			throw new DAException("C040", new Object[] { getTypeName() }, ex);
		}
	}

	/**
	 * Makes the content of an XML text the model.
	 *
	 * @return the model
	 */
	public Object open(String xml) throws EsysException {
		try {
			return unmarshal(new StreamSource(new StringReader(xml)));
		} catch (JAXBException ex) {
			handleUnmarshalException(ex);
			throw new DAException("C040", new Object[] { getTypeName() }, ex);
		}
	}

	private Object unmarshal(Source source) throws JAXBException, EsysException {
		Unmarshaller unmarshaller = getContext().createUnmarshaller();
		Schema schema = getSchema();
		if (schema != null) {
			unmarshaller.setSchema(schema);
		}
		JAXBElement<?> element = unmarshaller.unmarshal(source, getModelType());
		Object model = element.getValue();
		setModel(model);
		return model;
	}

	@Override
	public void save(File file) throws EsysException {
		if (file == null) {
			throw new IllegalArgumentException("Can not save to file null!");
		}
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
			throw new DAException("C038", new Object[] { file.getAbsolutePath() });
		}
		try {
			createMarshaller().marshal(getModelAsJAXBElement(), file);
		} catch (JAXBException ex) {
			throw new DAException("C038", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * @return the model as XML text
	 */
	public String marshal() throws EsysException {
		StringWriter writer = new StringWriter();
		try {
			createMarshaller().marshal(getModelAsJAXBElement(), writer);
		} catch (JAXBException ex) {
			throw new DAException("C041", new Object[] { getTypeName() }, ex);
		}
		return writer.toString();
	}

	private Marshaller createMarshaller() throws JAXBException, EsysException {
		Marshaller marshaller = getContext().createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		return marshaller;
	}

	/**
	 * Turns a failed read into an exception of the program.
	 *
	 * @throws EsysException always
	 */
	protected void handleUnmarshalException(JAXBException ex) throws EsysException {
		Throwable cause = ex.getLinkedException() != null ? ex.getLinkedException() : ex;
		throw new DAException("C040", new Object[] { getTypeName() }, cause);
	}

	/**
	 * Turns a failed read of a file into an exception of the program naming the file and the expected root
	 * element.
	 *
	 * @throws EsysException always
	 */
	protected void wrapHandleUnmarshalException(JAXBException ex, File xmlFile) throws EsysException {
		Exception cause = ex.getLinkedException() instanceof Exception ? (Exception) ex.getLinkedException() : ex;
		throw convertUnmarshalException(cause, xmlFile);
	}

	private JAXBContext getContext() throws EsysException {
		synchronized (CONTEXTS) {
			JAXBContext context = CONTEXTS.get(getModelType());
			if (context == null) {
				try {
					context = JAXBContext.newInstance(getModelType());
				} catch (JAXBException ex) {
					throw new DAException("C041", new Object[] { getTypeName() }, ex);
				}
				CONTEXTS.put(getModelType(), context);
			}
			return context;
		}
	}

	/**
	 * @return the schema, or null if the resource is missing
	 */
	private Schema getSchema() throws EsysException {
		String path = getSchemaPath();
		if (path == null) {
			return null;
		}
		synchronized (SCHEMAS) {
			if (SCHEMAS.containsKey(path)) {
				return SCHEMAS.get(path);
			}
			URL url = AbstractLogicJaxb2.class.getResource(path);
			Schema schema = null;
			if (url == null) {
				LOG.warn("Schema " + path + " not found, " + getTypeName() + " is read without validation");
			} else {
				try {
					schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(url);
				} catch (SAXException ex) {
					throw new DAException("C042", new Object[] { path }, ex);
				}
			}
			SCHEMAS.put(path, schema);
			return schema;
		}
	}
}
