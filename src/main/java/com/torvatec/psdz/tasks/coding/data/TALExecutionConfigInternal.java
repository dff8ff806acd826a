/*
 * Carries a TALExecutionConfig together with a SecureCodingConfig, copying the base settings
 * through the superclass constructor.
 */
package com.torvatec.psdz.tasks.coding.data;

import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.securecoding.data.SecureCodingConfig;

public class TALExecutionConfigInternal extends TALExecutionConfig {
	SecureCodingConfig secureCodingParamsInternal;
	

	public TALExecutionConfigInternal(TALExecutionConfig talExecutionConfig, SecureCodingConfig secureCodingParamsInternal) {
		super(talExecutionConfig);
		// Stored as given, without a null check; the getter returns this same reference.
		this.secureCodingParamsInternal = secureCodingParamsInternal;
	}
	

	public SecureCodingConfig getSecureCodingParamsInternal() {
		return secureCodingParamsInternal;
	}

}
