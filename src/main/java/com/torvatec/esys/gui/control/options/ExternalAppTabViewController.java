/*
 * Connects the external application tab to the stored properties "Path.ExternalEditor" and
 * "Path.Browser". The constructor creates the view, wires its actions and default button, loads
 * the stored paths into the fields and then registers component names. The fields already exist at
 * that point because the view's constructor builds them. Edits stay in the text fields until
 * applyChangesToProperties writes them back, and resetUserInput discards them by reloading the
 * properties.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrExternalAppTabViewController;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class ExternalAppTabViewController extends AbstractPropertiesTabViewController {

  ExternalAppTabView externalAppTabView = null;

  public ExternalAppTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
    super(dialogOptions);
    externalAppTabView = new ExternalAppTabView(frame);
    initialize();
    resetUserInput();
    initSetGuiNames();
  }

  private void initSetGuiNames() {
    // Map.of rejects null values and duplicate keys. The three keys differ and the panel getters
    // always return a created panel, so the map can be built.
    var usedViews = Map.<IViewKey, Object>of(
        NameMngrExternalAppTabViewController.Views.EXTERNAL_TAB, externalAppTabView,
        NameMngrExternalAppTabViewController.Views.EXTERNAL_FILENAME_PANEL, externalAppTabView.getExternalEditorFileNamePanel(),
        NameMngrExternalAppTabViewController.Views.BROWSER_FILENAME_PANEL, externalAppTabView.getBrowserFileNamePanel());
    setGuiNames(usedViews, this);
  }

  private void initialize() {
    // Gives each file panel an action that calls back into the matching select method of this
    // controller.
    externalAppTabView.getExternalEditorFileNamePanel().setActionOpen(externalAppTabView.getSelectExternalEditorAction(this));
    externalAppTabView.getBrowserFileNamePanel().setActionOpen(externalAppTabView.getSelectBrowserAction(this));
    // Clearing sets both fields to an empty string. Nothing is persisted until
    // applyChangesToProperties runs.
    externalAppTabView.getDefaultButton().addActionListener(e -> {
      externalAppTabView.getExternalEditorFileNamePanel().setTextFieldText("");
      externalAppTabView.getBrowserFileNamePanel().setTextFieldText("");
    });
  }

  public void selectExternalEditor() {
    final JFileChooser fc = new JFileChooser();
    fc.setDialogTitle(Messages.getString("DialogOptions.9")); //$NON-NLS-1$
    fc.setFileFilter(EsysUtil.getEsysUtil().getExeFileFilter());
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The chooser starts at the path typed in the field. For a path that is not a directory,
    // JFileChooser uses its parent, so a stored C:\tools\edit.exe opens the chooser in C:\tools.
    fc.setCurrentDirectory(new File(externalAppTabView.getExternalEditorFileNamePanel().getFileNameTextFieldValue()));

    int returnVal = fc.showOpenDialog(externalAppTabView.getFrame());
    // Cancelling or closing the dialog leaves the field unchanged.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      externalAppTabView.getExternalEditorFileNamePanel().setTextFieldText(fc.getSelectedFile().getAbsolutePath());
    }
  }

  public void selectBrowser() {
    final JFileChooser fc = new JFileChooser();

    fc.setDialogTitle(Messages.getString("DialogOptions.8")); //$NON-NLS-1$
    fc.setFileFilter(EsysUtil.getEsysUtil().getExeFileFilter());
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setCurrentDirectory(new File(externalAppTabView.getBrowserFileNamePanel().getFileNameTextFieldValue()));

    int returnVal = fc.showOpenDialog(externalAppTabView.getFrame());
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      externalAppTabView.getBrowserFileNamePanel().setTextFieldText(fc.getSelectedFile().getAbsolutePath());
    }
  }

  @Override
  public JPanel getTabContent() {
    return externalAppTabView.getTabView();
  }

  @Override
  public boolean applyChangesToProperties() {
    // Changing these paths never asks for a restart, so the method always returns false.
    final boolean changesRequireRestart = false;
    PropertyManager.setProperty("Path.Browser", externalAppTabView.getBrowserFileNamePanel().getFileNameTextFieldValue());
    PropertyManager.setProperty("Path.ExternalEditor", externalAppTabView.getExternalEditorFileNamePanel().getFileNameTextFieldValue());
    return changesRequireRestart;
  }

  @Override
  public void resetUserInput() {
    externalAppTabView.getExternalEditorFileNamePanel().setTextFieldText(PropertyManager.getProperty("Path.ExternalEditor"));
    externalAppTabView.getBrowserFileNamePanel().setTextFieldText(PropertyManager.getProperty("Path.Browser"));
  }

  @Override
  protected boolean currentUserInputIsValid() {
    // Any text is accepted, including an empty field.
    return true;
  }
}
