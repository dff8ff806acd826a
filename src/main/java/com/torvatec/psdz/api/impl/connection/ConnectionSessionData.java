package com.torvatec.psdz.api.impl.connection;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.TargetSelector;

/**
 * What belongs to one connection session: the target selector (project and vehicle info), the
 * configurator of the diagnostic interface, the vehicle and the session id. Each instance is its
 * own session, so equality is identity; the registry keys the session-scoped services on it.
 */
public final class ConnectionSessionData {

	private final TargetSelector mTargetSelector;
	private final Object mInterfaceType;
	private final VehicleId mVehicleId;
	private final String mSessionId;

	/**
	 * @param pInterfaceType
	 *            configurator of the diagnostic interface; null if there is none
	 * @param pVehicleId
	 *            the vehicle; null if the session is not bound to a vehicle
	 * @param pSessionId
	 *            id of the session; null if none was given
	 */
	public ConnectionSessionData(TargetSelector pTargetSelector, Object pInterfaceType, VehicleId pVehicleId,
			String pSessionId) {
		mTargetSelector = pTargetSelector;
		mInterfaceType = pInterfaceType;
		mVehicleId = pVehicleId;
		mSessionId = pSessionId;
	}

	public TargetSelector getTargetSelector() {
		return mTargetSelector;
	}

	public Object getInterfaceType() {
		return mInterfaceType;
	}

	public VehicleId getVehicleId() {
		return mVehicleId;
	}

	public String getSessionId() {
		return mSessionId;
	}

	@Override
	public String toString() {
		return "ConnectionSessionData [mTargetSelector=" + mTargetSelector + ", mInterfaceType=" + mInterfaceType
				+ ", mVehicleId=" + (mVehicleId != null ? mVehicleId.getAsString() : null) + ", mSessionId="
				+ mSessionId + "]";
	}
}
