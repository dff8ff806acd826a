/*
 * Converts a read-security-memory-object result between its internal form and its Cto form, in
 * both directions, by building a new result and converting its memory-object set and its
 * failed-ECU set separately. Each set method sizes a HashSet, converts every element through an
 * internaluse overload and collects the results. Element methods copy the ECU, type, certificate
 * bytes and source for memory objects, and the ECU and cause for failures. Enum values are
 * translated by explicit switches. A null input yields null at every level, and the class keeps no
 * state between calls.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.ReadSecurityMemoryObjectResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements the base mapper's conversions by hand; it declares no fields, so calls share nothing.
 */
public class ReadSecurityMemoryObjectResultMapperImpl extends ReadSecurityMemoryObjectResultMapper {

    /**
     * Goes from the internal result to the Cto. internaluse2 converts the memory objects and
     * internaluse5 converts the failures, each independently of the other, so a null set on the
     * input stays null on the output.
     */
    @Override
    public ReadSecurityMemoryObjectResultCto mapToEntity(ReadSecurityMemoryObjectResult pReadSecurityMemoryObjectResult) {
        if ( pReadSecurityMemoryObjectResult == null ) {
            return null;
        }

        ReadSecurityMemoryObjectResultCto readSecurityMemoryObjectResultCto = new ReadSecurityMemoryObjectResultCto();

        readSecurityMemoryObjectResultCto.setMemoryObjects( internaluse2( pReadSecurityMemoryObjectResult.getMemoryObjects() ) );
        readSecurityMemoryObjectResultCto.setFailedEcus( internaluse5( pReadSecurityMemoryObjectResult.getFailedEcus() ) );

        return readSecurityMemoryObjectResultCto;
    }

    /**
     * Mirror of mapToEntity: goes from the Cto back to the internal result, using internaluse1 for
     * memory objects and internaluse4 for failures.
     */
    @Override
    public ReadSecurityMemoryObjectResult mapEntityTo(ReadSecurityMemoryObjectResultCto pReadSecurityMemoryObjectResultCto) {
        if ( pReadSecurityMemoryObjectResultCto == null ) {
            return null;
        }

        ReadSecurityMemoryObjectResult readSecurityMemoryObjectResult = new ReadSecurityMemoryObjectResult();

        readSecurityMemoryObjectResult.setMemoryObjects( internaluse1( pReadSecurityMemoryObjectResultCto.getMemoryObjects() ) );
        readSecurityMemoryObjectResult.setFailedEcus( internaluse4( pReadSecurityMemoryObjectResultCto.getFailedEcus() ) );

        return readSecurityMemoryObjectResult;
    }

    @Override
    public Set<SecurityMemoryObject> internaluse1( Set<SecurityMemoryObjectEto> pValue ) {
        if ( pValue == null ) {
            return null;
        }

        // Sizes the set so its size stays within HashMap's default 0.75 load factor without a
        // resize, with 16 as the minimum: 30 elements give 30 / 0.75 = 40, plus 1 = 41; 5 elements
        // give 6 + 1 = 7, raised to 16.
        Set<SecurityMemoryObject> set = new HashSet<SecurityMemoryObject>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( SecurityMemoryObjectEto securityMemoryObjectEto : pValue ) {
            // Converted elements that compare equal collapse into one, so the result can be
            // smaller than the input. A null element converts to null and is kept as a single null
            // entry.
            set.add( internaluse( securityMemoryObjectEto ) );
        }

        return set;
    }

    /**
     * The Java compiler picks this overload from the static parameter type, here
     * SecurityMemoryObjectEto. The ECU goes through mapEcuIdentifierCtoToInternal, which this
     * class does not declare.
     */
    @Override
    public SecurityMemoryObject internaluse(SecurityMemoryObjectEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        SecurityMemoryObject securityMemoryObject = new SecurityMemoryObject();

        securityMemoryObject.setEcu( mapEcuIdentifierCtoToInternal( pValue.getEcu() ) );
        // Because getType() returns the Eto type enum, this resolves to the enum-switch overload,
        // not to the element converter. The same holds for getSource() two lines below.
        securityMemoryObject.setType( internaluse( pValue.getType() ) );
        // The serialized certificate is assigned as is, with no conversion step.
        securityMemoryObject.setSerializedCertificate( pValue.getSerializedCertificate() );
        securityMemoryObject.setSource( internaluse( pValue.getSource() ) );

        return securityMemoryObject;
    }

    @Override
    public Set<SecurityMemoryObjectEto> internaluse2(Set<SecurityMemoryObject> pValue) {
        if ( pValue == null ) {
            return null;
        }

        // Uses the same capacity rule as internaluse1.
        Set<SecurityMemoryObjectEto> set = new HashSet<SecurityMemoryObjectEto>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( SecurityMemoryObject securityMemoryObject : pValue ) {
            set.add( internaluse( securityMemoryObject ) );
        }

        return set;
    }

    @Override
    public SecurityMemoryObjectEto internaluse(SecurityMemoryObject pValue) {
        if ( pValue == null ) {
            return null;
        }

        SecurityMemoryObjectEto securityMemoryObjectEto = new SecurityMemoryObjectEto();

        // Uses mapEcuIdentifierToCto, the counterpart of the call in the Eto-to-internal
        // converter.
        securityMemoryObjectEto.setEcu( mapEcuIdentifierToCto( pValue.getEcu() ) );
        securityMemoryObjectEto.setType( internaluse( pValue.getType() ) );
        securityMemoryObjectEto.setSerializedCertificate( pValue.getSerializedCertificate() );
        securityMemoryObjectEto.setSource( internaluse( pValue.getSource() ) );

        return securityMemoryObjectEto;
    }

