package com.torvatec.prodias.collections.mcd;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text table of a value: coded values and their texts. NO_TEXT_TABLE is the empty table of
 * values that have none.
 */
public class TextTableElements {

    public static final TextTableElements NO_TEXT_TABLE = new TextTableElements(null);

    private final Map<Long, String> mTexts = new LinkedHashMap<>();

    public TextTableElements(Map<Long, String> pTexts) {
        if (pTexts != null) {
            mTexts.putAll(pTexts);
        }
    }

    public String getText(long pCodedValue) {
        return mTexts.get(pCodedValue);
    }

    public Map<Long, String> getTexts() {
        return Collections.unmodifiableMap(mTexts);
    }
}
