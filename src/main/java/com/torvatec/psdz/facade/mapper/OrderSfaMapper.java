/*
 * Converts the features ordered for a vehicle from transfer to internal form, either one entry or
 * a whole set at a time. Each entry is rebuilt from its ECU identifier, feature group and feature
 * id, each converted by its own mapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the features a vehicle order asks for (ECU, feature group, feature id).
 */
@Mapper
public class OrderSfaMapper {

    public static final OrderSfaMapper INSTANCE = Mappers.getMapper(OrderSfaMapper.class);

    public OrderSfa mapToInternal(OrderSfaCto pOrderSfaCto) {
        if (pOrderSfaCto == null) {
            return null;
        }
        return new OrderSfa(EcuIdentifierMapper.INSTANCE.mapToInternal(pOrderSfaCto.getECUIdentifier()),
                FeatureGroupMapper.INSTANCE.mapToInternal(pOrderSfaCto.getFeatureGroup()),
                FeatureIdMapper.INSTANCE.mapToInternal(pOrderSfaCto.getFeatureId()));
    }

    /**
     * A null set gives an empty set: an order without features.
     */
    public Set<OrderSfa> mapSetToInternal(Set<OrderSfaCto> pOrderSfaCtos) {
        Set<OrderSfa> result = new HashSet<>();
        if (pOrderSfaCtos == null) {
            return result;
        }
        // Each element goes through mapToInternal, so a null element becomes a null entry. Entries
        // that convert to equal objects collapse into one, because a HashSet keeps only one of
        // equal elements.
        for (OrderSfaCto orderSfaCto : pOrderSfaCtos) {
            result.add(mapToInternal(orderSfaCto));
        }
        return result;
    }
}
