package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tGenerationContext complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGenerationContext", namespace = "http://torvatec.com/2005/psdz.data.tal", propOrder = {"connectionInfo", "version", "generationConfig", "systemInfo"})
public class TGenerationContext {

    // All four parts are optional single elements. A missing element leaves its field null, and a
    // null field is left out on marshalling, so readers must null-check each getter. They are
    // written in the propOrder sequence connectionInfo, version, generationConfig, systemInfo.
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TGenerationContext.ConnectionInfo connectionInfo;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TGenerationContext.Version version;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TGenerationContext.GenerationConfig generationConfig;
    @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
    protected TGenerationContext.SystemInfo systemInfo;

    /**
     * Gets the value of the connectionInfo property.
     *
     * @return possible object is
     *         {@link TGenerationContext.ConnectionInfo }
     *
     */
    public TGenerationContext.ConnectionInfo getConnectionInfo() {
        return connectionInfo;
    }

    /**
     * Sets the value of the connectionInfo property.
     *
     * @param value allowed object is
     *              {@link TGenerationContext.ConnectionInfo }
     *
     */
    public void setConnectionInfo(TGenerationContext.ConnectionInfo value) {
        this.connectionInfo = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     *         {@link TGenerationContext.Version }
     *
     */
    public TGenerationContext.Version getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link TGenerationContext.Version }
     *
     */
    public void setVersion(TGenerationContext.Version value) {
        this.version = value;
    }

    /**
     * Gets the value of the generationConfig property.
     *
     * @return possible object is
     *         {@link TGenerationContext.GenerationConfig }
     *
     */
    public TGenerationContext.GenerationConfig getGenerationConfig() {
        return generationConfig;
    }

    /**
     * Sets the value of the generationConfig property.
     *
     * @param value allowed object is
     *              {@link TGenerationContext.GenerationConfig }
     *
     */
    public void setGenerationConfig(TGenerationContext.GenerationConfig value) {
        this.generationConfig = value;
    }

    /**
     * Gets the value of the systemInfo property.
     *
     * @return possible object is
     *         {@link TGenerationContext.SystemInfo }
     *
     */
    public TGenerationContext.SystemInfo getSystemInfo() {
        return systemInfo;
    }

