package com.torvatec.psdz.api.data;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Enum for process classes used during software update, flash = ProcessClass.SWFL
 * 
 *
 */
public enum ProcessClass {

    /** Invalid/Unknown Process Class */
    PC_UNKNOWN_A("UNKN", 0x00),

    /**
     * Process Class for Hardware Element
     */
    PC_HWEL("HWEL", 0x01),
    /**
     * Process Class for Hardware Application
     */
    PC_HWAP("HWAP", 0x02),
    /**
     * Process Class for Hardware Function
     */
    PC_HWFR("HWFR", 0x03),
    /**
     * Process Class for Gateway Table
     */
    PC_GWTB("GWTB", 0x04),
    /**
     * Process Class for Coding Application
     */
    PC_CAFD("CAFD", 0x05),
    /**
     * Process Class for New BTLD
     */
    PC_BTLD("BTLD", 0x06),
    /**
     * Process Class for flash
     */
    PC_SWFL("SWFL", 0x08),
    /**
     * Process Class for Flash full for replacement and installation
     */
    PC_SWFF("SWFF", 0x09),
    /**
     * Process Class for Onboard Parameter Set
     */
    PC_ONPS("ONPS", 0x0B),
    /**
     * Process Class for Factory Production Parameterization
     */
    PC_FAFP("FAFP", 0x0F),

    /**
     * Process Class for TLS Root Certificate
     */
    PC_TLRT("TLRT", 0x1A),

    /**
     * Process Class for Trusted Programmer Certificate
     */
    PC_TPRG("TPRG", 0x1B),

    /**
     * Used within the library to trigger VCM InstallSecureFeaturesFromTokens
     */
    PC_IBAD("IBAD", 0x0C),

    /**
     * Process Class, which represents the feature of F-Key Interface.
     */
    PC_SWFK("SWFK", 0x0D),

    /**
     * Process Class, which represents the code of flash loader which will be flashed in ecu ram
     */
    PC_FLSL("FLSL", 0x07),

    /**
     * Process Class for Factory Coding Application
     */
    PC_FCFA("FCFA", 0x10),

    /**
     * Process Class for Enterprise Disk
     */
    PC_ENTD("ENTD", 0xA0),

    /**
     * Process Class for Navigation Disk
     */
    PC_NAVD("NAVD", 0xA1),

    /**
     * Process Class for Factory Coding Navigation
     */
    PC_FCFN("FCFN", 0xA2),

    PC_SWIP("SWIP", 0xC1),

    PC_SWUP("SWUP", 0xC0),

    PC_BLUP("BLUP", 0x1C),

    PC_FLUP("FLUP", 0x1D),

    /** Invalid/Unknown Process Class */
    PC_UNKNOWN_B("UNKN", 0xFF);

    /**
     * Enum static fields initialize after all constants, so PC_BTLD and PC_FLSL already exist when
     * this set is built.
     */
    private static Set<ProcessClass> bootloaderProcessClasses = initBootloaderProcessClasses();

    private final String mName;
    private final int mId;

    private ProcessClass(final @Nonnull String pName, final int pId) {
        mName = pName;
        mId = pId;
    }

    /**
     * Must list the same classes as isBootloader. The returned set is read-only.
     */
    private static Set<ProcessClass> initBootloaderProcessClasses() {
    	Set<ProcessClass> result = new HashSet<ProcessClass>();
    	result.add(PC_BTLD);
    	result.add(PC_FLSL);
    	return Collections.unmodifiableSet(result);
    }
    
    public static Set<ProcessClass> getBootloaderClasses() {
    	return bootloaderProcessClasses;
    }
    
    public int getId() {
        return mId;
    }

    public boolean isHW() {
        // Compares ids, which are unique per constant, so this matches comparing identities.
        return (mId == PC_HWEL.mId) || (mId == PC_HWAP.mId) || (mId == PC_HWFR.mId);
    }

    public boolean isUnknown() {
        // Both unknown constants count as unknown, with ids 0x00 and 0xFF.
        return (mId == PC_UNKNOWN_A.mId) || (mId == PC_UNKNOWN_B.mId);
    }

    /**
     * Scans in declaration order, so "UNKN" resolves to PC_UNKNOWN_A and never to PC_UNKNOWN_B.
     * Null or unmatched names also give PC_UNKNOWN_A, since equalsIgnoreCase(null) is false.
     */
    public static ProcessClass parse(final @Nullable String pName) {
        for (ProcessClass pc : ProcessClass.values()) {
            if (pc.mName.equalsIgnoreCase(pName)) {
                return pc;
            }
        }
        return PC_UNKNOWN_A;
    }

    /**
     * Ids must stay unique for this lookup to be unambiguous. For example, 0x08 gives PC_SWFL,
     * 0xFF gives PC_UNKNOWN_B and the unused 0x0A gives PC_UNKNOWN_A.
     */
    public static ProcessClass parse(final int pId) {
        for (ProcessClass pc : ProcessClass.values()) {
            if (pc.mId == pId) {
                return pc;
            }
        }
        return PC_UNKNOWN_A;
    }

    @Override
	public String toString() {
		// Returns the short name, so parse(toString()) round-trips for every constant except
		// PC_UNKNOWN_B.
		return mName;
	}
    
    public boolean isPreSoftwareDeploy() {
        return (this == PC_HWEL || this == PC_HWFR || this == PC_HWAP || isBootloader());
    }
    
    public boolean isBootloader() {
        return (this == PC_BTLD || this == PC_FLSL);
    }
}
