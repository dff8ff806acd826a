/*
 * Converts the API-side status request feature type into the internal enum with the same constant
 * names, one case per constant, through an instance obtained from MapStruct's Mappers factory.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.StatusRequestFeatureTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class StatusRequestFeatureTypeMapper {

	public static final StatusRequestFeatureTypeMapper INSTANCE = Mappers.getMapper(StatusRequestFeatureTypeMapper.class);

	/**
	 * Null maps to null. Any constant outside the three named cases throws
	 * IllegalArgumentException, so a constant added to the API enum without a case here fails at
	 * run time instead of being passed on.
	 */
	public StatusRequestFeatureType mapToInternal(StatusRequestFeatureTypeEto pStatusRequestFeatureType) {
		if (pStatusRequestFeatureType == null) {
			return null;
		}
		StatusRequestFeatureType statusRequestFeatureType;
		switch (pStatusRequestFeatureType) {
		case ALL_FEATURES:
			statusRequestFeatureType = StatusRequestFeatureType.ALL_FEATURES;
			break;
		case SYSTEM_FEATURES:
			statusRequestFeatureType = StatusRequestFeatureType.SYSTEM_FEATURES;
			break;
		case APPLICATION_FEATURES:
			statusRequestFeatureType = StatusRequestFeatureType.APPLICATION_FEATURES;
			break;
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + pStatusRequestFeatureType);
		}
		return statusRequestFeatureType;
	}

}
