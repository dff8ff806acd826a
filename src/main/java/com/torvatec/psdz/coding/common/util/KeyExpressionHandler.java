package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility for resolving (Caf) key expressions within (Caf) key results.
 *
 */
public final class KeyExpressionHandler {

    // Utility class, not meant to be instantiated
    private KeyExpressionHandler() {
    }

    /**
     * Replaces the key expression refs in the pKeyExpression
     * through the provided values of the {@code pKeyExpressionsMap}
     * 
     * @param pKeyExpression        The key expression to analyze and adapt
     * @param pKeyExpressionsMap    Values to replace, keyed by key expression ID
     * @param pKeyExpressionPattern Pattern to identify key expression refs within
     *                              {@code pKeyExpression}
     * @param pStartIndex           Token start index to substring the key
     *                              expression ID
     * @param pEndIndex             Token length to substring the key expression ID
     * 
     * @return An adapted key expression, where all key expression ids are adapted
     * 
     */
    public static String replaceKeyExpression(final String pKeyExpression, final Map<String, String> pKeyExpressionsMap,
            final String pKeyExpressionPattern, final int pStartIndex, final int pEndIndex) {

	// The pattern is compiled again on every call.
	final Pattern keyExpressionPattern = Pattern.compile(pKeyExpressionPattern);

	final Matcher expressionMatcher = keyExpressionPattern.matcher(pKeyExpression);

	final StringBuffer buffer = new StringBuffer();

	// Inserted values are not scanned again, so references inside a value stay as they are.
	while (expressionMatcher.find()) {
	    // The ID is the match minus pStartIndex leading and pEndIndex trailing characters; for
	    // example, the match "#{K1}" with 2 and 1 gives "K1".
	    final int critValStartIndex = expressionMatcher.start() + pStartIndex;
	    final int critValEndIndex = expressionMatcher.end() - pEndIndex;

	    final String keyExpId = pKeyExpression.substring(critValStartIndex, critValEndIndex);

	    final String keyExpVal = pKeyExpressionsMap.get(keyExpId);

	    // A single unresolved ID aborts the whole replacement with no partial result.
	    if (keyExpVal == null) {
		throw new PSdZArgumentException(PSdZErrorCodes.NO_KEYEXP_FOUND_IN_CAF_FOR_ID__, new Object[] { keyExpId });
	    }

	    // values are inserted literally, not as group references
	    expressionMatcher.appendReplacement(buffer, Matcher.quoteReplacement(keyExpVal));
	}

	// This appends the text after the last match; if nothing matches, the input comes back
	// unchanged.
	expressionMatcher.appendTail(buffer);

	return buffer.toString();
    }
}
