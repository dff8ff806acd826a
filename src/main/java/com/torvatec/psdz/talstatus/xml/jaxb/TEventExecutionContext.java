/*
 * Maps the context in which an event was raised: a required category string, an optional ECU
 * identifier, a key-value list held in the nested ContextInfo and ContextItem classes, and lists
 * of warning and MCD diag service events. An event reaches this type through its ExecutionContext
 * element, and these event lists hold event types that can carry their own context, so event data
 * can nest. Lists are created by their getters on first access and edited in place.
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
@XmlType(name = "tEventExecutionContext", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "contextCategory",
        "ecuID",
        "contextInfo",
        "warnEvent",
        "mcdDiagServiceEvent"
})
public class TEventExecutionContext {

    // required=true affects only the schema mapping; the field is null until set, and the setter
    // accepts null.
    @XmlElement(name = "ContextCategory", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String contextCategory;

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TECUIdentifier ecuID;

    // Null when no ContextInfo element was read; callers must set a ContextInfo before adding
    // items through it.
    @XmlElement(name = "ContextInfo", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected ContextInfo contextInfo;

    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;

    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    public String getContextCategory() {
        return this.contextCategory;
    }

    public void setContextCategory(String value) {
        this.contextCategory = value;
    }

    public TECUIdentifier getEcuID() {
        return this.ecuID;
    }

    public void setEcuID(TECUIdentifier value) {
        this.ecuID = value;
    }

    public ContextInfo getContextInfo() {
        return this.contextInfo;
    }

    public void setContextInfo(ContextInfo value) {
        this.contextInfo = value;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "contextItem"
    })
    public static class ContextInfo {

        // Items form a list, not a map: duplicate keys stay as separate entries in document order,
        // and a lookup by key has to scan the whole list.
        @XmlElement(name = "ContextItem", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<ContextItem> contextItem;

        public List<ContextItem> getContextItem() {
            if (this.contextItem == null) {
                this.contextItem = new ArrayList<>();
            }
            return this.contextItem;
        }

        // Another anonymous inline type; key and value are both optional attributes, so an item
        // read with only a key has a null value.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ContextItem {

            @XmlAttribute(name = "key")
            protected String key;

            @XmlAttribute(name = "value")
            protected String value;

            public String getKey() {
                return this.key;
            }

            /**
             * The parameter is called value like the other field, but this setter writes key.
             */
            public void setKey(String value) {
                this.key = value;
            }

            public String getValue() {
                return this.value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }

}
