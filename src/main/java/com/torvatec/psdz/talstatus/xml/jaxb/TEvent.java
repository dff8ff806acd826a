/*
 * Maps an event record: a message id, text and argument list, the ECU it concerns, an event type,
 * package and class names, an execution context, and id and timestamp attributes. @XmlSeeAlso adds
 * TWarnEvent and TMCDDiagServiceEvent to any JAXB context built from this class, and those types
 * fill the event lists of the transaction classes and of TEventExecutionContext. Message arguments
 * sit in the nested MsgArgs wrapper, whose string list is created on first access. JAXB runs the
 * timestamp through Adapter1 to get a Date.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEvent", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "msgId",
        "msgText",
        "msgArgs",
        "ecuID",
        "pSdZEventType",
        "packageName",
        "className",
        "executionContext"
})
@XmlSeeAlso({
        // Without these entries, a context created only from TEvent would not know these two
        // classes and could not bind them.
        TWarnEvent.class,
        TMCDDiagServiceEvent.class
})
public class TEvent {

    // msgId is a primitive int, so an absent MsgId element leaves 0, and since it is never null
    // the element is always written on output; a stored 0 cannot be told apart from a missing id.
    @XmlElement(name = "MsgId", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected int msgId;

    @XmlElement(name = "MsgText", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String msgText;

    // The wrapper itself is null when no MsgArgs element was read; callers must set one with
    // setMsgArgs before adding arguments through its getMsgArg list.
    @XmlElement(name = "MsgArgs", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected MsgArgs msgArgs;

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TECUIdentifier ecuID;

    // The event type is free text here, with no enumeration or check on its value.
    @XmlElement(name = "PSdZEventType", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String pSdZEventType;

    @XmlElement(name = "PackageName", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String packageName;

    @XmlElement(name = "ClassName", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String className;

    @XmlElement(name = "ExecutionContext", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TEventExecutionContext executionContext;

    @XmlAttribute(name = "id")
    protected String id;

    // Null when the attribute is absent; when present, Adapter1 converts it between attribute text
    // and Date on reading and writing.
    @XmlAttribute(name = "timestamp")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected Date timestamp;

    public int getMsgId() {
        return this.msgId;
    }

    public void setMsgId(int value) {
        this.msgId = value;
    }

    public String getMsgText() {
        return this.msgText;
    }

    public void setMsgText(String value) {
        this.msgText = value;
    }

    public MsgArgs getMsgArgs() {
        return this.msgArgs;
    }

    public void setMsgArgs(MsgArgs value) {
        this.msgArgs = value;
    }

    public TECUIdentifier getEcuID() {
        return this.ecuID;
    }

    public void setEcuID(TECUIdentifier value) {
        this.ecuID = value;
    }

    public String getPSdZEventType() {
        return this.pSdZEventType;
    }

    public void setPSdZEventType(String value) {
        this.pSdZEventType = value;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public TEventExecutionContext getExecutionContext() {
        return this.executionContext;
    }

    public void setExecutionContext(TEventExecutionContext value) {
        this.executionContext = value;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(Date value) {
        this.timestamp = value;
    }

    // An anonymous XML type because its name is empty, so it appears only inline as an event's
    // MsgArgs element and has no type name of its own in the schema mapping.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "msgArg"
    })
    public static class MsgArgs {

        @XmlElement(name = "MsgArg", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<String> msgArg;

        // Keeps arguments in document order: two MsgArg elements a then b come back at index 0 and
        // 1 and are written back in that order.
        public List<String> getMsgArg() {
            if (this.msgArg == null) {
                this.msgArg = new ArrayList<>();
            }
            return this.msgArg;
        }

    }

}
