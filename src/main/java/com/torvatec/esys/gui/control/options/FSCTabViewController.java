/*
 * Loads and stores the FSC tab settings under three property keys: the certificate path, the
 * periodical check and the verify switch. The constructor creates the view, installs the
 * file-selection action, fills the components from the properties, and only then registers their
 * names. Changes stay in the components until applyChangesToProperties writes them.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrFSCTabViewController;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class FSCTabViewController extends AbstractPropertiesTabViewController {
  private final DialogSettingOptions parentComponent = null; // NOPMD
  private FSCTabView fscTabView = null;

  public FSCTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
    super(dialogOptions);
    this.fscTabView = new FSCTabView(frame);
    initialize();
    resetUserInput();
    setGuiNames(Map.of(NameMngrFSCTabViewController.Views.FSC_TAB, fscTabView,
                       NameMngrFSCTabViewController.Views.FILE_PANEL, fscTabView.getFSCFileNamePanel()), this);
  }

  private void initialize() {
    this.fscTabView.getFSCFileNamePanel().setActionOpen(this.fscTabView.getOpenEstCertAction(this));
  }

  public void selectEstCertFile() {
    // The chooser starts at the path in the field. For a file path, JFileChooser opens the file's
    // parent directory.
    final JFileChooser fc = new JFileChooser(new File(this.fscTabView.getFSCFileNamePanel().getFileNameTextFieldValue()));
    fc.setDialogTitle(Messages.getString("DialogOptions.10"));
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

    final int returnValue = fc.showOpenDialog(parentComponent);

    // On cancel, the field keeps its old text.
    if (returnValue == JFileChooser.APPROVE_OPTION) {
      final File selectedFile = fc.getSelectedFile();
      final String filename = selectedFile.getAbsolutePath();
      this.fscTabView.getFSCFileNamePanel().setTextFieldText(filename);
    }
  }

  @Override
  public JPanel getTabContent() {
    return fscTabView.getTabView();
  }

  @Override
  public boolean applyChangesToProperties() {
    final boolean changesRequireRestart = false;
    PropertyManager.setProperty("FSC_CERT_PATH", fscTabView.getFSCFileNamePanel().getFileNameTextFieldValue());
    final boolean periodicalCheck = fscTabView.getJCheckBoxFSCPC().isSelected();
    // The periodical check is stored as "true" or "false", while the verify switch uses "1" or
    // "0". resetUserInput reads each one back in the same form.
    PropertyManager.setProperty("PROPERTY_FSC_PERIODICAL_CHECK", Boolean.toString(periodicalCheck));
    final boolean verifyOn = fscTabView.getJCheckBoxFSCVerify().isSelected();
    PropertyManager.setProperty("PROPERTY_FSC_VERIFY_ON", verifyOn ? "1" : "0");
    return changesRequireRestart;
  }

  @Override
  public void resetUserInput() {
    fscTabView.getFSCFileNamePanel().setTextFieldText(PropertyManager.getProperty("FSC_CERT_PATH"));
    fscTabView.getJCheckBoxFSCPC().setSelected(PropertyManager.getPropertyAsBoolean("PROPERTY_FSC_PERIODICAL_CHECK"));
    final String verifyProperty = PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON");
    // Only the exact string "1" checks the box. "0", "true" or a missing property (null) all leave
    // it unchecked.
    fscTabView.getJCheckBoxFSCVerify().setSelected("1".equals(verifyProperty));
  }

  @Override
  protected boolean currentUserInputIsValid() {
    // All input is accepted, because no value is checked.
    return true;
  }

}
