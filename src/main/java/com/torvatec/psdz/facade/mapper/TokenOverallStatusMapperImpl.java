/*
 * Converts overall token statuses between the API enum and the internal activation enum, with one
 * overridden method of TokenOverallStatusMapper per direction.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securemodeandactivation.TokenOverallStatusEto;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;

/**
 * Maps the constants by their identical names, as the generated mapper would. Null stays null.
 */
public class TokenOverallStatusMapperImpl extends TokenOverallStatusMapper {

    @Override
    public TokenOverallStatus mapToInternal(TokenOverallStatusEto pTokenOverallStatusEto) {
        if (pTokenOverallStatusEto == null) {
            return null;
        }
        // Both enums must keep the same constant names; a name missing on either side makes
        // valueOf throw IllegalArgumentException.
        return TokenOverallStatus.valueOf(pTokenOverallStatusEto.name());
    }

    @Override
    public TokenOverallStatusEto mapToEto(TokenOverallStatus pTokenOverallStatus) {
        if (pTokenOverallStatus == null) {
            return null;
        }
        return TokenOverallStatusEto.valueOf(pTokenOverallStatus.name());
    }
}
