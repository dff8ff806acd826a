/*
 * An accordion-style navigator in which each bar is a button and only one bar's content is shown
 * at a time. addBar registers a button and its content, and clicking a button calls setVisibleBar.
 * layoutBars rebuilds the panel from buttons, contents and visibleBar: buttons up to the visible
 * one go in the north grid, its content goes in the centre, and the later buttons go in the south
 * grid.
 */
package com.torvatec.esys.gui.outlookbar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Navigator with several bars: each bar is a button; the content of the visible bar is shown
 * below its button, the buttons of the later bars below the content.
 */
public class JOutlookBar extends JPanel {

    private static final long serialVersionUID = 4729118154812209766L;

    /**
     * Single-column grids, so the buttons stack vertically at full width.
     */
    private final JPanel topPanel = new JPanel(new GridLayout(0, 1));
    private final JPanel bottomPanel = new JPanel(new GridLayout(0, 1));
    private final List<JButton> buttons = new ArrayList<>();
    private final List<Component> contents = new ArrayList<>();
    /**
     * -1 means no bar is shown yet; it stays -1 only while no bar has been added.
     */
    private int visibleBar = -1;

    public JOutlookBar() {
        super(new BorderLayout());
        add(topPanel, BorderLayout.NORTH);
        add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * @return the index of the new bar
     */
    public int addBar(String title, Component content) {
        // The new bar's index is the list size before it is added, so the first bar is 0, the
        // second 1, and so on.
        final int index = buttons.size();
        JButton button = new JButton(title);
        button.setName("outlookbar." + index);
        // The lambda captures this bar's own index, so each button always selects its own bar.
        button.addActionListener(e -> setVisibleBar(index));
        buttons.add(button);
        contents.add(content);
        // The first bar added becomes visible at once; later bars only trigger a relayout and keep
        // the current selection.
        if (visibleBar < 0) {
            setVisibleBar(index);
        } else {
            layoutBars();
        }
        return index;
    }

    public int getVisibleBar() {
        return visibleBar;
    }

    public void setVisibleBar(int index) {
        if (index < 0 || index >= buttons.size()) {
            throw new IndexOutOfBoundsException("No bar " + index);
        }
        visibleBar = index;
        layoutBars();
    }

    private void layoutBars() {
        topPanel.removeAll();
        bottomPanel.removeAll();
        // Every content is removed before the relayout, so only the visible one stays a child in
        // the centre.
        for (Component content : contents) {
            remove(content);
        }
        for (int i = 0; i < buttons.size(); i++) {
            // Example: with three bars and visibleBar 1, buttons 0 and 1 go on top, content 1 in
            // the centre and button 2 at the bottom.
            if (i <= visibleBar) {
                topPanel.add(buttons.get(i));
            } else {
                bottomPanel.add(buttons.get(i));
            }
        }
        if (visibleBar >= 0) {
            add(contents.get(visibleBar), BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }
}
