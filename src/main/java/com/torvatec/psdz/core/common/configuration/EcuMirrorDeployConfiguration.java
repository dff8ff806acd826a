package com.torvatec.psdz.core.common.configuration;

import com.torvatec.psdz.api.data.ProcessClass;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Settings of the ECU mirror deploy: the order in which the software process classes are deployed. */
public final class EcuMirrorDeployConfiguration {

    private static final List<ProcessClass> ORDER = Collections.unmodifiableList(Arrays.asList(ProcessClass.PC_BTLD,
        ProcessClass.PC_FLSL, ProcessClass.PC_FLUP, ProcessClass.PC_BLUP, ProcessClass.PC_SWFL, ProcessClass.PC_SWFF,
        ProcessClass.PC_SWFK, ProcessClass.PC_IBAD));

    private EcuMirrorDeployConfiguration() {
    }

    /** Bootloader first, then flash loaders and updaters, then the application software and data. */
    public static List<ProcessClass> getOrderedListOfProcessClassesForMirrorDeploy() {
        return ORDER;
    }
}
