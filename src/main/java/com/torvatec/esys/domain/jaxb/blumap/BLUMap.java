/*
 * JAXB model of the BLUMap XML document: a root BLUMap with an optional version attribute and a
 * list of mapping elements. Each mapping pairs a bootloader id with an updater id as two required
 * attributes. The ids stay as text; nothing here parses or checks them.
 */
package com.torvatec.esys.domain.jaxb.blumap;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The bootloader updater map of a PDX container: which bootloader updater (BLUP) updates which bootloader (BTLD).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mapping" })
@XmlRootElement(name = "BLUMap")
public class BLUMap {
    // The list is null until getMapping is first called, which creates it and returns the live
    // list. Mappings are added through that list, as there is no setter.
    protected List<BLUMap.Mapping> mapping;
    @XmlAttribute(name = "version")
    protected String version;

    public List<BLUMap.Mapping> getMapping() {
        if (mapping == null) {
            mapping = new ArrayList<BLUMap.Mapping>();
        }
        return this.mapping;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * One bootloader with the updater that updates it (SGBM ids as text, e.g. "BTLD_0000ABCD_001_002_003").
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Mapping {
        /**
         * Both ids are attributes only, so a mapping element has no content.
         */
        @XmlAttribute(name = "bootloader", required = true)
        protected String bootloader;
        @XmlAttribute(name = "updater", required = true)
        protected String updater;

        public String getBootloader() {
            return bootloader;
        }

        public void setBootloader(String value) {
            this.bootloader = value;
        }

        public String getUpdater() {
            return updater;
        }

        public void setUpdater(String value) {
            this.updater = value;
        }
    }
}
