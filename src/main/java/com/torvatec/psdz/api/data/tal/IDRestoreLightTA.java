package com.torvatec.psdz.api.data.tal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Restores individual data records of an ECU directly from the backed-up values (data identifier
 * to data bytes).
 */
public class IDRestoreLightTA extends TA {

    private final Map<Integer, byte[]> mIndivData = new LinkedHashMap<>();

    public IDRestoreLightTA(@Nullable Map<Integer, byte[]> pIndivData) {
        if (pIndivData != null) {
            mIndivData.putAll(pIndivData);
        }
    }

    public Map<Integer, byte[]> getIndivData() {
        return Collections.unmodifiableMap(mIndivData);
    }

    public long getTotalDataBytes() {
        long total = 0;
        for (byte[] data : mIndivData.values()) {
            total += data == null ? 0 : data.length;
        }
        return total;
    }
}
