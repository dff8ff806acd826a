package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Names for groups of ECUs used in task extension configurations. A name that is no alias but a
 * hexadecimal address ("0x12" or "12") stands for that ECU.
 */
public class EcuAliasTable {

    private final Map<String, Set<DiagAddress>> mAliases = new HashMap<>();

    public void addAlias(String pAlias, DiagAddress pAddress) {
        mAliases.computeIfAbsent(pAlias, k -> new LinkedHashSet<>()).add(pAddress);
    }

    /**
     * @return the addresses the name stands for; empty when it is neither an alias nor an address
     */
    public Set<DiagAddress> resolve(String pName) {
        Set<DiagAddress> addresses = mAliases.get(pName);
        if (addresses != null) {
            return Collections.unmodifiableSet(addresses);
        }
        String hex = pName.startsWith("0x") || pName.startsWith("0X") ? pName.substring(2) : pName;
        try {
            return Collections.singleton(new DiagAddress(Integer.parseInt(hex, 16)));
        } catch (NumberFormatException e) {
            return Collections.emptySet();
        }
    }
}
