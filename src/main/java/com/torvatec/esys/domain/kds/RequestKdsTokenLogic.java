/*
 * Builds KDS feature request files addressed to the master ECU. Each public method checks the
 * connection, reads the SVT and master ECU, and prepares a FeatureRequestBuilder for one feature
 * ID. It then reads the needed public keys through a ReadKdsLogic that shares this object's
 * IProgress and hands each built request to the inherited createRequestFile. Keys are hex-encoded
 * into the feature-specific field as the master key, the client key, or both. When the master key
 * is needed it is read first, and if it fails the inherited isPublicKeyNotEmpty check the method
 * returns without creating any request.
 */
package com.torvatec.esys.domain.kds;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.kds.model.KdsIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.KdsPublicKeyResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestBuilder;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureRequestCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class RequestKdsTokenLogic extends AbstractKdsLogic {

	public RequestKdsTokenLogic(IProgress iProgress) {
		super(iProgress, Logger.getLogger(RequestKdsTokenLogic.class));
	}

	/**
	 * Produces one request per list entry whose own public key passes the check. Only the client
	 * key is filled in, and master-flagged entries are not skipped here.
	 */
	public void createRequestFileRemoveClientPairing(List<KdsData> dataList) throws EsysException {
		PsdzConnection.checkConnection();

		SVT svtIst = getSvtIst();
		ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);
		FeatureRequestBuilder builder = KdsRequestBuilderUtil.getFeatureRequestBuilder(new FeatureIdCto(
			KdsFeatureIdConstants.REMOVE_CLIENT_PAIRING.getLong()));
		ReadKdsLogic readKdsLogic = new ReadKdsLogic(getIProgress());

		for (KdsData kdsData : dataList) {
			KdsIdCto kdsIdCto = kdsData.getKdsId();
			/* Read public key from client */
			Set<KdsPublicKeyResultCto> publicKeysClient = readKdsLogic.readOwnPublicKey(kdsIdCto).getPublicKeys();
			if (!isPublicKeyNotEmpty(publicKeysClient, kdsIdCto)) {
				continue;
			}
			// Only the first key the set's iterator yields is used, even if the read returned
			// several.
			String pubKeyC = HexUtils.byteArrayToHexString(publicKeysClient.iterator().next().getPublicKey());
			// The same builder is reused on every pass. Each pass sets the feature-specific fields
			// before calling build, so requests carry the current client's key.
			final FeatureRequestCto featureRequest = builder.withFeatureSpecificFields(
				KdsRequestBuilderUtil.createFeatureSpecificField(null, pubKeyC, null)).build();
			createRequestFile(ecuMaster, featureRequest, kdsIdCto, svtIst);
		}
	}

	/**
	 * Pairs each client with the master by placing both keys in the request.
	 */
	public void createRequestFileRefurbishRePairing(List<KdsData> dataList) throws EsysException {
		PsdzConnection.checkConnection();

		SVT svtIst = getSvtIst();
		ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);
		FeatureRequestBuilder builder = KdsRequestBuilderUtil.getFeatureRequestBuilder(new FeatureIdCto(
			KdsFeatureIdConstants.RE_PAIRING.getLong()));

		/* Read public key from master */
		KdsIdCto kdsIdMaster = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());
		ReadKdsLogic readKdsLogic = new ReadKdsLogic(getIProgress());
		// The master key is read once before the loop and reused for every client request.
		Set<KdsPublicKeyResultCto> pubKeysMaster = readKdsLogic.readOwnPublicKey(kdsIdMaster).getPublicKeys();
		if (!isPublicKeyNotEmpty(pubKeysMaster, kdsIdMaster)) {
			return;
		}
		final String pubKeyM = HexUtils.byteArrayToHexString(pubKeysMaster.iterator().next().getPublicKey());

		for (KdsData kdsData : dataList) {
			// Master-flagged entries are skipped, so only clients get a re-pairing request.
			if (kdsData.isMaster()) {
				continue;
			}

			KdsIdCto kdsIdClient = kdsData.getKdsId();
			/* Read public key from client */
			Set<KdsPublicKeyResultCto> publicKeysClient = readKdsLogic.readOwnPublicKey(kdsIdClient).getPublicKeys();
			if (!isPublicKeyNotEmpty(publicKeysClient, kdsIdClient)) {
				continue;
			}
			String pubKeyC = HexUtils.byteArrayToHexString(publicKeysClient.iterator().next().getPublicKey());
			final FeatureRequestCto featureRequest = builder.withFeatureSpecificFields(
				KdsRequestBuilderUtil.createFeatureSpecificField(pubKeyM, pubKeyC, null)).build();
			createRequestFile(ecuMaster, featureRequest, kdsIdClient, svtIst);
		}
	}

	/**
	 * Like re-pairing, every request carries the master key plus the entry's own key, but
	 * master-flagged entries are not filtered out.
	 */
	public void createRequestFileRemoveMasterPairingMsngl(List<KdsData> dataList) throws EsysException {
		PsdzConnection.checkConnection();

		SVT svtIst = getSvtIst();
		ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);
		FeatureRequestBuilder builder = KdsRequestBuilderUtil.getFeatureRequestBuilder(new FeatureIdCto(
			KdsFeatureIdConstants.REMOVE_MASTER_PAIRING.getLong()));

		/* Read public key from master */
		KdsIdCto kdsIdMaster = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());
		ReadKdsLogic readKdsLogic = new ReadKdsLogic(getIProgress());
		Set<KdsPublicKeyResultCto> publicKeysMaster = readKdsLogic.readOwnPublicKey(kdsIdMaster).getPublicKeys();
		if (!isPublicKeyNotEmpty(publicKeysMaster, kdsIdMaster)) {
			return;
		}
		final String pubKeyM = HexUtils.byteArrayToHexString(publicKeysMaster.iterator().next().getPublicKey());

		for (KdsData kdsData : dataList) {
			KdsIdCto kdsId = kdsData.getKdsId();
			// Entries whose key read fails the check are skipped, and the loop continues with the
			// next entry.
			ReadPublicKeyResultCto result = readKdsLogic.readOwnPublicKey(kdsId);
			Set<KdsPublicKeyResultCto> publicKeysClient = result.getPublicKeys();
			if (!isPublicKeyNotEmpty(publicKeysClient, kdsId)) {
				continue;
			}
			final String pubKeyC = HexUtils.byteArrayToHexString(publicKeysClient.iterator().next().getPublicKey());
			FeatureRequestCto featureRequest = builder
				.withFeatureSpecificFields(
					KdsRequestBuilderUtil.createFeatureSpecificField(pubKeyM, pubKeyC, null)).build();
			createRequestFile(ecuMaster, featureRequest, kdsId, svtIst);
		}
	}

	/**
	 * Takes no list and produces at most one request, containing only the master key.
	 */
	public void createRequestFileRemoveMasterPairingMFull() throws EsysException {
		PsdzConnection.checkConnection();

		SVT svtIst = getSvtIst();
		ECUIdentifierCto ecuMaster = getMasterEcu(svtIst);
		FeatureRequestBuilder builder = KdsRequestBuilderUtil.getFeatureRequestBuilder(new FeatureIdCto(
			KdsFeatureIdConstants.REMOVE_MASTER_PAIRING.getLong()));
		ReadKdsLogic readKdsLogic = new ReadKdsLogic(getIProgress());

		/* Read public key from master */
		KdsIdCto kdsIdMaster = new KdsIdCto(KdsIdConstants.FF10_MASTER.getValue());
		Set<KdsPublicKeyResultCto> publicKeysMaster = readKdsLogic.readOwnPublicKey(kdsIdMaster).getPublicKeys();
		if (!isPublicKeyNotEmpty(publicKeysMaster, kdsIdMaster)) {
			return;
		}
		final String pubKeyM = HexUtils.byteArrayToHexString(publicKeysMaster.iterator().next().getPublicKey());

		final FeatureRequestCto featureRequest = builder.withFeatureSpecificFields(
			KdsRequestBuilderUtil.createFeatureSpecificField(pubKeyM, null, null)).build();

		// The request is filed under the master KDS ID rather than a client ID.
		createRequestFile(ecuMaster, featureRequest, kdsIdMaster, svtIst);
	}
}
