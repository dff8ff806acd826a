/*
 * Builds the FSC options tab: a verification checkbox, then a section with a certificate file path
 * and a periodical-check checkbox. The constructor builds the layout through getTabView. The
 * getters create each component on the first call and cache it, so FSCTabViewController reads and
 * writes the same checkboxes and file panel that are shown. Choosing a certificate file goes
 * through the action from getOpenEstCertAction to FSCTabViewController.selectEstCertFile.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.FSCId;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * FSC Tab in Preferences Dialog
 */
public class FSCTabView extends AbstractCommonTabView {

  private static final long serialVersionUID = -710541970062222029L;
  private AbstractFileNamePanel fscCertFileNamePanel = null;
  private JCheckBox jCheckBoxFSCPC = null;
  private JCheckBox jCheckBoxFSCVerify = null;

  /**
   * Building the tab here creates both checkboxes, which the two setName methods rely on.
   */
  public FSCTabView(Frame frame) {
    super(frame);
    getTabView();
  }

  @Override
  public JPanel getTabView() {
    if (tabView == null) {
      tabView = new JPanel();
      // Stacks the verify section above the action section. The panel is named from FSCId so that
      // it can be found by that id.
      tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
      tabView.add(getJPanelFSCVerify());
      tabView.add(getJPanelFSCAction());

      tabView.setName(FSCId.FSC_TAB_PANEL.getId());
    }
    return tabView;
  }

  private JPanel getJPanelFSCVerify() {
    final JLabel jLabelVerify = new JLabel(Messages.getString("DialogOptions.ver")); //$NON-NLS-1$
    jLabelVerify.setPreferredSize(new Dimension(120, 21));
    final JPanel jPanelFSCVerify = new JPanel();
    jPanelFSCVerify.setBorder(BorderFactory.createTitledBorder("FSC"));
    jPanelFSCVerify.setLayout(new BoxLayout(jPanelFSCVerify, BoxLayout.X_AXIS));
    // Limits this one-row section to the inherited maxDimensionOneLine.
    jPanelFSCVerify.setMaximumSize(maxDimensionOneLine);

    // The superclass helper pairs the label with the checkbox. The label is held at 120x21 so that
    // it lines up with the periodical-check label.
    jPanelFSCVerify.add(getTwoComponentsWithEmptyBorder(jLabelVerify, getJCheckBoxFSCVerify()));

    return jPanelFSCVerify;
  }

  private JPanel getJPanelFSCAction() {
    int PANEL_HIGHT_lFSCAction = 100;
    final JLabel jLabelPeriodicalCheck = new JLabel(Messages.getString("DialogOptions.perio"));
    jLabelPeriodicalCheck.setPreferredSize(new Dimension(120, 21));
    final JPanel jPanelFSCAction = new JPanel();
    jPanelFSCAction.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.fsca"))); // $NON-NLS-1$
    jPanelFSCAction.setLayout(new BoxLayout(jPanelFSCAction, BoxLayout.Y_AXIS));
    // Caps the section at a height of 100 and a width of 5555, so the vertical BoxLayout of
    // tabView cannot stretch it beyond that. The file row and the checkbox row share this height.
    jPanelFSCAction.setMaximumSize(new Dimension(5555, PANEL_HIGHT_lFSCAction));

    jPanelFSCAction.add(getFSCFileNamePanel());
    jPanelFSCAction.add(getTwoComponentsWithEmptyBorder(jLabelPeriodicalCheck, getJCheckBoxFSCPC()));
    return jPanelFSCAction;
  }

  public AbstractFileNamePanel getFSCFileNamePanel() {
    if (fscCertFileNamePanel == null) {
      fscCertFileNamePanel = new DefaultFileNamePanel();
      fscCertFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.cert"));
      // Editable so that the certificate path can be typed as well as picked.
      fscCertFileNamePanel.getFileNameTextfield().setEditable(true);
      setEmtptyBorder(fscCertFileNamePanel);
    }
    return fscCertFileNamePanel;
  }

  /**
   * Each call returns a new action named "..." that only calls controller.selectEstCertFile. The
   * controller installs it on the certificate panel.
   */
  public AbstractView.AbstractGuiAction getOpenEstCertAction(final FSCTabViewController controller) {

    AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
      private static final long serialVersionUID = -535043642879403531L;

      @Override
      protected void init() {
        putValue(Action.NAME, "..."); //$NON-NLS-1$
        setEnabled(true);
      }

      @Override
      protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
        controller.selectEstCertFile();
      }
    };
    return action;
  }

  /**
   * No label or name is set here; getJPanelFSCAction places the label beside the checkbox.
   */
  public JCheckBox getJCheckBoxFSCPC() {
    if (jCheckBoxFSCPC == null) {
      jCheckBoxFSCPC = new JCheckBox();
    }
    return jCheckBoxFSCPC;
  }

  public JCheckBox getJCheckBoxFSCVerify() {
    if (jCheckBoxFSCVerify == null) {
      jCheckBoxFSCVerify = new JCheckBox();
    }
    return jCheckBoxFSCVerify;
  }

  /**
   * Both setters require the checkboxes to exist, which getTabView in the constructor ensures.
   */
  public void setNameCheckBoxFSCPC(String name) {
    this.jCheckBoxFSCPC.setName(name);
  }

  public void setNameCheckBoxFSCVerify(String name) {
    this.jCheckBoxFSCVerify.setName(name);
  }

}