    /**
     * Converts the Cto failure set to internal failures with the same sizing and duplicate
     * behavior as the memory-object sets.
     */
    @Override
    public Set<EcuFailureResponse> internaluse4( Set<EcuFailureResponseCto> pValue ) {
        if ( pValue == null ) {
            return null;
        }

        Set<EcuFailureResponse> set = new HashSet<EcuFailureResponse>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( EcuFailureResponseCto ecuFailureResponseCto : pValue ) {
            set.add( internaluse( ecuFailureResponseCto ) );
        }

        return set;
    }

    /**
     * The cause is converted by internaluse6. The same method appears in the reverse converter
     * below, so both directions rely on it.
     */
    @Override
    public EcuFailureResponse internaluse(EcuFailureResponseCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuFailureResponse ecuFailureResponse = new EcuFailureResponse();

        ecuFailureResponse.setEcu( mapEcuIdentifierCtoToInternal( pValue.getEcu() ) );
        ecuFailureResponse.setCause( internaluse6( pValue.getCause() ) );

        return ecuFailureResponse;
    }

    @Override
    public Set<EcuFailureResponseCto> internaluse5( Set<EcuFailureResponse> pValue ) {
        if ( pValue == null ) {
            return null;
        }

        // Uses the same capacity rule, from internal failures to Cto failures.
        Set<EcuFailureResponseCto> set = new HashSet<EcuFailureResponseCto>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( EcuFailureResponse ecuFailureResponse : pValue ) {
            set.add( internaluse( ecuFailureResponse ) );
        }

        return set;
    }

    @Override
    public EcuFailureResponseCto internaluse(EcuFailureResponse pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuFailureResponseCto ecuFailureResponseCto = new EcuFailureResponseCto();

        ecuFailureResponseCto.setEcu( mapEcuIdentifierToCto( pValue.getEcu() ) );
        ecuFailureResponseCto.setCause( internaluse6( pValue.getCause() ) );

        return ecuFailureResponseCto;
    }

    /**
     * Translates each listed constant to the internal constant of the same name; null maps to null
     * rather than to a default constant.
     */
    @Override
    public SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto external) {
        if ( external == null ) {
            return null;
        }

        SecurityMemoryObjectType securityMemoryObjectType;

        switch ( external ) {
            case CERTIFICATE: securityMemoryObjectType = SecurityMemoryObjectType.CERTIFICATE;
            break;
            case BINDING: securityMemoryObjectType = SecurityMemoryObjectType.BINDING;
            break;
            case OTHER_BINDING: securityMemoryObjectType = SecurityMemoryObjectType.OTHER_BINDING;
            break;
            case ONLINE_CERTIFICATES_ECU: securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_CERTIFICATES_ECU;
            break;
            case ONLINE_BINDINGS_ECU: securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_BINDINGS_ECU;
            break;
            case SEC_OC_KEYLIST: securityMemoryObjectType = SecurityMemoryObjectType.SEC_OC_KEYLIST;
            break;
            // Any constant without a case above reaches this branch and throws, so both enums must
            // be extended together.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + external );
        }

        return securityMemoryObjectType;
    }

    /**
     * Reverse of the type switch above, with the same six constants and the same throwing default.
     */
    @Override
    public SecurityMemoryObjectTypeEto internaluse(SecurityMemoryObjectType internal) {
        if ( internal == null ) {
            return null;
        }

        SecurityMemoryObjectTypeEto securityMemoryObjectTypeEto;

        switch ( internal ) {
            case CERTIFICATE: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.CERTIFICATE;
            break;
            case BINDING: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.BINDING;
            break;
            case OTHER_BINDING: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.OTHER_BINDING;
            break;
            case ONLINE_CERTIFICATES_ECU: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
            break;
            case ONLINE_BINDINGS_ECU: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
            break;
            case SEC_OC_KEYLIST: securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + internal );
        }

        return securityMemoryObjectTypeEto;
    }

    /**
     * Translates the source the same way, with three listed constants: UNKNOWN, VEHICLE and CBB. A
     * null source stays null and does not become UNKNOWN.
     */
    @Override
    public SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pExternal) {
        if ( pExternal == null ) {
            return null;
        }

        SecurityMemoryObjectSource securityMemoryObjectSource;

        switch ( pExternal ) {
            case UNKNOWN: securityMemoryObjectSource = SecurityMemoryObjectSource.UNKNOWN;
            break;
            case VEHICLE: securityMemoryObjectSource = SecurityMemoryObjectSource.VEHICLE;
            break;
            case CBB: securityMemoryObjectSource = SecurityMemoryObjectSource.CBB;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pExternal );
        }

        return securityMemoryObjectSource;
    }

    /**
     * Reverse of the source switch, also throwing on any constant without a case.
     */
    @Override
    public SecurityMemoryObjectSourceEto internaluse(SecurityMemoryObjectSource pInternal) {
        if ( pInternal == null ) {
            return null;
        }

        SecurityMemoryObjectSourceEto securityMemoryObjectSourceEto;

        switch ( pInternal ) {
            case UNKNOWN: securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.UNKNOWN;
            break;
            case VEHICLE: securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.VEHICLE;
            break;
            case CBB: securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.CBB;
            break;
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pInternal );
        }

        return securityMemoryObjectSourceEto;
    }
}
