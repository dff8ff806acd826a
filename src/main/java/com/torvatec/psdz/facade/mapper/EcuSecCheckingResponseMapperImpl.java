/*
 * Converts ECU security-check responses in both directions between the API-side Eto/Cto classes
 * and the certificate-management classes, field by field. mapEntityTo goes from Eto to internal
 * and mapToEntity the other way. Each one sends scalar statuses to a pair of switch-based enum
 * converters and detail sets to set converters that build a new HashSet and convert each element.
 * Those element converters in turn reuse the enum converters. Every converter returns null for
 * null input, so absent parts stay null rather than becoming empty, and none of them reads
 * anything but its argument.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.KeypackDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuSecCheckingStatus;
import com.torvatec.psdz.certificate.management.data.KeypackDetailStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements the abstract conversions of EcuSecCheckingResponseMapper. The overloads named
 * internaluse, internaluse2, internaluse3 and internaluse4 differ only by parameter type, so the
 * argument's declared type decides which direction a call converts.
 */
public class EcuSecCheckingResponseMapperImpl extends EcuSecCheckingResponseMapper {

  /**
   * Builds an internal response from an API response. Every status field goes through the
   * Eto-to-internal enum switch. The binding, other-binding and keypack detail sets go through
   * internaluse2, internaluse3 and internaluse4.
   */
  @Override
  public EcuSecCheckingResponse mapEntityTo(EcuSecCheckingResponseEto pEcuCertCheckingResponseEto) {
    // A null response maps to null rather than to an empty object, as in every other converter
    // here.
    if ( pEcuCertCheckingResponseEto == null ) {
      return null;
    }

    EcuSecCheckingResponse ecuSecCheckingResponse = new EcuSecCheckingResponse();

    ecuSecCheckingResponse.setEcu( mapEcuIdentifierCtoToInternal( pEcuCertCheckingResponseEto.getEcu() ) );
    ecuSecCheckingResponse.setCertificateStatus( internaluse( pEcuCertCheckingResponseEto.getCertificateStatus() ) );
    ecuSecCheckingResponse.setKeypackStatus( internaluse( pEcuCertCheckingResponseEto.getKeypackStatus() ) );
    ecuSecCheckingResponse.setBindingsStatus( internaluse( pEcuCertCheckingResponseEto.getBindingsStatus() ) );
    ecuSecCheckingResponse.setOtherBindingsStatus( internaluse( pEcuCertCheckingResponseEto.getOtherBindingsStatus() ) );
    ecuSecCheckingResponse.setOnlineCertificateStatus( internaluse( pEcuCertCheckingResponseEto.getOnlineCertificateStatus() ) );
    ecuSecCheckingResponse.setOnlineBindingsStatus( internaluse( pEcuCertCheckingResponseEto.getOnlineBindingsStatus() ) );
    // The online and offline binding detail sets use the same converter, and each call returns its
    // own new HashSet.
    ecuSecCheckingResponse.setBindingDetailStatus( internaluse2( pEcuCertCheckingResponseEto.getBindingDetailStatus() ) );
    ecuSecCheckingResponse.setOnlineBindingDetailStatus( internaluse2( pEcuCertCheckingResponseEto.getOnlineBindingDetailStatus() ) );
    // internaluse3 is the Cto-to-internal set converter for other-binding details; the reverse
    // direction uses otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet, not a numbered
    // overload.
    ecuSecCheckingResponse.setOtherBindingDetailStatus( internaluse3( pEcuCertCheckingResponseEto.getOtherBindingDetailStatus() ) );
    // The set overload of internaluse4 is chosen here because the argument is a set of
    // KeypackDetailStatusCto. The single-object internaluse4 handles OtherBindingDetailStatus
    // instead.
    ecuSecCheckingResponse.setKeypackDetailStatus( internaluse4( pEcuCertCheckingResponseEto.getKeypackDetailStatus() ) );
    // The timestamp is set directly, with no conversion and no null check.
    ecuSecCheckingResponse.setCreationTimestamp( pEcuCertCheckingResponseEto.getCreationTimestamp() );

    return ecuSecCheckingResponse;
  }

