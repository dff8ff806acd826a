package com.torvatec.psdz.backupdata;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The identification data backed up from one ECU: the memory objects of a classic backup, or the
 * individual data blocks (by id) of a light backup.
 */
public class ApplicationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ECUIdentifier mECUIdentifier;
    private final List<byte[]> mMemoryObjectList;
    private final Map<Integer, byte[]> mIndivDataLight;

    public ApplicationData(ECUIdentifier pECUIdentifier, List<byte[]> pMemoryObjectList,
        Map<Integer, byte[]> pIndivDataLight) {
        mECUIdentifier = pECUIdentifier;
        mMemoryObjectList = pMemoryObjectList == null ? new ArrayList<>() : new ArrayList<>(pMemoryObjectList);
        mIndivDataLight = pIndivDataLight == null ? new LinkedHashMap<>() : new LinkedHashMap<>(pIndivDataLight);
    }

    public ECUIdentifier getECUIdentifier() {
        return mECUIdentifier;
    }

    public List<byte[]> getMemoryObjectList() {
        return mMemoryObjectList;
    }

    public Map<Integer, byte[]> getIndivDataLight() {
        return mIndivDataLight;
    }
}
