/*
 * Builds the API result from an internal SwlSecResult. Failures and progress status are converted
 * through their own mappers' shared instances, and the duration of the last request is copied
 * unchanged.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securecoding.SwlSecResultCto;
import com.torvatec.psdz.securecoding.backend.data.SwlSecResult;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SwlSecResultMapper {

	public static final SwlSecResultMapper INSTANCE = Mappers.getMapper(SwlSecResultMapper.class);

	public SwlSecResultCto mapToCto(SwlSecResult swlSecResult) {
		if (swlSecResult == null) {
			return null;
		}

		// The failures go into a set created here as a HashSet, which is the only reason the
		// HashSet cast in the constructor call below succeeds.
		Set<SecurityBackendRequestFailureCto> swlSecFailures = new HashSet<SecurityBackendRequestFailureCto>();
		swlSecFailures.addAll(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(swlSecResult.getFailures()));

		SecurityBackendRequestProgressStatusTo swlSecProgressStatus = SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(swlSecResult.getProgressStatus());

		SwlSecResultCto swlSecResultCto = new SwlSecResultCto(//
				swlSecResult.getDurationOfLastRequest(), //
				(HashSet<SecurityBackendRequestFailureCto>) swlSecFailures, //
				swlSecProgressStatus);

		return swlSecResultCto;
	}

}
