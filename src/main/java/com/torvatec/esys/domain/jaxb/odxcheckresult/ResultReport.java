package com.torvatec.esys.domain.jaxb.odxcheckresult;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of the result report of an ODX data check.
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"licenceInfo", "odxVersion", "checkerVersion", "loadedFileList", "activeRuleList", "ruleSetList", "resultLists"})
@XmlRootElement(name = "ResultReport")
public class ResultReport {

    // With field access and no @XmlElement, each field maps to a child element of the same name,
    // written in propOrder order. Renaming a field without updating propOrder makes JAXBContext
    // creation fail. None of these children are required: an absent element leaves the field null,
    // and a null field is left out when marshalling.
    protected String licenceInfo;
    protected String odxVersion;
    protected String checkerVersion;
    // The wrapper objects each hold one repeated element. A report without a loadedFileList
    // element yields null here, not an empty wrapper, so callers must check before calling
    // getLoadedFile().
    protected ResultReport.LoadedFileList loadedFileList;
    protected ResultReport.ActiveRuleList activeRuleList;
    protected ResultReport.RuleSetList ruleSetList;
    // Wrapper order in the XML is fixed by propOrder, not by declaration order; the two happen to
    // match here and must be kept in step.
    protected ResultReport.ResultLists resultLists;

    /**
     * Gets the value of the licenceInfo property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLicenceInfo() {
        // Null when the element was absent; an empty element gives an empty string instead, so the
        // two cases stay distinct.
        return licenceInfo;
    }

    /**
     * Sets the value of the licenceInfo property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLicenceInfo(String value) {
        this.licenceInfo = value;
    }

    /**
     * Gets the value of the odxVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOdxVersion() {
        return odxVersion;
    }

    /**
     * Sets the value of the odxVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOdxVersion(String value) {
        // odxVersion and checkerVersion are kept as raw text; no version format is parsed or
        // compared here.
        this.odxVersion = value;
    }

    /**
     * Gets the value of the checkerVersion property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCheckerVersion() {
        return checkerVersion;
    }

    /**
     * Sets the value of the checkerVersion property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCheckerVersion(String value) {
        this.checkerVersion = value;
    }

    /**
     * Gets the value of the loadedFileList property.
     *
     * @return possible object is
     * {@link ResultReport.LoadedFileList }
     */
    public ResultReport.LoadedFileList getLoadedFileList() {
        return loadedFileList;
    }

    /**
     * Sets the value of the loadedFileList property.
     *
     * @param value allowed object is
     *              {@link ResultReport.LoadedFileList }
     */
    public void setLoadedFileList(ResultReport.LoadedFileList value) {
        this.loadedFileList = value;
    }

    /**
     * Gets the value of the activeRuleList property.
     *
     * @return possible object is
     * {@link ResultReport.ActiveRuleList }
     */
    public ResultReport.ActiveRuleList getActiveRuleList() {
        return activeRuleList;
    }

    /**
     * Sets the value of the activeRuleList property.
     *
     * @param value allowed object is
     *              {@link ResultReport.ActiveRuleList }
     */
    public void setActiveRuleList(ResultReport.ActiveRuleList value) {
        this.activeRuleList = value;
    }

    /**
     * Gets the value of the ruleSetList property.
     *
     * @return possible object is
     * {@link ResultReport.RuleSetList }
     */
    public ResultReport.RuleSetList getRuleSetList() {
        return ruleSetList;
    }

    /**
     * Sets the value of the ruleSetList property.
     *
     * @param value allowed object is
     *              {@link ResultReport.RuleSetList }
     */
    public void setRuleSetList(ResultReport.RuleSetList value) {
        this.ruleSetList = value;
    }

    /**
     * Gets the value of the resultLists property.
     *
     * @return possible object is
     * {@link ResultReport.ResultLists }
     */
    public ResultReport.ResultLists getResultLists() {
        return resultLists;
    }

    /**
     * Sets the value of the resultLists property.
     *
     * @param value allowed object is
     *              {@link ResultReport.ResultLists }
     */
    public void setResultLists(ResultReport.ResultLists value) {
        this.resultLists = value;
    }


    /**
     * Java class for anonymous complex type.
     * <p>
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="activeRule" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="className" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="revision" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="shortDesc" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="fromRuleSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"activeRule"})
    public static class ActiveRuleList {

        // required = true shapes the generated schema but is not enforced at runtime. A missing
        // list is not rejected on unmarshal unless a Schema is set on the unmarshaller. An empty
        // list writes no activeRule elements inside the wrapper.
        @XmlElement(required = true)
        protected List<ResultReport.ActiveRuleList.ActiveRule> activeRule;

        /**
         * Gets the value of the activeRule property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the activeRule property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getActiveRule().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ResultReport.ActiveRuleList.ActiveRule }
         */
        public List<ResultReport.ActiveRuleList.ActiveRule> getActiveRule() {
            // Created lazily so this getter never returns null. An absent list in the XML comes
            // back as an empty list, and the field stays null until the first call.
            if (activeRule == null) {
                activeRule = new ArrayList<>();
            }
            // The live list is returned, not a copy. Adding, removing or reordering entries
            // changes what is marshalled, and list order is the element order in the output.
            return activeRule;
        }


