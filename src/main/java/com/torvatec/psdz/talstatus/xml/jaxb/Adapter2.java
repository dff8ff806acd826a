/*
 * JAXB adapter that maps attribute text to a Protocol constant by its name, with null passed
 * through.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import com.torvatec.psdz.api.data.Protocol;

/** Converts protocol attribute text to Protocol and back (by constant name). */
public class Adapter2 extends XmlAdapter<String, Protocol> {

    @Override
    public Protocol unmarshal(String value) {
        if (value == null) {
            return null;
        }
        // Surrounding whitespace is trimmed first. A name that matches no constant makes valueOf
        // throw IllegalArgumentException.
        return Protocol.valueOf(value.trim());
    }

    @Override
    public String marshal(Protocol value) {
        if (value == null) {
            return null;
        }
        return value.name();
    }
}
