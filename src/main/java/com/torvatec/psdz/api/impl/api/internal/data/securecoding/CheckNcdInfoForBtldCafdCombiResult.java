package com.torvatec.psdz.api.impl.api.internal.data.securecoding;

import java.util.List;

/**
 * NCD status of each CAFD/bootloader pair that a vehicle order can lead to.
 */
public class CheckNcdInfoForBtldCafdCombiResult {

	private final List<NcdInfoForBtldCafdCombi> mNcdInfos;

	public CheckNcdInfoForBtldCafdCombiResult(List<NcdInfoForBtldCafdCombi> pNcdInfos) {
		mNcdInfos = pNcdInfos;
	}

	public List<NcdInfoForBtldCafdCombi> getNcdInfoForBtldCafdCombi() {
		return mNcdInfos;
	}

	@Override
	public String toString() {
		return "CheckNcdInfoForBtldCafdCombiResult [mNcdInfos=" + mNcdInfos + "]";
	}
}