  /**
   * Reverse of mapEntityTo: builds the API response from the internal one, using the
   * internal-to-Eto enum switch for each status field.
   */
  @Override
  public EcuSecCheckingResponseEto mapToEntity(EcuSecCheckingResponse pEcuCertCheckingResponse) {
    if ( pEcuCertCheckingResponse == null ) {
      return null;
    }

    EcuSecCheckingResponseEto ecuSecCheckingResponseEto = new EcuSecCheckingResponseEto();

    ecuSecCheckingResponseEto.setEcu( mapEcuIdentifierToCto( pEcuCertCheckingResponse.getEcu() ) );
    ecuSecCheckingResponseEto.setCertificateStatus( internaluse( pEcuCertCheckingResponse.getCertificateStatus() ) );
    ecuSecCheckingResponseEto.setBindingsStatus( internaluse( pEcuCertCheckingResponse.getBindingsStatus() ) );
    ecuSecCheckingResponseEto.setOtherBindingsStatus( internaluse( pEcuCertCheckingResponse.getOtherBindingsStatus() ) );
    ecuSecCheckingResponseEto.setOnlineCertificateStatus( internaluse( pEcuCertCheckingResponse.getOnlineCertificateStatus() ) );
    ecuSecCheckingResponseEto.setOnlineBindingsStatus( internaluse( pEcuCertCheckingResponse.getOnlineBindingsStatus() ) );
    ecuSecCheckingResponseEto.setKeypackStatus( internaluse( pEcuCertCheckingResponse.getKeypackStatus() ) );
    ecuSecCheckingResponseEto.setCreationTimestamp( pEcuCertCheckingResponse.getCreationTimestamp() );
    // Both binding detail sets go through the Set<BindingDetailStatus> overload of internaluse,
    // which converts each element with the BindingDetailStatus overload.
    ecuSecCheckingResponseEto.setBindingDetailStatus( internaluse( pEcuCertCheckingResponse.getBindingDetailStatus() ) );
    ecuSecCheckingResponseEto.setOnlineBindingDetailStatus( internaluse( pEcuCertCheckingResponse.getOnlineBindingDetailStatus() ) );
    // Other-binding and keypack details use the two protected helpers at the end of the class,
    // which wrap the single-element converters in the same HashSet pattern.
    ecuSecCheckingResponseEto.setOtherBindingDetailStatus( otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet( pEcuCertCheckingResponse.getOtherBindingDetailStatus() ) );
    ecuSecCheckingResponseEto.setKeypackDetailStatus( keypackDetailStatusSetToKeypackDetailStatusCtoSet( pEcuCertCheckingResponse.getKeypackDetailStatus() ) );

    return ecuSecCheckingResponseEto;
  }

  /**
   * Maps each Eto status constant to the internal constant of the same name; e.g. WRONG_VIN17
   * yields EcuSecCheckingStatus.WRONG_VIN17. All fifteen constants are listed one by one, so a
   * constant added to either enum needs a case here and in the reverse switch, or it reaches
   * default and throws.
   */
  @Override
  public EcuSecCheckingStatus internaluse(EcuSecCheckingStatusEto pValue) {
    // The null check must come before the switch, because switching on a null enum reference
    // throws NullPointerException.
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
      // Reached only by a source constant with no case above; it throws rather than returning null
      // or a substitute status.
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
    }

