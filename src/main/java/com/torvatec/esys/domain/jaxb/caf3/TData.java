/*
 * Maps the data element of a version-3 file, whose children may mix both function kinds.
 */
package com.torvatec.esys.domain.jaxb.caf3;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The coding functions of the CAF, plain ones and ones protected by a CRC.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tData", propOrder = { "functionOrFunctionCrc" })
public class TData {
    // The element name picks the class when reading, and the entry's class picks the name when
    // writing; document order is kept, so callers test each entry with instanceof.
    @XmlElements({
        @XmlElement(name = "function", type = TFunction.class),
        @XmlElement(name = "functionCrc", type = TFunctionCrc.class)
    })
    protected List<Object> functionOrFunctionCrc;

    // Created lazily and returned live; add entries to it, because there is no setter.
    public List<Object> getFunctionOrFunctionCrc() {
        if (functionOrFunctionCrc == null) {
            functionOrFunctionCrc = new ArrayList<Object>();
        }
        return this.functionOrFunctionCrc;
    }
}
