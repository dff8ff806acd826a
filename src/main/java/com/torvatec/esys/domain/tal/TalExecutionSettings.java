/*
 * Mutable holder of the options for one TAL execution.
 * TalExecutionSettingsUtils.createDefaultSettings fills most fields from the program properties.
 * It does not set the mileage, the local NCD path or the VIN, so these stay null until a caller
 * sets them. No setter checks its value, so any value set is returned unchanged.
 */
package com.torvatec.esys.domain.tal;

/**
 * Options of a TAL execution.
 */
public class TalExecutionSettings {

	/** How a TAL that was changed during the execution is saved. */
	public enum ModifyTalType {
		/**
		 * TalExecutionSettingsUtils maps a property value of "overwrite" in any case to overwrite,
		 * and every other value to merge.
		 */
		overwrite, merge
	}

	private boolean parallel;
	/**
	 * Stays 0 when the object is built directly; createDefaultSettings reads it with a fallback of
	 * 1.
	 */
	private int reply;
	/**
	 * True means the programming counter is checked; createDefaultSettings sets it to the negation
	 * of the property that turns that check off.
	 */
	private boolean programmingCounter;
	private boolean deactivateHttp;
	private boolean modifyTal;
	/**
	 * Merge unless a caller sets otherwise, including for a bean built with new.
	 */
	private ModifyTalType modifyTalType = ModifyTalType.merge;
	/**
	 * Kept as the entered text and never parsed here, so it may hold any string or null.
	 */
	private String gwsz;
	private boolean roEdisabled;
	private boolean programmingModeSwitchActive;
	private boolean optimizableBtldUpdate;
	private boolean useLocalNcd;
	private String localNcdPath;
	private String vin;

	public boolean isParallel() {
		return parallel;
	}

	public void setParallel(boolean parallel) {
		this.parallel = parallel;
	}

	/**
	 * @return how often a failed transaction is repeated
	 */
	public int getReply() {
		return reply;
	}

	public void setReply(int reply) {
		this.reply = reply;
	}

	public boolean isProgrammingCounter() {
		return programmingCounter;
	}

	public void setProgrammingCounter(boolean programmingCounter) {
		this.programmingCounter = programmingCounter;
	}

	public boolean isDeactivateHttp() {
		return deactivateHttp;
	}

	public void setDeactivateHttp(boolean deactivateHttp) {
		this.deactivateHttp = deactivateHttp;
	}

	public boolean isModifyTal() {
		return modifyTal;
	}

	public void setModifyTal(boolean modifyTal) {
		this.modifyTal = modifyTal;
	}

	public ModifyTalType getModifyTalType() {
		return modifyTalType;
	}

	public void setModifyTalType(ModifyTalType modifyTalType) {
		this.modifyTalType = modifyTalType;
	}

	/**
	 * @return the mileage to write, as entered
	 */
	public String getGWSZ() {
		return gwsz;
	}

	public void setGWSZ(String gwsz) {
		this.gwsz = gwsz;
	}

	public boolean isRoEdisabled() {
		return roEdisabled;
	}

	public void setRoEdisabled(boolean roEdisabled) {
		this.roEdisabled = roEdisabled;
	}

	public boolean isProgrammingModeSwitchActive() {
		return programmingModeSwitchActive;
	}

	public void setProgrammingModeSwitchActive(boolean programmingModeSwitchActive) {
		this.programmingModeSwitchActive = programmingModeSwitchActive;
	}

	public boolean isOptimizableBtldUpdate() {
		return optimizableBtldUpdate;
	}

	public void setOptimizableBtldUpdate(boolean optimizableBtldUpdate) {
		this.optimizableBtldUpdate = optimizableBtldUpdate;
	}

	public boolean isUseLocalNcd() {
		return useLocalNcd;
	}

	public void setUseLocalNcd(boolean useLocalNcd) {
		this.useLocalNcd = useLocalNcd;
	}

	public String getLocalNcdPath() {
		return localNcdPath;
	}

	public void setLocalNcdPath(String localNcdPath) {
		this.localNcdPath = localNcdPath;
	}

	/**
	 * @return the VIN to program with when no FA is given, or null
	 */
	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}
}
