/*
 * Ties the ODX options tab view to the ODX rules directory and document size properties.
 * resetUserInput copies both properties into the fields; applyChangesToProperties writes the field
 * texts back. The directory chooser and the default size button change only the fields, so nothing
 * is stored until the dialog calls apply. Key releases in the size field go to the validating
 * listener, which drives currentUserInputIsValid.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.Messages;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * Options tab of the ODX checker: the directory of the ODX rules and the document size.
 */
public class ODXTabViewController extends AbstractPropertiesTabViewController {

    private final ODXTabView odxTabView;

    public ODXTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
        super(dialogOptions);
        // The options dialog is the parent of the directory chooser opened by
        // selectOdxRuleDirectory.
        parentComponent = dialogOptions;
        odxTabView = new ODXTabView(frame);
        odxTabView.getOdxRuleFileNamePanel().setActionOpen(odxTabView.getSelectOdxRulesDirectoryAction(this));
        // Writes the default size into the field, then calls enableOtherTabsAndOkButton so that a
        // lock caused by earlier invalid text is lifted.
        odxTabView.getDefaultDocSizeButton().addActionListener(e -> {
            odxTabView.getJTextFieldDocSize().setText(PropertyConstants.DEFAULT_MAX_DOC_SIZE);
            enableOtherTabsAndOkButton();
        });
        odxTabView.getJTextFieldDocSize().addKeyListener(new ValidatingTextFieldKeyReleasedListener());
        // Fills the fields at construction; showTab in the dialog calls this again before each
        // display.
        resetUserInput();
    }

    public void selectOdxRuleDirectory() {
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle(Messages.getString("DialogOptions.odx.path"));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The chooser starts at the directory currently in the field.
        fc.setCurrentDirectory(new File(odxTabView.getOdxRuleFileNamePanel().getFileNameTextFieldValue()));
        if (fc.showOpenDialog(parentComponent) == JFileChooser.APPROVE_OPTION) {
            odxTabView.getOdxRuleFileNamePanel().setTextFieldText(fc.getSelectedFile().getAbsolutePath());
        }
    }

    @Override
    public JPanel getTabContent() {
        return odxTabView.getTabView();
    }

    @Override
    public boolean applyChangesToProperties() {
        PropertyManager.setProperty(PropertyConstants.PROPERTY_ODX_RULES_PATH,
                odxTabView.getOdxRuleFileNamePanel().getFileNameTextFieldValue());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_DOC_COMPONENT_SIZE, odxTabView.getJTextFieldDocSize().getText());
        // false: changing these two values never asks the dialog to show its restart notice.
        return false;
    }

    @Override
    public void resetUserInput() {
        odxTabView.getOdxRuleFileNamePanel().setTextFieldText(
                PropertyManager.getProperty(PropertyConstants.PROPERTY_ODX_RULES_PATH, ""));
        // An unset size property shows DEFAULT_MAX_DOC_SIZE; an unset rules path shows an empty
        // field.
        odxTabView.getJTextFieldDocSize().setText(PropertyManager.getProperty(PropertyConstants.PROPERTY_DOC_COMPONENT_SIZE,
                PropertyConstants.DEFAULT_MAX_DOC_SIZE));
    }

    @Override
    protected boolean currentUserInputIsValid() {
        return !odxTabView.getJTextFieldDocSize().isInvalid();
    }
}
