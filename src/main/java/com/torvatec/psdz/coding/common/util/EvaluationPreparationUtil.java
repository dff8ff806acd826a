package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Properties;

/**
 * Utility class for evaluation preparation.
 * 
 *
 */
public final class EvaluationPreparationUtil {

    // Utility class, not meant to be instantiated
    private EvaluationPreparationUtil() {
    }

    /**
     * Method creates the evaluation document from FA and FP as XML and a list of
     * evaluation properties. XML declarations and xmlns attributes are removed.
     * 
     * The FA and FP are added as is to the evaluation document (without any
     * additional XML nodes around).
     * 
     * The evaluation properties are added as xml structure:
     * 
     * <DATA>[FA_XML][FP_XML]<[KEY]>[VALUE]</[KEY]>..</DATA>
     * 
     * If FA or FP is {@code null}, an empty document is returned.
     * 
     * @param pFa             the String containing the FA XML respective to
     *                        {@code null}
     * @param pFp             the String containing the FP XML respective to
     *                        {@code null}
     * @param pPsdzProperties the properties used to evaluation
     * 
     * @return The evaluation document to use by the CAF evaluation method.
     */
    public static String createEvaluationDocument(final String pFa, final String pFp,
            final Properties pPsdzProperties) {

        // If either FA or FP is missing, "<DATA/>" is returned without the properties, so null
        // properties are only rejected when both are present.
        if (pFa == null || pFp == null) {
            return "<DATA/>";
        }
        Precondition.notNull(pPsdzProperties, "pPsdzProperties");

        final StringBuilder sb = new StringBuilder();
        sb.append("<DATA>").append(pFa).append(pFp);

        // Property order follows the Properties key set, not insertion order.
        final Object[] keys = pPsdzProperties.keySet().toArray();
        for (final Object key : keys) {
            // Keys and values are cast to String, so a non-String entry throws ClassCastException.
            sb.append('<').append((String) key).append('>').append((String) pPsdzProperties.get(key));
            sb.append("</").append((String) key).append('>');
        }
        sb.append("</DATA>");
        // \Q...\E matches the declaration literally; only this exact form, with double quotes and
        // UTF-8, is removed.
        String res = sb.toString().replaceAll("\\Q<?xml version=\"1.0\" encoding=\"UTF-8\"?>\\E", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // This removes every default-namespace attribute but keeps the preceding space, so <FA
        // xmlns="a"> becomes <FA >.
        res = res.replaceAll("xmlns=\"[^\"]+\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
        return res;
    }

    /**
     * Creates the FA2FP version which was potentially used to create the FP.
     * 
     * @param pFp the FP, must not be {@code null}
     * 
     * @return An {@code SGBMID} containing the version used to create the FP.
     */
    public static SGBMID generateVersionUsedToCreateFp(final FP pFp) {
        Precondition.notNull(pFp, "pFp");
        final String majorVersion = pFp.getMajorVersion();
        final String minorVersion = pFp.getMinorVersion();
        final String patchVersion = pFp.getPatchVersion();
        // Major 1, minor 2 and patch 3 give the process class name followed by "-00000000-1.2.3".
        final SGBMID fpVersionSgbmId = SGBMID
                .valueOf(ProcessClass.PC_FAFP.toString() + "-" + "00000000-" + majorVersion + "." + minorVersion + "." //$NON-NLS-1$ //$NON-NLS-2$
                        + patchVersion);
        return fpVersionSgbmId;
    }

}
