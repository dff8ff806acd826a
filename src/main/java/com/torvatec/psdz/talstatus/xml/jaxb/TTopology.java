/*
 * Holds the nodes of one topology as repeated node elements, named after the field because no
 * element name is given, plus a date attribute.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTopology", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "node"
})
public class TTopology {

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TNode> node;
    // The date stays as the raw attribute text, and nothing here parses it.
    @XmlAttribute(name = "date")
    protected String date;

    // Created lazily and returned live, so it is never null.
    public List<TNode> getNode() {
        if (node == null) {
            node = new ArrayList<TNode>();
        }
        return this.node;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        this.date = value;
    }

}