    return ecuSecCheckingStatus;
  }

  /**
   * Converts a set of internal binding details to a new set of Cto objects, one converted element
   * per source element; an empty source gives an empty set.
   */
  @Override
  public Set<BindingDetailStatusCto> internaluse(Set<BindingDetailStatus> pValue) {
    if ( pValue == null ) {
      return null;
    }

    // Sizes the set so the default load factor of 0.75 does not force a resize. For 20 elements,
    // 20 / .75 is 26.67, truncated to 26, plus 1 gives 27, above the floor of 16. An empty source
    // gets capacity 16.
    Set<BindingDetailStatusCto> set = new HashSet<BindingDetailStatusCto>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
    for ( BindingDetailStatus bindingDetailStatus : pValue ) {
      // A null element converts to null and is stored, since HashSet allows one null entry. If the
      // target type's equals treats two converted elements as equal, only one is kept, so the
      // result can be smaller than the source.
      set.add( internaluse( bindingDetailStatus ) );
    }

    return set;
  }

  /**
   * Copies RollenName unchanged and converts the certificate and binding statuses with the enum
   * overload that matches their type.
   */
  @Override
  public BindingDetailStatusCto internaluse(BindingDetailStatus pValue) {
    if ( pValue == null ) {
      return null;
    }

    BindingDetailStatusCto bindingDetailStatusCto = new BindingDetailStatusCto();

    bindingDetailStatusCto.setRollenName( pValue.getRollenName() );
    bindingDetailStatusCto.setCertificateStatus( internaluse( pValue.getCertificateStatus() ) );
    bindingDetailStatusCto.setBindingStatus( internaluse( pValue.getBindingStatus() ) );

    return bindingDetailStatusCto;
  }

  /**
   * Keypack detail from Cto to internal: the status is converted and the key id is copied
   * unchanged.
   */
  @Override
  public KeypackDetailStatus internaluse(KeypackDetailStatusCto pValue) {
    if ( pValue == null ) {
      return null;
    }

    KeypackDetailStatus keypackDetailStatus = new KeypackDetailStatus();

    keypackDetailStatus.setKeypackStatus( internaluse( pValue.getKeypackStatus() ) );
    keypackDetailStatus.setKeyId( pValue.getKeyId() );

    return keypackDetailStatus;
  }

  /**
   * Mirror of the converter above, going from internal to Cto with the same two fields.
   */
  @Override
  public KeypackDetailStatusCto internaluse(KeypackDetailStatus pValue) {
    if ( pValue == null ) {
      return null;
    }

    KeypackDetailStatusCto keypackDetailStatusCto = new KeypackDetailStatusCto();

    keypackDetailStatusCto.setKeypackStatus( internaluse( pValue.getKeypackStatus() ) );
    keypackDetailStatusCto.setKeyId( pValue.getKeyId() );

    return keypackDetailStatusCto;
  }

  /**
   * Set converter for binding details in the Cto-to-internal direction. It sizes and fills the set
   * like the Set<BindingDetailStatus> overload and calls the BindingDetailStatusCto element
   * overload.
   */
  @Override
  public Set<BindingDetailStatus> internaluse2(Set<BindingDetailStatusCto> pValue) {
    if ( pValue == null ) {
      return null;
    }

    Set<BindingDetailStatus> set = new HashSet<BindingDetailStatus>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
    for ( BindingDetailStatusCto bindingDetailStatusCto : pValue ) {
      set.add( internaluse( bindingDetailStatusCto ) );
    }

    return set;
  }

  /**
   * Converts one internal other-binding detail to its Cto. It shares the name internaluse4 with
   * the keypack set converter but is picked by its OtherBindingDetailStatus parameter. EcuName and
   * RollenName are copied, and only the status is converted.
   */
  @Override
  public OtherBindingDetailStatusCto internaluse4(OtherBindingDetailStatus pValue) {
    if ( pValue == null ) {
      return null;
    }

    OtherBindingDetailStatusCto otherBindingDetailStatusCto = new OtherBindingDetailStatusCto();

    otherBindingDetailStatusCto.setEcuName( pValue.getEcuName() );
    otherBindingDetailStatusCto.setRollenName( pValue.getRollenName() );
    otherBindingDetailStatusCto.setOtherBindingStatus( internaluse( pValue.getOtherBindingStatus() ) );

    return otherBindingDetailStatusCto;
  }

  /**
   * Builds internal other-binding details from Cto ones, converting each through the
   * OtherBindingDetailStatusCto overload of internaluse.
   */
  @Override
  public Set<OtherBindingDetailStatus> internaluse3(Set<OtherBindingDetailStatusCto> pValue) {
    if ( pValue == null ) {
      return null;
    }

    Set<OtherBindingDetailStatus> set = new HashSet<OtherBindingDetailStatus>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
    for ( OtherBindingDetailStatusCto otherBindingDetailStatusCto : pValue ) {
      set.add( internaluse( otherBindingDetailStatusCto ) );
    }

    return set;
  }

  /**
   * Keypack set from Cto to internal, using the same capacity rule: 3 elements give 3 / .75 = 4,
   * plus 1 is 5, raised to the floor of 16.
   */
  @Override
  public Set<KeypackDetailStatus> internaluse4(Set<KeypackDetailStatusCto> pValue) {
    if ( pValue == null ) {
      return null;
    }

    Set<KeypackDetailStatus> set = new HashSet<KeypackDetailStatus>( Math.max( (int) ( pValue.size() / .75f ) + 1, 16 ) );
    for ( KeypackDetailStatusCto keypackDetailStatusCto : pValue ) {
      set.add( internaluse( keypackDetailStatusCto ) );
    }

    return set;
  }

  /**
   * Reverse of internaluse4(OtherBindingDetailStatus), with the same fields copied or converted.
   */
  @Override
  public OtherBindingDetailStatus internaluse(OtherBindingDetailStatusCto pValue) {
    if ( pValue == null ) {
      return null;
    }

    OtherBindingDetailStatus otherBindingDetailStatus = new OtherBindingDetailStatus();

    otherBindingDetailStatus.setEcuName( pValue.getEcuName() );
    otherBindingDetailStatus.setRollenName( pValue.getRollenName() );
    otherBindingDetailStatus.setOtherBindingStatus( internaluse( pValue.getOtherBindingStatus() ) );

    return otherBindingDetailStatus;
  }

  /**
   * Reverse of the BindingDetailStatus overload; internaluse2 calls it for each element.
   */
  @Override
  public BindingDetailStatus internaluse(BindingDetailStatusCto pValue) {
    if ( pValue == null ) {
      return null;
    }

    BindingDetailStatus bindingDetailStatus = new BindingDetailStatus();

    bindingDetailStatus.setRollenName( pValue.getRollenName() );
    bindingDetailStatus.setCertificateStatus( internaluse( pValue.getCertificateStatus() ) );
    bindingDetailStatus.setBindingStatus( internaluse( pValue.getBindingStatus() ) );

    return bindingDetailStatus;
  }

  /**
   * Internal-to-Eto enum switch, the exact inverse of the switch above, so converting a constant
   * there and back returns the same constant.
   */
  @Override
  public EcuSecCheckingStatusEto internaluse(EcuSecCheckingStatus pValue) {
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
      // As in the other direction, an internal constant without a case throws instead of falling
      // back to UNDEFINED or OTHER.
      default: throw new IllegalArgumentException( "Unexpected enum constant: " + pValue );
    }

    return ecuSecCheckingStatusEto;
  }

  /**
   * Set wrapper for other-binding details in the internal-to-Cto direction, called by mapToEntity;
   * each element goes through the single-object internaluse4.
   */
  protected Set<OtherBindingDetailStatusCto> otherBindingDetailStatusSetToOtherBindingDetailStatusCtoSet(Set<OtherBindingDetailStatus> set) {
    if ( set == null ) {
      return null;
    }

    Set<OtherBindingDetailStatusCto> set1 = new HashSet<OtherBindingDetailStatusCto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
    for ( OtherBindingDetailStatus otherBindingDetailStatus : set ) {
      set1.add( internaluse4( otherBindingDetailStatus ) );
    }

    return set1;
  }

  /**
   * Set wrapper for keypack details in the internal-to-Cto direction, called by mapToEntity. Each
   * element goes through the KeypackDetailStatus overload of internaluse, and equal converted
   * elements collapse as in the other set converters.
   */
  protected Set<KeypackDetailStatusCto> keypackDetailStatusSetToKeypackDetailStatusCtoSet(Set<KeypackDetailStatus> set) {
    if ( set == null ) {
      return null;
    }

    Set<KeypackDetailStatusCto> set1 = new HashSet<KeypackDetailStatusCto>( Math.max( (int) ( set.size() / .75f ) + 1, 16 ) );
    for ( KeypackDetailStatus keypackDetailStatus : set ) {
      set1.add( internaluse( keypackDetailStatus ) );
    }

    return set1;
  }
}
