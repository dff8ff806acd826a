/*
 * Fixed registry of the program's modules, each entry built by `module` from a `ModuleId`, a
 * section and a controller class name. The entries fall into three sections (comfort, expert,
 * data). `find` looks up an entry by id with a linear scan.
 */
package com.torvatec.esys.gui.control.module;

import com.torvatec.esys.commons.ModuleId;

/**
 * The modules of the program, in the order the navigator lists them.
 */
public final class EsysModule {

    /**
     * Section ids and the message keys of their names, used in pairs by the `MODULES` entries.
     */
    private static final String SECTION_COMFORT = "comfort";
    private static final String SECTION_EXPERT = "expert";
    private static final String SECTION_DATA = "data";
    private static final String KEY_COMFORT = "module.section.comfort";
    private static final String KEY_EXPERT = "module.section.expert";
    private static final String KEY_DATA = "module.section.data";
    /**
     * Package prefix joined to each controller's class name below.
     */
    private static final String GUI = "com.torvatec.esys.gui.";

    /**
     * Each `ModuleId` key serves as both the module id and its name key, which is what `find` and
     * `updateTitle` rely on.
     */
    public static final ModuleDescription[] MODULES = {
        module(ModuleId.FSCCOMFORTVIEW, SECTION_COMFORT, KEY_COMFORT, GUI + "fsc.FSCComfortController"),
        module(ModuleId.CERTIFICATECOMFORTVIEW, SECTION_COMFORT, KEY_COMFORT, GUI + "cert.controller.CertComfortController"),
        module(ModuleId.SFACOMFORTVIEW, SECTION_COMFORT, KEY_COMFORT, GUI + "sfa.controller.SfaComfortModuleController"),
        module(ModuleId.TALCALCVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "svt.TalCalculationController"),
        module(ModuleId.TALPROCESSINGVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "tal.talexecution.controller.TalExecutionModuleController"),
        module(ModuleId.CODINGVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "coding.CodingController"),
        module(ModuleId.CODINGVERIFICATIONVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "coding.verification.CodingVerificationController"),
        module(ModuleId.CERTIFICATEEXPERTVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "cert.controller.CertExpertController"),
        module(ModuleId.SFAEXPERTVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "sfa.controller.SfaExpertModuleController"),
        module(ModuleId.NCDPREPARATIONEXPERTVIEW, SECTION_EXPERT, KEY_EXPERT, GUI + "ncd.controller.NcdPreparationController"),
        module(ModuleId.TALEDITORVIEW, SECTION_DATA, KEY_DATA, GUI + "tal.taleditor.controller.TalEditorController"),
        module(ModuleId.SWESEQEDITORVIEW, SECTION_DATA, KEY_DATA, GUI + "sweseq.SweseqController"),
        module(ModuleId.ODXCHARGERVIEW, SECTION_DATA, KEY_DATA, GUI + "pdx.ODXController"),
        module(ModuleId.EXTERNALAPPLICATIONGVIEW, SECTION_DATA, KEY_DATA, GUI + "extapp.ExternalAppsController"),
    };

    /**
     * Holds only static data, so no instance is made.
     */
    private EsysModule() {
    }

    private static ModuleDescription module(ModuleId id, String section, String sectionKey, String controller) {
        // The icon path comes from the lower-cased enum constant name; for example,
        // `ModuleId.CODINGVIEW` gives "/com/torvatec/esys/gui/images/modules/codingview.gif".
        return new ModuleDescription(id.getKey(), section, sectionKey, id.getKey(),
                "/com/torvatec/esys/gui/images/modules/" + id.name().toLowerCase() + ".gif", controller);
    }

    /**
     * @return the module with the id, or null
     */
    public static ModuleDescription find(String moduleId) {
        // Returns the first entry with an equal id; a null or unknown id matches none and yields
        // null.
        for (ModuleDescription module : MODULES) {
            if (module.getId().equals(moduleId)) {
                return module;
            }
        }
        return null;
    }
}
