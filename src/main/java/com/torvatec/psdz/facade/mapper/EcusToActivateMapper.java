/*
 * Turns the API list of ECUs to activate into the internal TAL form, converting each ECU
 * identifier through EcuIdentifierMapper and keeping the list order. Only the direction toward the
 * internal form exists.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.EcusToActivateCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the ECUs the TAL shall activate.
 */
@Mapper
public class EcusToActivateMapper {

    public static final EcusToActivateMapper INSTANCE = Mappers.getMapper(EcusToActivateMapper.class);

    /**
     * Null (no ECU to activate given) stays null.
     */
    public EcusToActivate mapToInternal(EcusToActivateCto pEcusToActivate) {
        if (pEcusToActivate == null) {
            return null;
        }
        // A null ECU list is passed on as null, not as an empty list. Each element, including a
        // null one, goes through EcuIdentifierMapper in order.
        List<ECUIdentifier> ecus = null;
        if (pEcusToActivate.getEcus() != null) {
            ecus = new ArrayList<>();
            for (ECUIdentifierCto ecu : pEcusToActivate.getEcus()) {
                ecus.add(EcuIdentifierMapper.INSTANCE.mapToInternal(ecu));
            }
        }
        return new EcusToActivate(ecus);
    }
}
