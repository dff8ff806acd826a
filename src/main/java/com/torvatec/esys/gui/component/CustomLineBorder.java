/*
 * Paints a one-pixel grey rectangle along the outer edge of the component and reserves a fixed
 * margin on every side, so the content sits inside the line with a small gap.
 */
package com.torvatec.esys.gui.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A thin grey frame with a small inner margin.
 */
public class CustomLineBorder extends AbstractBorder {

    private static final long serialVersionUID = 1603954123907417391L;

    /**
     * Gap in pixels on each side; both getBorderInsets methods report it.
     */
    private static final int MARGIN = 4;

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The Graphics object is shared with the rest of the painting, so its colour is restored
        // after drawing.
        Color old = g.getColor();
        g.setColor(Color.GRAY);
        // drawRect covers width + 1 by height + 1 pixels, so the minus one keeps the line inside
        // the given area, for example 0..99 for a width of 100.
        g.drawRect(x, y, width - 1, height - 1);
        g.setColor(old);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return new Insets(MARGIN, MARGIN, MARGIN, MARGIN);
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the Insets object passed in and returns it, so no new object is made.
        insets.set(MARGIN, MARGIN, MARGIN, MARGIN);
        return insets;
    }
}
