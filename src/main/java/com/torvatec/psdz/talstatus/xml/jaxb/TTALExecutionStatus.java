/*
 * Lists every execution status the status XML may carry, and each constant holds the exact text
 * that is written to and read from the XML. JAXB maps constants to text through the XmlEnumValue
 * annotations. value() and fromValue give code the same mapping in both directions, so the
 * annotation text and the constructor argument must stay identical.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tTALExecutionStatus", namespace = "http://torvatec.com/2005/psdz.data.tal")
@XmlEnum
public enum TTALExecutionStatus {
	   
	   @XmlEnumValue("Executable")
	    EXECUTABLE("Executable"),
	   @XmlEnumValue("Inactive")
	    INACTIVE("Inactive"),
	    @XmlEnumValue("Running")
	    RUNNING("Running"),
	    
	    @XmlEnumValue("Finished")
	    FINISHED("Finished"),
	    
	    @XmlEnumValue("FinishedForHWTransactionsWithWarnings")
	    FINISHED_FOR_HW_TRANSACTIONS_WITH_WARNINGS("FinishedForHWTransactionsWithWarnings"),
	    @XmlEnumValue("FinishedForHWTransactionsWithError")
	    FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR("FinishedForHWTransactionsWithError"),
	    @XmlEnumValue("FinishedForHWTransactions")
	    FINISHED_FOR_HW_TRANSACTIONS("FinishedForHWTransactions"),
	    @XmlEnumValue("FinishedWithError")
	    FINISHED_WITH_ERROR("FinishedWithError"),
	    @XmlEnumValue("FinishedWithWarnings")
	    FINISHED_WITH_WARNINGS("FinishedWithWarnings"),
	    @XmlEnumValue("AbortedByError")
	    ABORTED_BY_ERROR("AbortedByError"),
	    @XmlEnumValue("AbortedByUser")
	    ABORTED_BY_USER("AbortedByUser"),
	    /**
	     * This constant has no XmlEnumValue, so JAXB uses the constant name ANY, which matches the
	     * string passed here. Renaming the constant alone would split the two mappings apart.
	     */
	    ANY("ANY"),
	    @XmlEnumValue("FinishedWithErrorInTransaction")
	    FINISHED_WITH_ERROR_IN_TRANSACTION("FinishedWithErrorInTransaction"),
	    @XmlEnumValue("FinishedWithErrorInDependencies")
	    FINISHED_WITH_ERROR_IN_DEPENDENCIES("FinishedWithErrorInDependencies"),
	    @XmlEnumValue("FinishedForHWTransactions_BackupOK")
	    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_OK("FinishedForHWTransactions_BackupOK"),
	    @XmlEnumValue("FinishedForHWTransactions_BackupError")
	    FINISHED_FOR_HW_TRANSACTIONS_BACKUP_ERROR("FinishedForHWTransactions_BackupError"),
	    @XmlEnumValue("FinishedWithErrorInPreparation")
	    FINISHED_WITH_ERROR_IN_PREPARATION("FinishedWithErrorInPreparation"),
	    @XmlEnumValue("FinishedWithErrorInFinalization")
	    FINISHED_WITH_ERROR_IN_FINALIZATION("FinishedWithErrorInFinalization"),
	    @XmlEnumValue("FinishedWithErrorInPowerSupply")
	    FINISHED_WITH_ERROR_IN_POWER_SUPPLY("FinishedWithErrorInPowerSupply");
	    
	    private final String value;

	    TTALExecutionStatus(String v) {
	        value = v;
	    }

	    public String value() {
	        return value;
	    }

	    /**
	     * Scans all constants in declaration order and compares exactly, case included. For
	     * example, fromValue("AbortedByUser") returns ABORTED_BY_USER, but "abortedbyuser" finds
	     * no match and throws IllegalArgumentException with the input as its message. A null input
	     * also matches nothing and ends in the same exception.
	     */
	    public static TTALExecutionStatus fromValue(String v) {
	        for (TTALExecutionStatus c: TTALExecutionStatus.values()) {
	            if (c.value.equals(v)) {
	                return c;
	            }
	        }
	        throw new IllegalArgumentException(v);
	    }

}
