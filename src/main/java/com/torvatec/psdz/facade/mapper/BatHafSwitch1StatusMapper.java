package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.BatHafSwitch1StatusCto;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the status of switch 1 of the high-voltage battery, with the failures. Null gives null.
 */
@Mapper
public class BatHafSwitch1StatusMapper {

    public static final BatHafSwitch1StatusMapper INSTANCE = Mappers.getMapper(BatHafSwitch1StatusMapper.class);

    public BatHafSwitch1StatusCto mapToCto(BatHafSwitch1Status pStatus) {
        if (pStatus == null) {
            return null;
        }
        return new BatHafSwitch1StatusCto(pStatus.getStatus(),
                EcuFailureResponseMapper.INSTANCE.mapSetOfEcuFailureResponseToCto(pStatus.getFailures()));
    }
}