    /**
     * Sets the value of the systemInfo property.
     *
     * @param value allowed object is
     *              {@link TGenerationContext.SystemInfo }
     *
     */
    public void setSystemInfo(TGenerationContext.SystemInfo value) {
        this.systemInfo = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"vin", "mcdProjectName", "vehicleInfo", "baureihe", "bauIStufe", "accessLink", "_interface"})
    public static class ConnectionInfo {

        // ConnectionInfo is an anonymous type (name ""), so it exists only inside the
        // connectionInfo element and cannot be referenced elsewhere. It must stay static, because
        // JAXB builds it through a no-argument constructor, which a non-static inner class lacks.
        // Every child is marked required, but without a schema a missing child still unmarshals as
        // null.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String vin;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String mcdProjectName;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String vehicleInfo;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String baureihe;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String bauIStufe;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String accessLink;
        // interface is a Java keyword, so the field is _interface and the name attribute restores
        // the XML name. propOrder must keep the field spelling "_interface". getInterface and
        // setInterface wrap this field.
        @XmlElement(name = "interface", namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String _interface;

        /**
         * Gets the value of the vin property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getVin() {
            return vin;
        }

        /**
         * Sets the value of the vin property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setVin(String value) {
            this.vin = value;
        }

        /**
         * Gets the value of the mcdProjectName property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getMcdProjectName() {
            return mcdProjectName;
        }

        /**
         * Sets the value of the mcdProjectName property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setMcdProjectName(String value) {
            this.mcdProjectName = value;
        }

        /**
         * Gets the value of the vehicleInfo property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getVehicleInfo() {
            return vehicleInfo;
        }

        /**
         * Sets the value of the vehicleInfo property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setVehicleInfo(String value) {
            this.vehicleInfo = value;
        }

        /**
         * Gets the value of the baureihe property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getBaureihe() {
            return baureihe;
        }

        /**
         * Sets the value of the baureihe property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setBaureihe(String value) {
            this.baureihe = value;
        }

        /**
         * Gets the value of the bauIStufe property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getBauIStufe() {
            return bauIStufe;
        }

        /**
         * Sets the value of the bauIStufe property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setBauIStufe(String value) {
            this.bauIStufe = value;
        }

        /**
         * Gets the value of the accessLink property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getAccessLink() {
            return accessLink;
        }

        /**
         * Sets the value of the accessLink property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setAccessLink(String value) {
            this.accessLink = value;
        }

        /**
         * Gets the value of the interface property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getInterface() {
            // This returns the interface element's text, or null if the element was absent.
            return _interface;
        }

        /**
         * Sets the value of the interface property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setInterface(String value) {
            this._interface = value;
        }

    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"useSollverbauung", "useInstalledECUWhiteList", "useInstalledECUBlackList", "useConfigParams", "backupData", "vin", "seqInfo"})
    public static class GenerationConfig {

        // GenerationConfig is anonymous and static for the same reasons as ConnectionInfo. The
        // four flags are primitive booleans, so they are always written and a missing element
        // reads as false. Absent and false cannot be told apart after unmarshalling.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useSollverbauung;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useInstalledECUWhiteList;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useInstalledECUBlackList;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected boolean useConfigParams;
        // backupData and vin are required strings in the schema only. JAXB leaves them null if
        // they are missing or never set.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String backupData;
        // This vin is a separate field from ConnectionInfo's vin, and setting one does not change
        // the other.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String vin;
        // seqInfo repeats. Each TSequenceInformation becomes one seqInfo element in list order,
        // with duplicates kept. propOrder places it last, after vin.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal")
        protected List<TSequenceInformation> seqInfo;

        /**
         * Gets the value of the useSollverbauung property.
         */
        public boolean isUseSollverbauung() {
            return useSollverbauung;
        }

        /**
         * Sets the value of the useSollverbauung property.
         */
        public void setUseSollverbauung(boolean value) {
            this.useSollverbauung = value;
        }

        /**
         * Gets the value of the useInstalledECUWhiteList property.
         */
        public boolean isUseInstalledECUWhiteList() {
            return useInstalledECUWhiteList;
        }

        /**
         * Sets the value of the useInstalledECUWhiteList property.
         */
        public void setUseInstalledECUWhiteList(boolean value) {
            this.useInstalledECUWhiteList = value;
        }

        /**
         * Gets the value of the useInstalledECUBlackList property.
         */
        public boolean isUseInstalledECUBlackList() {
            return useInstalledECUBlackList;
        }

        /**
         * Sets the value of the useInstalledECUBlackList property.
         */
        public void setUseInstalledECUBlackList(boolean value) {
            this.useInstalledECUBlackList = value;
        }

        /**
         * Gets the value of the useConfigParams property.
         *
         */
        public boolean isUseConfigParams() {
            return useConfigParams;
        }

        /**
         * Sets the value of the useConfigParams property.
         *
         */
        public void setUseConfigParams(boolean value) {
            this.useConfigParams = value;
        }

        /**
         * Gets the value of the backupData property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getBackupData() {
            return backupData;
        }

        /**
         * Sets the value of the backupData property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setBackupData(String value) {
            this.backupData = value;
        }

        /**
         * Gets the value of the vin property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getVin() {
            return vin;
        }

        /**
         * Sets the value of the vin property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setVin(String value) {
            this.vin = value;
        }

        /**
         * Gets the value of the seqInfo property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the seqInfo property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         * getSeqInfo().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TSequenceInformation }
         *
         *
         */
        public List<TSequenceInformation> getSeqInfo() {
            // The list is created on first access, so the getter never returns null. An untouched
            // field stays null and marshals as zero seqInfo elements.
            if (seqInfo == null) {
                seqInfo = new ArrayList<TSequenceInformation>();
            }
            return this.seqInfo;
        }

    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"os", "osArch", "hostname"})
    public static class SystemInfo {

        // SystemInfo is an anonymous static type with three required strings, written as os,
        // osArch, hostname. Nothing here fills them, so each must be set by the caller, and each
        // stays null after unmarshalling if its element is absent.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String os;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String osArch;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String hostname;

        /**
         * Gets the value of the os property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getOs() {
            return os;
        }

        /**
         * Sets the value of the os property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setOs(String value) {
            this.os = value;
        }

        /**
         * Gets the value of the osArch property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getOsArch() {
            return osArch;
        }

        /**
         * Sets the value of the osArch property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setOsArch(String value) {
            this.osArch = value;
        }

        /**
         * Gets the value of the hostname property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getHostname() {
            return hostname;
        }

        /**
         * Sets the value of the hostname property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setHostname(String value) {
            this.hostname = value;
        }

    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"application", "api", "core", "codeSysLib", "mcd", "jobLib", "template", "kisAL", "kisWB", "javaRTE"})
    public static class Version {

        // Version is an anonymous static type with ten required children, written in the propOrder
        // sequence from application to javaRTE. Only template is structured; the rest are plain
        // strings.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String application;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String api;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String core;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String codeSysLib;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String mcd;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String jobLib;
        // template holds the nested Template object with its own global and project strings.
        // required is not checked without a schema, so this may still be null after unmarshalling.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected TGenerationContext.Version.Template template;
        // kisAL and kisWB take their element names from the fields, case included. Changing the
        // field spelling changes the XML name.
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String kisAL;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String kisWB;
        @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
        protected String javaRTE;

        /**
         * Gets the value of the application property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getApplication() {
            return application;
        }

        /**
         * Sets the value of the application property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setApplication(String value) {
            this.application = value;
        }

        /**
         * Gets the value of the api property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getApi() {
            return api;
        }

        /**
         * Sets the value of the api property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setApi(String value) {
            this.api = value;
        }

        /**
         * Gets the value of the core property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getCore() {
            return core;
        }

        /**
         * Sets the value of the core property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setCore(String value) {
            this.core = value;
        }

        /**
         * Gets the value of the codeSysLib property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getCodeSysLib() {
            return codeSysLib;
        }

        /**
         * Sets the value of the codeSysLib property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setCodeSysLib(String value) {
            this.codeSysLib = value;
        }

        /**
         * Gets the value of the mcd property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getMcd() {
            return mcd;
        }

        /**
         * Sets the value of the mcd property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setMcd(String value) {
            this.mcd = value;
        }

        /**
         * Gets the value of the jobLib property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getJobLib() {
            return jobLib;
        }

        /**
         * Sets the value of the jobLib property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setJobLib(String value) {
            this.jobLib = value;
        }

        /**
         * Gets the value of the template property.
         *
         * @return possible object is
         *         {@link TGenerationContext.Version.Template }
         *
         */
        public TGenerationContext.Version.Template getTemplate() {
            return template;
        }

        /**
         * Sets the value of the template property.
         *
         * @param value allowed object is
         *              {@link TGenerationContext.Version.Template }
         *
         */
        public void setTemplate(TGenerationContext.Version.Template value) {
            this.template = value;
        }

        /**
         * Gets the value of the kisAL property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getKisAL() {
            return kisAL;
        }

        /**
         * Sets the value of the kisAL property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setKisAL(String value) {
            this.kisAL = value;
        }

        /**
         * Gets the value of the kisWB property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getKisWB() {
            return kisWB;
        }

        /**
         * Sets the value of the kisWB property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setKisWB(String value) {
            this.kisWB = value;
        }

        /**
         * Gets the value of the javaRTE property.
         *
         * @return possible object is
         *         {@link String }
         *
         */
        public String getJavaRTE() {
            return javaRTE;
        }

        /**
         * Sets the value of the javaRTE property.
         *
         * @param value allowed object is
         *              {@link String }
         *
         */
        public void setJavaRTE(String value) {
            this.javaRTE = value;
        }


        /**
         * <p>
         * Java class for anonymous complex type.
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"global", "project"})
        public static class Template {

            // Template is anonymous and static like its enclosing types. propOrder always writes
            // global before project, and both are required only in the schema.
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
            protected String global;
            @XmlElement(namespace = "http://torvatec.com/2005/psdz.data.tal", required = true)
            protected String project;

            /**
             * Gets the value of the global property.
             *
             * @return possible object is
             *         {@link String }
             *
             */
            public String getGlobal() {
                return global;
            }

            /**
             * Sets the value of the global property.
             *
             * @param value allowed object is
             *              {@link String }
             *
             */
            public void setGlobal(String value) {
                this.global = value;
            }

            /**
             * Gets the value of the project property.
             *
             * @return possible object is
             *         {@link String }
             *
             */
            public String getProject() {
                return project;
            }

            /**
             * Sets the value of the project property.
             *
             * @param value allowed object is
             *              {@link String }
             *
             */
            public void setProject(String value) {
                this.project = value;
            }

        }

    }

}
