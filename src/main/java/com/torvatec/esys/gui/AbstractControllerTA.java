package com.torvatec.esys.gui;

import com.torvatec.esys.gui.automation.IViewKey;

import java.util.Map;

/**
 * Controller whose GUI elements get fixed names for test automation.
 */
public abstract class AbstractControllerTA extends AbstractController {

    protected AbstractControllerTA() {
        super();
    }

    /**
     * Names every component of the map by its key.
     *
     * @param controller the controller the components belong to
     */
    protected void setGuiNames(Map<IViewKey, Object> views, Object controller) {
        IViewKey.applyNames(views);
    }
}
