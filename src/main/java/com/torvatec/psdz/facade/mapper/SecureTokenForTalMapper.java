/*
 * Builds TAL-side SecureTokenForTal objects from API SecureTokenEto objects, one at a time or as a
 * whole set. The ECU identifier goes through EcuIdentifierMapper.INSTANCE, and the feature id is
 * unwrapped to its plain value.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class SecureTokenForTalMapper {

    /**
     * Mappers.getMapper loads the class named SecureTokenForTalMapperImpl, which adds nothing, so
     * these hand-written bodies are what run.
     */
    public static final SecureTokenForTalMapper INSTANCE = Mappers.getMapper(SecureTokenForTalMapper.class);

    public SecureTokenForTal mapToInternal(SecureTokenEto secureTokenEto) {
        if (secureTokenEto == null) {
            return null;
        }

        ECUIdentifier ecu = EcuIdentifierMapper.INSTANCE.mapToInternal(secureTokenEto.getEcuIdentifier());

        // Token id and serialized token are handed to the constructor as read, with no conversion.
        SecureTokenForTal result = new SecureTokenForTal(
                ecu,
                secureTokenEto.getFeatureId().getValue(),
                secureTokenEto.getTokenId(),
                secureTokenEto.getSerializedSecureToken());

        return result;
    }

    public Set<SecureTokenForTal> mapSetToInternal(Set<SecureTokenEto> secureTokenEtos) {
        // Unlike the other set mappers, a null input set yields an empty set, not null.
        Set<SecureTokenForTal> result = new HashSet<>();
        if (secureTokenEtos == null) {
            return result;
        }

        for (SecureTokenEto secureTokenEto : secureTokenEtos) {
            // A null element adds null, and results that are equal under SecureTokenForTal's
            // equals collapse into one entry.
            result.add(mapToInternal(secureTokenEto));
        }

        return result;
    }
}
