/*
 * Builds the options tab where the paths of an external editor and a browser are entered, plus a
 * button that clears both. The constructor builds the whole panel at once through getTabView, so
 * every component exists before a controller asks for it. Each component getter creates its
 * component on the first call and returns the cached one afterwards, so the layout code and the
 * controller share the same instances. The view itself holds no behavior: its select actions call
 * back into ExternalAppTabViewController, which also attaches the default button's listener.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ExternalAppTabView extends AbstractCommonTabView {

  private AbstractFileNamePanel externalEditorFileNamePanel = null;
  private AbstractFileNamePanel browserFileNamePanel = null;
  private JButton defaultButton = null;


  /**
   * Building the tab here is what lets setNameDefaultButton rely on defaultButton already being
   * set.
   */
  public ExternalAppTabView(Frame frame) {
    super(frame);
    getTabView();
  }

  /**
   * tabView is inherited, and the null check builds the layout only once, so later calls such as
   * the controller's getTabContent return the same panel. The path rows go at the top and the
   * default button at the bottom.
   */
  public JPanel getTabView() {
    if (tabView == null) {
      tabView = new JPanel();
      tabView.setLayout(new BorderLayout());

      tabView.add(getJPanelExternalAppTab(), BorderLayout.PAGE_START);
      tabView.add(getJPanelDefaultButton(), BorderLayout.PAGE_END);
    }
    return tabView;
  }

  private JPanel getJPanelExternalAppTab() {

    // The maximum size limits the section to a height of 100 and a width of 5555.
    int PANEL_HIGHT_lFSCAction = 100;

    JPanel jPanelExternalAppPanel = new JPanel();
    jPanelExternalAppPanel.setLayout(new BoxLayout(jPanelExternalAppPanel, BoxLayout.Y_AXIS));
    jPanelExternalAppPanel.setMaximumSize(new Dimension(5555, PANEL_HIGHT_lFSCAction));
    jPanelExternalAppPanel.setBorder(BorderFactory.createTitledBorder(Messages.getString("DialogOptions.tab.extapplications")));
    setEmtptyBorder(jPanelExternalAppPanel);

    jPanelExternalAppPanel.add(getExternalEditorFileNamePanel());
    // A 10-pixel vertical gap separates the editor row from the browser row.
    jPanelExternalAppPanel.add(Box.createRigidArea(new Dimension(0, 10)));
    jPanelExternalAppPanel.add(getBrowserFileNamePanel());

    return jPanelExternalAppPanel;
  }

  private JPanel getJPanelDefaultButton() {

    JPanel jPanelDefaultButton = new JPanel();
    // The left-aligned flow keeps the button at its preferred 100x21 size at the left edge instead
    // of stretching it along the bottom.
    jPanelDefaultButton.setLayout(new FlowLayout(FlowLayout.LEFT));
    jPanelDefaultButton.add(getDefaultButton());

    return jPanelDefaultButton;
  }

  public AbstractFileNamePanel getExternalEditorFileNamePanel() {
    if (externalEditorFileNamePanel == null) {
      externalEditorFileNamePanel = new DefaultFileNamePanel();
      externalEditorFileNamePanel.setFileNameLabel(Messages.getString("DialogOptions.3"));
      // The editor label is fixed at 95x21 for its preferred, minimum and maximum size, while the
      // browser label gets only a preferred size of the same value.
      externalEditorFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(95, 21));
      externalEditorFileNamePanel.getFileNameLabel().setMinimumSize(new java.awt.Dimension(95, 21));
      externalEditorFileNamePanel.getFileNameLabel().setMaximumSize(new java.awt.Dimension(95, 21));
      // Editable so that a path can be typed directly as well as chosen through the "..." action.
      externalEditorFileNamePanel.getFileNameTextfield().setEditable(true);
    }
    return externalEditorFileNamePanel;
  }

  public AbstractFileNamePanel getBrowserFileNamePanel() {
    if (browserFileNamePanel == null) {
      browserFileNamePanel = new DefaultFileNamePanel();
      browserFileNamePanel.setFileNameLabel("Browser:");
      browserFileNamePanel.getFileNameLabel().setPreferredSize(new Dimension(95, 21));
      browserFileNamePanel.getFileNameTextfield().setEditable(true);
    }
    return browserFileNamePanel;

  }

  /**
   * The returned action only forwards to controller.selectExternalEditor, and the controller
   * installs it on the editor panel with setActionOpen. Each call creates a new action instance.
   */
  public AbstractView.AbstractGuiAction getSelectExternalEditorAction(final ExternalAppTabViewController controller) {

    AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {
      @Override
      protected void init() {
        putValue(Action.NAME, "...");
        setEnabled(true);
      }

      @Override
      protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
        controller.selectExternalEditor();
      }
    };

    return action;
  }

  /**
   * Works the same way as the editor action but forwards to controller.selectBrowser, and the
   * controller installs it on the browser panel.
   */
  public AbstractView.AbstractGuiAction getSelectBrowserAction(final ExternalAppTabViewController controller) {

    AbstractView.AbstractGuiAction action = new AbstractView.AbstractGuiAction() {

      @Override
      protected void init() {
        putValue(Action.NAME, "...");
        setEnabled(true);
      }

      @Override
      protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor) throws EsysException {
        controller.selectBrowser();
      }
    };

    return action;
  }

  /**
   * Only creates the button; the listener that clears the path fields on a click is added by
   * ExternalAppTabViewController.
   */
  public JButton getDefaultButton() {
    if (defaultButton == null) {
      defaultButton = new JButton("Default");
      defaultButton.setPreferredSize(new Dimension(100, 21));
    }
    return defaultButton;
  }

  /**
   * Requires the button to exist already, which the constructor ensures by building the tab.
   */
  public void setNameDefaultButton(String name) {
    this.defaultButton.setName(name);
  }

}
