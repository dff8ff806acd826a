/*
 * Turns an ODX override result into its transfer form, reducing each failure to its text.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.to.ODXOverrideResultCto;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;
import com.torvatec.psdz.vehicle.connection.data.odxoverride.ODXOverrideResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the result of an ODX override: the errors it met, as text. Null gives null.
 */
public final class ODXOverrideResultMapper {

    private ODXOverrideResultMapper() {
    }

    public static ODXOverrideResultCto mapToCto(ODXOverrideResult pResult) {
        if (pResult == null) {
            return null;
        }
        // A missing error list stays null rather than becoming an empty list.
        if (pResult.getErrors() == null) {
            return new ODXOverrideResultCto(null);
        }
        List<String> errors = new ArrayList<>(pResult.getErrors().size());
        for (EcuFailureResponse error : pResult.getErrors()) {
            // String.valueOf gives the element's toString text, or "null" for a null element. For
            // example, two failures give two strings in the source's iteration order.
            errors.add(String.valueOf(error));
        }
        return new ODXOverrideResultCto(errors);
    }
}
