package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.List;
import java.util.Objects;

/**
 * NCD status of a CAFD/bootloader pair of a TAL, with the coding version of the NCD ("" if there
 * is none) and the ECUs that the pair is coded into.
 */
public class DetailedNcdInfo extends NcdInfoForBtldCafdCombi {

	private final List<DiagAddress> mDiagAddresses;

	public DetailedNcdInfo(SGBMID pCafd, SGBMID pBtld, NcdStatus pNcdStatus, String pCodingVersion,
			List<DiagAddress> pDiagAddresses) {
		super(pCafd, pBtld, pNcdStatus, pCodingVersion);
		mDiagAddresses = pDiagAddresses;
	}

	public List<DiagAddress> getDiagAddresses() {
		return mDiagAddresses;
	}

	@Override
	public boolean equals(Object pObj) {
		return super.equals(pObj) && Objects.equals(mDiagAddresses, ((DetailedNcdInfo) pObj).mDiagAddresses);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hashCode(mDiagAddresses);
	}

	@Override
	public String toString() {
		return "DetailedNcdInfo [" + super.toString() + ", mDiagAddresses=" + mDiagAddresses + "]";
	}
}
