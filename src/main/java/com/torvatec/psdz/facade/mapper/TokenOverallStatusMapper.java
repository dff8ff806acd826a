/*
 * Declares conversion both ways between the API and internal token overall status types. The
 * bodies are generated by MapStruct and reached through the shared INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.TokenOverallStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class TokenOverallStatusMapper {

	public static final TokenOverallStatusMapper INSTANCE = Mappers.getMapper(TokenOverallStatusMapper.class);

	public abstract TokenOverallStatus mapToInternal(TokenOverallStatusEto pTokenOverallStatusEto);

	public abstract TokenOverallStatusEto mapToEto(TokenOverallStatus pTokenOverallStatus);

}
