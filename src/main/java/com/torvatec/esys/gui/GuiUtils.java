package com.torvatec.esys.gui;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Small helpers for Swing resources.
 */
public final class GuiUtils {

    private static final Logger LOGGER = Logger.getLogger(GuiUtils.class);

    private GuiUtils() {
    }

    /**
     * @param path absolute classpath path of the image
     * @return the icon, or null if there is no such resource
     */
    public static Icon createIcon(String path) {
        URL url = GuiUtils.class.getResource(path);
        if (url == null) {
            LOGGER.warn("Icon not found: " + path);
            return null;
        }
        return new ImageIcon(url);
    }
}
