package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tFlashEraseRoutineInfo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFlashEraseRoutineInfo", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"flashRoutine", "eraseRoutine"})
public class TFlashEraseRoutineInfo {

    // Both routines share the TSGBMIdentifier type. propOrder always puts flashRoutine before
    // eraseRoutine. Either may be null, and then its element is left out.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TSGBMIdentifier flashRoutine;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TSGBMIdentifier eraseRoutine;

    /**
     * Gets the value of the flashRoutine property.
     *
     * @return possible object is
     *         {@link TSGBMIdentifier }
     *
     */
    public TSGBMIdentifier getFlashRoutine() {
        return flashRoutine;
    }

    /**
     * Sets the value of the flashRoutine property.
     *
     * @param value allowed object is
     *              {@link TSGBMIdentifier }
     *
     */
    public void setFlashRoutine(TSGBMIdentifier value) {
        this.flashRoutine = value;
    }

    /**
     * Gets the value of the eraseRoutine property.
     *
     * @return possible object is
     *         {@link TSGBMIdentifier }
     *
     */
    public TSGBMIdentifier getEraseRoutine() {
        return eraseRoutine;
    }

    /**
     * Sets the value of the eraseRoutine property.
     *
     * @param value allowed object is
     *              {@link TSGBMIdentifier }
     *
     */
    public void setEraseRoutine(TSGBMIdentifier value) {
        this.eraseRoutine = value;
    }

}
