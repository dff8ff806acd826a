/*
 * Implements the authentication type mapping as plain constant-by-constant switches, one per
 * direction. Each direction maps SSL, BASIC and UNKNOWN to the constant of the same name. Null
 * passes through as null.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.securecoding.AuthenticationTypeEto;
import com.torvatec.psdz.securitybackend.communication.data.AuthenticationType;

public class AuthenticationTypeMapperImpl extends AuthenticationTypeMapper {

    @Override
    public AuthenticationType mapToInternal( AuthenticationTypeEto pAuthenticationTypeEto ) {
        // A null input yields null rather than an exception, so callers can pass an unset field
        // straight through.
        if ( pAuthenticationTypeEto == null ) {
            return null;
        }

        AuthenticationType authenticationType;

        // Matching is by constant, not by name or ordinal, so reordering either enum does not
        // change the result.
        switch ( pAuthenticationTypeEto ) {
            case SSL:
                authenticationType = AuthenticationType.SSL;
                break;
            case BASIC:
                authenticationType = AuthenticationType.BASIC;
                break;
            case UNKNOWN:
                authenticationType = AuthenticationType.UNKNOWN;
                break;
            // Any constant without its own case lands here. Adding a constant to the transport
            // enum without a matching case makes the call throw IllegalArgumentException at run
            // time.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + pAuthenticationTypeEto );
        }

        return authenticationType;
    }

    @Override
    public AuthenticationTypeEto mapToEto( AuthenticationType pAuthenticationTypeEto ) {
        if ( pAuthenticationTypeEto == null ) {
            return null;
        }

        AuthenticationTypeEto authenticationTypeEto;

        // This switch mirrors the one in mapToInternal, so mapping a value there and back returns
        // the same constant, for example SSL to SSL to SSL.
        switch ( pAuthenticationTypeEto ) {
            case SSL:
                authenticationTypeEto = AuthenticationTypeEto.SSL;
                break;
            case BASIC:
                authenticationTypeEto = AuthenticationTypeEto.BASIC;
                break;
            case UNKNOWN:
                authenticationTypeEto = AuthenticationTypeEto.UNKNOWN;
                break;
            // The same rule holds in this direction: a new internal constant needs its own case
            // here.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + pAuthenticationTypeEto );
        }

        return authenticationTypeEto;
    }
}
