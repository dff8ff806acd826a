package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import java.util.List;

/**
 * NCD status of each CAFD/bootloader pair of a TAL.
 */
public class CheckNcdResult {

	private final List<DetailedNcdInfo> mDetailedNcdStatus;

	public CheckNcdResult(List<DetailedNcdInfo> pDetailedNcdStatus) {
		mDetailedNcdStatus = pDetailedNcdStatus;
	}

	public List<DetailedNcdInfo> getDetailedNcdInfo() {
		return mDetailedNcdStatus;
	}

	/**
	 * @return true if every pair has a signed NCD
	 */
	public boolean isEachNcdSigned() {
		for (DetailedNcdInfo info : mDetailedNcdStatus) {
			if (info.getNcdStatus() != NcdStatus.SIGNED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return "CheckNcdResult [mDetailedNcdStatus=" + mDetailedNcdStatus + "]";
	}
}
