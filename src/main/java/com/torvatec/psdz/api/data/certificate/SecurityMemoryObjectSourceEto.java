package com.torvatec.psdz.api.data.certificate;

/**
 * Where a security memory object comes from.
 */
public enum SecurityMemoryObjectSourceEto {
	UNKNOWN,
	VEHICLE,
	CBB;
}
