package com.torvatec.esys.gui;

import java.awt.Component;

/**
 * A controller that owns a view.
 */
public interface IViewController {

    /**
     * @return the view of this controller
     */
    Component getView();
}
