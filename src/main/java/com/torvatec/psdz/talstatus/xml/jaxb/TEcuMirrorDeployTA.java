/*
 * Maps a deploy transaction entry on top of TTA. It holds a required SGBM identifier element, the
 * same three event lists as the other transaction types, an optional mirror protocol version and
 * programming token, and four attributes for the preferred and actual protocol, flash file size
 * and estimated execution time. JAXB applies Adapter2 when reading and writing the two protocol
 * attributes, converting between attribute text and the Protocol type. Lists are created lazily by
 * their getters and edited in place, while single values use setters.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import com.torvatec.psdz.api.data.Protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEcuMirrorDeployTA", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {
        "sgbmid",
        "throwable",
        "warnEvent",
        "mcdDiagServiceEvent",
        "mirrorProtocolVersion",
        "programmingToken"
})
public class TEcuMirrorDeployTA extends TTA {

    // required=true marks sgbmid as mandatory in the schema mapping; the field is still null until
    // it is set or unmarshalled.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
    protected TSGBMIdentifier sgbmid;

    @XmlElement(name = "Throwable", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TThrowable> throwable;

    @XmlElement(name = "WarnEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TWarnEvent> warnEvent;

    @XmlElement(name = "MCDDiagServiceEvent", namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected List<TMCDDiagServiceEvent> mcdDiagServiceEvent;

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TMirrorProtocolVersion mirrorProtocolVersion;

    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected String programmingToken;

    // Both protocol attributes are optional and can differ: one records the protocol asked for,
    // the other the protocol reported as used, and either may be null.
    @XmlAttribute(name = "preferredProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol preferredProtocol;

    @XmlAttribute(name = "actualProtocol")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected Protocol actualProtocol;

    // Long wrappers let an absent attribute read back as null rather than 0, so callers must check
    // for null before unboxing.
    @XmlAttribute(name = "flashFileSize")
    protected Long flashFileSize;

    @XmlAttribute(name = "estimatedExecutionTime")
    protected Long estimatedExecutionTime;

    public TSGBMIdentifier getSgbmid() {
        return this.sgbmid;
    }

    public void setSgbmid(TSGBMIdentifier value) {
        this.sgbmid = value;
    }

    public List<TThrowable> getThrowable() {
        if (this.throwable == null) {
            this.throwable = new ArrayList<>();
        }
        return this.throwable;
    }

    public List<TWarnEvent> getWarnEvent() {
        if (this.warnEvent == null) {
            this.warnEvent = new ArrayList<>();
        }
        return this.warnEvent;
    }

    // The getter spells MCD in capitals while the field is mcdDiagServiceEvent; with field access
    // JAXB uses the field, so the getter name has no effect on the XML.
    public List<TMCDDiagServiceEvent> getMCDDiagServiceEvent() {
        if (this.mcdDiagServiceEvent == null) {
            this.mcdDiagServiceEvent = new ArrayList<>();
        }
        return this.mcdDiagServiceEvent;
    }

    public TMirrorProtocolVersion getMirrorProtocolVersion() {
        return this.mirrorProtocolVersion;
    }

    public void setMirrorProtocolVersion(TMirrorProtocolVersion value) {
        this.mirrorProtocolVersion = value;
    }

    public String getProgrammingToken() {
        return this.programmingToken;
    }

    public void setProgrammingToken(String value) {
        this.programmingToken = value;
    }

    public Protocol getPreferredProtocol() {
        return this.preferredProtocol;
    }

    public void setPreferredProtocol(Protocol value) {
        this.preferredProtocol = value;
    }

    public Protocol getActualProtocol() {
        return this.actualProtocol;
    }

    public void setActualProtocol(Protocol value) {
        this.actualProtocol = value;
    }

    public Long getFlashFileSize() {
        return this.flashFileSize;
    }

    public void setFlashFileSize(Long value) {
        this.flashFileSize = value;
    }

    public Long getEstimatedExecutionTime() {
        return this.estimatedExecutionTime;
    }

    public void setEstimatedExecutionTime(Long value) {
        this.estimatedExecutionTime = value;
    }

}
