/*
 * Options passed to Auswertelogik's Sollverbauung calculations.
 */
package com.torvatec.kis.v4.export;

public interface Optimierungsparameter {
	
	/**
	 * @return in ms.
	 */
	public int getMaximaleLaufzeit();

	/**
	 * Boxed Boolean, so it can return null.
	 */
	public Boolean getFehlertolerant();
	
	public boolean shouldGatherKisExplainInfo();
}
