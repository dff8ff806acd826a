/*
 * Holds what was read about one certificate capable ECU. The identifier is fixed at construction,
 * while secure mode, UID and memory object statuses start empty and are filled in later by
 * setters, which EcuIdentifierCertUtil calls after matching ECUs by diagnosis address. Equality,
 * hash code and ordering all depend on the identifier alone. As a result, two entries for the same
 * ECU with different read data are equal and sort together.
 */
package com.torvatec.esys.domain.svt.cert;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.certificate.EcuSecCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureEcuModeEto;

/**
 * A certificate capable ECU with what was read about it: secure ECU mode, UID and the status of its
 * security memory objects.
 */
public class EcuIdentifierCert implements Comparable<EcuIdentifierCert> {

	private final EcuIdentifier ecuIdentifier;

	private SecureEcuModeEto secureEcuMode;

	private EcuUidCto ecuUid;

	/**
	 * Final and handed out live, so it stays the same list object; setCheckingResult refills it in
	 * place rather than replacing it.
	 */
	private final List<GenericCertMOID> memoryObjects = new ArrayList<>();

	public EcuIdentifierCert(EcuIdentifier ecuIdentifier) {
		this.ecuIdentifier = ecuIdentifier;
	}

	public EcuIdentifier getEcuIdentifier() {
		return ecuIdentifier;
	}

	public SecureEcuModeEto getSecureEcuMode() {
		return secureEcuMode;
	}

	public void setSecureEcuMode(SecureEcuModeEto secureEcuMode) {
		this.secureEcuMode = secureEcuMode;
	}

	public EcuUidCto getEcuUid() {
		return ecuUid;
	}

	public void setEcuUid(EcuUidCto ecuUid) {
		this.ecuUid = ecuUid;
	}

	/**
	 * @return the memory objects with the status of the last check
	 */
	public List<GenericCertMOID> getMemoryObjects() {
		// Callers get the live list, so they see later setCheckingResult refills, and any change
		// they make alters this entry.
		return memoryObjects;
	}

	/**
	 * Takes the status of the memory objects from a check result.
	 */
	public void setCheckingResult(EcuSecCheckingResponseEto result) {
		// Clearing first makes a repeated check replace the earlier statuses instead of appending.
		// After this call the list holds exactly four entries in this fixed order: certificate,
		// binding, other binding, key list.
		memoryObjects.clear();
		memoryObjects.add(new GenericCertMOID(SecurityMemoryObjectTypeEto.CERTIFICATE, String.valueOf(result.getCertificateStatus())));
		memoryObjects.add(new GenericCertMOID(SecurityMemoryObjectTypeEto.BINDING, String.valueOf(result.getBindingsStatus())));
		memoryObjects.add(new GenericCertMOID(SecurityMemoryObjectTypeEto.OTHER_BINDING, String.valueOf(result.getOtherBindingsStatus())));
		memoryObjects.add(new GenericCertMOID(SecurityMemoryObjectTypeEto.SEC_OC_KEYLIST, String.valueOf(result.getKeypackStatus())));
	}

	@Override
	public int compareTo(EcuIdentifierCert o) {
		return ecuIdentifier.compareTo(o.ecuIdentifier);
	}

	@Override
	public boolean equals(Object obj) {
		// Mode, UID and memory objects are ignored, which keeps equals consistent with hashCode
		// and compareTo.
		return obj instanceof EcuIdentifierCert && ((EcuIdentifierCert) obj).ecuIdentifier.equals(ecuIdentifier);
	}

	@Override
	public int hashCode() {
		return ecuIdentifier.hashCode();
	}

	@Override
	public String toString() {
		// Example: base variant "ABC" at address 0x12 with neither mode nor UID set gives "ABC
		// [0x12]". Each part that is set is appended after " - ".
		StringBuilder sb = new StringBuilder(ecuIdentifier.toString());
		if (secureEcuMode != null) {
			sb.append(" - ").append(secureEcuMode);
		}
		if (ecuUid != null) {
			sb.append(" - UID ").append(ecuUid.getEcuUid());
		}
		return sb.toString();
	}
}
