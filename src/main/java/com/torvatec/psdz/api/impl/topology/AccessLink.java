package com.torvatec.psdz.api.impl.topology;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * A way from the tester into the vehicle: the gateway at its end, the bus it uses and the
 * communication parameters of the logical link.
 */
public final class AccessLink {

	private final DiagAddress mDiagAddress;
	private final BusName mBusName;
	private final Map<String, String> mComParams;

	public AccessLink(DiagAddress pDiagAddress, BusName pBusName, Map<String, String> pComParams) {
		mDiagAddress = pDiagAddress;
		mBusName = pBusName;
		mComParams = pComParams != null ? Collections.unmodifiableMap(new HashMap<>(pComParams))
				: Collections.<String, String> emptyMap();
	}

	/**
	 * @return the address of the gateway the link leads to
	 */
	public DiagAddress getDiagAddress() {
		return mDiagAddress;
	}

	public BusName getBusName() {
		return mBusName;
	}

	/**
	 * @return the communication parameters, name to value (unmodifiable)
	 */
	public Map<String, String> getComParams() {
		return mComParams;
	}

	@Override
	public boolean equals(Object pObj) {
		if (this == pObj) {
			return true;
		}
		if (!(pObj instanceof AccessLink)) {
			return false;
		}
		AccessLink other = (AccessLink) pObj;
		return Objects.equals(mDiagAddress, other.mDiagAddress) && Objects.equals(mBusName, other.mBusName)
				&& mComParams.equals(other.mComParams);
	}

	@Override
	public int hashCode() {
		return Objects.hash(mDiagAddress, mBusName, mComParams);
	}

	@Override
	public String toString() {
		return "AccessLink [mDiagAddress=" + mDiagAddress + ", mBusName=" + mBusName + ", mComParams=" + mComParams
				+ "]";
	}
}
