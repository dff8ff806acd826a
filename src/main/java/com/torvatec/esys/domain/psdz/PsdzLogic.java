package com.torvatec.esys.domain.psdz;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.SollSfaCto;

/**
 * Wrapper of the library's Logic service.
 */
public final class PsdzLogic {

	private static final PsdzLogic INSTANCE = new PsdzLogic();

	private PsdzLogic() {
	}

	public static PsdzLogic getInstance() {
		return INSTANCE;
	}

	private Logic service() {
		return PsdzCalls.service(Logic.class);
	}

	/**
	 * Decrypts and verifies an encrypted CAF file and returns it as DOM.
	 */
	public Document decryptVerifyCAF(File pCafFile) throws EsysException {
		try {
			return service().decryptVerifyCAF(pCafFile);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("decryptVerifyCAF", e);
		}
	}

	/**
	 * Target SFA state of the vehicle for the given tokens; no order features are given.
	 */
	public SollSfaCto generateSfaSollStand(SVT pSvt, Set<SecureTokenEto> pSecureTokens) throws EsysException {
		try {
			return service().generateSfaSollStand(pSvt, Collections.emptySet(), pSecureTokens);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateSfaSollStand", e);
		}
	}

	/**
	 * Target SVT of the connected vehicle; a null FA or I-level means the vehicle's own.
	 */
	public SVT generateSollverbauungVorschau(FA pFa, String pIStufeTarget) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().generateSollverbauungVorschau(PsdzConnection.getConnection(), pFa, pIStufeTarget);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateSollverbauungVorschau", e);
		}
	}

	/**
	 * Target SVT for the FA at the target I-level, calculated by KIS from the actual SVT: along the
	 * assembly progress, for a complete flash, or (single flash) for the ECUs of the actual SVT.
	 */
	public SVT generateSvtSoll(FA pFa, SVT pSvtIst, String pIStufeShipment, String pIStufeTarget, SvtCalculationStrategy pStrategy)
			throws EsysException {
		PsdzConnection.checkConnection();
		SollverbauungGenerateConfig config = new SollverbauungGenerateConfig();
		config.setIStufeSoll(IStufe.valueOf(pIStufeTarget));
		config.setIStufeShipment(IStufe.valueOf(pIStufeShipment));
		try {
			Sollverbauung sollverbauung;
			switch (pStrategy == null ? SvtCalculationStrategy.CompleteFlash : pStrategy) {
			case ConstructionProgress:
				sollverbauung = service().generateSollverbauungMontageFortschritt(PsdzConnection.getConnection(), pSvtIst, pFa, config, false);
				break;
			case SingleFlash:
				List<DiagAddress> addresses = new ArrayList<>();
				for (ECU ecu : pSvtIst.getECUList()) {
					addresses.add(ecu.getPrimaryDiagAddress());
				}
				sollverbauung = service().generateSollverbauungEinzelflash(PsdzConnection.getConnection(), pSvtIst, pFa, config, addresses);
				break;
			default:
				sollverbauung = service().generateSollverbauungGesamtflash(PsdzConnection.getConnection(), pSvtIst, pFa, config);
				break;
			}
			return sollverbauung == null ? null : sollverbauung.getSVT();
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateSollverbauung(" + pStrategy + ")", e);
		}
	}

	public String[] getPossibleIStufe(FA pFa) throws EsysException {
		try {
			return service().getPossibleIStufe(pFa);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("getPossibleIStufe", e);
		}
	}

	public String[] getErkennbareIStufen(String pBaureihe) throws EsysException {
		try {
			return service().getErkennbareIStufen(pBaureihe);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("getErkennbareIStufen", e);
		}
	}

	public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSwe, String pBrv, DiagAddress pDiagAddress, SGBMID pBtld) throws EsysException {
		try {
			return service().getCAFsForSWE(pSwe, pBrv, pDiagAddress, pBtld);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("getCAFsForSWE", e);
		}
	}

	/**
	 * TAL from the actual to the target SVT of the connected vehicle.
	 */
	public TAL generateTal(SVT pActual, SVT pTarget, TALFilter pFilter) throws EsysException {
		PsdzConnection.checkConnection();
		try {
			return service().generateTAL(PsdzConnection.getConnection(), pActual, new Sollverbauung(pTarget), null, pFilter, null, null, null);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateTAL", e);
		}
	}

	/**
	 * TAL from the actual to the target SVT without a vehicle, from the PDX data of the target
	 * selector.
	 */
	public TAL generateTal(TargetSelector pTargetSelector, SVT pActual, SVT pTarget, TALFilter pFilter) throws EsysException {
		try {
			return service().generateTAL(pTargetSelector, pActual, new Sollverbauung(pTarget), null, pFilter, null, null);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateTAL", e);
		}
	}

	/**
	 * Feature activation TAL from the actual feature status to the target features.
	 */
	public TAL generateTalForSfa(SVT pSvt, Set<FeatureLongStatusCto> pFeatureStatus, Set<EcuFeatureTokenRelationCto> pTargetFeatures,
			CalculationStrategyEto pStrategy, Set<SecureTokenEto> pTokens, Set<DiagAddressCto> pEcus) throws EsysException {
		SfaTalGenerationConfigParams params = new SfaTalGenerationConfigParams(pStrategy, pEcus, null, null, false);
		try {
			return service().generateTalForSfa(pSvt, pFeatureStatus, pTargetFeatures, pTokens, params);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateTalForSfa", e);
		}
	}

	/**
	 * Makes the NCD of a function list file (FWL).
	 */
	public NCD generateNcdFromFwl(File pFwl) throws EsysException {
		try {
			FWLCto fwl = service().parseFwl(pFwl);
			NCD[] ncds = service().generateNCD(new FWLCto[] { fwl });
			if (ncds == null || ncds.length == 0) {
				throw new EsysException("D018", new Object[] { pFwl.getAbsolutePath() });
			}
			return ncds[0];
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateNCD", e);
		}
	}

	/**
	 * Sets the vehicle identification (CPS) of the NCD from the FA.
	 */
	public NCD updateCps(NCD pNcd, FA pFa) throws EsysException {
		try {
			return service().updateCps(pNcd, pFa);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("updateCps", e);
		}
	}

	/**
	 * @return the vehicle profile (FP) the library calculates from the FA
	 */
	public FP generateFp(FA pFa) throws EsysException {
		try {
			return service().generateFP(pFa);
		} catch (RuntimeException e) {
			throw PsdzCalls.wrap("generateFP", e);
		}
	}
}
