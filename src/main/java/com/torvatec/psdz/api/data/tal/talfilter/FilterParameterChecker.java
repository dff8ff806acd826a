/*
 * Checks the arguments given to the FilterOptionForTA and FilterOptionsForTACategories
 * constructors and throws IllegalArgumentException for any combination it does not accept; a
 * method that returns normally means the input passed. Category checks decide whether a category
 * may carry per-TA children and which ProcessClasses it may name, while TA checks dispatch on the
 * exact runtime class of the TA to a per-class rule. A null or empty ProcessClass set is accepted
 * by every check that sees one, since it stands for no restriction.
 */
package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

final class FilterParameterChecker {

    /**
     * Seven ProcessClasses are allowed for ECU_MIRROR_DEPLOY; the per-TA check for
     * EcuMirrorDeployTA uses this set too.
     */
    private static final Set<ProcessClass> mValidEcuMirrorDeployProcessClasses = new HashSet<>(Arrays.asList(ProcessClass.PC_BTLD, ProcessClass.PC_SWFL,
        ProcessClass.PC_SWFK, ProcessClass.PC_FLSL, ProcessClass.PC_IBAD, ProcessClass.PC_NAVD, ProcessClass.PC_ENTD));
    /**
     * Only SWFL and SWFK are allowed for SW_DEPLOY; used only by the category check.
     */
    private static final Set<ProcessClass> mValidSwDeployProcessClasses = new HashSet<>(Arrays.asList(ProcessClass.PC_SWFL, ProcessClass.PC_SWFK));

    private FilterParameterChecker() {

    }

    /**
     * Passes for SW_DEPLOY or ECU_MIRROR_DEPLOY with any children, or for any category, null
     * included, with no children. A null category with a non-empty list also reaches the throw, so
     * its message then names "null".
     */
    static void checkIfGivenCategoryPermitsChildren(TACategories pOneCategory, final List<FilterOptionForTA> pOptionsForTA) {
        if ((pOneCategory == null) && ((pOptionsForTA == null) || pOptionsForTA.isEmpty())) {
            // everything is permitted!
        } else if ((pOneCategory != null)
            && (pOneCategory.equals(TACategories.SW_DEPLOY) || pOneCategory.equals(TACategories.ECU_MIRROR_DEPLOY))) {
            // these categories permit children
        } else if ((pOneCategory != null) && ((pOptionsForTA == null) || pOptionsForTA.isEmpty())) {
            // specific TA category given without any children
        } else {
            // children given with a category which doesn't permit them
            throw new IllegalArgumentException("Illegal parameter: " + pOneCategory + ". Only TACategories 'SWDeploy' or 'EcuMirrorDeploy' permits children.");
        }
    }

    static void checkIfGivenCategoryPermitsProcessClasses(TACategories pOneCategory, @Nullable final Set<ProcessClass> pProcessClasses) {
        // Passes when the set is null or empty for any category, or when a deploy category gets
        // only supported classes. Any non-empty set with a null or non-deploy category throws, and
        // so does SW_DEPLOY with {PC_SWFL, PC_BTLD}, because PC_BTLD is not in the SW_DEPLOY set.
        if ((pOneCategory == null) && ((pProcessClasses == null) || pProcessClasses.isEmpty())) {
            // everything is permitted!
        } else if ((pOneCategory != null) && !pOneCategory.equals(TACategories.SW_DEPLOY) && !pOneCategory.equals(TACategories.ECU_MIRROR_DEPLOY)
            && ((pProcessClasses == null) || pProcessClasses.isEmpty())) {
            // specific TA category given without any ProcessClass given!
        } else if ((pOneCategory != null) && (pOneCategory.equals(TACategories.SW_DEPLOY) || pOneCategory.equals(TACategories.ECU_MIRROR_DEPLOY))
            && ((pProcessClasses == null) || pProcessClasses.isEmpty() || checkIfProcessClassesAreSupported(pProcessClasses, pOneCategory))) {
            // deploy category given with no or supported ProcessClasses
        } else {
            // ProcessClasses given which the category doesn't permit
            throw new IllegalArgumentException("Illegal parameters. Given ProcessClass(es): " + pProcessClasses + " are not permitted with given TACategories: '"
                + pOneCategory + "'. Only ProcessClasses 'SWFL' and 'SWFK' are permitted with TACategories 'swDeploy'." + "  Only ProcessClasses 'SWFL', 'SWFK', "
                + "'BTLD', 'FLSL', 'IBAD', 'NAVD' and 'ENTD' are permitted with TACategories 'ecuMirrorDeploy'.");
        }
    }

    /**
     * The default branch is not reached from the category check above, which calls this only once
     * the category is SW_DEPLOY or ECU_MIRROR_DEPLOY.
     */
    static boolean checkIfProcessClassesAreSupported(Set<ProcessClass> pProcessClasses, TACategories pOneCategory) {
        boolean result = false;

        switch (pOneCategory) {
            case SW_DEPLOY:

                result = checkTACategorySupportsAllProcessClasses(pProcessClasses, mValidSwDeployProcessClasses);
                break;
            case ECU_MIRROR_DEPLOY:
                result = checkTACategorySupportsAllProcessClasses(pProcessClasses, mValidEcuMirrorDeployProcessClasses);
                break;
            default:
                throw new IllegalArgumentException("Illegal parameter: " + pOneCategory + ". Valid values: 'SWDeploy' and 'EcuMirrorDeploy'.");

        }

        return result;
    }

