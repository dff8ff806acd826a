/*
 * Picks the installed ECUs of an SVT whose SecOC bypass is to be switched off, using the
 * secOcBypass.xml mapping found through GlobalRepository and the caller's white and black lists.
 * The mapping is parsed anew on each call. A missing or unreadable file leaves only the white list
 * to select ECUs, and the black list always has the last word. Base variants are compared after
 * upper-casing, so the mapping and the SVT may differ in case.
 */
package com.torvatec.psdz.configuration.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.configuration.spec.SecOcBypassBCI;
import com.torvatec.psdz.pdx.repository.GlobalRepository;
import com.torvatec.psdz.pdx.repository.jaxb.EcusForSecOcBypassOn;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Which ECUs get their SecOC bypass switched off again: the mapping file secOcBypass.xml names, per ECU (base
 * variant) that does not support SecOC, the ECUs whose bypass is set on while it is in the vehicle. Of these the ones
 * of the SVT are taken, plus the SVT's ECUs on the white list, minus those on the black list.
 */
public class SecOcBypassRepository implements SecOcBypassBCI {

    static final String MAPPING_FILE = "secOcBypass.xml";
    private static final Logger LOGGER = LoggerFactory.create();

    private final ConfigurationBCI mConfiguration;

    public SecOcBypassRepository(ConfigurationBCI pConfiguration) {
        mConfiguration = pConfiguration;
    }

    @Override
    public Set<ECUIdentifier> getEcusForSecOcBypassDeactivation(SVT pSvt, Set<DiagAddress> pWhiteList,
        Set<DiagAddress> pBlackList) {
        // Only mapping entries whose unsupported ECU is actually installed in the SVT contribute
        // their bypass list.
        Set<String> baseVariantsInSvt = new HashSet<>();
        for (ECUIdentifier ecu : pSvt.getInstalledEcus()) {
            if (ecu.getBaseVariant() != null) {
                baseVariantsInSvt.add(ecu.getBaseVariant().toUpperCase());
            }
        }
        Set<String> bypassOn = new HashSet<>();
        EcusForSecOcBypassOn mapping = loadMapping();
        if (mapping != null) {
            for (EcusForSecOcBypassOn.EcuNotSupportingSecOc notSupporting : mapping.getEcuNotSupportingSecOc()) {
                if (notSupporting.getBaseVariant() != null
                    && baseVariantsInSvt.contains(notSupporting.getBaseVariant().toUpperCase())) {
                    for (EcusForSecOcBypassOn.EcuNotSupportingSecOc.SetSecOcBypassOn on : notSupporting
                        .getSetSecOcBypassOn()) {
                        if (on.getBaseVariant() != null) {
                            bypassOn.add(on.getBaseVariant().toUpperCase());
                        }
                    }
                }
            }
        }
        // The result is sorted by the natural order of ECUIdentifier and holds no duplicates.
        Set<ECUIdentifier> result = new TreeSet<>();
        for (ECUIdentifier ecu : pSvt.getInstalledEcus()) {
            // An ECU qualifies either by a mapped base variant or by its diagnostic address on the
            // white list. For example, an ECU at an address on both lists is dropped, because the
            // black list is checked last. A null list counts as empty.
            boolean mapped = ecu.getBaseVariant() != null && bypassOn.contains(ecu.getBaseVariant().toUpperCase());
            boolean white = pWhiteList != null && pWhiteList.contains(ecu.getDiagAddress());
            boolean black = pBlackList != null && pBlackList.contains(ecu.getDiagAddress());
            if ((mapped || white) && !black) {
                result.add(ecu);
            }
        }
        return result;
    }

    private EcusForSecOcBypassOn loadMapping() {
        File file = new GlobalRepository(mConfiguration).getMappingFile(MAPPING_FILE);
        if (!file.exists()) {
            LOGGER.info("No SecOC bypass mapping at " + file + ": only the white list selects ECUs");
            return null;
        }
        try {
            // Both failing to build the JAXB context and failing to parse the file end in the
            // logged null below.
            return XmlParser.newInstance(EcusForSecOcBypassOn.class).parse(file);
        } catch (XmlException e) {
            LOGGER.error("The SecOC bypass mapping " + file + " could not be read", e);
            return null;
        }
    }
}
