/*
 * Singleton wrapper over the library's ECU service for the open vehicle connection. Each method
 * first calls PsdzConnection.checkConnection, which throws D001 when no connection is set, then
 * passes PsdzConnection.getConnection() to the service looked up through PsdzCalls. A
 * RuntimeException from the library becomes a PsdzException carrying the library method's name,
 * and EsysAppException from the connection check passes through unchanged.
 */
package com.torvatec.esys.domain.psdz;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Wrapper of the library's ECU service.
 */
public final class PsdzEcu {

	private static final PsdzEcu INSTANCE = new PsdzEcu();

	private PsdzEcu() {
	}

	public static PsdzEcu getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the odometer reading (GWSZ) of the connected vehicle
	 */
	public int getGWSZ() throws EsysException {
		PsdzConnection.checkConnection();
		try {
			GWSZ gwsz = PsdzCalls.service(ECU.class).requestGWSZ(PsdzConnection.getConnection());
			// The library's value is cast to int for the caller.
			return (int) gwsz.getValue();
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestGWSZ", e);
		}
	}

	/**
	 * Reads the actual SVT of the connected vehicle.
	 */
	public StandardSVT requestSvt() throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return PsdzCalls.service(ECU.class).requestSVT(PsdzConnection.getConnection());
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestSVT", e);
		}
	}

	/**
	 * Lets the library fill the status, detail and PDX infos of the ECU.
	 */
	public void fillEcu(com.torvatec.psdz.api.data.ecu.ECU pEcu) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			// The library fills pEcu in place; nothing is returned.
			PsdzCalls.service(ECU.class).fillECU(PsdzConnection.getConnection(), pEcu);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("fillECU", e);
		}
	}

	public byte[] requestSerialNumber(ECUIdentifier pEcu) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			// The serial number comes back as the raw bytes the library delivers, without
			// formatting.
			return PsdzCalls.service(ECU.class).requestECUSerialNumber(PsdzConnection.getConnection(), pEcu);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestECUSerialNumber", e);
		}
	}

	public byte[] requestDevelopmentInfo(ECUIdentifier pEcu, SGBMID pSgbmid) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			// Raw bytes for the ECU and the SGBMID given, as the library returns them.
			return PsdzCalls.service(ECU.class).requestDevelopmentInfo(PsdzConnection.getConnection(), pEcu, pSgbmid);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("requestDevelopmentInfo", e);
		}
	}
}