    /**
     * Returns true only if every element is in the valid set, so an empty input set gives true;
     * the loop does not stop at the first miss.
     */
    private static boolean checkTACategorySupportsAllProcessClasses(Set<ProcessClass> pProcessClasses, Set<ProcessClass> pValidProcessClasses) {
        boolean result = true;

        for (final ProcessClass current : pProcessClasses) {

            if (!pValidProcessClasses.contains(current)) {
                result = false;
            }

        }
        return result;
    }

    /**
     * A null TA passes, and the comparison uses the exact class, so a subclass of one of the three
     * accepted classes is rejected.
     */
    static void checkIfGivenTAisValid(final TA pTA) {
        if ((pTA == null) || pTA.getClass().equals(SWDeleteTA.class) || pTA.getClass().equals(SWDeployTA.class) || pTA.getClass().equals(EcuMirrorDeployTA.class)) {
            // valid
        } else {
            throw new IllegalArgumentException("Illegal parameter: " + pTA.getClass().getSimpleName() + ". Valid values: 'SWDeleteTA', 'SWDeployTA' and 'EcuMirrorDeployTA'.");
        }
    }

    static void checkIfGivenProcessClassesAreValidWithGivenTA(TA pTA, Set<ProcessClass> pProcessClasses) {
        // Checks only apply when both a TA and a non-empty set are given; the last branch is
        // reached by a TA of any other class.
        if ((pProcessClasses == null) || pProcessClasses.isEmpty() || (pTA == null)) {
            // no restriction on ProcessClasses
        } else if (pTA.getClass().equals(SWDeleteTA.class)) {
            checkIfSwDeleteTAIsValid(pTA, pProcessClasses);
        } else if (pTA.getClass().equals(SWDeployTA.class)) {
            checkIfSwDeployTAIsValid(pTA, pProcessClasses);
        } else if (pTA.getClass().equals(EcuMirrorDeployTA.class)) {
            checkIfEcuMirrorDeployTAIsValid(pTA, pProcessClasses);
        } else {
            // illegal as parameters don't match
            throw new IllegalArgumentException("Illegal parameters: " + pTA.getClass().getSimpleName() + ". Valid values: 'SWDeleteTA', 'SWDeployTA' and 'EcuMirrorDeploy'. "
                + "ProcessClass(es): " + pProcessClasses + ". Valid values for 'SWDeleteTA' and 'SWDeployTA' are: 'SWFL' and 'SWFK'. " +
                "Valid values for 'EcuMirrorDeploy' are: 'SWFL', 'SWFK', 'BTLD', 'FLSL', 'IBAD', 'NAVD', 'ENTD'.");
        }
    }

    /**
     * Accepts when SWFK or SWFL is present; it does not require that every element be one of them,
     * so {PC_SWFL, PC_BTLD} passes here.
     */
    static void checkIfSwDeployTAIsValid(TA pTA, Set<ProcessClass> pProcessClasses) {
        if (pTA.getClass().equals(SWDeployTA.class) && (pProcessClasses.contains(ProcessClass.PC_SWFK) || pProcessClasses.contains(ProcessClass.PC_SWFL))) {
            // valid
        } else {
            throw new IllegalArgumentException("Illegal parameters: " + pProcessClasses + ". Valid values: 'SWFL' and 'SWFK'.");
        }
    }

    /**
     * Unlike the SW deploy rule, every element must be in the seven-class ECU mirror set.
     */
    static void checkIfEcuMirrorDeployTAIsValid(TA pTA, Set<ProcessClass> pProcessClasses) {
        if (pTA.getClass().equals(EcuMirrorDeployTA.class) && checkTACategorySupportsAllProcessClasses(pProcessClasses, mValidEcuMirrorDeployProcessClasses)) {
            // valid
        } else {
            throw new IllegalArgumentException("Illegal parameters: " + pProcessClasses + ". Valid values: 'SWFL', 'SWFK', 'BTLD', 'FLSL', 'IBAD', 'NAVD', 'ENTD'.");
        }
    }

    /**
     * SWFK must be present and SWFL absent: {PC_SWFK} passes, while {PC_SWFK, PC_SWFL} and
     * {PC_SWFL} both throw.
     */
    static void checkIfSwDeleteTAIsValid(TA pTA, Set<ProcessClass> pProcessClasses) {
        if (pTA.getClass().equals(SWDeleteTA.class) && pProcessClasses.contains(ProcessClass.PC_SWFK) && !pProcessClasses.contains(ProcessClass.PC_SWFL)) {
            // valid
        } else {
            throw new IllegalArgumentException("Illegal parameters: " + pProcessClasses + ". Valid values: 'SWFK'.");
        }
    }

}
