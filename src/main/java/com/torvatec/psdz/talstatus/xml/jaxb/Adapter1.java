/*
 * JAXB adapter between xsd:dateTime text and Date, with null passed through in both directions.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/** Converts xsd:dateTime attribute text to Date and back. */
public class Adapter1 extends XmlAdapter<String, Date> {

    @Override
    public Date unmarshal(String value) {
        if (value == null) {
            return null;
        }
        return DatatypeConverter.parseDateTime(value).getTime();
    }

    @Override
    public String marshal(Date value) {
        if (value == null) {
            return null;
        }
        // The Calendar takes the JVM's default time zone, so the printed text carries that zone's
        // offset.
        Calendar c = Calendar.getInstance();
        c.setTime(value);
        return DatatypeConverter.printDateTime(c);
    }
}
