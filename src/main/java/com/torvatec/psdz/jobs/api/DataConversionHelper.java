package com.torvatec.psdz.jobs.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Conversions of job data.
 */
public final class DataConversionHelper {

    private DataConversionHelper() {
    }

    /**
     * The entries of a com parameter map as an indexed list of key/value pairs, in the map's
     * iteration order.
     */
    public static final class ComParamList {

        private final List<String> mKeys = new ArrayList<>();

        private final List<String> mValues = new ArrayList<>();

        public ComParamList(Map<String, String> pComParams) {
            for (Map.Entry<String, String> entry : pComParams.entrySet()) {
                mKeys.add(entry.getKey());
                mValues.add(entry.getValue());
            }
        }

        public int size() {
            return mKeys.size();
        }

        public String getKey(int pIndex) {
            return mKeys.get(pIndex);
        }

        public String getValue(int pIndex) {
            return mValues.get(pIndex);
        }
    }
}
