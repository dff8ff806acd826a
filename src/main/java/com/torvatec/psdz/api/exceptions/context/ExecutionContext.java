package com.torvatec.psdz.api.exceptions.context;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where an exception or event arose: the category, the ECU concerned (if any) and further
 * key/value information.
 */
public class ExecutionContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ContextCategory mContextCategory;
	private final ECUIdentifier mEcuIdentifier;
	private final Integer mDiagAddress;
	private final String mBaseVariant;
	private final Map<String, Object> mContextInfo = new LinkedHashMap<>();

	public ExecutionContext() {
		this(ContextCategory.UNDEFINED);
	}

	public ExecutionContext(ContextCategory pContextCategory) {
		this(pContextCategory, null, null, null);
	}

	public ExecutionContext(ContextCategory pContextCategory, ECUIdentifier pEcuIdentifier) {
		this(pContextCategory, pEcuIdentifier, null, null);
	}

	public ExecutionContext(int pDiagAddress, String pBaseVariant) {
		this(ContextCategory.UNDEFINED, null, pDiagAddress, pBaseVariant);
	}

	public ExecutionContext(ContextCategory pContextCategory, int pDiagAddress, String pBaseVariant) {
		this(pContextCategory, null, pDiagAddress, pBaseVariant);
	}

	/**
	 * Context of a step of the TAL execution.
	 *
	 * @param pJobName
	 *            job being executed; may be null
	 * @param pContextInfo
	 *            further information; may be null
	 */
	public ExecutionContext(ContextCategory pContextCategory, PSdZProgrammingStatus pProgrammingStatus,
			ECUIdentifier pEcuIdentifier, TACategories pTACategory, String pJobName, Map<String, Object> pContextInfo) {
		this(pContextCategory, pEcuIdentifier, null, null);
		setContextInfoField("PROGRAMMING_STATUS", pProgrammingStatus);
		setContextInfoField("TA_CATEGORY", pTACategory);
		setContextInfoField("JOB_NAME", pJobName);
		if (pContextInfo != null) {
			for (Map.Entry<String, Object> entry : pContextInfo.entrySet()) {
				setContextInfoField(entry.getKey(), entry.getValue());
			}
		}
	}

	private ExecutionContext(ContextCategory pContextCategory, ECUIdentifier pEcuIdentifier, Integer pDiagAddress,
			String pBaseVariant) {
		mContextCategory = pContextCategory != null ? pContextCategory : ContextCategory.UNDEFINED;
		mEcuIdentifier = pEcuIdentifier;
		mDiagAddress = pDiagAddress;
		mBaseVariant = pBaseVariant;
	}

	public ContextCategory getContextCategory() {
		return mContextCategory;
	}

	/**
	 * @return the ECU; null if the context names none or only its address and base variant
	 */
	public ECUIdentifier getEcuIdentifier() {
		return mEcuIdentifier;
	}

	/**
	 * Sets a field of the context information; a null value is not stored.
	 */
	public void setContextInfoField(String pKey, Object pValue) {
		if (pValue != null) {
			mContextInfo.put(pKey, pValue);
		}
	}

	public Map<String, Object> getContextInfo() {
		return mContextInfo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ExecutionContext [").append(mContextCategory);
		if (mEcuIdentifier != null) {
			sb.append(", ecu=").append(mEcuIdentifier);
		}
		if (mDiagAddress != null) {
			sb.append(", diagAddress=0x").append(Integer.toHexString(mDiagAddress));
		}
		if (mBaseVariant != null) {
			sb.append(", baseVariant=").append(mBaseVariant);
		}
		if (!mContextInfo.isEmpty()) {
			sb.append(", ").append(mContextInfo);
		}
		return sb.append(']').toString();
	}
}
