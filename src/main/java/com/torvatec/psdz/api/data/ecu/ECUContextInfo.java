package com.torvatec.psdz.api.data.ecu;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Context information read from one ECU: a value per requested item. Items the ECU did not
 * answer are missing.
 */
public class ECUContextInfo {

    private final ECUIdentifier mEcu;
    private final Map<ECUContextItem, String> mValues = new EnumMap<>(ECUContextItem.class);

    public ECUContextInfo(ECUIdentifier pEcu, @Nullable Map<ECUContextItem, String> pValues) {
        mEcu = pEcu;
        if (pValues != null) {
            mValues.putAll(pValues);
        }
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public String getValue(ECUContextItem pItem) {
        return mValues.get(pItem);
    }

    public Map<ECUContextItem, String> getValues() {
        return Collections.unmodifiableMap(mValues);
    }

    @Override
    public String toString() {
        return "ECUContextInfo[" + mEcu + ", " + mValues + "]";
    }
}
