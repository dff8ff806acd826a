/*
 * Implements the NCD calculation mapping with one switch per direction. Each switch pairs FORCE,
 * ALLOW and MUST_NOT with the constant of the same name, so a round trip returns the starting
 * constant. A null input returns null and does not throw.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.BackendNcdCalculationEto;
import com.torvatec.psdz.securecoding.data.BackendNcdCalculation;

public class BackendNcdCalculationMapperImpl extends BackendNcdCalculationMapper {

    @Override
    public BackendNcdCalculation mapToInternal( BackendNcdCalculationEto pBackendNcdCalculationEto ) {
        // Null is passed through so an unset setting stays unset instead of failing the whole
        // mapping.
        if ( pBackendNcdCalculationEto == null ) {
            return null;
        }

        BackendNcdCalculation backendNcdCalculation;

        // The mapping is by explicit case, so the two enums may differ in declaration order
        // without affecting results.
        switch ( pBackendNcdCalculationEto ) {
            case FORCE:
                backendNcdCalculation = BackendNcdCalculation.FORCE;
                break;
            case ALLOW:
                backendNcdCalculation = BackendNcdCalculation.ALLOW;
                break;
            case MUST_NOT:
                backendNcdCalculation = BackendNcdCalculation.MUST_NOT;
                break;
            // A transport constant with no case here causes IllegalArgumentException. Any constant
            // added to the enum needs a matching case.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + pBackendNcdCalculationEto );
        }

        return backendNcdCalculation;
    }

    @Override
    public BackendNcdCalculationEto mapToEto( BackendNcdCalculation ncdCalculation ) {
        if ( ncdCalculation == null ) {
            return null;
        }

        BackendNcdCalculationEto backendNcdCalculationEto;

        // This switch mirrors mapToInternal: MUST_NOT maps to MUST_NOT in both directions.
        switch ( ncdCalculation ) {
            case FORCE:
                backendNcdCalculationEto = BackendNcdCalculationEto.FORCE;
                break;
            case ALLOW:
                backendNcdCalculationEto = BackendNcdCalculationEto.ALLOW;
                break;
            case MUST_NOT:
                backendNcdCalculationEto = BackendNcdCalculationEto.MUST_NOT;
                break;
            // An internal constant with no case here throws in the same way.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + ncdCalculation );
        }

        return backendNcdCalculationEto;
    }
}
