/*
 * Implements the backend signature mapping as two mirrored switches. Each switch maps FORCE, ALLOW
 * and MUST_NOT to the constant of the same name, so a round trip returns the original. A null
 * input returns null, and an unlisted constant throws IllegalArgumentException.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.securecoding.data.BackendSignature;

public class BackendSignatureMapperImpl extends BackendSignatureMapper {

    @Override
    public BackendSignature mapToInternal( BackendSignatureEto pBackendSignature ) {
        // Null is passed through unchanged rather than rejected.
        if ( pBackendSignature == null ) {
            return null;
        }

        BackendSignature backendSignature;

        switch ( pBackendSignature ) {
            case FORCE:
                backendSignature = BackendSignature.FORCE;
                break;
            case ALLOW:
                backendSignature = BackendSignature.ALLOW;
                break;
            case MUST_NOT:
                backendSignature = BackendSignature.MUST_NOT;
                break;
            default:
                // A transport constant with no case reaches this branch. A new constant needs its
                // own case.
                throw new IllegalArgumentException( "Unexpected enum constant: " + pBackendSignature );
        }

        return backendSignature;
    }

    @Override
    public BackendSignatureEto mapToEto( BackendSignature backendSignature ) {
        if ( backendSignature == null ) {
            return null;
        }

        BackendSignatureEto backendSignatureEto;

        // Mirror of mapToInternal: for example, ALLOW maps to ALLOW.
        switch ( backendSignature ) {
            case FORCE:
                backendSignatureEto = BackendSignatureEto.FORCE;
                break;
            case ALLOW:
                backendSignatureEto = BackendSignatureEto.ALLOW;
                break;
            case MUST_NOT:
                backendSignatureEto = BackendSignatureEto.MUST_NOT;
                break;
            default:
                // An internal constant with no case throws here in the same way.
                throw new IllegalArgumentException( "Unexpected enum constant: " + backendSignature );
        }

        return backendSignatureEto;
    }
}
