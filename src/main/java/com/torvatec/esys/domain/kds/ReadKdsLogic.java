/*
 * Reads key-distribution (KDS) data through the PsdzKds singleton over the current PsdzConnection
 * and turns the replies into lists of KdsData. performQuickCheck runs a quick check on the client
 * KDS ID and maps either the overall action status or each per-ID partial result to a
 * KdsStatusEnum. The key-reading methods fetch own keys (key type 0) and paired keys (key type 64)
 * for a KDS ID and build KdsData entries from them, matching paired keys to own keys by KDS ID.
 * Every PsdzKds reply goes through the inherited handleFailure before its contents are used, and
 * the list-returning entry points check the connection first.
 */
package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsIdConstants;
import com.torvatec.esys.domain.kds.model.KdsStatusEnum;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzKds;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.kds.KdsActionStatusEto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultCto;
import com.torvatec.psdz.api.data.kds.KdsQuickCheckResultEto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class ReadKdsLogic extends AbstractKdsLogic {

	public ReadKdsLogic(IProgress iProgress) {
		super(iProgress, Logger.getLogger(ReadKdsLogic.class));
	}

	public List<KdsData> performQuickCheck() throws EsysException {
		PsdzConnection.checkConnection();
		// The quick check always targets the FF11 client ID, so the single-entry results below
		// carry that ID.
		KdsIdCto pKdsId = new KdsIdCto(KdsIdConstants.FF11_CLIENTS.getValue());
		PerformQuickKdsCheckResultCto quickCheckResult = PsdzKds.getInstance().performQuickKdsCheck(PsdzConnection.getConnection(), pKdsId);
		// The failure response is passed to the inherited handler before mapping, so mapping only
		// continues if that call returns normally.
		handleFailure(quickCheckResult.getKdsFailureResponse());
		return getKdsDataList(quickCheckResult);
	}

	private List<KdsData> getKdsDataList(PerformQuickKdsCheckResultCto result) {
		List<KdsData> kdsList;
		// Quick-check entries are never marked as master.
		boolean isKdsMaster = false;
		KdsIdCto kdsId = result.getKdsId();
		KdsActionStatusEto status = result.getKdsActionStatus();
		String statusAsHex = HexUtils.convertToHexStringWithLeading0x(status.getNumericalValue());

		printStatus("KdsId: " + kdsId.getAsHexString());
		printStatus("ActionStatus: " + status.toString() + " (" + statusAsHex + ")");

		// Only a PARTIAL status carries per-ID detail: for example, a PARTIAL reply with two
		// quick-check results yields two entries. SUCCESS yields one entry for the queried ID
		// marked SUCCESS, and any other status yields one entry marked ERROR.
		if (status == KdsActionStatusEto.PARTIAL) {
			kdsList = evaluatePartialResult(result.getKdsQuickCheckResults());
		} else if (status == KdsActionStatusEto.SUCCESS) {
			kdsList = new ArrayList<>();
			kdsList.add(new KdsData(isKdsMaster, kdsId, KdsStatusEnum.SUCCESS));
		} else {
			kdsList = new ArrayList<>();
			kdsList.add(new KdsData(isKdsMaster, kdsId, KdsStatusEnum.ERROR));
		}
		return kdsList;
	}

	private List<KdsData> evaluatePartialResult(Set<KdsQuickCheckResultCto> checkResultSet) {
		List<KdsData> kdsList = new ArrayList<>();
		Iterator<KdsQuickCheckResultCto> iterator = checkResultSet.iterator();
		boolean isKdsMaster = false;
		while (iterator.hasNext()) {
			KdsQuickCheckResultCto result = iterator.next();
			// Each per-ID result is mapped by getKdsStatus, which throws for any value outside the
			// three partial combinations.
			KdsStatusEnum kdsStatus = getKdsStatus(result.getQuickCheckResult());
			KdsData kdsItem = new KdsData(isKdsMaster, result.getKdsId(), kdsStatus);
			printStatus("\tKdsId: " + result.getKdsId().getAsHexString() + "  Status: " + kdsStatus.getStatus());
			kdsList.add(kdsItem);
		}
		return kdsList;
	}

	private KdsStatusEnum getKdsStatus(KdsQuickCheckResultEto checkResult) {
		// This guard fails fast whenever the enum does not have exactly three constants, so a
		// grown enum is rejected even for inputs the switch below would handle.
		if (KdsQuickCheckResultEto.values().length != 3) {
			throw new IllegalArgumentException("KdsQuickCheckResultEto has more values than is defined in E-Sys");
		}
		switch (checkResult) {
		case MASTER_OK_CLIENT_INVALID:
			return KdsStatusEnum.PARTIAL_MASTER_OK_CLIENT_INVALID;
		case MASTER_INVALID_CLIENT_OK:
			return KdsStatusEnum.PARTIAL_MASTER_INVALID_CLIENT_OK;
		case MASTER_INVALID_CLIENT_INVALID:
			return KdsStatusEnum.PARTIAL_MASTER_INVALID_CLIENT_INVALID;
		// A null checkResult makes the switch throw NullPointerException before any case is
		// tested.
		default:
			throw new IllegalArgumentException("KDS status '" + checkResult.toString() + " "
				+ checkResult.getNumericalValue() + "' not defined");
		}

	}

	/**
	 * The method dispatches on the numeric ID. FF11 reads own and paired keys, FF10 reads only own
	 * keys, and FF12 reads only paired keys. Any other ID throws IllegalArgumentException naming
	 * the ID in hex.
	 */
	private List<KdsData> readKdsKeys(KdsIdCto kdsId) throws EsysException {
		PsdzConnection.checkConnection();

		ReadPublicKeyResultCto readPublicKeyOwnResult;
		ReadPublicKeyResultCto readPublicKeyPairedResult;
		List<KdsData> kdsDataList = new ArrayList<>();

		if (kdsId.getValue() == KdsIdConstants.FF11_CLIENTS.getValue()) {
			readPublicKeyOwnResult = readOwnPublicKey(kdsId);
			readPublicKeyPairedResult = readPairedPublicKey(kdsId);
			evaluateKdsPublicKeyResultClients(kdsDataList, readPublicKeyOwnResult.getPublicKeys(), readPublicKeyPairedResult
				.getPublicKeys());
		} else if (kdsId.getValue() == KdsIdConstants.FF10_MASTER.getValue()) {
			readPublicKeyOwnResult = readOwnPublicKey(kdsId);
			evaluateKdsPublicKeyResultMaster(kdsDataList, readPublicKeyOwnResult.getPublicKeys());

		} else if (kdsId.getValue() == KdsIdConstants.FF12_MASTER_COMPONENT_LIST.getValue()) {
			readPublicKeyPairedResult = readPairedPublicKey(kdsId);
			evaluateKdsPublicKeyResultComponents(kdsDataList, readPublicKeyPairedResult.getPublicKeys());
		} else {
			throw new IllegalArgumentException("KDS ID '" + HexUtils.convertToHexStringWithLeading0x(kdsId.getValue())
				+ "' not defined");
		}
		return kdsDataList;
	}

	private void evaluateKdsPublicKeyResultClients(List<KdsData> dataList, Set<KdsPublicKeyResultCto> publicKeyOwnSet,
		Set<KdsPublicKeyResultCto> publicKeyPairedSet) {

		// Without own keys no entries are added, even if paired keys exist.
		if (publicKeyOwnSet == null || publicKeyOwnSet.isEmpty()) {
			return;
		}

		Iterator<KdsPublicKeyResultCto> iterator = publicKeyOwnSet.iterator();
		while (iterator.hasNext()) {
			KdsPublicKeyResultCto result = iterator.next();
			// Each own key becomes one entry, and its paired key is looked up by a matching KDS
			// ID.
			dataList.add(new KdsData(result.getKdsId(), result.getPublicKey(), getKdsPublicKeyPairedFromResult(result
				.getKdsId(), publicKeyPairedSet), result.getEcuUid()));
		}
	}

	/**
	 * This is a linear search by KDS ID equality. For example, with own IDs A and B and a paired
	 * set holding only A, A gets its paired key and B gets an empty array. A missing match never
	 * yields null.
	 */
	private byte[] getKdsPublicKeyPairedFromResult(KdsIdCto kdsId, Set<KdsPublicKeyResultCto> publicKeySet) {
		if (publicKeySet == null || publicKeySet.isEmpty()) {
			return new byte[0];
		}
		Iterator<KdsPublicKeyResultCto> iterator = publicKeySet.iterator();
		while (iterator.hasNext()) {
			KdsPublicKeyResultCto result = iterator.next();
			if (kdsId.equals(result.getKdsId())) {
				return result.getPublicKey();
			}
		}
		return new byte[0];
	}

	private void evaluateKdsPublicKeyResultMaster(List<KdsData> dataList, Set<KdsPublicKeyResultCto> publicKeySet) {
		if (publicKeySet == null || publicKeySet.isEmpty()) {
			return;
		}
		Iterator<KdsPublicKeyResultCto> iterator = publicKeySet.iterator();
		while (iterator.hasNext()) {
			KdsPublicKeyResultCto result = iterator.next();

			// Master entries carry the own key and an empty paired-key slot.
			dataList.add(new KdsData(result.getKdsId(), result.getPublicKey(), new byte[0], result.getEcuUid()));
		}
	}

	private void evaluateKdsPublicKeyResultComponents(List<KdsData> dataList, Set<KdsPublicKeyResultCto> publicKeySet) {
		if (publicKeySet == null || publicKeySet.isEmpty()) {
			return;
		}
		Iterator<KdsPublicKeyResultCto> iterator = publicKeySet.iterator();
		while (iterator.hasNext()) {
			KdsPublicKeyResultCto result = iterator.next();

			// Component entries are the reverse: an empty own-key slot and the read key in the
			// paired slot.
			dataList.add(new KdsData(result.getKdsId(), new byte[0], result.getPublicKey(), result.getEcuUid()));
		}
	}

	/**
	 * Unlike the other evaluators, this one attaches an ECU and a master flag. Master entries get
	 * the master ECU from the SVT, and client entries get a null ECU.
	 */
	private void evaluateKdsPublicKeyResult(List<KdsData> dataList, Set<KdsPublicKeyResultCto> publicKeySet,
		boolean isMaster)
		throws EsysException {
		Iterator<KdsPublicKeyResultCto> iterator = publicKeySet.iterator();

		// The SVT and master ECU are read once before the loop and shared by every entry of this
		// call.
		SVT svtIst = getSvtIst();
		ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);

		while (iterator.hasNext()) {
			KdsPublicKeyResultCto result = iterator.next();
			printStatus((isMaster ? "Master" : "Client") + " KdsId: " + result.getKdsId().getAsHexString());
			ECUIdentifierCto ecu = null;
			if (isMaster) {
				ecu = ecuMaster;
			}
			dataList.add(new KdsData(isMaster, ecu, result.getKdsId(), result.getPublicKey(), result.getEcuUid()));
		}
	}

	/**
	 * Own and paired reads differ only in the key type passed to readPublicKey.
	 */
	public ReadPublicKeyResultCto readOwnPublicKey(KdsIdCto kdsId) throws EsysException {
		Long keyTypeForOwnPublicKey = 0L;
		return readPublicKey(kdsId, keyTypeForOwnPublicKey);
	}

	public ReadPublicKeyResultCto readPairedPublicKey(KdsIdCto kdsId) throws EsysException {
		Long keyTypeForPairedPublicKeys = 64L;
		return readPublicKey(kdsId, keyTypeForPairedPublicKeys);
	}

	private ReadPublicKeyResultCto readPublicKey(KdsIdCto kdsId, Long keyType) throws EsysException {
		// The KDS ID in hex is the only argument of this progress message.
		printStatus("C727", new Object[] { kdsId.getAsHexString() });
		ReadPublicKeyResultCto result = PsdzKds.getInstance().readPublicKey(PsdzConnection.getConnection(), kdsId,
			keyType);
		handleFailure(result.getKdsFailureResponseCto());
		return result;
	}

	/**
	 * The master result is evaluated first into the shared list, so master entries precede client
	 * entries. Each evaluateKdsPublicKeyResult call reads the SVT again.
	 */
	public List<KdsData> readPublicKeys() throws EsysException {
		PsdzConnection.checkConnection();

		ReadPublicKeyResultCto masterResult = readOwnPublicKey(new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue()));
		List<KdsData> kdsDataList = new ArrayList<>();
		boolean isMaster = true;
		evaluateKdsPublicKeyResult(kdsDataList, masterResult.getPublicKeys(), isMaster);

		ReadPublicKeyResultCto clientsResult = readOwnPublicKey(new KdsIdCto(KdsIdConstants.FF11_CLIENTS.getValue()));

		isMaster = false;
		evaluateKdsPublicKeyResult(kdsDataList, clientsResult.getPublicKeys(), isMaster);

		return kdsDataList;
	}

	public List<KdsData> readKdsClientKeys() throws EsysException {
		return readKdsKeys(new KdsIdCto(KdsIdConstants.FF11_CLIENTS.getValue()));
	}

	public List<KdsData> readKdsMasterKey() throws EsysException {
		return readKdsKeys(new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue()));
	}

	public List<KdsData> readKdsMasterComponentsKeys() throws EsysException {
		return readKdsKeys(new KdsIdCto(KdsIdConstants.FF12_MASTER_COMPONENT_LIST.getValue()));
	}

}
