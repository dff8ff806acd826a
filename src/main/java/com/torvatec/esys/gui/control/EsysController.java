package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.control.IOpenModuleListener;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.control.module.EsysModule;
import com.torvatec.esys.gui.control.module.ModuleDescription;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the modules in the main frame. A module's controller is created on first use and kept;
 * the previous module is closed before another one is shown.
 */
public final class EsysController {

    /** Property that names the open module. */
    public static final String PROPERTY_CURRENT_VIEW = "currentView";

    private static final Map<String, IModuleController> CONTROLLERS = new LinkedHashMap<>();
    private static final List<IOpenModuleListener> LISTENERS = new ArrayList<>();
    private static EsysFrame frame;
    private static String currentModuleId;

    private EsysController() {
    }

    static void setFrame(EsysFrame esysFrame) {
        frame = esysFrame;
    }

    /**
     * Opens the module.
     *
     * @param moduleId the key of the module's ModuleId
     * @param sectionId the navigator section the module was chosen in, or null
     * @param params parameters for prepareModule, e.g. "file" (a File) to open
     * @throws EsysException if the module is unknown, cannot be created, or the current module
     *             refuses to close
     */
    public static synchronized void openModule(String moduleId, String sectionId, Map params) throws EsysException {
        ModuleDescription module = EsysModule.find(moduleId);
        if (module == null || frame == null) {
            throw new EsysAppException("G296", new Object[] { moduleId });
        }
        IModuleController controller = getOrCreateController(module);
        IModuleController current = getCurrentModule();
        if (current != null && current != controller) {
            current.closeModule();
        }
        currentModuleId = moduleId;
        PropertyManager.setProperty(PROPERTY_CURRENT_VIEW, moduleId);
        RecentFilesPropertyManager.createPropertyFile(moduleId);
        frame.showModule(module, controller);
        controller.prepareModule(params);
        for (IOpenModuleListener listener : new ArrayList<>(LISTENERS)) {
            listener.moduleOpen(moduleId, sectionId, params);
        }
    }

    private static IModuleController getOrCreateController(ModuleDescription module) throws EsysException {
        IModuleController controller = CONTROLLERS.get(module.getId());
        if (controller != null) {
            return controller;
        }
        try {
            Class<?> type = Class.forName(module.getControllerClassName());
            controller = (IModuleController) type.getConstructor(Frame.class).newInstance(frame);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof EsysException) {
                throw (EsysException) ex.getCause();
            }
            throw new EsysAppException("G297", new Object[] { module.getId() }, ex.getCause());
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new EsysAppException("G297", new Object[] { module.getId() }, ex);
        }
        CONTROLLERS.put(module.getId(), controller);
        return controller;
    }

    /**
     * @return the controller of the open module, or null
     */
    public static synchronized IModuleController getCurrentModule() {
        return currentModuleId == null ? null : CONTROLLERS.get(currentModuleId);
    }

    public static synchronized String getCurrentModuleId() {
        return currentModuleId;
    }

    /**
     * @return the controllers of all modules opened so far
     */
    public static synchronized List<IModuleController> getModuleControllers() {
        return new ArrayList<>(CONTROLLERS.values());
    }

    public static synchronized void registerOpenModuleListener(IOpenModuleListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void setAllModulesEnabled(boolean enabled) {
        if (frame != null) {
            frame.getOutlookView().setAllModulesEnabled(enabled);
        }
    }

    public static void setDataModulesEnabled(boolean enabled) {
        if (frame != null) {
            frame.getOutlookView().setDataModulesEnabled(enabled);
        }
    }

    /**
     * Ends every module, e.g. when the program exits.
     */
    static synchronized void exitModules() throws EsysException {
        IModuleController current = getCurrentModule();
        if (current != null) {
            current.closeModule();
        }
        for (IModuleController controller : CONTROLLERS.values()) {
            controller.exitModule();
        }
    }
}
