package com.torvatec.psdz.facade.util;

import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.facade.mapper.SecureCodingConfigMapper;
import com.torvatec.psdz.tasks.coding.data.TALExecutionConfigInternal;

/**
 * Wraps the API execution config into the internal one, which carries the secure coding config in
 * its internal form.
 */
public final class TALExecutionConfigInternalWrapper {

	private TALExecutionConfigInternalWrapper() {
	}

	public static TALExecutionConfigInternal getInternal(TALExecutionConfig pTALExecutionConfig) {
		if (pTALExecutionConfig == null) {
			return null;
		}
		if (pTALExecutionConfig instanceof TALExecutionConfigInternal) {
			return (TALExecutionConfigInternal) pTALExecutionConfig;
		}
		return new TALExecutionConfigInternal(pTALExecutionConfig,
				SecureCodingConfigMapper.INSTANCE.mapToInternal(pTALExecutionConfig.getSecureCodingConfig()));
	}
}
