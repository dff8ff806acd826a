/*
 * Fires warning events about a generated TAL. One entry point checks each installed ECU against
 * each TA category and fires one warning per category that the filter requires but that has no TAL
 * line. The other entry point reports that all programming actions were generated for an ECU whose
 * programming dependencies were checked. Both look up the event manager in the registry at call
 * time and tag each warning with the current event ID and a TAL execution context.
 */
package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

public final class GeneratedTALChecker {
    /**
     * Holds only static methods, so the constructor is private to prevent instances.
     */
    private GeneratedTALChecker() {
    }

    public static void fireEventForNotGeneratedTALLines(final TAL pTal, final TALFilter pTalFilter) {
        for (final ECUIdentifier currentEcuId : pTal.getInstalledECUList_ist()) {
            for (final TACategories taCategory : TACategories.values()) {
                // UNKNOWN and the ID backup and restore categories are never checked. The filter
                // is queried with a null TA and null process classes.
                if (taCategory == TACategories.UNKNOWN || isIdrTaCategories(taCategory)
                        || !pTalFilter.mustBeGenerated(currentEcuId.getDiagAddress(), taCategory, null, null)) {
                    continue;
                }
                // A category counts as generated only if a line matches both the ECU identifier
                // and the category.
                if (doesTalLineExist(pTal, currentEcuId, taCategory)) {
                    continue;
                }
                // The event manager is looked up only when a missing line actually needs a
                // warning.
                final EventManagerInternal eventManagerInternal =
                        Registry.getInstance().get(EventManagerInternal.class);
                // The message arguments are the category, the base variant and the hex offset of
                // the diagnostic address.
                final PSdZWarnEvent warning =
                        new PSdZWarnEvent(GeneratedTALChecker.class, null, PSdZEventCodes.TRANSACTION__NOT_ALLOWED_FOR_ECU__WITH_ADDRESS_0X__,
                                eventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, currentEcuId), new Object[] {
                                        taCategory, currentEcuId.getBaseVariant(), currentEcuId.getDiagAddress().getOffsetAsHex() });
                warning.setEcuId(currentEcuId);
                eventManagerInternal.firePSdZEvent(warning);
            }
        }
    }

    public static void fireEventProgrammingActionsForEcusWithProgrammingDependenciesChecked(final String baseVariant,
            final DiagAddress diagAddress) {
        final EventManagerInternal eventManagerInternal =
                Registry.getInstance().get(EventManagerInternal.class);
        final PSdZWarnEvent warning = new PSdZWarnEvent(GeneratedTALChecker.class, null,
                PSdZEventCodes.GENERATED_ALL_PROGRAMMING_ACTIONS_PROG_DEP_CHECKED, eventManagerInternal.getCurrentEventID(),
                new ExecutionContext(ContextCategory.TAL, diagAddress.getOffsetAsInt(), baseVariant),
                new Object[] { baseVariant, "0x" + diagAddress.getOffsetAsHex() });
        warning.setEcuId(new ECUIdentifier(diagAddress, baseVariant));
        eventManagerInternal.firePSdZEvent(warning);
    }

    /**
     * Scans every TAL line linearly, so the full check costs installed ECUs times categories times
     * lines.
     */
    private static boolean doesTalLineExist(final TAL pTal,
            final ECUIdentifier ecuIdentifier,
            final TACategories pTaCategory) {
        for (final TALLine talLine : pTal.getTALLines()) {
            if (talLine.getECUIdentifier().equals(ecuIdentifier)
                    && talLine.getTACategories().equals(pTaCategory)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Groups the ID backup and ID restore categories, which the missing-line check skips.
     */
    private static boolean isIdrTaCategories(final TACategories pGivenCategory) {
        return pGivenCategory == TACategories.ID_BACKUP || pGivenCategory == TACategories.ID_RESTORE;
    }
}
