/*
 * Lays out a titled panel for editing a URL list: an input field with an Add button on top, the
 * list in a scroll pane in the middle, and Remove, Up and Down stacked on the right. The view adds
 * no listeners; UrlViewController attaches the actions and sets the list model. getMainPanel puts
 * the title on the border and returns the view itself for embedding.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.format.UrlFormat;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Edits a list of URLs: a list, a field for a new URL and buttons to add and remove entries.
 */
public class UrlView extends AbstractView {

    private static final long serialVersionUID = -1879230152104370542L;

    private final JList<String> urlList = new JList<>();
    /**
     * The field checks its text with UrlFormat; UrlViewController refuses to add while the field
     * reports invalid.
     */
    private final ValidatingTextField urlTextField = new ValidatingTextField(new UrlFormat());
    private final JButton addButton = new JButton(Messages.getString("gui.ADD"));
    private final JButton removeButton = new JButton(Messages.getString("gui.REMOVE"));
    private final JButton upButton = new JButton(Messages.getString("gui.UP"));
    private final JButton downButton = new JButton(Messages.getString("gui.DOWN"));

    public UrlView(Frame frame) {
        super(frame);
        setLayout(new BorderLayout(5, 5));
        // Single selection matches the controller, which removes and moves only the one selected
        // index.
        urlList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(urlList);
        // The scroll pane's preferred size, not the list's, sets the visible height of the list
        // area.
        scroll.setPreferredSize(new Dimension(300, 80));
        JPanel input = new JPanel(new BorderLayout(5, 0));
        input.add(urlTextField, BorderLayout.CENTER);
        input.add(addButton, BorderLayout.EAST);
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
        buttons.add(removeButton);
        buttons.add(upButton);
        buttons.add(downButton);
        // Input goes north, the list in the center and the button column east.
        add(input, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        add(buttons, BorderLayout.EAST);
    }

    /**
     * @return this view with the given title
     */
    public JPanel getMainPanel(String title) {
        // Each call replaces the border and its title; the method returns this view, not a new
        // panel.
        setBorder(BorderFactory.createTitledBorder(title));
        return this;
    }

    public JList<String> getUrlList() {
        return urlList;
    }

    public ValidatingTextField getUrlTextField() {
        return urlTextField;
    }

    public JButton getAddButton() {
        return addButton;
    }

    public JButton getRemoveButton() {
        return removeButton;
    }

    public JButton getUpButton() {
        return upButton;
    }

    public JButton getDownButton() {
        return downButton;
    }
}
