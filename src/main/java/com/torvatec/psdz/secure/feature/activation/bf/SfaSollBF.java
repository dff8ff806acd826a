package com.torvatec.psdz.secure.feature.activation.bf;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.bci.SfaSollBCI;
import com.torvatec.psdz.secure.feature.activation.data.EcuFeatureTokenRelation;
import com.torvatec.psdz.secure.feature.activation.data.FeatureGroup;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * The target feature state: each ordered feature of an ECU (of the SVT, when one is given) with the id of the token
 * of the token package that activates it on that ECU (null when the package has none for it). A token of the package
 * for a feature no order names is a target feature too, as a customer feature.
 */
public class SfaSollBF implements SfaSollBCI {

    @Override
    public SollSfa generateSfaSollStand(SVT pSvt, Set pOrderFeatures, Set pTokenPack) {
        Set<EcuFeatureTokenRelation> relations = new LinkedHashSet<>();
        Set<OrderSfa> targets = new LinkedHashSet<>(pOrderFeatures);
        for (Object element : pTokenPack == null ? Set.of() : pTokenPack) {
            SecureToken token = (SecureToken) element;
            if (targets.stream().noneMatch(o -> tokenIdFor(o.getECUIdentifier(), o, Set.of(token)) != null)) {
                targets.add(new OrderSfa(token.getEcuIdentifier(), FeatureGroup.CUSTOMER_FEATURES, token.getFeatureId()));
            }
        }
        for (OrderSfa order : targets) {
            ECUIdentifier ecu = order.getECUIdentifier();
            if (pSvt != null) {
                ECU inSvt = ecu == null ? null : pSvt.getEcu(ecu.getDiagAddress().getOffsetAsInt());
                if (inSvt == null) {
                    continue;
                }
                if (inSvt.getPrimaryKey() != null) {
                    ecu = inSvt.getPrimaryKey();
                }
            }
            relations.add(new EcuFeatureTokenRelation(ecu, order.getFeatureGroup(), order.getFeatureId(),
                tokenIdFor(ecu, order, pTokenPack)));
        }
        SollSfa sollSfa = new SollSfa();
        sollSfa.setSollFeatures(relations);
        return sollSfa;
    }

    private static String tokenIdFor(ECUIdentifier pEcu, OrderSfa pOrder, Set pTokenPack) {
        if (pTokenPack == null) {
            return null;
        }
        for (Object element : pTokenPack) {
            SecureToken token = (SecureToken) element;
            boolean sameEcu = token.getEcuIdentifier() != null && pEcu != null
                && token.getEcuIdentifier().getDiagAddress().equals(pEcu.getDiagAddress());
            if (sameEcu && Objects.equals(token.getFeatureId(), pOrder.getFeatureId())) {
                return token.getTokenId();
            }
        }
        return null;
    }
}
