/*
 * Builds the ODX options tab: a file-name panel for an ODX rule path above a document-size field
 * with a default button. The constructor builds the layout through getTabView. Each getter creates
 * its component once and caches it, so ODXTabViewController works on the displayed instances. The
 * "..." action from getSelectOdxRulesDirectoryAction only forwards to
 * controller.selectOdxRuleDirectory, and the view attaches no listener to the default button.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;
import com.torvatec.esys.gui.component.ValidatingTextField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ODXTabView extends AbstractCommonTabView {

  private static final long serialVersionUID = -3297775104132211772L;
  private ValidatingTextField jTextFieldDocSize = null;

  private AbstractFileNamePanel odxRuleFileNamePanel = null;
  private JButton defaultDocSizeButton = null;

  /**
   * Building the tab here creates the default button, which setNameDefaultDocSizeButton relies on.
   */
  public ODXTabView(Frame frame) {
    super(frame);
    getTabView();
  }

  @Override
  public JPanel getTabView() {
    if (tabView == null) {
      tabView = new JPanel();
      tabView.setLayout(new BoxLayout(tabView, BoxLayout.Y_AXIS));
      tabView.add(getJPanelODX());
      tabView.add(getJPanelDocSize());
    }
    return tabView;
  }

  private JPanel getJPanelODX() {
    // Called only to create odxRuleFileNamePanel; the method then uses the field directly.
    getOdxRuleFileNamePanel();
    // This local variable shadows the inherited maxDimensionOneLine and caps the rule panel at a
    // height of 50. getJPanelDocSize uses the inherited value.
    Dimension maxDimensionOneLine = new Dimension(5555, 50);
    odxRuleFileNamePanel.setMaximumSize(maxDimensionOneLine);
    odxRuleFileNamePanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.odx.bordertext")));
    setEmtptyBorder(odxRuleFileNamePanel);
    // The file-name panel itself becomes the titled section, without a wrapping panel.
    return odxRuleFileNamePanel;
  }

  private JPanel getJPanelDocSize() {

    final JLabel jLabelDocSize = new JLabel(Messages.getString("DialogOptions.docSize.label")); //$NON-NLS-1$
    // This label is 113 wide, while the rule path label is set to 105 in getOdxRuleFileNamePanel.
    jLabelDocSize.setPreferredSize(new Dimension(113, 21));
    final JPanel jPanelDocSize = new JPanel();
    jPanelDocSize.setLayout(new BoxLayout(jPanelDocSize, BoxLayout.X_AXIS));
    jPanelDocSize.setMaximumSize(maxDimensionOneLine);
    jPanelDocSize.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.docSize.title")));
    jPanelDocSize.add(jLabelDocSize);
    jPanelDocSize.add(getJTextFieldDocSize());
    // A 7-pixel horizontal gap separates the text field from the button.
    jPanelDocSize.add(Box.createRigidArea(new Dimension(7, 0)));
    jPanelDocSize.add(getDefaultDocSizeButton());
    setEmtptyBorder(jPanelDocSize);

    return jPanelDocSize;
  }

  public AbstractFileNamePanel getOdxRuleFileNamePanel() {
    if (odxRuleFileNamePanel == null) {
      odxRuleFileNamePanel = new DefaultFileNamePanel();
      odxRuleFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(105, 21));
      odxRuleFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.odx.path"));
      odxRuleFileNamePanel.getFileNameTextfield().setEditable(true);
    }
    return odxRuleFileNamePanel;
  }

  public AbstractView.AbstractGuiAction getSelectOdxRulesDirectoryAction(final ODXTabViewController controller) {
    AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
      private static final long serialVersionUID = 7862504349231425459L;

      @Override
      protected void init() {
        putValue(Action.NAME, "..."); //$NON-NLS-1$
        setEnabled(true);
      }

      @Override
      protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
        controller.selectOdxRuleDirectory();
      }
    };

    return action;
  }

  public ValidatingTextField getJTextFieldDocSize() {
    if (jTextFieldDocSize == null) {
      // The field's format is given the bounds 0 and 99999.
      IntegerFormat f = new IntegerFormat(0, 99999);
      jTextFieldDocSize = new ValidatingTextField(f);
      // A width of 5555 lets the field take the row's spare width while its height stays at 21.
      jTextFieldDocSize.setMaximumSize(new Dimension(5555, 21));
    }
    return jTextFieldDocSize;
  }

  public JButton getDefaultDocSizeButton() {
    if (defaultDocSizeButton == null) {
      defaultDocSizeButton = new JButton("Default");
      defaultDocSizeButton.setPreferredSize(new Dimension(100, 21));
    }
    return defaultDocSizeButton;
  }

  /**
   * Requires the button to exist, which the constructor ensures.
   */
  public void setNameDefaultDocSizeButton(String name) {
    this.defaultDocSizeButton.setName(name);
  }

}
