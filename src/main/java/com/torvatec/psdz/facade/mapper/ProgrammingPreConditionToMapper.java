package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ProgrammingPreConditionCto;
import com.torvatec.psdz.vehicle.connection.bci.to.ProgrammingPreConditionTo;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps one programming precondition of an ECU (name, whether it is fulfilled, the value read).
 * Null gives null.
 */
@Mapper
public class ProgrammingPreConditionToMapper {

    public static final ProgrammingPreConditionToMapper INSTANCE = Mappers.getMapper(ProgrammingPreConditionToMapper.class);

    public ProgrammingPreConditionCto mapToCto(ProgrammingPreConditionTo pPrecondition) {
        if (pPrecondition == null) {
            return null;
        }
        return new ProgrammingPreConditionCto(pPrecondition.getName(), pPrecondition.isFulfilled(), pPrecondition.getValue());
    }
}
