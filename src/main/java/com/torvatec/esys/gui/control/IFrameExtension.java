package com.torvatec.esys.gui.control;

import java.io.File;

/**
 * A module controller that puts information into the title of the main frame.
 */
public interface IFrameExtension {

    /**
     * @return the file whose name is shown in the title, or null
     */
    File getTitleInfo();
}
