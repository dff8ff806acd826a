package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.IViewKey;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Controller of one tab of the options dialog: loads the properties into the tab, checks the
 * input and writes it back.
 */
public abstract class AbstractPropertiesTabViewController {

    private final DialogSettingOptions dialogOptions;

    /** Parent of the dialogs opened by the tab. */
    protected Component parentComponent;

    protected AbstractPropertiesTabViewController(DialogSettingOptions dialogOptions) {
        this.dialogOptions = dialogOptions;
    }

    /**
     * @return the content of the tab
     */
    public abstract JPanel getTabContent();

    /**
     * Writes the input into the properties.
     *
     * @return true if the changes take effect only after a restart
     */
    public abstract boolean applyChangesToProperties() throws EsysException;

    /**
     * Loads the properties into the tab again.
     */
    public abstract void resetUserInput();

    protected abstract boolean currentUserInputIsValid();

    /**
     * @return whether the input of the tab may be applied
     */
    public final boolean isUserInputValid() {
        return currentUserInputIsValid();
    }

    /**
     * The input is valid again: the other tabs and OK may be used.
     */
    protected void enableOtherTabsAndOkButton() {
        if (dialogOptions != null) {
            dialogOptions.setOtherTabsAndOkEnabled(this, true);
        }
    }

    /**
     * The input is invalid: the user has to stay on this tab until it is corrected.
     */
    protected void disableOtherTabsAndOkButton() {
        if (dialogOptions != null) {
            dialogOptions.setOtherTabsAndOkEnabled(this, false);
        }
    }

    protected void setGuiNames(Map<IViewKey, Object> views, Object controller) {
        IViewKey.applyNames(views);
    }

    /**
     * Checks the tab's input after each key stroke.
     */
    protected class ValidatingTextFieldKeyReleasedListener extends KeyAdapter {
        @Override
        public void keyReleased(KeyEvent e) {
            if (currentUserInputIsValid()) {
                enableOtherTabsAndOkButton();
            } else {
                disableOtherTabsAndOkButton();
            }
        }
    }
}
