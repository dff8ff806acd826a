/*
 * Records one reported throwable: an optional message id, required message text, optional message
 * arguments, the package and class names, and a required execution context, with timestamp and id
 * as attributes. Children are written in propOrder sequence. The message arguments sit in a nested
 * MsgArgs wrapper whose list is created on first access.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tThrowable", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "msgId",
        "msgText",
        "msgArgs",
        "packageName",
        "className",
        "executionContext"
})
public class TThrowable {

    // Integer rather than int, so a missing MsgId element leaves the field null; unbox only after
    // a null check.
    @XmlElement(name = "MsgId", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected Integer msgId;
    // required = true marks the element mandatory in the derived schema, but this class does not
    // reject null.
    @XmlElement(name = "MsgText", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String msgText;
    // Null when no MsgArgs element was read. To add arguments, set a MsgArgs first and then fill
    // its list.
    @XmlElement(name = "MsgArgs", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected MsgArgs msgArgs;
    @XmlElement(name = "PackageName", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String packageName;
    @XmlElement(name = "ClassName", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected String className;
    @XmlElement(name = "ExecutionContext", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected TEventExecutionContext executionContext;
    // Adapter1 converts between the attribute text and Date; an absent attribute leaves null.
    @XmlAttribute(name = "timestamp")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected Date timestamp;
    @XmlAttribute(name = "id")
    protected String id;

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer value) {
        this.msgId = value;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String value) {
        this.msgText = value;
    }

    public MsgArgs getMsgArgs() {
        return msgArgs;
    }

    public void setMsgArgs(MsgArgs value) {
        this.msgArgs = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String value) {
        this.className = value;
    }

    public TEventExecutionContext getExecutionContext() {
        return executionContext;
    }

    public void setExecutionContext(TEventExecutionContext value) {
        this.executionContext = value;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date value) {
        this.timestamp = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // An anonymous wrapper type. A MsgArgs element with three MsgArg children unmarshals to a list
    // of three strings, kept in document order.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "msgArg"
    })
    public static class MsgArgs {

        @XmlElement(name = "MsgArg", namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<String> msgArg;

        // Returns the live list, created empty when no MsgArg children exist.
        public List<String> getMsgArg() {
            if (msgArg == null) {
                msgArg = new ArrayList<String>();
            }
            return this.msgArg;
        }

    }

}
