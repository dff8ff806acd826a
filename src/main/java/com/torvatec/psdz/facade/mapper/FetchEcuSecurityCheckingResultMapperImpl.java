/*
 * Converts the result of an ECU security check between the API transfer types (Cto/Eto) and the
 * internal certificate-management types, in both directions. mapEntityTo builds the internal
 * result from the API one, and mapToEntity does the reverse. Each top-level call walks down
 * through nested sets: per-ECU responses, failure responses, binding, other-binding and keypack
 * detail sets, and finally the status enums. Every step turns null into null and builds new
 * objects, so no state is shared between calls. ECU identifiers and some cause conversions come
 * from methods the superclass supplies.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.FetchEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

/**
 * Each overload converts one type in one direction, so which one runs depends only on the
 * argument's static type.
 */
public class FetchEcuSecurityCheckingResultMapperImpl extends FetchEcuSecurityCheckingResultMapper {

    /**
     * Builds a new internal result from the API result by converting its two sets, the per-ECU
     * results and the failed ECUs; a null argument gives null.
     */
    @Override
    public FetchEcuSecCheckingResult mapEntityTo(FetchEcuSecCheckingResultCto apiFetchEcuCertCheckingResultCto) {
        if ( apiFetchEcuCertCheckingResultCto == null ) {
            return null;
        }

        FetchEcuSecCheckingResult fetchEcuSecCheckingResult = new FetchEcuSecCheckingResult();

        // The two setters read separate getters, so their order does not matter; a null set on the
        // source stays null on the target rather than becoming empty.
        fetchEcuSecCheckingResult.setResults( internaluse( apiFetchEcuCertCheckingResultCto.getResults() ) );
        fetchEcuSecCheckingResult.setFailedEcus( internaluse3( apiFetchEcuCertCheckingResultCto.getFailedEcus() ) );

        return fetchEcuSecCheckingResult;
    }

    /**
     * The reverse of mapEntityTo: internal result to API result, using the set mappers
     * internaluse2 and internaluse4.
     */
    @Override
    public FetchEcuSecCheckingResultCto mapToEntity(FetchEcuSecCheckingResult pFetchEcuCertCheckingResult) {
        if ( pFetchEcuCertCheckingResult == null ) {
            return null;
        }

        FetchEcuSecCheckingResultCto fetchEcuSecCheckingResultCto = new FetchEcuSecCheckingResultCto();

        fetchEcuSecCheckingResultCto.setResults( internaluse2( pFetchEcuCertCheckingResult.getResults() ) );
        fetchEcuSecCheckingResultCto.setFailedEcus( internaluse4( pFetchEcuCertCheckingResult.getFailedEcus() ) );

        return fetchEcuSecCheckingResultCto;
    }

    /**
     * Converts each API response element with the single-element internaluse overload into a new
     * HashSet; null in gives null out, and an empty set gives an empty set.
     */
    @Override
    public Set<EcuSecCheckingResponse> internaluse(Set<EcuSecCheckingResponseEto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        // The capacity is sized so that filling the set at the default 0.75 load factor never
        // triggers a resize: 30 elements give (int)(30/0.75)+1 = 41, while 6 elements give 9,
        // which the floor raises to 16.
        Set<EcuSecCheckingResponse> set = new HashSet<EcuSecCheckingResponse>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( EcuSecCheckingResponseEto ecuSecCheckingResponseEto : pValue ) {
            // A null element maps to a null entry. If two source elements map to targets that the
            // target type's equals treats as equal, only one is kept, so the result can be smaller
            // than the input.
            set.add( internaluse( ecuSecCheckingResponseEto ) );
        }

        return set;
    }

