package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDResponseParameter;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;

import java.util.Collection;
import java.util.List;

/**
 * Conversions between job parameters and Java values.
 */
public final class ParameterConversions {

    /**
     * Reads a Java value from a response parameter.
     */
    public interface ResponseParameterConversion<T> {

        T parseResponseParameter(MCDResponseParameter pParameter) throws MCDException;
    }

    private ParameterConversions() {
    }

    /**
     * @return the value as text, trimmed
     */
    public static ResponseParameterConversion<String> asString() {
        return p -> p.getValue().getValueAsString().trim();
    }

    public static ResponseParameterConversion<Integer> asInt() {
        return p -> Integer.valueOf(ParameterUtil.getResponseParameterValueAsInt(p));
    }

    public static ResponseParameterConversion<byte[]> asBytes() {
        return p -> p.getValue().getBytefield();
    }

    /**
     * @return one field element per token: the token bytes
     */
    public static Object[] fromSecureTokens(List<SecureTokenRawType> pSecureTokens) {
        Object[] result = new Object[pSecureTokens.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = pSecureTokens.get(i).getToken();
        }
        return result;
    }

    /**
     * @return one field element per ECU: its diagnostic address
     */
    public static Object[] fromEcuIdentifiers(Collection<ECUIdentifier> pEcuIdentifiers) {
        Object[] result = new Object[pEcuIdentifiers.size()];
        int i = 0;
        for (ECUIdentifier ecu : pEcuIdentifiers) {
            result[i++] = ecu.getDiagAddress().getOffsetAsInt();
        }
        return result;
    }
}
