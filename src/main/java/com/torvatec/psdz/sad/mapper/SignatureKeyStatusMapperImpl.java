/*
 * Implementation of the key status mapper that translates each constant by matching name in both
 * directions. A null input maps to null in both directions. Any constant not in the three cases
 * handled throws rather than being guessed.
 */
package com.torvatec.psdz.sad.mapper;

import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;

public class SignatureKeyStatusMapperImpl extends SignatureKeyStatusMapper {
    @Override
    public SignatureKeyStatusEnum mapToInternal(SignatureKeyStatus backendNcdCalculationEto) {
        // Null passes through as null instead of failing, so optional statuses survive the
        // mapping.
        if (backendNcdCalculationEto == null) {
            return null;
        } else {
            SignatureKeyStatusEnum signatureKeyStatusEnum;
            // Constants are matched one by one, for example SignatureKeyStatus.EMPTY yields
            // SignatureKeyStatusEnum.EMPTY.
            switch (backendNcdCalculationEto) {
                case VALID:
                    signatureKeyStatusEnum = SignatureKeyStatusEnum.VALID;
                    break;
                case EMPTY:
                    signatureKeyStatusEnum = SignatureKeyStatusEnum.EMPTY;
                    break;
                case NOT_EXISTING:
                    signatureKeyStatusEnum = SignatureKeyStatusEnum.NOT_EXISTING;
                    break;
                // Reached only by a constant other than VALID, EMPTY or NOT_EXISTING; the
                // exception message names that constant.
                default:
                    throw new IllegalArgumentException("Unexpected enum constant: " + backendNcdCalculationEto);
            }

            return signatureKeyStatusEnum;
        }
    }

    @Override
    public SignatureKeyStatus mapToEto(SignatureKeyStatusEnum backendNcdCalculation) {
        if (backendNcdCalculation == null) {
            return null;
        } else {
            SignatureKeyStatus signatureKeyStatus;
            switch (backendNcdCalculation) {
                case VALID:
                    signatureKeyStatus = SignatureKeyStatus.VALID;
                    break;
                case EMPTY:
                    signatureKeyStatus = SignatureKeyStatus.EMPTY;
                    break;
                case NOT_EXISTING:
                    signatureKeyStatus = SignatureKeyStatus.NOT_EXISTING;
                    break;
                default:
                    throw new IllegalArgumentException("Unexpected enum constant: " + backendNcdCalculation);
            }

            return signatureKeyStatus;
        }
    }
}