    /**
     * Copies one API response into a new internal response. The ECU identifier goes through the
     * inherited mapEcuIdentifierCtoToInternal, each status goes through internaluse3, and the
     * detail sets go through their own set mappers.
     */
    @Override
    public EcuSecCheckingResponse internaluse(EcuSecCheckingResponseEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuSecCheckingResponse ecuSecCheckingResponse = new EcuSecCheckingResponse();

        ecuSecCheckingResponse.setEcu( mapEcuIdentifierCtoToInternal( pValue.getEcu() ) );
        ecuSecCheckingResponse.setCertificateStatus( internaluse3( pValue.getCertificateStatus() ) );
        ecuSecCheckingResponse.setKeypackStatus( internaluse3( pValue.getKeypackStatus() ) );
        ecuSecCheckingResponse.setBindingsStatus( internaluse3( pValue.getBindingsStatus() ) );
        ecuSecCheckingResponse.setOtherBindingsStatus( internaluse3( pValue.getOtherBindingsStatus() ) );
        ecuSecCheckingResponse.setOnlineCertificateStatus( internaluse3( pValue.getOnlineCertificateStatus() ) );
        ecuSecCheckingResponse.setOnlineBindingsStatus( internaluse3( pValue.getOnlineBindingsStatus() ) );
        // The binding and online binding detail sets share internaluse5, while other-binding and
        // keypack details use internaluse7 and internaluse9.
        ecuSecCheckingResponse.setBindingDetailStatus( internaluse5( pValue.getBindingDetailStatus() ) );
        ecuSecCheckingResponse.setOnlineBindingDetailStatus( internaluse5( pValue.getOnlineBindingDetailStatus() ) );
        ecuSecCheckingResponse.setOtherBindingDetailStatus( internaluse7( pValue.getOtherBindingDetailStatus() ) );
        ecuSecCheckingResponse.setKeypackDetailStatus( internaluse9( pValue.getKeypackDetailStatus() ) );
        // The timestamp is passed on as the getter returns it, with no conversion.
        ecuSecCheckingResponse.setCreationTimestamp( pValue.getCreationTimestamp() );

        return ecuSecCheckingResponse;
    }

    /**
     * Set form of the internal-to-API response conversion. Sizing and null handling are the same
     * as internaluse.
     */
    @Override
    public Set<EcuSecCheckingResponseEto> internaluse2(Set<EcuSecCheckingResponse> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<EcuSecCheckingResponseEto> set = new HashSet<EcuSecCheckingResponseEto>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( EcuSecCheckingResponse ecuSecCheckingResponse : pValue ) {
            set.add( internaluse2( ecuSecCheckingResponse ) );
        }

        return set;
    }

    /**
     * Internal response to API response, mirroring internaluse field for field. The same fields
     * are set, but in a different order, and no setter depends on another.
     */
    @Override
    public EcuSecCheckingResponseEto internaluse2(EcuSecCheckingResponse pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuSecCheckingResponseEto ecuSecCheckingResponseEto = new EcuSecCheckingResponseEto();

        ecuSecCheckingResponseEto.setEcu( mapEcuIdentifierToCto( pValue.getEcu() ) );
        ecuSecCheckingResponseEto.setCertificateStatus( internaluse3( pValue.getCertificateStatus() ) );
        ecuSecCheckingResponseEto.setBindingsStatus( internaluse3( pValue.getBindingsStatus() ) );
        ecuSecCheckingResponseEto.setOtherBindingsStatus( internaluse3( pValue.getOtherBindingsStatus() ) );
        ecuSecCheckingResponseEto.setOnlineCertificateStatus( internaluse3( pValue.getOnlineCertificateStatus() ) );
        ecuSecCheckingResponseEto.setOnlineBindingsStatus( internaluse3( pValue.getOnlineBindingsStatus() ) );
        ecuSecCheckingResponseEto.setKeypackStatus( internaluse3( pValue.getKeypackStatus() ) );
        ecuSecCheckingResponseEto.setCreationTimestamp( pValue.getCreationTimestamp() );
        // In this direction, binding details use internaluse6, while other-binding and keypack
        // sets use the two protected helpers at the end of the class instead of overridden
        // methods.
        ecuSecCheckingResponseEto.setBindingDetailStatus( internaluse6( pValue.getBindingDetailStatus() ) );
        ecuSecCheckingResponseEto.setOnlineBindingDetailStatus( internaluse6( pValue.getOnlineBindingDetailStatus() ) );
        ecuSecCheckingResponseEto.setOtherBindingDetailStatus( otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet( pValue.getOtherBindingDetailStatus() ) );
        ecuSecCheckingResponseEto.setKeypackDetailStatus( keypackDetailStatusSetToKeypackDetailStatusCtoSet( pValue.getKeypackDetailStatus() ) );

        return ecuSecCheckingResponseEto;
    }

    /**
     * Converts a set of API failure responses to internal ones, element by element, with the
     * single-element overload below.
     */
    @Override
    public Set<EcuFailureResponse> internaluse3(Set<EcuFailureResponseCto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<EcuFailureResponse> set = new HashSet<EcuFailureResponse>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( EcuFailureResponseCto ecuFailureResponseCto : pValue ) {
            set.add( internaluse3( ecuFailureResponseCto ) );
        }

        return set;
    }

