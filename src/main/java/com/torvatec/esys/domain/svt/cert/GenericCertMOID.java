/*
 * Immutable pair of a memory object type and its status text, equal by value on both fields.
 */
package com.torvatec.esys.domain.svt.cert;

import java.util.Objects;

import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;

/**
 * A security memory object (certificate, binding, key list ...) of an ECU in the certificate tree.
 */
public class GenericCertMOID {

	private final SecurityMemoryObjectTypeEto type;

	private final String status;

	public GenericCertMOID(SecurityMemoryObjectTypeEto type, String status) {
		this.type = type;
		this.status = status;
	}

	public SecurityMemoryObjectTypeEto getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GenericCertMOID)) {
			return false;
		}
		GenericCertMOID other = (GenericCertMOID) obj;
		// Both fields must match, so the same type with a changed status counts as a different
		// object.
		return type == other.type && Objects.equals(status, other.status);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, status);
	}

	@Override
	public String toString() {
		// Example: type BINDING with status "OK" shows "BINDING: OK"; with a null status it shows
		// only "BINDING".
		return status == null ? String.valueOf(type) : type + ": " + status;
	}
}
