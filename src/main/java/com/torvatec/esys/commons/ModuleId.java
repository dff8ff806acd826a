package com.torvatec.esys.commons;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> Representation of the names of all ESYS modules. The keys of the ModuleId enumeration consisting of the special name 
 *     of a module as opposed to e.g. the module's technical name. </p>
 */

public enum ModuleId {
	HDDVIEW("HDDUpdate"),
	TALCALCVIEW("TALCalculating"),
	FSCCOMFORTVIEW("FSCComfortViewer"),
	FSCEXPERTVIEW("FSCExpertViewer"),
	FSCVIEW("FSCViewer"),
	TALPROCESSINGVIEW("TALProcessing"),
	CODINGVIEW("Coding"),
	CODINGVERIFICATIONVIEW("CodingVerifikation"),
	FAFPEDITORVIEW("FAFPEditor"),
	TALEDITORVIEW("TALEditor"),
	TALFILTEREDITORVIEW("TALFilterEditor"),
	SVTEDITORVIEW("SVTEditor"),
	FDLEDITORVIEW("FDLEditor"),
	CAFVIEWERVIEW("CAFViewer"),
	LOGVIEWERVIEW("LogViewer"),
	ODXCHARGERVIEW("ODX-Charger"),
	LOGISTICDATAMANAGEMENTVIEW("Logisticdatamanagement"),
	SWEEXPLORERVIEW("SWE-Explorer"),
	EXTERNALAPPLICATIONGVIEW("ExternalApplication"),
	VCMVIEW("VehicleConfigurationManagement"),
	TSLVIEW("Tranportschluessel-Update"),
	SWESEQEDITORVIEW("SWESEQEditor"),
	OBDCVNVIEW("OBDCVN"),
	TALSTATUSVIEWERVIEW("TalStatusViewer"),
	CERTIFICATECOMFORTVIEW("CertificateManagementComfort"),
	CERTIFICATEEXPERTVIEW("CertificateManagementExpert"),
	SFACOMFORTVIEW("SFAComfort"),
	SFAEXPERTVIEW("SFAExpert"),
	NCDPREPARATIONEXPERTVIEW("NCDPreparationExpert"),
	KDSEXPERTVIEW("KDSExpert"),
	KDSCOMFORTVIEW("KDSComfort"),
	ANFLASHVIEW("Anflash"),
	ANFLASHEDITOR("AnflashEditor");

	/**
	 * Key in the properties files .
	 */
	private final String propertiesKey;
	/**
	 * Map containing all values to the related keys appropriate for the properties files.
	 */
	private static final Map<String, ModuleId> KEYS;
	
	static 	{
		KEYS = new HashMap<>();
		// values() is usable here because enum constants are created before this static block
		// runs.
		for (final ModuleId m : values()) {
			// Keys match exactly and case-sensitively. For example, "Coding" is valid but "coding"
			// is not. Every propertiesKey must be distinct: a duplicate would overwrite the
			// earlier constant, so lookups would silently miss it.
			KEYS.put(m.propertiesKey, m);
		}
	}
	
    /**
     * Constructor for this enumeration.
     *
     * @param key
     *            The key appropriate for the properties files.
     */
	ModuleId(final String key) {
        // Store the properties-file key, not the constant name. For example, CODINGVIEW holds
        // "Coding".
        propertiesKey = key;
    }

    /**
     * Contains attempt for verification of the transferred key.
     *
     * @param key
     *            Key associated with the available enum constants.
     * @return true if the key was found in the KEYS map, false otherwise.
     */
    public static boolean isValidKey(final String key) {
        // A null key throws IllegalArgumentException instead of returning false.
        EsysPreconditions.nonNull(key);
        return KEYS.containsKey(key);
    }

    /**
     * <p> Get the key of an enumeration constant. </p>
     *
     * @return The key appropriate for the properties files.
     */
    public String getKey() {
        return propertiesKey;
    }

}