    /**
     * Builds one internal failure response from the ECU identifier and the cause.
     */
    @Override
    public EcuFailureResponse internaluse3(EcuFailureResponseCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuFailureResponse ecuFailureResponse = new EcuFailureResponse();

        ecuFailureResponse.setEcu( mapEcuIdentifierCtoToInternal( pValue.getEcu() ) );
        // The cause is converted by whichever internaluse6 overload matches its declared type.
        ecuFailureResponse.setCause( internaluse6( pValue.getCause() ) );

        return ecuFailureResponse;
    }

    /**
     * Set form of the internal-to-API failure conversion. Each element goes through
     * internaluse3(EcuFailureResponse).
     */
    @Override
    public Set<EcuFailureResponseCto> internaluse4(Set<EcuFailureResponse> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<EcuFailureResponseCto> set = new HashSet<EcuFailureResponseCto>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( EcuFailureResponse ecuFailureResponse : pValue ) {
            set.add( internaluse3( ecuFailureResponse ) );
        }

        return set;
    }

    /**
     * Internal failure response back to the API type, using mapEcuIdentifierToCto for the ECU and
     * internaluse6 for the cause.
     */
    @Override
    public EcuFailureResponseCto internaluse3(EcuFailureResponse pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuFailureResponseCto ecuFailureResponseCto = new EcuFailureResponseCto();

        ecuFailureResponseCto.setEcu( mapEcuIdentifierToCto( pValue.getEcu() ) );
        ecuFailureResponseCto.setCause( internaluse6( pValue.getCause() ) );

        return ecuFailureResponseCto;
    }

