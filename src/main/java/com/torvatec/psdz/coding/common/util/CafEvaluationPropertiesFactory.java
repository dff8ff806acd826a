package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;

import java.util.Properties;

/**
 * Factory for creation of the CAF evaluation properties.
 * 
 */
public final class CafEvaluationPropertiesFactory {

    // Utility class, not meant to be instantiated
    private CafEvaluationPropertiesFactory() {
    }

    /**
     * Factory method to create the CAF evaluation properties
     * 
     * @param pFA              FA, may be {@code null}
     * @param pFP              FP, may be {@code null}
     * @param pGenerationMode  Mode used to evaluate the CAF
     * @param pPsdzProperties  Properties used to evaluate the CAF
     * 
     * @return An instance of {@link CafEvaluationProperties}
     */
    public static CafEvaluationProperties prepareCafEvaluationProperties(final FA pFA, final FP pFP,
		    final CafEvaluationMode pGenerationMode, final Properties pPsdzProperties) {

	// Each derived value stays null when its source (FA or FP) is absent, and the constructor
	// accepts that.
	String faAsXml = null;
	if (pFA != null) {
	    faAsXml = pFA.getAsXML();
	}

	String fpAsXml = null;
	if (pFP != null) {
	    fpAsXml = pFP.getAsXML();
	}

	SGBMID fa2fpVersionForfp = null;
	if (pFP != null) {
	    // The FA2FP version is built only from the FP's own major, minor and patch versions.
	    fa2fpVersionForfp = EvaluationPreparationUtil.generateVersionUsedToCreateFp(pFP);
	}

	String mainSeries = null;
	if (pFA != null) {
	    mainSeries = pFA.getEntwicklungsbaureihe();
	}

	// The mode is not checked here; a null mode is rejected by the constructor.
	final CafEvaluationProperties cafEvaluationProperties = new CafEvaluationProperties(mainSeries, pGenerationMode,
			faAsXml, fpAsXml, pPsdzProperties, fa2fpVersionForfp);

	return cafEvaluationProperties;
    }

}
