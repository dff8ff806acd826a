package com.torvatec.esys.gui.component;

import java.util.Arrays;
import java.util.List;

/**
 * File name panel whose label and open button can be left out.
 */
public class DefaultFileNamePanel extends AbstractFileNamePanel {

    private static final long serialVersionUID = 6803372611954806449L;

    /**
     * Parts of the panel that are left out.
     */
    public enum PanelConfig {
        WITHOUT_BUTTON,
        WITHOUT_LABEL
    }

    public DefaultFileNamePanel(PanelConfig... config) {
        this(Arrays.asList(config));
    }

    private DefaultFileNamePanel(List<PanelConfig> config) {
        super(!config.contains(PanelConfig.WITHOUT_LABEL), !config.contains(PanelConfig.WITHOUT_BUTTON));
    }
}
