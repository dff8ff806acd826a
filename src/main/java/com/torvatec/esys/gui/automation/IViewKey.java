package com.torvatec.esys.gui.automation;

import java.awt.Component;
import java.util.Map;

/**
 * Key of a GUI element whose component name is fixed for test automation.
 */
public interface IViewKey {

    /**
     * @return the component name to set
     */
    String getName();

    /**
     * Names every component of the map by its key. Values that are no components are skipped.
     */
    static void applyNames(Map<IViewKey, Object> pViews) {
        if (pViews == null) {
            return;
        }
        for (Map.Entry<IViewKey, Object> entry : pViews.entrySet()) {
            if (entry.getValue() instanceof Component) {
                ((Component) entry.getValue()).setName(entry.getKey().getName());
            }
        }
    }
}
