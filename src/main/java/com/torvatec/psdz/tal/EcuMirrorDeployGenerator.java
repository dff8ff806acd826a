/*
 * Adds mirror-deploy transactions to a TAL for each ECU in the target state, except ECUs handled
 * as dual-memory ECUs for this category. For each ECU, its SVK SGBMIDs are filtered to software
 * process classes and sorted by the configured mirror-deploy order. Each SGBMID is then checked
 * against the target SVT and the TAL filter. A transaction is created when the filter forces it,
 * or when the ECU's PDX info supports the mirror protocol and the SGBMID is absent from the actual
 * SVT. Each created transaction also writes the ECU's address into the caller's CD-deploy list and
 * activation map, which are changed in place.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.configuration.EcuMirrorDeployConfiguration;
import com.torvatec.psdz.core.common.data.tal.EcusToActivate;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class EcuMirrorDeployGenerator {
    private static final Logger S_LOGGER = LoggerFactory.create();
    /**
     * Shared with the caller; each ECU that gets a transaction is added as a key with a null
     * value.
     */
    private final EcusToActivate mEcusToActivate;
    private final TALFilter mTalFilter;
    /**
     * Caller-owned list that is appended in place; this class never adds an address that is
     * already present.
     */
    private final List<DiagAddress> mListCDDeployAll;

    public EcuMirrorDeployGenerator(final TALFilter pTalFilter, final EcusToActivate pEcusToActivate,
            final List<DiagAddress> pListCDDeployAll) {
        this.mTalFilter = pTalFilter;
        this.mEcusToActivate = pEcusToActivate;
        this.mListCDDeployAll = pListCDDeployAll;
    }

    protected void generateTAs(final TAL pTal, final SVTDiff pSVTDiff) {
        for (final ECU currECU : pSVTDiff.getEcuListSoll()) {
            if (TALGenerator.ecuIsDualMemoryECU(currECU, this.mEcusToActivate, TACategories.ECU_MIRROR_DEPLOY)) {
                continue;
            }
            this.generateEcuMirrorDeployTAs(pTal, currECU, pSVTDiff);
        }
    }

    private void generateEcuMirrorDeployTAs(final TAL pTal, final ECU pCurrECU, final SVTDiff pSVTDiff) {
        final List<SGBMID> sortedListByProcessClasses = filterAndSortSGBMIDs(pCurrECU.getSVK().getSGBMIDs());
        for (final SGBMID sgbmId : sortedListByProcessClasses) {
            // Only the first diagnostic address is used, so each ECU with software to deploy needs
            // at least one address.
            final DiagAddress diagAddress = pCurrECU.getDiagAddresses().get(0);
            final Set<ProcessClass> processClassAsSet =
                    new HashSet<ProcessClass>(Arrays.asList(sgbmId.getProcessClass()));
            // An SGBMID gets no transaction if it is outside the target SVT or if the filter
            // rejects it for its single process class.
            if (!pSVTDiff.isInSVTSoll(pCurrECU, sgbmId)
                    || !this.mTalFilter.isAllowed(diagAddress, TACategories.ECU_MIRROR_DEPLOY, new EcuMirrorDeployTA(),
                            processClassAsSet)) {
                continue;
            }
            final ECUIdentifier ecuIdentifiersForTACreation =
                    new ECUIdentifier(diagAddress, pCurrECU.getBaseVariant());
            // A forcing filter overrides both the mirror-protocol check and the actual-SVT check
            // below.
            final boolean mirrorDeployMustBeTreated =
                    this.mTalFilter.mustBeGenerated(diagAddress, TACategories.ECU_MIRROR_DEPLOY, new EcuMirrorDeployTA(),
                            processClassAsSet);
            // When nothing forces the transaction, missing PDX info is treated the same as an ECU
            // without mirror-protocol support.
            if (!mirrorDeployMustBeTreated && (pCurrECU.getPdxInfos() == null || !pCurrECU.getPdxInfos().isMirrorProtocolSupported())) {
                EcuMirrorDeployGenerator.S_LOGGER
                        .info("TACategory " + TACategories.ECU_MIRROR_DEPLOY + " will not be generated for " + ecuIdentifiersForTACreation + ". No appropriate talFilter exists nor Ecu supports flash over mirror protocol.");
            } else {
                // Without a forcing filter, software already present in the actual SVT is skipped
                if (mirrorDeployMustBeTreated || !pSVTDiff.isInSVTIst(pCurrECU, sgbmId)) {
                    EcuMirrorDeployGenerator.S_LOGGER.info("TACategory " + TACategories.ECU_MIRROR_DEPLOY + " will be generated for " + ecuIdentifiersForTACreation);
                    pTal.createEcuMirrorDeployTA(ecuIdentifiersForTACreation, sgbmId);
                    // The line just created is fetched again so the ECU's full expected SGBMID set
                    // can be attached to it.
                    final TALLine currentTalLine = pTal.getTALLine(ecuIdentifiersForTACreation, TACategories.ECU_MIRROR_DEPLOY);
                    currentTalLine.getEcuMirrorDeploy().setExpectedSGBMIDs(TALGenerator.generateExpectedSGBMIDsForMP(pCurrECU));
                    this.addEcuIdToListCdDeploy(ecuIdentifiersForTACreation);
                    this.addEcuForActivation(diagAddress);
                }
            }
        }
    }

    /**
     * For example, with a configured order of [BTLD, SWFL] and input SWFL, NAVD, BTLD, NAVD gets
     * index -1 and sorts first, giving NAVD, BTLD, SWFL. Sorting an ordered stream is stable, so
     * equal classes keep their SVK order.
     */
    private static List<SGBMID> filterAndSortSGBMIDs(final List<SGBMID> pSGBMIDs) {
        return pSGBMIDs.stream()
                .filter(EcuMirrorDeployGenerator::isSoftwareProcessClass)
                .sorted(Comparator.comparingInt(sgbmid -> EcuMirrorDeployConfiguration.getOrderedListOfProcessClassesForMirrorDeploy().indexOf(sgbmid.getProcessClass())))
                .collect(Collectors.toList());
    }

    /**
     * Behaves like put-if-absent, so a value already stored for the address is left unchanged.
     */
    private void addEcuForActivation(final DiagAddress diagAddress) {
        if (!this.mEcusToActivate.getEcusToActivate().containsKey(diagAddress)) {
            this.mEcusToActivate.getEcusToActivate().put(diagAddress, null);
        }
    }

    private void addEcuIdToListCdDeploy(final ECUIdentifier ecuid) {
        if (!this.mListCDDeployAll.contains(ecuid.getDiagAddress())) {
            this.mListCDDeployAll.add(ecuid.getDiagAddress());
        }
    }

    /**
     * Only these seven process classes are deployable by mirror. Every other class is dropped
     * before sorting.
     */
    private static boolean isSoftwareProcessClass(final SGBMID pSGBMID) {
        switch (pSGBMID.getProcessClass()) {
            case PC_BTLD:
            case PC_SWFL:
            case PC_IBAD:
            case PC_SWFK:
            case PC_FLSL:
            case PC_ENTD:
            case PC_NAVD:{
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
