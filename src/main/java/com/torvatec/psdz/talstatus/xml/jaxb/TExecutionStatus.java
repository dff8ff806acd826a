/*
 * Binds each string of the tExecutionStatus schema type to one Java constant and back. During XML
 * binding, JAXB matches element text against the @XmlEnumValue strings. For a constant without
 * that annotation, JAXB uses the constant's name instead. Application code uses value() and
 * fromValue(String) for the same mapping. Both directions use the exact, case-sensitive strings
 * given to the constructors.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tExecutionStatus.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="tExecutionStatus">
 *      &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *          &lt;enumeration value="ANY"/>
 *          &lt;enumeration value="Executable"/>
 *          &lt;enumeration value="NotExecutable"/>
 *          &lt;enumeration value="Inactive"/>
 *          &lt;enumeration value="Running"/>
 *          &lt;enumeration value="Finished"/>
 *          &lt;enumeration value="FinishedWithWarnings"/>
 *          &lt;enumeration value="FinishedWithError"/>
 *          &lt;enumeration value="AbortedByUser"/>
 *          &lt;enumeration value="AbortedByError"/>
 *          &lt;enumeration value="Processing"/>
 *          &lt;enumeration value="Processed"/>
 *          &lt;enumeration value="ProcessedWithError"/>
 *          &lt;enumeration value="ProcessedWithIgnoredError"/>
 *          &lt;enumeration value="Repeat"/>
 *          &lt;enumeration value="notRequired"/>
 *      &lt;/restriction >
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tExecutionStatus", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlEnum
public enum TExecutionStatus {

    ANY("ANY"), @XmlEnumValue("Executable") EXECUTABLE("Executable"), @XmlEnumValue("NotExecutable") NOT_EXECUTABLE(
            "NotExecutable"), @XmlEnumValue("Inactive") INACTIVE("Inactive"), @XmlEnumValue("Running") RUNNING(
                    "Running"), @XmlEnumValue("Finished") FINISHED(
                            "Finished"), @XmlEnumValue("FinishedWithWarnings") FINISHED_WITH_WARNINGS(
                                    "FinishedWithWarnings"), @XmlEnumValue("FinishedWithError") FINISHED_WITH_ERROR(
                                            "FinishedWithError"), @XmlEnumValue(
                                                    "AbortedByUser") ABORTED_BY_USER("AbortedByUser"), @XmlEnumValue(
                                                            "AbortedByError") ABORTED_BY_ERROR(
                                                                    "AbortedByError"), @XmlEnumValue(
                                                                            "Processing") PROCESSING(
                                                                                    "Processing"), @XmlEnumValue(
                                                                                            "Processed") PROCESSED(
                                                                                                    "Processed"), @XmlEnumValue(
                                                                                                            "ProcessedWithError") PROCESSED_WITH_ERROR(
                                                                                                                    "ProcessedWithError"), @XmlEnumValue(
                                                                                                                            "ProcessedWithIgnoredError") PROCESSED_WITH_IGNORED_ERROR(
                                                                                                                                    "ProcessedWithIgnoredError"), @XmlEnumValue(
                                                                                                                                            "Repeat") REPEAT(
                                                                                                                                                    "Repeat"), @XmlEnumValue(
                                                                                                                                                            "notRequired") NOT_REQUIRED(
                                                                                                                                                                    "notRequired");

    /**
     * Schema string for this constant. It is set once per constant from a literal, so it is never
     * null.
     */
    private final String value;

    TExecutionStatus(String v) {
        this.value = v;
    }

    /**
     * Returns the schema string, for example "FinishedWithWarnings" for FINISHED_WITH_WARNINGS,
     * not the Java name().
     */
    public String value() {
        return this.value;
    }

    /**
     * Reverse lookup from schema string to constant. Example: "Processed" returns PROCESSED, while
     * "processed" or "PROCESSED" throws.
     */
    public static TExecutionStatus fromValue(String v) {
        TExecutionStatus[] statuss;
        // values() returns a fresh copy of the constant array on each call, so every lookup
        // allocates and then scans it.
        int length = (statuss = TExecutionStatus.values()).length;
        for (int i = 0; i < length; i++) {
            TExecutionStatus c = statuss[i];
            // The equals call is made on the constant's non-null string. A null argument therefore
            // just fails every comparison instead of throwing NullPointerException here.
            if (c.value.equals(v)) {
                // Returns the first constant whose string matches exactly. All strings are
                // distinct, so at most one constant can match.
                return c;
            }
        }
        // Reached for null or any unknown string. The message is the rejected input itself, so a
        // null input gives the message "null".
        throw new IllegalArgumentException(v);
    }

}
