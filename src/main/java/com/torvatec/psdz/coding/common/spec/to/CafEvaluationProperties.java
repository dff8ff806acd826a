package com.torvatec.psdz.coding.common.spec.to;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Properties;

/**
 * Subset of the PSdZ properties, that is used for CAF evaluation tasks.
 *
 *
 */
public final class CafEvaluationProperties {

    private final String mMainSeries;
    private final CafEvaluationMode mCafEvaluationMode;
    private final String mFaXml;
    private final String mFpXml;
    private final Properties mPsdzProperties;
    private final SGBMID mFa2FpVersionUsedForFpCalculation;

    /**
     * Constructor for mandatory properties.
     *
     * @param pCafEvaluationMode mandatory evaluation mode
     */
    public CafEvaluationProperties(final String pCodingSeries, final CafEvaluationMode pCafEvaluationMode,
		    final String pFaXml, final String pFpXml, final Properties pPsdzProperties,
		    final SGBMID pFa2FpVersionUsedForFpCalculation) {
	// Only the evaluation mode is mandatory. Every other argument may be null, which the factory
	// produces for each value whose FA or FP is absent.
	Precondition.notNull(pCafEvaluationMode, "pCafEvaluationMode");
	// The coding series argument is the value returned as the main series.
	mMainSeries = pCodingSeries;
	mCafEvaluationMode = pCafEvaluationMode;
	mFaXml = pFaXml;
	mFpXml = pFpXml;
	// The properties are kept by reference, not copied. Later changes by the caller are visible
	// through the getter, and changes made through the getter reach the caller's object.
	mPsdzProperties = pPsdzProperties;
	mFa2FpVersionUsedForFpCalculation = pFa2FpVersionUsedForFpCalculation;
    }

    /**
     * Method returns the main series of the vehicle, the coding project is
     * created for.
     *
     * @return A String containing the main series (may also be <code>null</code>)
     */
    public String getMainSeries() {
	return mMainSeries;
    }

    /**
     * Method returns the selected evaluation mode to launch the evaluation.
     * Depending on the evaluation mode, caf evaluation might be done on base of a
     * FA or FP.
     *
     * @return An enum {@link CafEvaluationMode}
     */
    public CafEvaluationMode getCafEvaluationMode() {
	return mCafEvaluationMode;
    }

    /**
     * Method returns the FA XML as a String.
     *
     * @return A String containing the XML of the FA (may also be
     *         <code>null</code>), depending on the selected evaluation mode.
     */
    public String getFaXml() {
	return mFaXml;
    }

    /**
     * Method returns the FP XML as a String
     *
     * @return A String containing the XML of the FP (may also be
     *         <code>null</code>), depending on the selected evaluation mode.
     */
    public String getFpXml() {
	return mFpXml;
    }

    /**
     * Method returns the (Caf) Properties for caf evaluation.
     *
     * @return map containing the evaluation properties
     */
    public Properties getPsdzProperties() {
	// This returns the same Properties instance that was passed in, not a copy.
	return mPsdzProperties;
    }

    /**
     * Method returns the FA2FP version used for the FP calculation.
     *
     * @return An instance of {@code SGBMID} containing the FA2FP version used for
     *         the FP calculation
     */
    public SGBMID getFa2FpVersionFromFpGeneration() {
	// Null when the evaluation properties were built without an FP.
	return mFa2FpVersionUsedForFpCalculation;
    }

}
