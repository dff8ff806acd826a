/*
 * Converts the result of a fetch-certificates-bindings-and-keypacks calculation in both
 * directions, between the API-side Cto/Eto/To objects and the internal certificate-management and
 * security-backend data objects. mapEntityTo goes from Cto to internal and mapToEntity from
 * internal to Cto. Each creates a new top-level result and fills it through overloads that convert
 * sets of calculated objects, sets of request failures, status maps, memory objects and single
 * enum values. The static parameter type picks the overload, so one name such as internaluse
 * covers several element types and both directions. No state is kept between calls, and a null
 * anywhere in the source becomes null at the same place in the target.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.FetchCertificatesBindingsAndKeypacksCalculationResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.certificate.SecurityCalculatedObjectCto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityCalculationOverallStatusEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectSourceEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.certificate.management.data.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationDetailedStatus;
import com.torvatec.psdz.certificate.management.data.SecurityCalculationOverallStatus;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectSource;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObjectType;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl
        extends FetchCertificatesBindingsAndKeypacksCalculationResultMapper {
    /**
     * Converts the API result into the internal FetchCertificatesBindingsAndKeypacksResult.
     * Progress status, failures and the three calculated-object sets each go through their own
     * converter.
     */
    @Override
    public FetchCertificatesBindingsAndKeypacksResult mapEntityTo(FetchCertificatesBindingsAndKeypacksCalculationResultCto pFetchBindingCalculationRequestCto) {
        // A null result maps to null rather than to an empty result, so callers must check the
        // return value.
        if (pFetchBindingCalculationRequestCto == null) {
            return null;
        }

        FetchCertificatesBindingsAndKeypacksResult fetchCertificatesBindingsAndKeypacksResult = new FetchCertificatesBindingsAndKeypacksResult();

        // This map overload takes a SecurityBackendRequestProgressStatusTo and returns the
        // internal progress status. An enum constant with no case throws IllegalArgumentException
        // and aborts the whole conversion.
        fetchCertificatesBindingsAndKeypacksResult.setProgressStatus(map(pFetchBindingCalculationRequestCto.getProgressStatus()));
        // The duration is set as the getter returns it, with no conversion.
        fetchCertificatesBindingsAndKeypacksResult.setDurationOfLastRequest(pFetchBindingCalculationRequestCto.getDurationOfLastRequest());
        // internaluse3 on a set converts each failure Cto, including its url, retry and cause.
        fetchCertificatesBindingsAndKeypacksResult.setFailures(internaluse3(pFetchBindingCalculationRequestCto.getFailures()));
        // Bindings, certificates and keypacks share one element type, so the same set overload
        // converts all three. A null set stays null and is not replaced by an empty one.
        fetchCertificatesBindingsAndKeypacksResult.setCalculatedBindings(internaluse(pFetchBindingCalculationRequestCto.getCalculatedBindings()));
        fetchCertificatesBindingsAndKeypacksResult.setCalculatedCertificates(internaluse(pFetchBindingCalculationRequestCto.getCalculatedCertificates()));
        fetchCertificatesBindingsAndKeypacksResult.setCalculatedKeypacks(internaluse(pFetchBindingCalculationRequestCto.getCalculatedKeypacks()));

        return fetchCertificatesBindingsAndKeypacksResult;
    }

    /**
     * Reverse of mapEntityTo: builds the API result from the internal one, field for field, using
     * the internaluse2 and internaluse4 overloads whose parameters are internal types.
     */
    @Override
    public FetchCertificatesBindingsAndKeypacksCalculationResultCto mapToEntity(FetchCertificatesBindingsAndKeypacksResult pFetchBindingCalculationRestult) {
        // As in the other direction, null in gives null out.
        if (pFetchBindingCalculationRestult == null) {
            return null;
        }

        FetchCertificatesBindingsAndKeypacksCalculationResultCto fetchCertificatesBindingsAndKeypacksCalculationResultCto = new FetchCertificatesBindingsAndKeypacksCalculationResultCto();

        // Here map takes the internal SecurityBackendRequestProgressStatus and returns the To
        // constant with the same name.
        fetchCertificatesBindingsAndKeypacksCalculationResultCto.setProgressStatus(map(pFetchBindingCalculationRestult.getProgressStatus()));
        fetchCertificatesBindingsAndKeypacksCalculationResultCto.setCalculatedBindings(internaluse2(pFetchBindingCalculationRestult.getCalculatedBindings()));
        fetchCertificatesBindingsAndKeypacksCalculationResultCto.setCalculatedCertificates(internaluse2(pFetchBindingCalculationRestult.getCalculatedCertificates()));
        fetchCertificatesBindingsAndKeypacksCalculationResultCto.setCalculatedKeypacks(internaluse2(pFetchBindingCalculationRestult.getCalculatedKeypacks()));
        // internaluse4 is the internal-to-Cto counterpart of internaluse3. Both pass the failure
        // cause through internaluse6.
        fetchCertificatesBindingsAndKeypacksCalculationResultCto.setFailures(internaluse4(pFetchBindingCalculationRestult.getFailures()));
        fetchCertificatesBindingsAndKeypacksCalculationResultCto.setDurationOfLastRequest(pFetchBindingCalculationRestult.getDurationOfLastRequest());

        return fetchCertificatesBindingsAndKeypacksCalculationResultCto;
    }

    /**
     * Converts a set of calculated-object Ctos one element at a time into a new HashSet of
     * internal objects.
     */
    @Override
    public Set<SecurityCalculatedObject> internaluse(Set<SecurityCalculatedObjectCto> pValue) {
        if (pValue == null) {
            return null;
        }

        // Presizes the set so all elements fit under the default 0.75 load factor without a
        // rehash, with 16 as the floor. For example, 12 elements give 12 / .75 + 1 = 17, while 3
        // elements give 4 + 1 = 5, which is raised to 16.
        Set<SecurityCalculatedObject> set = new HashSet<SecurityCalculatedObject>(Math.max((int) (pValue.size()
                / .75f) + 1, 16));
        for (SecurityCalculatedObjectCto securityCalculatedObjectCto :
                pValue) {
            // The element overload returns null for a null element, and a HashSet holds one null,
            // so null entries survive as a single null. Two source objects whose converted forms
            // are equal under the target type's equals and hashCode become one entry, so the
            // result can be smaller than the input.
            set.add(internaluse(securityCalculatedObjectCto));
        }

        return set;
    }

    /**
     * Builds one internal SecurityCalculatedObject from its Cto. It converts the memory object,
     * the overall status and the two per-key status maps, and sets the service pack as the getter
     * returns it.
     */
    @Override
    public SecurityCalculatedObject internaluse(SecurityCalculatedObjectCto pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityCalculatedObject securityCalculatedObject = new SecurityCalculatedObject();

        // Resolves to internaluse(SecurityMemoryObjectEto), which converts the ECU, type,
        // serialized certificate and source.
        securityCalculatedObject.setMemoryObject(internaluse(pValue.getMemoryObject()));
        securityCalculatedObject.setOverallStatus(internaluse(pValue.getOverallStatus()));
        // Role and key id statuses are maps from String to detailed status. internaluse2 on a map
        // of Eto values turns them into internal detailed statuses and keeps the keys unchanged.
        securityCalculatedObject.setRoleStatus(internaluse2(pValue.getRoleStatus()));
        securityCalculatedObject.setKeyIdStatus(internaluse2(pValue.getKeyIdStatus()));
        securityCalculatedObject.setServicePack(pValue.getServicePack());

        return securityCalculatedObject;
    }

    /**
     * Same sizing and per-element conversion as the Cto-to-internal set overload, but from
     * internal calculated objects to Ctos.
     */
    @Override
    public Set<SecurityCalculatedObjectCto> internaluse2(Set<com.torvatec.psdz.certificate.management.data.SecurityCalculatedObject> pValue) {
        if (pValue == null) {
            return null;
        }

        Set<SecurityCalculatedObjectCto> set = new HashSet<SecurityCalculatedObjectCto>(Math.max((int) (pValue.size()
                / .75f) + 1, 16));
        for (SecurityCalculatedObject securityCalculatedObject :
                pValue) {
            // Calls the single-object internaluse2 overload. The same null and duplicate behaviour
            // as in the other set converters applies.
            set.add(internaluse2(securityCalculatedObject));
        }

        return set;
    }

    /**
     * Builds a SecurityCalculatedObjectCto from the internal object. The sub-conversions are the
     * map and internaluse overloads whose parameters take internal types, mirroring the ones used
     * in the opposite direction.
     */
    @Override
    public SecurityCalculatedObjectCto internaluse2(SecurityCalculatedObject pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityCalculatedObjectCto securityCalculatedObjectCto = new SecurityCalculatedObjectCto();

        securityCalculatedObjectCto.setMemoryObject(map(pValue.getMemoryObject()));
        securityCalculatedObjectCto.setOverallStatus(map(pValue.getOverallStatus()));
        // internaluse with an internal status map returns a map of Eto values. So within this
        // method the name internaluse converts toward the API side, unlike its set and
        // single-object overloads.
        securityCalculatedObjectCto.setRoleStatus(internaluse(pValue.getRoleStatus()));
        securityCalculatedObjectCto.setKeyIdStatus(internaluse(pValue.getKeyIdStatus()));
        securityCalculatedObjectCto.setServicePack(pValue.getServicePack());

        return securityCalculatedObjectCto;
    }

    /**
     * Converts a set of failure Ctos into internal SecurityBackendRequestFailure objects, presized
     * as in the other set converters.
     */
    @Override
    public Set<SecurityBackendRequestFailure> internaluse3(Set<SecurityBackendRequestFailureCto> pValue) {
        if (pValue == null) {
            return null;
        }

        Set<SecurityBackendRequestFailure> set = new HashSet<SecurityBackendRequestFailure>(Math.max((int) (pValue.size()
                / .75f) + 1, 16));
        for (SecurityBackendRequestFailureCto securityBackendRequestFailureCto :
                pValue) {
            set.add(internaluse3(securityBackendRequestFailureCto));
        }

        return set;
    }

    /**
     * Copies url and retry through getters and setters and converts the cause with internaluse6. A
     * null input gives null.
     */
    @Override
    public SecurityBackendRequestFailure internaluse3(SecurityBackendRequestFailureCto pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityBackendRequestFailure securityBackendRequestFailure = new SecurityBackendRequestFailure();

        securityBackendRequestFailure.setUrl(pValue.getUrl());
        securityBackendRequestFailure.setRetry(pValue.getRetry());
        securityBackendRequestFailure.setCause(internaluse6(pValue.getCause()));

        return securityBackendRequestFailure;
    }

    /**
     * Internal-to-Cto counterpart of the set overload of internaluse3, with the same presizing and
     * the same handling of null elements.
     */
    @Override
    public Set<SecurityBackendRequestFailureCto> internaluse4(Set<com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure> pValue) {
        if (pValue == null) {
            return null;
        }

        Set<SecurityBackendRequestFailureCto> set =
                new HashSet<SecurityBackendRequestFailureCto>(Math.max((int) (pValue.size() / .75f) + 1, 16));
        for (SecurityBackendRequestFailure securityBackendRequestFailure :
                pValue) {
            set.add(internaluse4(securityBackendRequestFailure));
        }

        return set;
    }

    /**
     * Mirror of the single-failure internaluse3: the same three fields, converted in the opposite
     * direction.
     */
    @Override
    public SecurityBackendRequestFailureCto internaluse4(SecurityBackendRequestFailure pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityBackendRequestFailureCto securityBackendRequestFailureCto = new SecurityBackendRequestFailureCto();

        securityBackendRequestFailureCto.setUrl(pValue.getUrl());
        securityBackendRequestFailureCto.setRetry(pValue.getRetry());
        securityBackendRequestFailureCto.setCause(internaluse6(pValue.getCause()));

        return securityBackendRequestFailureCto;
    }

    /**
     * Converts a memory object Eto into the internal SecurityMemoryObject. The ECU goes through
     * the inherited mapEcuIdentifierCtoToInternal, and type and source go through their enum
     * overloads.
     */
    @Override
    public SecurityMemoryObject internaluse(SecurityMemoryObjectEto pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityMemoryObject securityMemoryObject = new SecurityMemoryObject();

        securityMemoryObject.setEcu(mapEcuIdentifierCtoToInternal(pValue.getEcu()));
        // If the Eto type has a constant with no matching case in the internal converter, it
        // throws IllegalArgumentException, which propagates out through mapEntityTo.
        securityMemoryObject.setType(internaluse(pValue.getType()));
        // The serialized certificate is passed from getter to setter with no conversion.
        securityMemoryObject.setSerializedCertificate(pValue.getSerializedCertificate());
        securityMemoryObject.setSource(internaluse(pValue.getSource()));

        return securityMemoryObject;
    }

    /**
     * Copies each entry into a new presized HashMap. Keys go across unchanged and each value is
     * converted by the single-status overload, so a null value stays null under its key. The input
     * order is not kept, since the result is a HashMap.
     */
    @Override
    public Map<String, SecurityCalculationDetailedStatusEto> internaluse(Map<String, SecurityCalculationDetailedStatus> pValue) {
        if (pValue == null) {
            return null;
        }

        // Same presizing as the set converters: 20 entries give 20 / .75 = 26.66, which is cast to
        // 26, plus 1, so 27 is requested.
        Map<String, SecurityCalculationDetailedStatusEto> map = new HashMap<String, SecurityCalculationDetailedStatusEto>(Math.max((int) (pValue.size()
                / .75f) + 1, 16));
        for (Map.Entry<String, SecurityCalculationDetailedStatus> entry : pValue.entrySet()) {
            String key = entry.getKey();
            SecurityCalculationDetailedStatusEto value = internaluse(entry.getValue());
            map.put(key, value);
        }

        return map;
    }

    /**
     * Each of the sixteen cases maps an internal detailed status to the Eto constant with the same
     * name.
     */
    @Override
    public SecurityCalculationDetailedStatusEto internaluse(SecurityCalculationDetailedStatus pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityCalculationDetailedStatusEto securityCalculationDetailedStatusEto;
        // Switching on a null enum would throw NullPointerException, which is why null is handled
        // before the switch.
        switch (pValue) {
            case OK:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.OK;
                break;
            case ERROR:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ERROR;
                break;
            case MALFORMED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.MALFORMED;
                break;
            case ECU_UID_FORMAT:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_FORMAT;
                break;
            case ECU_UID_MISSING:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_MISSING;
                break;
            case ECU_UID_MISMATCH:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_MISMATCH;
                break;
            case ECU_UID_DENIED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_UID_DENIED;
                break;
            case CNAME_MISSING:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CNAME_MISSING;
                break;
            case CNAME_DENIED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CNAME_DENIED;
                break;
            case ECU_NAME_MISSING:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_NAME_MISSING;
                break;
            case ECU_NAME_DENIED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_NAME_DENIED;
                break;
            case CERT_DENIED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CERT_DENIED;
                break;
            case CA_ERROR:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.CA_ERROR;
                break;
            case ECU_DENIED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.ECU_DENIED;
                break;
            case KEYID_UNKNOWN:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.KEYID_UNKNOWN;
                break;
            case KEYID_DENIED:
                securityCalculationDetailedStatusEto = SecurityCalculationDetailedStatusEto.KEYID_DENIED;
                break;
            // Reached only by a constant that has no case above, for example one added to the
            // internal enum but not here. The conversion then fails with IllegalArgumentException
            // instead of returning null.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityCalculationDetailedStatusEto;
    }

    /**
     * Inverse of the map converter above: keeps the String keys and turns the Eto values into
     * internal detailed statuses.
     */
    @Override
    public Map<String, SecurityCalculationDetailedStatus> internaluse2(Map<String, com.torvatec.psdz.api.data.certificate.SecurityCalculationDetailedStatusEto> pValue) {
        if (pValue == null) {
            return null;
        }

        // Presized like every other collection here, with the same floor of 16.
        Map<String, SecurityCalculationDetailedStatus> map = new HashMap<String, SecurityCalculationDetailedStatus>(Math.max((int) (pValue.size()
                / .75f) + 1, 16));
        for (Map.Entry<String, SecurityCalculationDetailedStatusEto> entry : pValue.entrySet()) {
            String key = entry.getKey();
            SecurityCalculationDetailedStatus value = internaluse2(entry.getValue());
            map.put(key, value);
        }

        return map;
    }

    /**
     * Sixteen cases, one per name, matching the opposite converter. A constant added to either
     * enum needs a case in both switches for a round trip to work.
     */
    @Override
    public SecurityCalculationDetailedStatus internaluse2(SecurityCalculationDetailedStatusEto pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityCalculationDetailedStatus securityCalculationDetailedStatus;
        switch (pValue) {
            case OK:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.OK;
                break;
            case ERROR:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ERROR;
                break;
            case MALFORMED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.MALFORMED;
                break;
            case ECU_UID_FORMAT:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_FORMAT;
                break;
            case ECU_UID_MISSING:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_MISSING;
                break;
            case ECU_UID_MISMATCH:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_MISMATCH;
                break;
            case ECU_UID_DENIED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_UID_DENIED;
                break;
            case CNAME_MISSING:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CNAME_MISSING;
                break;
            case CNAME_DENIED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CNAME_DENIED;
                break;
            case ECU_NAME_MISSING:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_NAME_MISSING;
                break;
            case ECU_NAME_DENIED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_NAME_DENIED;
                break;
            case CERT_DENIED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CERT_DENIED;
                break;
            case CA_ERROR:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.CA_ERROR;
                break;
            case ECU_DENIED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.ECU_DENIED;
                break;
            case KEYID_UNKNOWN:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.KEYID_UNKNOWN;
                break;
            case KEYID_DENIED:
                securityCalculationDetailedStatus = SecurityCalculationDetailedStatus.KEYID_DENIED;
                break;
            // Any Eto constant outside the sixteen cases lands here and throws.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityCalculationDetailedStatus;
    }

    /**
     * Maps the overall status Eto to the internal constant with the same name, across fourteen
     * cases.
     */
    @Override
    public SecurityCalculationOverallStatus internaluse(SecurityCalculationOverallStatusEto pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityCalculationOverallStatus securityCalculationOverallStatus;
        switch (pValue) {
            case OK:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.OK;
                break;
            case ERROR:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.ERROR;
                break;
            case MALFORMED:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.MALFORMED;
                break;
            case UNKNOWN_VERSION:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.UNKNOWN_VERSION;
                break;
            case EMPTY:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.EMPTY;
                break;
            case CONFLICT:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.CONFLICT;
                break;
            case DETAILED:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.DETAILED;
                break;
            case VIN_MALFORMED:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.VIN_MALFORMED;
                break;
            case WRONG_FORMAT:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.WRONG_FORMAT;
                break;
            case INVALID_FAT_REQUEST:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.INVALID_FAT_REQUEST;
                break;
            case REQUEST_NOT_ON_CERT_STORE:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.REQUEST_NOT_ON_CERT_STORE;
                break;
            case INVALID_ECU_TYPE_CERTS:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.INVALID_ECU_TYPE_CERTS;
                break;
            case INVALID_SIGNATURE:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.INVALID_SIGNATURE;
                break;
            case OTHER_ERROR:
                securityCalculationOverallStatus = SecurityCalculationOverallStatus.OTHER_ERROR;
                break;
            // An unmatched constant throws, which fails the calculated-object conversion that
            // called this method and so the whole result.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityCalculationOverallStatus;
    }

    /**
     * Maps each of the six memory object types by name to the internal enum.
     */
    @Override
    public SecurityMemoryObjectType internaluse(SecurityMemoryObjectTypeEto pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityMemoryObjectType securityMemoryObjectType;
        switch (pValue) {
            case CERTIFICATE:
                securityMemoryObjectType = SecurityMemoryObjectType.CERTIFICATE;
                break;
            case BINDING:
                securityMemoryObjectType = SecurityMemoryObjectType.BINDING;
                break;
            case OTHER_BINDING:
                securityMemoryObjectType = SecurityMemoryObjectType.OTHER_BINDING;
                break;
            case ONLINE_CERTIFICATES_ECU:
                securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_CERTIFICATES_ECU;
                break;
            case ONLINE_BINDINGS_ECU:
                securityMemoryObjectType = SecurityMemoryObjectType.ONLINE_BINDINGS_ECU;
                break;
            case SEC_OC_KEYLIST:
                securityMemoryObjectType = SecurityMemoryObjectType.SEC_OC_KEYLIST;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityMemoryObjectType;
    }

    /**
     * Converts the source Eto to the internal source by name, over three cases. The parameter is
     * called pExternal, but it behaves like the other enum converters, with null giving null.
     */
    @Override
    public SecurityMemoryObjectSource internaluse(SecurityMemoryObjectSourceEto pExternal) {
        if (pExternal == null) {
            return null;
        }

        SecurityMemoryObjectSource securityMemoryObjectSource;
        switch (pExternal) {
            case UNKNOWN:
                securityMemoryObjectSource = SecurityMemoryObjectSource.UNKNOWN;
                break;
            case VEHICLE:
                securityMemoryObjectSource = SecurityMemoryObjectSource.VEHICLE;
                break;
            case CBB:
                securityMemoryObjectSource = SecurityMemoryObjectSource.CBB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pExternal);
        }

        return securityMemoryObjectSource;
    }

    /**
     * Converts the internal progress status to the To enum, four cases by name. mapToEntity uses
     * it.
     */
    @Override
    public SecurityBackendRequestProgressStatusTo map(SecurityBackendRequestProgressStatus pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityBackendRequestProgressStatusTo securityBackendRequestProgressStatusTo;
        switch (pValue) {
            case UNKNOWN_REQUEST_ID:
                securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.UNKNOWN_REQUEST_ID;
                break;
            case RUNNING:
                securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.RUNNING;
                break;
            case SUCCESS:
                securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.SUCCESS;
                break;
            case ERROR:
                securityBackendRequestProgressStatusTo = SecurityBackendRequestProgressStatusTo.ERROR;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityBackendRequestProgressStatusTo;
    }

    /**
     * Converts the To progress status to the internal enum, the inverse of the converter above.
     * mapEntityTo uses it.
     */
    @Override
    public SecurityBackendRequestProgressStatus map(SecurityBackendRequestProgressStatusTo pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityBackendRequestProgressStatus securityBackendRequestProgressStatus;
        switch (pValue) {
            case UNKNOWN_REQUEST_ID:
                securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.UNKNOWN_REQUEST_ID;
                break;
            case RUNNING:
                securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.RUNNING;
                break;
            case SUCCESS:
                securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.SUCCESS;
                break;
            case ERROR:
                securityBackendRequestProgressStatus = SecurityBackendRequestProgressStatus.ERROR;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityBackendRequestProgressStatus;
    }

    /**
     * Builds a SecurityMemoryObjectEto from the internal object. The ECU goes through the
     * inherited mapEcuIdentifierToCto, type and source go through the map overloads below, and the
     * serialized certificate is set as the getter returns it.
     */
    @Override
    public SecurityMemoryObjectEto map(SecurityMemoryObject pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityMemoryObjectEto securityMemoryObjectEto = new SecurityMemoryObjectEto();

        securityMemoryObjectEto.setEcu(mapEcuIdentifierToCto(pValue.getEcu()));
        securityMemoryObjectEto.setType(map(pValue.getType()));
        securityMemoryObjectEto.setSerializedCertificate(pValue.getSerializedCertificate());
        securityMemoryObjectEto.setSource(map(pValue.getSource()));

        return securityMemoryObjectEto;
    }

    /**
     * Six cases, mirroring internaluse(SecurityMemoryObjectTypeEto). A null type gives null.
     */
    @Override
    public SecurityMemoryObjectTypeEto map(SecurityMemoryObjectType pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityMemoryObjectTypeEto securityMemoryObjectTypeEto;
        switch (pValue) {
            case CERTIFICATE:
                securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.CERTIFICATE;
                break;
            case BINDING:
                securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.BINDING;
                break;
            case OTHER_BINDING:
                securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.OTHER_BINDING;
                break;
            case ONLINE_CERTIFICATES_ECU:
                securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_CERTIFICATES_ECU;
                break;
            case ONLINE_BINDINGS_ECU:
                securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.ONLINE_BINDINGS_ECU;
                break;
            case SEC_OC_KEYLIST:
                securityMemoryObjectTypeEto = SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityMemoryObjectTypeEto;
    }

    /**
     * Three cases by name, the inverse of internaluse(SecurityMemoryObjectSourceEto).
     */
    @Override
    public SecurityMemoryObjectSourceEto map(SecurityMemoryObjectSource pInternal) {
        if (pInternal == null) {
            return null;
        }

        SecurityMemoryObjectSourceEto securityMemoryObjectSourceEto;
        switch (pInternal) {
            case UNKNOWN:
                securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.UNKNOWN;
                break;
            case VEHICLE:
                securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.VEHICLE;
                break;
            case CBB:
                securityMemoryObjectSourceEto = SecurityMemoryObjectSourceEto.CBB;
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pInternal);
        }

        return securityMemoryObjectSourceEto;
    }

    /**
     * Converts the internal overall status to the Eto enum, across the same fourteen names as the
     * opposite converter. It is used when building each SecurityCalculatedObjectCto.
     */
    @Override
    public SecurityCalculationOverallStatusEto map(SecurityCalculationOverallStatus pValue) {
        if (pValue == null) {
            return null;
        }

        SecurityCalculationOverallStatusEto securityCalculationOverallStatusEto;
        switch (pValue) {
            case OK:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.OK;
                break;
            case ERROR:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.ERROR;
                break;
            case MALFORMED:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.MALFORMED;
                break;
            case UNKNOWN_VERSION:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.UNKNOWN_VERSION;
                break;
            case EMPTY:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.EMPTY;
                break;
            case CONFLICT:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.CONFLICT;
                break;
            case DETAILED:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.DETAILED;
                break;
            case VIN_MALFORMED:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.VIN_MALFORMED;
                break;
            case WRONG_FORMAT:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.WRONG_FORMAT;
                break;
            case INVALID_FAT_REQUEST:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.INVALID_FAT_REQUEST;
                break;
            case REQUEST_NOT_ON_CERT_STORE:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.REQUEST_NOT_ON_CERT_STORE;
                break;
            case INVALID_ECU_TYPE_CERTS:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.INVALID_ECU_TYPE_CERTS;
                break;
            case INVALID_SIGNATURE:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.INVALID_SIGNATURE;
                break;
            case OTHER_ERROR:
                securityCalculationOverallStatusEto = SecurityCalculationOverallStatusEto.OTHER_ERROR;
                break;
            // Same failure rule as every enum switch here: an unmatched constant throws
            // IllegalArgumentException and is never mapped to some other constant.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + pValue);
        }

        return securityCalculationOverallStatusEto;
    }
}
