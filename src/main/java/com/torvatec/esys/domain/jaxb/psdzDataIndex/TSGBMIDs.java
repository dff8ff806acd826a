package com.torvatec.esys.domain.jaxb.psdzDataIndex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The SWEs of the index, each with the containers that brought it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSGBMIDs", propOrder = { "element" })
public class TSGBMIDs {

    protected List<TElement> element;

    public List<TElement> getElement() {
        if (element == null) {
            element = new ArrayList<TElement>();
        }
        return this.element;
    }
}
