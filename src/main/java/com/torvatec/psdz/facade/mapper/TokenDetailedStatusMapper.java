/*
 * Declares conversion both ways between the API and internal token detailed status types.
 * MapStruct generates the method bodies, and callers reach them through the shared INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.TokenDetailedStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.TokenDetailedStatus;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class TokenDetailedStatusMapper {

	public static final TokenDetailedStatusMapper INSTANCE = Mappers.getMapper(TokenDetailedStatusMapper.class);

	public abstract TokenDetailedStatus mapToInternal(TokenDetailedStatusEto pTokenDetailedStatusEto);

	public abstract TokenDetailedStatusEto mapToEto(TokenDetailedStatus pTokenDetailedStatus);

}
