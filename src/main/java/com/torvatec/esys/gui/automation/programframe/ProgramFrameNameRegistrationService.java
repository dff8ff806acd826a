package com.torvatec.esys.gui.automation.programframe;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the automation names of the toolbar buttons and menu items that the main frame creates
 * for module actions. Names are registered per action class.
 */
public final class ProgramFrameNameRegistrationService {

    private static final ProgramFrameNameRegistrationService SINGLETON = new ProgramFrameNameRegistrationService();

    private final Map<Class<?>, String> mToolbarNames = new HashMap<>();

    private final Map<Integer, Map<Class<?>, String>> mMenubarNames = new HashMap<>();

    private ProgramFrameNameRegistrationService() {
    }

    public static ProgramFrameNameRegistrationService getSingleton() {
        return SINGLETON;
    }

    public synchronized void registerToolbarAction(Map<Class<?>, String> pNames) {
        mToolbarNames.putAll(pNames);
    }

    /**
     * @param pMenu index of the menu (IModuleController.ACTIONARRAY_MENU_FILE .. _HELP)
     */
    public synchronized void registerMenubarAction(int pMenu, Map<Class<?>, String> pNames) {
        mMenubarNames.computeIfAbsent(pMenu, k -> new HashMap<>()).putAll(pNames);
    }

    /**
     * @return the registered toolbar name of the action's class, or null
     */
    public synchronized String getToolbarName(Object pAction) {
        return pAction == null ? null : mToolbarNames.get(pAction.getClass());
    }

    /**
     * @return the registered menu item name of the action's class in the given menu, or null
     */
    public synchronized String getMenubarName(int pMenu, Object pAction) {
        Map<Class<?>, String> names = mMenubarNames.get(pMenu);
        return (names == null || pAction == null) ? null : names.get(pAction.getClass());
    }
}
