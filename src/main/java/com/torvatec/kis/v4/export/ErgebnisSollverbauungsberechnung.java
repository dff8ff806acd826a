package com.torvatec.kis.v4.export;

import java.util.Map;

/**
 * 
 * Interface zur Übergabe des Ergebnisses der Sollverbauungsberechnung
 * 
 */
public interface ErgebnisSollverbauungsberechnung extends Ergebnis {
	
	/** ErgebnisName bei Update von SVT zum Fahrzeug */
	public final static String RESULT_ALL_SOLLVERBAUUNGEN = "Sollverbauungen";

	/** ErgebnisName fuer den Input bei Aufruf */ 
	public final static String INPUT_BAU_ISTUFE_NAME = "BauIStufe";
	
	/** ErgebnisName fuer den Input bei Aufruf */ 
	public final static String INPUT_TARGET_ISTUFE_NAME = "TargetIStufe";
	
	/** ErgebnisName fuer den Input bei Aufruf */ 
	public final static String INPUT_FAHRZEUGAUFTRAG="Fahrzeugauftrag";
	
	/** ErgebnisName fuer den Input bei Aufruf */ 
	public final static String INPUT_STRATEGY="Flashstrategy";
	
	/**
	 * Further ErgebnisName constants next to the ones above. Results are looked up by these exact
	 * strings, so a changed value no longer matches.
	 */
	public final static String RESULT_WERKSVERBAUUNG = "Werksverbauung";
	
	public final static String RESULT_SVT_IST = "SVT-Ist";
	
	public final static String RESULT_CHEAPEST_SOLLVERBAUUNG = "CheapestSollverbauung";

	/**
	 * Per Auswertelogik, this history can hold invalid Sollverbauungen and starts only at IStufe
	 * "BZ0003".
	 */
	Sollverbauung[] getSollverbauungen();

	/**
	 * 
	 * @return supplementary information for current action.
	 */
	public Map<String, Object> getExplainInfo();
}
