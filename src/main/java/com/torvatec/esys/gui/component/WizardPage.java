package com.torvatec.esys.gui.component;

import java.awt.Component;
import java.awt.Frame;

/**
 * One page of a {@link Wizard}: title, headline, description and the content shown below them.
 */
public class WizardPage {

    private final String title;
    private final String headline;
    private final String description;
    private final Component content;

    public WizardPage(String title, String headline, String description, Component content) {
        this.title = title;
        this.headline = headline;
        this.description = description;
        this.content = content;
    }

    /**
     * A page that shows only its texts; the frame is its owner.
     */
    public WizardPage(String title, String headline, String description, Frame owner) {
        this(title, headline, description, (Component) null);
    }

    public String getTitle() {
        return title;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return the content, or null for a text-only page
     */
    public Component getContent() {
        return content;
    }
}