    /**
     * Maps each of the fifteen listed API status constants to the internal constant with the same
     * name. For example, WRONG_VIN17 becomes EcuSecCheckingStatus.WRONG_VIN17. Null passes through
     * as null.
     */
    @Override
    public EcuSecCheckingStatus internaluse3(EcuSecCheckingStatusEto pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuSecCheckingStatus ecuSecCheckingStatus;

        switch ( pValue ) {
            case OK: ecuSecCheckingStatus = EcuSecCheckingStatus.OK;
            break;
            case UNCHECKED: ecuSecCheckingStatus = EcuSecCheckingStatus.UNCHECKED;
            break;
            case MALFORMED: ecuSecCheckingStatus = EcuSecCheckingStatus.MALFORMED;
            break;
            case EMPTY: ecuSecCheckingStatus = EcuSecCheckingStatus.EMPTY;
            break;
            case INCOMPLETE: ecuSecCheckingStatus = EcuSecCheckingStatus.INCOMPLETE;
            break;
            case SECURITY_ERROR: ecuSecCheckingStatus = EcuSecCheckingStatus.SECURITY_ERROR;
            break;
            case WRONG_VIN17: ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_VIN17;
            break;
            case CHECK_STILL_RUNNING: ecuSecCheckingStatus = EcuSecCheckingStatus.CHECK_STILL_RUNNING;
            break;
            case ISSUER_CERT_ERROR: ecuSecCheckingStatus = EcuSecCheckingStatus.ISSUER_CERT_ERROR;
            break;
            case WRONG_ECU_UID: ecuSecCheckingStatus = EcuSecCheckingStatus.WRONG_ECU_UID;
            break;
            case DECRYPTION_ERROR: ecuSecCheckingStatus = EcuSecCheckingStatus.DECRYPTION_ERROR;
            break;
            case OWN_CERT_NOT_PRESENT: ecuSecCheckingStatus = EcuSecCheckingStatus.OWN_CERT_NOT_PRESENT;
            break;
            case OUTDATED: ecuSecCheckingStatus = EcuSecCheckingStatus.OUTDATED;
            break;
            case OTHER: ecuSecCheckingStatus = EcuSecCheckingStatus.OTHER;
            break;
            case UNDEFINED: ecuSecCheckingStatus = EcuSecCheckingStatus.UNDEFINED;
            break;
            // A constant of the source enum that is not listed above ends up here, so adding a
            // status to one enum without adding a case makes every conversion of that value throw.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return ecuSecCheckingStatus;
    }

    /**
     * The inverse of the status mapping above: the same fifteen constants, name to name, with null
     * passed through.
     */
    @Override
    public EcuSecCheckingStatusEto internaluse3(EcuSecCheckingStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        EcuSecCheckingStatusEto ecuSecCheckingStatusEto;

        switch ( pValue ) {
            case OK: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OK;
            break;
            case UNCHECKED: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.UNCHECKED;
            break;
            case MALFORMED: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.MALFORMED;
            break;
            case EMPTY: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.EMPTY;
            break;
            case INCOMPLETE: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.INCOMPLETE;
            break;
            case SECURITY_ERROR: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.SECURITY_ERROR;
            break;
            case WRONG_VIN17: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.WRONG_VIN17;
            break;
            case CHECK_STILL_RUNNING: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.CHECK_STILL_RUNNING;
            break;
            case ISSUER_CERT_ERROR: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.ISSUER_CERT_ERROR;
            break;
            case WRONG_ECU_UID: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.WRONG_ECU_UID;
            break;
            case DECRYPTION_ERROR: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.DECRYPTION_ERROR;
            break;
            case OWN_CERT_NOT_PRESENT: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OWN_CERT_NOT_PRESENT;
            break;
            case OUTDATED: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OUTDATED;
            break;
            case OTHER: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.OTHER;
            break;
            case UNDEFINED: ecuSecCheckingStatusEto = EcuSecCheckingStatusEto.UNDEFINED;
            break;
            // As in the other direction, an unlisted internal constant raises
            // IllegalArgumentException instead of mapping to a default such as UNDEFINED.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
        }

        return ecuSecCheckingStatusEto;
    }

    /**
     * Converts API binding detail entries to internal ones with
     * internaluse5(BindingDetailStatusCto). The sizing and duplicate-collapsing rules of the other
     * set mappers apply here too.
     */
    @Override
    public Set<BindingDetailStatus> internaluse5(Set<BindingDetailStatusCto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<BindingDetailStatus> set = new HashSet<BindingDetailStatus>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( BindingDetailStatusCto bindingDetailStatusCto : pValue ) {
            set.add( internaluse5( bindingDetailStatusCto ) );
        }

        return set;
    }

    /**
     * Converts API other-binding detail entries to internal ones.
     */
    @Override
    public Set<OtherBindingDetailStatus> internaluse7(Set<OtherBindingDetailStatusCto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<OtherBindingDetailStatus> set = new HashSet<OtherBindingDetailStatus>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( OtherBindingDetailStatusCto otherBindingDetailStatusCto : pValue ) {
            // Each element goes through internaluse8 with an OtherBindingDetailStatusCto argument,
            // which is the overload that returns the internal type.
            set.add( internaluse8( otherBindingDetailStatusCto ) );
        }

        return set;
    }

    /**
     * Converts API keypack detail entries to internal ones, element by element, through
     * internaluse10.
     */
    @Override
    public Set<KeypackDetailStatus> internaluse9(Set<KeypackDetailStatusCto> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<KeypackDetailStatus> set = new HashSet<KeypackDetailStatus>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( KeypackDetailStatusCto keypackDetailStatusCto : pValue ) {
            set.add( internaluse10( keypackDetailStatusCto ) );
        }

        return set;
    }

    /**
     * Builds one internal keypack entry. The status goes through internaluse3 and the key id is
     * copied as is.
     */
    @Override
    public KeypackDetailStatus internaluse10(KeypackDetailStatusCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        KeypackDetailStatus keypackDetailStatus = new KeypackDetailStatus();

        keypackDetailStatus.setKeypackStatus( internaluse3( pValue.getKeypackStatus() ) );
        keypackDetailStatus.setKeyId( pValue.getKeyId() );

        return keypackDetailStatus;
    }

    /**
     * The reverse keypack conversion. Here this is reached only through
     * keypackDetailStatusSetToKeypackDetailStatusCtoSet.
     */
    @Override
    public KeypackDetailStatusCto internaluse10(KeypackDetailStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        KeypackDetailStatusCto keypackDetailStatusCto = new KeypackDetailStatusCto();

        keypackDetailStatusCto.setKeypackStatus( internaluse3( pValue.getKeypackStatus() ) );
        keypackDetailStatusCto.setKeyId( pValue.getKeyId() );

        return keypackDetailStatusCto;
    }

    /**
     * Builds one internal binding detail entry from its API form.
     */
    @Override
    public BindingDetailStatus internaluse5(BindingDetailStatusCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        BindingDetailStatus bindingDetailStatus = new BindingDetailStatus();

        // The role name is copied unchanged. Both statuses are converted by internaluse3, and each
        // null status stays null.
        bindingDetailStatus.setRollenName( pValue.getRollenName() );
        bindingDetailStatus.setCertificateStatus( internaluse3( pValue.getCertificateStatus() ) );
        bindingDetailStatus.setBindingStatus( internaluse3( pValue.getBindingStatus() ) );

        return bindingDetailStatus;
    }

    /**
     * Converts internal binding detail entries to API ones. This is used for both the binding and
     * the online binding detail sets of a response.
     */
    @Override
    public Set<BindingDetailStatusCto> internaluse6(Set<BindingDetailStatus> pValue) {
        if ( pValue == null ) {
            return null;
        }

        Set<BindingDetailStatusCto> set = new HashSet<BindingDetailStatusCto>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
        for ( BindingDetailStatus bindingDetailStatus : pValue ) {
            set.add( internaluse6( bindingDetailStatus ) );
        }

        return set;
    }

    /**
     * Builds one API binding detail entry. It mirrors internaluse5(BindingDetailStatusCto) field
     * for field.
     */
    @Override
    public BindingDetailStatusCto internaluse6(BindingDetailStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        BindingDetailStatusCto bindingDetailStatusCto = new BindingDetailStatusCto();

        bindingDetailStatusCto.setRollenName( pValue.getRollenName() );
        bindingDetailStatusCto.setCertificateStatus( internaluse3( pValue.getCertificateStatus() ) );
        bindingDetailStatusCto.setBindingStatus( internaluse3( pValue.getBindingStatus() ) );

        return bindingDetailStatusCto;
    }

    /**
     * Internal other-binding entry to API entry. The ECU name and role name are copied, and the
     * status goes through internaluse3.
     */
    @Override
    public OtherBindingDetailStatusCto internaluse8(OtherBindingDetailStatus pValue) {
        if ( pValue == null ) {
            return null;
        }

        OtherBindingDetailStatusCto otherBindingDetailStatusCto = new OtherBindingDetailStatusCto();

        otherBindingDetailStatusCto.setEcuName( pValue.getEcuName() );
        otherBindingDetailStatusCto.setRollenName( pValue.getRollenName() );
        otherBindingDetailStatusCto.setOtherBindingStatus( internaluse3( pValue.getOtherBindingStatus() ) );

        return otherBindingDetailStatusCto;
    }

    /**
     * API other-binding entry to internal entry, field for field the same as the overload above.
     */
    @Override
    public OtherBindingDetailStatus internaluse8(OtherBindingDetailStatusCto pValue) {
        if ( pValue == null ) {
            return null;
        }

        OtherBindingDetailStatus otherBindingDetailStatus = new OtherBindingDetailStatus();

        otherBindingDetailStatus.setEcuName( pValue.getEcuName() );
        otherBindingDetailStatus.setRollenName( pValue.getRollenName() );
        otherBindingDetailStatus.setOtherBindingStatus( internaluse3( pValue.getOtherBindingStatus() ) );

        return otherBindingDetailStatus;
    }

    /**
     * Set form of internaluse8(OtherBindingDetailStatus). This is not an override, and here it is
     * called from internaluse2(EcuSecCheckingResponse). Null in gives null out, and capacity
     * follows the same formula as the other set mappers.
     */
    protected Set<OtherBindingDetailStatusCto> otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet(Set<OtherBindingDetailStatus> set) {
        if ( set == null ) {
            return null;
        }

        Set<OtherBindingDetailStatusCto> set1 = new HashSet<OtherBindingDetailStatusCto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( OtherBindingDetailStatus otherBindingDetailStatus : set ) {
            set1.add( internaluse8( otherBindingDetailStatus ) );
        }

        return set1;
    }

    /**
     * Set form of internaluse10(KeypackDetailStatus). It has the same sizing and null handling and
     * is likewise called here from internaluse2(EcuSecCheckingResponse).
     */
    protected Set<KeypackDetailStatusCto> keypackDetailStatusSetToKeypackDetailStatusCtoSet(Set<KeypackDetailStatus> set) {
        if ( set == null ) {
            return null;
        }

        Set<KeypackDetailStatusCto> set1 = new HashSet<KeypackDetailStatusCto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
        for ( KeypackDetailStatus keypackDetailStatus : set ) {
            set1.add( internaluse10( keypackDetailStatus ) );
        }

        return set1;
    }
}
