package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.gui.AbstractView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Base of the views of the options dialog's tabs.
 */
public abstract class AbstractCommonTabView extends AbstractView {

    private static final long serialVersionUID = 2385119532720390313L;

    /** Maximum size of a panel holding one line. */
    protected final Dimension maxDimensionOneLine = new Dimension(5555, 60);

    /** Preferred size of a long label. */
    protected final Dimension dimensionLongLabel = new Dimension(220, 21);

    /** Preferred size of a short text field. */
    protected final Dimension dimensionShortTextField = new Dimension(80, 21);

    /** The content of the tab, built by {@link #getTabView()}. */
    protected JPanel tabView;

    protected AbstractCommonTabView(Frame frame) {
        super(frame);
    }

    /**
     * @return the content of the tab
     */
    public abstract JPanel getTabView();

    /**
     * Adds an empty margin inside the component's current border.
     */
    protected void setEmtptyBorder(JComponent component) {
        Border margin = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        Border outer = BorderFactory.createEmptyBorder(5, 5, 0, 5);
        Border current = component.getBorder();
        if (current == null) {
            component.setBorder(BorderFactory.createCompoundBorder(outer, margin));
        } else {
            component.setBorder(BorderFactory.createCompoundBorder(outer,
                    BorderFactory.createCompoundBorder(current, margin)));
        }
    }

    /**
     * @return a line holding both components, with a margin
     */
    protected JPanel getTwoComponentsWithEmptyBorder(Component first, Component second) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        panel.add(first);
        panel.add(second);
        panel.setMaximumSize(maxDimensionOneLine);
        return panel;
    }
}
