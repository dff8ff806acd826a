/*
 * Converts secure token request types between the API enum and the internal activation enum, with
 * one overridden method of SecureTokenRequestTypeMapper per direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenRequestTypeEto;
import com.torvatec.psdz.secure.feature.activation.data.SecureTokenRequestType;

/**
 * Maps the constants by their identical names, as the generated mapper would. Null stays null.
 */
public class SecureTokenRequestTypeMapperImpl extends SecureTokenRequestTypeMapper {

    @Override
    public SecureTokenRequestType mapToInternal(SecureTokenRequestTypeEto pSecureTokenRequestTypeEto) {
        if (pSecureTokenRequestTypeEto == null) {
            return null;
        }
        // Enum.valueOf throws IllegalArgumentException for a name the target enum lacks, so both
        // enums must keep the same constant names; mapToCto below depends on this as well.
        return SecureTokenRequestType.valueOf(pSecureTokenRequestTypeEto.name());
    }

    @Override
    public SecureTokenRequestTypeEto mapToCto(SecureTokenRequestType pSecureTokenRequestType) {
        if (pSecureTokenRequestType == null) {
            return null;
        }
        return SecureTokenRequestTypeEto.valueOf(pSecureTokenRequestType.name());
    }
}
