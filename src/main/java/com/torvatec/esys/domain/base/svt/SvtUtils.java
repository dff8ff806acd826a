/*
 * Builds new SVT model objects from one shared JAXB object factory and fills in default values. It
 * makes an empty SVT stamped with the local date and time, a bus connection exactly as the factory
 * makes it, and a part identification with all-zero values.
 */
package com.torvatec.esys.domain.base.svt;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.svt.ObjectFactory;
import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;
import com.torvatec.esys.domain.jaxb.svt.THeader;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;

import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Create helpers of the SVT model.
 */
public final class SvtUtils {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	/** Version written into new SVTs. */
	public static final String SVT_VERSION = "1.0";

	private SvtUtils() {
	}

	/**
	 * @return an SVT without ECUs; the header carries the current date and time
	 */
	public static TSVT createEmptySvt() {
		TSVT svt = FACTORY.createTSVT();
		svt.setVersion(SVT_VERSION);
		THeader header = FACTORY.createTHeader();
		try {
			GregorianCalendar now = new GregorianCalendar();
			DatatypeFactory df = DatatypeFactory.newInstance();
			// GregorianCalendar counts months from 0, so one is added: MONTH 2 becomes month 3 in
			// the XML date; the time zone stays undefined.
			XMLGregorianCalendar date = df.newXMLGregorianCalendarDate(now.get(GregorianCalendar.YEAR),
					now.get(GregorianCalendar.MONTH) + 1, now.get(GregorianCalendar.DAY_OF_MONTH), DatatypeConstants.FIELD_UNDEFINED);
			// Only hours, minutes and seconds are written, e.g. 14:05:09, with no fraction and no
			// zone.
			XMLGregorianCalendar time = df.newXMLGregorianCalendarTime(now.get(GregorianCalendar.HOUR_OF_DAY),
					now.get(GregorianCalendar.MINUTE), now.get(GregorianCalendar.SECOND), DatatypeConstants.FIELD_UNDEFINED);
			header.setDate(date);
			header.setTime(time);
		} catch (DatatypeConfigurationException ex) {
			// A missing DatatypeFactory implementation is rethrown unchecked, so callers need no
			// checked handling.
			throw new ObjectCreationException(ex);
		}
		svt.setHeader(header);
		// The body starts as an empty standard SVT, so the result lists no ECUs.
		svt.setStandardSVT(FACTORY.createTStandardSVT());
		return svt;
	}

	/**
	 * @return a bus connection with bus id 0 and no bus type
	 */
	public static TECUBusConnectionInfo createTECUBusConnectionInfo() {
		return FACTORY.createTECUBusConnectionInfo();
	}

	/**
	 * @return the SGBM id UNKN_00000000_000_000_000
	 */
	public static TSVK.PartIdentification createTSVKxxPartIdentification() {
		TSVK.PartIdentification partId = FACTORY.createTSVKPartIdentification();
		partId.setProcessClass(TProcessClass.UNKN);
		// The id and the versions are all zero, written with 8 and 3 digits.
		partId.setId("00000000");
		partId.setMainVersion("000");
		partId.setSubVersion("000");
		partId.setPatchVersion("000");
		return partId;
	}
}
