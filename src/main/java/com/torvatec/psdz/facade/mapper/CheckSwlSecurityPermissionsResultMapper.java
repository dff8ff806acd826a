/*
 * Builds the API answer to an SWL security permission check from the backend response. Progress,
 * duration, failures, certificate lock date and quota are copied first. Status, role, validity and
 * TLID are then read from the embedded permission response if there is one. The VIN list and the
 * SGBMID list hold only entries that were granted access, and both are always set.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.CheckSwlSecurityPermissionResponse;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SGBMPermission;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.VINPermission;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Maps the answer of the SWL security backend on the permissions of the user: the state, role,
 * validity, the VINs and requested SGBMIDs with access, and the request data. Null gives null.
 */
@Mapper
public class CheckSwlSecurityPermissionsResultMapper {

    public static final CheckSwlSecurityPermissionsResultMapper INSTANCE = Mappers.getMapper(CheckSwlSecurityPermissionsResultMapper.class);

    /**
     * The VINs and the requested SGBM numbers the backend grants access to are listed; an SGBMID the
     * backend does not list has no access.
     */
    public SwlSecurityPermissionResponseCto mapSwlSecResultToCto(SwlSecurityPermissionResponse pResponse, List<SGBMID> pSgbmids) {
        if (pResponse == null) {
            return null;
        }
        SwlSecurityPermissionResponseCto responseCto = new SwlSecurityPermissionResponseCto();
        responseCto.setProgressStatus(SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(pResponse.getProgressStatus()));
        responseCto.setDurationOfLastRequest(pResponse.getDurationOfLastRequest());
        responseCto.setFailures(SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(pResponse.getFailures()));
        responseCto.setCertificateLockedDate(pResponse.getCertificateLockedDate());
        responseCto.setCertificateQuota(pResponse.getCertificateQuota());
        CheckSwlSecurityPermissionResponse permissions = pResponse.getSwlSecurityPermissionResponse();
        // The lists start empty and are set even when no permission response came, so callers get
        // empty lists, not null.
        List<String> vins = new ArrayList<>();
        List<String> sgbmids = new ArrayList<>();
        if (permissions != null) {
            // Each enum-like value becomes its text through value(), and the validity becomes XML
            // date-time text through toXMLFormat. Each stays null when the backend left it out.
            responseCto.setStatus(permissions.getStatus() == null ? null : permissions.getStatus().value());
            responseCto.setEstRole(permissions.getESTRole() == null ? null : permissions.getESTRole().value());
            responseCto.setValidity(permissions.getValidity() == null ? null : permissions.getValidity().toXMLFormat());
            responseCto.setTlid(permissions.getTLID());
            if (permissions.getVINList() != null) {
                for (VINPermission vinPermission : permissions.getVINList().getVINPermission()) {
                    // Boolean.TRUE.equals treats a null access flag as no access, so a VIN whose
                    // access is unknown is left out.
                    if (Boolean.TRUE.equals(vinPermission.isAccess())) {
                        vins.add(vinPermission.getVin());
                    }
                }
            }
            // Only the SGBMIDs the caller asked for are checked, so backend entries that were not
            // requested never reach the result, and a null request list gives an empty list.
            // Example: requested X and Y, backend grants X and denies Y, result holds X only.
            if (pSgbmids != null) {
                for (SGBMID sgbmid : pSgbmids) {
                    if (hasAccess(permissions, sgbmid)) {
                        sgbmids.add(sgbmid.getID());
                    }
                }
            }
        }
        responseCto.setVins(vins);
        responseCto.setSgbmids(sgbmids);
        return responseCto;
    }

    /**
     * Finds the first backend entry whose SGBM number equals the requested ID, ignoring case, and
     * returns its access flag. A later entry with the same number is never consulted, and a
     * missing list or no match means no access.
     */
    private static boolean hasAccess(CheckSwlSecurityPermissionResponse pPermissions, SGBMID pSgbmid) {
        if (pPermissions.getSGBMList() == null) {
            return false;
        }
        for (SGBMPermission permission : pPermissions.getSGBMList().getSGBMPermission()) {
            if (pSgbmid.getID().equalsIgnoreCase(permission.getSgbmNo())) {
                return Boolean.TRUE.equals(permission.isAccess());
            }
        }
        return false;
    }
}