        /**
         * Java class for anonymous complex type.
         * <p>
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="className" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="revision" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="shortDesc" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="fromRuleSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"className", "revision", "shortDesc", "fromRuleSet"})
        public static class ActiveRule {

            // Nothing here enforces the required flags: the setters accept null, and a null value
            // is not written when marshalling.
            @XmlElement(required = true)
            protected String className;
            @XmlElement(required = true)
            protected String revision;
            @XmlElement(required = true)
            protected String shortDesc;
            // fromRuleSet is the only optional child (minOccurs 0 in the schema above), so null is
            // a normal state when the element is absent.
            protected String fromRuleSet;

            /**
             * Gets the value of the className property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getClassName() {
                return className;
            }

            /**
             * Sets the value of the className property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setClassName(String value) {
                this.className = value;
            }

            /**
             * Gets the value of the revision property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getRevision() {
                return revision;
            }

            /**
             * Sets the value of the revision property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setRevision(String value) {
                this.revision = value;
            }

            /**
             * Gets the value of the shortDesc property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getShortDesc() {
                return shortDesc;
            }

            /**
             * Sets the value of the shortDesc property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setShortDesc(String value) {
                this.shortDesc = value;
            }

            /**
             * Gets the value of the fromRuleSet property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getFromRuleSet() {
                return fromRuleSet;
            }

            /**
             * Sets the value of the fromRuleSet property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setFromRuleSet(String value) {
                this.fromRuleSet = value;
            }

        }

    }


    /**
     * Java class for anonymous complex type.
     * <p>
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="loadedFile" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"loadedFile"})
    public static class LoadedFileList {

        // Each entry is written as its own loadedFile element. Duplicates, empty strings and null
        // entries are stored as given; nothing filters them.
        @XmlElement(required = true)
        protected List<String> loadedFile;

        /**
         * Gets the value of the loadedFile property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the loadedFile property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getLoadedFile().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         */
        public List<String> getLoadedFile() {
            // Same lazy creation as the other list getters: never null, and empty when no
            // loadedFile element was read.
            if (loadedFile == null) {
                loadedFile = new ArrayList<>();
            }
            return loadedFile;
        }
    }


    /**
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"resultList"})
    public static class ResultLists {

        // Entries keep document order, one per resultList element; the wrapper itself may still be
        // null on ResultReport.
        @XmlElement(required = true)
        protected List<ResultReport.ResultLists.ResultList> resultList;

        /**
         * Gets the value of the resultList property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the resultList property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getResultList().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ResultReport.ResultLists.ResultList }
         */
        public List<ResultReport.ResultLists.ResultList> getResultList() {
            // Never returns null. Mutations go straight into the object that will be marshalled.
            if (resultList == null) {
                resultList = new ArrayList<>();
            }
            return resultList;
        }


        /**
         * Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"result"})
        public static class ResultList {

            // Without @XmlElement this list is optional, so a resultList with zero result children
            // is valid and getResult() returns an empty list.
            protected List<ResultReport.ResultLists.ResultList.Result> result;
            // doc and nrules are required attributes; file and date are optional and stay null
            // when missing. The required flag is not checked at runtime unless a Schema is set.
            @XmlAttribute(name = "doc", required = true)
            protected String doc;
            @XmlAttribute(name = "file")
            protected String file;
            // date is held as raw attribute text. No parsing or format check happens, so any
            // string passes through unchanged.
            @XmlAttribute(name = "date")
            protected String date;
            // A primitive int cannot be null. A missing nrules attribute unmarshals as 0, the same
            // as an explicit nrules="0", and the attribute is always written when marshalling,
            // even if never set. Its value is not tied to the size of getResult(); nothing here
            // keeps them in step.
            @XmlAttribute(name = "nrules", required = true)
            protected int nrules;

            /**
             * Gets the value of the result property.
             * <p>
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the result property.
             * <p>
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getResult().add(newItem);
             * </pre>
             * <p>
             * <p>
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link ResultReport.ResultLists.ResultList.Result }
             */
            public List<ResultReport.ResultLists.ResultList.Result> getResult() {
                // Lazy creation as above: an empty list when no result element was read.
                if (result == null) {
                    result = new ArrayList<>();
                }
                return result;
            }

            /**
             * Gets the value of the doc property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDoc() {
                return doc;
            }

            /**
             * Sets the value of the doc property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDoc(String value) {
                this.doc = value;
            }

            /**
             * Gets the value of the file property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getFile() {
                return file;
            }

            /**
             * Sets the value of the file property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setFile(String value) {
                this.file = value;
            }

            /**
             * Gets the value of the date property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDate() {
                return date;
            }

            /**
             * Sets the value of the date property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDate(String value) {
                this.date = value;
            }

            /**
             * Gets the value of the nrules property.
             */
            public int getNrules() {
                return nrules;
            }

            /**
             * Sets the value of the nrules property.
             */
            public void setNrules(int value) {
                this.nrules = value;
            }


            /**
             * Java class for anonymous complex type.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"path"})
            public static class Result {

                // Each entry becomes a repeated path element in list order; with no entries no
                // path element appears.
                protected List<String> path;
                // rule, code, level and msg are required attributes held as raw strings. level is
                // not checked against any fixed set of values here.
                @XmlAttribute(name = "rule", required = true)
                protected String rule;
                @XmlAttribute(name = "code", required = true)
                protected String code;
                @XmlAttribute(name = "level", required = true)
                protected String level;
                @XmlAttribute(name = "msg", required = true)
                protected String msg;
                // Like nrules, relevance is primitive: a missing attribute reads as false, and
                // false is always written out. Under XML Schema boolean, the attribute text may be
                // true, false, 1 or 0; all four map onto this field.
                @XmlAttribute(name = "relevance", required = true)
                protected boolean relevance;

                /**
                 * Gets the value of the path property.
                 * <p>
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the path property.
                 * <p>
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getPath().add(newItem);
                 * </pre>
                 * <p>
                 * <p>
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 */
                public List<String> getPath() {
                    // Never null; callers append path entries through the returned live list.
                    if (path == null) {
                        path = new ArrayList<>();
                    }
                    return path;
                }

                /**
                 * Gets the value of the rule property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getRule() {
                    return rule;
                }

                /**
                 * Sets the value of the rule property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setRule(String value) {
                    this.rule = value;
                }

                /**
                 * Gets the value of the code property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getCode() {
                    return code;
                }

                /**
                 * Sets the value of the code property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setCode(String value) {
                    this.code = value;
                }

                /**
                 * Gets the value of the level property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getLevel() {
                    return level;
                }

                /**
                 * Sets the value of the level property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setLevel(String value) {
                    this.level = value;
                }

                /**
                 * Gets the value of the msg property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getMsg() {
                    return msg;
                }

                /**
                 * Sets the value of the msg property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setMsg(String value) {
                    this.msg = value;
                }

                /**
                 * Gets the value of the relevance property.
                 */
                public boolean isRelevance() {
                    return relevance;
                }

                /**
                 * Sets the value of the relevance property.
                 */
                public void setRelevance(boolean value) {
                    this.relevance = value;
                }

            }

        }

    }


    /**
     * Java class for anonymous complex type.
     * <p>
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ruleSet" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="ruleSetName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                   &lt;element name="desc" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"ruleSet"})
    public static class RuleSetList {

        // Same pattern as activeRule: required only affects the schema. A non-null wrapper with an
        // empty list marshals as an empty ruleSetList element.
        @XmlElement(required = true)
        protected List<ResultReport.RuleSetList.RuleSet> ruleSet;

        /**
         * Gets the value of the ruleSet property.
         * <p>
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the ruleSet property.
         * <p>
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getRuleSet().add(newItem);
         * </pre>
         * <p>
         * <p>
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ResultReport.RuleSetList.RuleSet }
         */
        public List<ResultReport.RuleSetList.RuleSet> getRuleSet() {
            // Lazy creation; never returns null.
            if (ruleSet == null) {
                ruleSet = new ArrayList<>();
            }
            return ruleSet;
        }


        /**
         * Java class for anonymous complex type.
         * <p>
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="ruleSetName" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *         &lt;element name="desc" type="{http://www.w3.org/2001/XMLSchema}string"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {"ruleSetName", "version", "desc"})
        public static class RuleSet {

            // All three RuleSet children are required strings with no checks in the setters.
            // version is plain text, so no numeric ordering applies to it.
            @XmlElement(required = true)
            protected String ruleSetName;
            @XmlElement(required = true)
            protected String version;
            @XmlElement(required = true)
            protected String desc;

            /**
             * Gets the value of the ruleSetName property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getRuleSetName() {
                return ruleSetName;
            }

            /**
             * Sets the value of the ruleSetName property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setRuleSetName(String value) {
                this.ruleSetName = value;
            }

            /**
             * Gets the value of the version property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getVersion() {
                return version;
            }

            /**
             * Sets the value of the version property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setVersion(String value) {
                this.version = value;
            }

            /**
             * Gets the value of the desc property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getDesc() {
                return desc;
            }

            /**
             * Sets the value of the desc property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setDesc(String value) {
                this.desc = value;
            }

        }

    }

}
