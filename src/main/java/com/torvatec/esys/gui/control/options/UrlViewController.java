/*
 * Connects a UrlView to an AbstractUrlModel and edits that model in place. The model is null until
 * setUrlModel, and every action then does nothing. Add takes the trimmed text from the field when
 * it is valid and not yet listed; Remove and the move buttons act on the selected row.
 * updateButtons enables Remove, Up and Down from the list's enabled state, the selection and the
 * model size.
 */
package com.torvatec.esys.gui.control.options;

import java.awt.Frame;

/**
 * Adds, removes and orders the entries of a URL list model.
 */
public class UrlViewController {

    private final UrlView view;
    /**
     * Shared with the list; edits here change the model that is later turned into the stored
     * string.
     */
    private AbstractUrlModel model;

    public UrlViewController(Frame frame) {
        view = new UrlView(frame);
        view.getAddButton().addActionListener(e -> addUrl());
        // Pressing Enter in the field adds the URL just like the Add button.
        view.getUrlTextField().addActionListener(e -> addUrl());
        view.getRemoveButton().addActionListener(e -> removeUrl());
        view.getUpButton().addActionListener(e -> move(-1));
        view.getDownButton().addActionListener(e -> move(1));
        view.getUrlList().addListSelectionListener(e -> updateButtons());
        updateButtons();
    }

    public void setUrlModel(AbstractUrlModel model) {
        this.model = model;
        view.getUrlList().setModel(model);
        updateButtons();
    }

    public UrlView getView() {
        return view;
    }

    /**
     * Remove, Up and Down are not set directly; updateButtons derives them from the list's new
     * enabled state.
     */
    public void setEnabled(boolean enabled) {
        view.getUrlList().setEnabled(enabled);
        view.getUrlTextField().setEnabled(enabled);
        view.getAddButton().setEnabled(enabled);
        updateButtons();
    }

    /**
     * @return the entries joined by the separator, as stored in the properties
     */
    public String generateUrlSeperationList() {
        return model == null ? "" : model.toSeparatedList();
    }

    private void addUrl() {
        String url = view.getUrlTextField().getText().trim();
        // Empty, invalid or already listed text is ignored and left in the field; only a
        // successful add clears it.
        if (model == null || url.isEmpty() || view.getUrlTextField().isInvalid() || model.contains(url)) {
            return;
        }
        model.addElement(url);
        view.getUrlTextField().setText("");
    }

    private void removeUrl() {
        int index = view.getUrlList().getSelectedIndex();
        if (model != null && index >= 0) {
            model.remove(index);
        }
    }

    /**
     * Example: index 2 with offset -1 gives target 1, so the entry is removed at 2, inserted at 1
     * and selected there. Up on row 0 gives target -1 and is ignored.
     */
    private void move(int offset) {
        int index = view.getUrlList().getSelectedIndex();
        int target = index + offset;
        if (model == null || index < 0 || target < 0 || target >= model.getSize()) {
            return;
        }
        String url = model.remove(index);
        model.add(target, url);
        view.getUrlList().setSelectedIndex(target);
    }

    /**
     * Example: with 3 entries and row 2 selected, Remove and Up are enabled and Down is not, since
     * 2 < 3 - 1 fails. With no selection (index -1) all three are disabled.
     */
    private void updateButtons() {
        boolean enabled = view.getUrlList().isEnabled();
        int index = view.getUrlList().getSelectedIndex();
        int size = model == null ? 0 : model.getSize();
        view.getRemoveButton().setEnabled(enabled && index >= 0);
        view.getUpButton().setEnabled(enabled && index > 0);
        view.getDownButton().setEnabled(enabled && index >= 0 && index < size - 1);
    }
}
