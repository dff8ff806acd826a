/*
 * Converts detailed token statuses between the API enum and the internal activation enum, with one
 * overridden method of TokenDetailedStatusMapper per direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.TokenDetailedStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.TokenDetailedStatus;

/**
 * Maps the constants by their identical names, as the generated mapper would. Null stays null.
 */
public class TokenDetailedStatusMapperImpl extends TokenDetailedStatusMapper {

    @Override
    public TokenDetailedStatus mapToInternal(TokenDetailedStatusEto pTokenDetailedStatusEto) {
        if (pTokenDetailedStatusEto == null) {
            return null;
        }
        // This relies on both enums having the same constant names; a name missing on either side
        // makes valueOf throw IllegalArgumentException.
        return TokenDetailedStatus.valueOf(pTokenDetailedStatusEto.name());
    }

    @Override
    public TokenDetailedStatusEto mapToEto(TokenDetailedStatus pTokenDetailedStatus) {
        if (pTokenDetailedStatus == null) {
            return null;
        }
        return TokenDetailedStatusEto.valueOf(pTokenDetailedStatus.name());
    }
}
