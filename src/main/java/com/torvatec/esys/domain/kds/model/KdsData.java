package com.torvatec.esys.domain.kds.model;

import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.EcuUidCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * A key distribution data set as read from the vehicle: its id, the quick check status or the
 * public keys (own and paired), the ECU and its UID.
 */
public class KdsData {

	private final boolean master;

	private final ECUIdentifierCto ecu;

	private final KdsIdCto kdsId;

	private final KdsStatusEnum status;

	private final byte[] publicKey;

	private final byte[] pairedPublicKey;

	private final EcuUidCto ecuUid;

	/**
	 * Result of a quick check.
	 */
	public KdsData(boolean master, KdsIdCto kdsId, KdsStatusEnum status) {
		this(master, null, kdsId, status, null, null, null);
	}

	/**
	 * Own and paired public key of a data set.
	 */
	public KdsData(KdsIdCto kdsId, byte[] publicKey, byte[] pairedPublicKey, EcuUidCto ecuUid) {
		this(false, null, kdsId, null, publicKey, pairedPublicKey, ecuUid);
	}

	/**
	 * Public key of the master or a client; the ECU is known for the master.
	 */
	public KdsData(boolean master, ECUIdentifierCto ecu, KdsIdCto kdsId, byte[] publicKey, EcuUidCto ecuUid) {
		this(master, ecu, kdsId, null, publicKey, null, ecuUid);
	}

	private KdsData(boolean master, ECUIdentifierCto ecu, KdsIdCto kdsId, KdsStatusEnum status, byte[] publicKey, byte[] pairedPublicKey,
			EcuUidCto ecuUid) {
		this.master = master;
		this.ecu = ecu;
		this.kdsId = kdsId;
		this.status = status;
		this.publicKey = publicKey == null ? new byte[0] : publicKey.clone();
		this.pairedPublicKey = pairedPublicKey == null ? new byte[0] : pairedPublicKey.clone();
		this.ecuUid = ecuUid;
	}

	public boolean isMaster() {
		return master;
	}

	public ECUIdentifierCto getEcu() {
		return ecu;
	}

	public KdsIdCto getKdsId() {
		return kdsId;
	}

	/**
	 * @return the quick check status, or null for key data
	 */
	public KdsStatusEnum getStatus() {
		return status;
	}

	public byte[] getPublicKey() {
		return publicKey.clone();
	}

	public byte[] getPairedPublicKey() {
		return pairedPublicKey.clone();
	}

	public EcuUidCto getEcuUid() {
		return ecuUid;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(master ? "Master " : "").append(kdsId == null ? "-" : kdsId.getAsHexString());
		if (status != null) {
			sb.append(" ").append(status.getStatus());
		}
		if (publicKey.length > 0) {
			sb.append(" key=").append(HexUtils.byteArrayToHexString(publicKey));
		}
		if (pairedPublicKey.length > 0) {
			sb.append(" paired=").append(HexUtils.byteArrayToHexString(pairedPublicKey));
		}
		if (ecuUid != null) {
			sb.append(" uid=").append(ecuUid.getEcuUid());
		}
		return sb.toString();
	}
}
