package com.torvatec.psdz.api.data.securemodeandactivation;

import java.io.Serializable;
import java.util.Objects;

/**
 * The unique id of an ECU as read from it ("Unknown" if it could not be read).
 */
public class EcuUidCto implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String mEcuUid;

	public EcuUidCto(String pEcuUid) {
		mEcuUid = pEcuUid;
	}

	public String getEcuUid() {
		return mEcuUid;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (pObj == null || getClass() != pObj.getClass()) {
			return false;
		}
		EcuUidCto other = (EcuUidCto) pObj;
		return Objects.equals(mEcuUid, other.mEcuUid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mEcuUid);
	}

	@Override
	public String toString() {
		return "EcuUidCto [" + "mEcuUid=" + mEcuUid + "]";
	}
}
