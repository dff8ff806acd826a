/*
 * Lets the user enter or edit an external application's name, executable path and parameter string
 * in a modal dialog whose fields sit at fixed pixel positions. A caller fills the fields with
 * setApplicationData, then calls show(), which resets the exit code to -1 and centres the dialog,
 * and blocks until the dialog hides. Afterwards the caller checks getExitCode, which is 0 only
 * when OK or Enter confirmed the dialog, before reading the fields back through
 * getApplicationData. The "..." button opens a file chooser that is kept between uses and
 * remembers the last directory browsed.
 */
package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * 
 * Dialog to choose a external application or edit a application.
 * 
 *
 */
public class DialogChooseExternalApps extends DialogEscape {

  private JPanel jContentPane = null;

  private JLabel jLabelApplicationName = null;

  private JTextField jTextFieldApplicationname = null;

  private JLabel jLabelApplicationPath = null;

  private JTextField jTextFieldApplicationPath = null;

  private JButton jButtonSelectApplication = null;

  private JButton jButtonOK = null;

  private JButton jButtonCancel = null;

  /**
   * Created on the first browse and then reused, so the chooser keeps its state across later
   * browses.
   */
  private JFileChooser fc = null;

  private EsysUtil util = EsysUtil.getEsysUtil();

  /**
   * Directory the chooser last ended in; it stays null until the first approved selection and is
   * then restored on each later browse.
   */
  private File currentDirectory = null;

  /**
   * Result of the last showing: show() sets it to -1, and only OK or Enter set it to 0, so Cancel
   * and closing the window leave -1.
   */
  private int exitCode = -1;

  private JTextField jTextFieldParameter = null;

  private JLabel jLabelParameter = null;

  /**
   * Creates a new instance of DialogChooseExternalApps
   * 
   * @param frame
   *          the parent frame
   * @param title
   *          the title of the dialog
   * @param modal
   *          true if the dialog should be modal
   */
  public DialogChooseExternalApps(Frame frame, String title, boolean modal) {
    // The cast throws ClassCastException if the caller passes a Frame that is not a JFrame.
    super((JFrame) frame, modal);
    // Builds all components before the title is set, so the fields exist by the time any public
    // method can be called.
    initialize();
    this.setTitle(title);
  }

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    // The size is fixed and resizing is off because the content pane uses absolute bounds that do
    // not move with the window.
    this.setSize(454, 242);
    this.setResizable(false);
    this.setContentPane(getJContentPane());

    // confirm the dialog with ENTER
    ActionListener actionListener = new ActionListener() {

      @Override
      public final void actionPerformed(ActionEvent actionEvent) {
        exitCode = 0;
        // Hiding a modal dialog makes the blocked show() call in the caller return, so the caller
        // can then read the exit code.
        DialogChooseExternalApps.this.show(false);
      }
    };

    // WHEN_IN_FOCUSED_WINDOW fires while any component in the dialog has focus, including the text
    // fields, so pressing Enter while typing confirms the dialog just as OK does.
    KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    rootPane.registerKeyboardAction(actionListener, stroke,
        JComponent.WHEN_IN_FOCUSED_WINDOW);

  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {

      jLabelParameter = new JLabel();

      jLabelParameter.setBounds(8, 128, 63, 16);

      jLabelParameter.setText(Messages.getString("DialogChooseExternalApps.1"));

      jLabelApplicationName = new JLabel();

      jLabelApplicationName.setText(Messages
          .getString("DialogChooseExternalApps.2"));

      jLabelApplicationName.setBounds(8, 8, 110, 16);

      jLabelApplicationPath = new JLabel();

      jLabelApplicationPath.setBounds(8, 68, 140, 16);

      jLabelApplicationPath.setText(Messages
          .getString("DialogChooseExternalApps.3"));
      jContentPane = new JPanel();
      // With no layout manager, each child is placed only by its own setBounds or setLocation and
      // setSize.
      jContentPane.setLayout(null);
      jContentPane.add(jLabelApplicationName, BorderLayout.NORTH);
      jContentPane.add(getJTextFieldApplicationname(), null);
      jContentPane.add(jLabelApplicationPath, null);
      jContentPane.add(getJTextFieldApplicationPath(), null);
      jContentPane.add(getJButtonSelectApplication(), null);
      jContentPane.add(getJButtonOK(), null);
      jContentPane.add(getJButtonCancel(), null);
      jContentPane.add(getJTextFieldParameter(), null);
      jContentPane.add(jLabelParameter, null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jTextFieldApplicationname
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getJTextFieldApplicationname() {
    if (jTextFieldApplicationname == null) {
      jTextFieldApplicationname = new JTextField();

      jTextFieldApplicationname.setBounds(8, 32, 365, 20);
    }
    return jTextFieldApplicationname;
  }

  /**
   * This method initializes jTextFieldApplicationPath
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getJTextFieldApplicationPath() {
    if (jTextFieldApplicationPath == null) {
      jTextFieldApplicationPath = new JTextField();
      jTextFieldApplicationPath.setSize(50, 21);
      jTextFieldApplicationPath.setBounds(8, 92, 367, 22);
    }
    return jTextFieldApplicationPath;
  }

  /**
   * This method initializes jButtonSelectApplication
   * 
   * @return javax.swing.JButton
   */
  private JButton getJButtonSelectApplication() {
    if (jButtonSelectApplication == null) {
      jButtonSelectApplication = new JButton();
      jButtonSelectApplication
          .setPreferredSize(new java.awt.Dimension(100, 26));
      jButtonSelectApplication.setMaximumSize(new java.awt.Dimension(100, 26));
      jButtonSelectApplication.setMinimumSize(new java.awt.Dimension(100, 26));

      jButtonSelectApplication.setLocation(380, 92);
      jButtonSelectApplication.setSize(60, 22);
      jButtonSelectApplication.addActionListener(new java.awt.event.ActionListener() {

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
          // Only fills the path field; the name and parameter fields are left as they are.
          selectApplication();

        }
      });
      jButtonSelectApplication.setText("...");
      jButtonSelectApplication.setSize(50, 21);
    }
    return jButtonSelectApplication;
  }

  /**
   * This method initializes jButtoOK
   * 
   * @return javax.swing.JButton
   */
  private JButton getJButtonOK() {
    if (jButtonOK == null) {
      jButtonOK = new JButton();
      jButtonOK.setBounds(236, 184, 100, 22);
      jButtonOK.setSize(new java.awt.Dimension(100, 21));
      jButtonOK.addActionListener(new java.awt.event.ActionListener() {

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
          exitCode = 0;
          // Sets the exit code before hiding, because the caller reads it as soon as the modal
          // show returns.
          DialogChooseExternalApps.this.show(false);
        }
      });
      jButtonOK.setText("OK");

    }
    return jButtonOK;
  }

  /**
   * This method initializes jButtonCancel
   * 
   * @return javax.swing.JButton
   */
  private JButton getJButtonCancel() {
    if (jButtonCancel == null) {
      jButtonCancel = new JButton();

      jButtonCancel.setText(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
      jButtonCancel.setSize(96, 22);
      jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

        @Override
        public final void actionPerformed(java.awt.event.ActionEvent e) {
          // Hides without touching the exit code, so it stays at the -1 that show() set.
          DialogChooseExternalApps.this.show(false);
        }
      });
      jButtonCancel.setLocation(344, 184);
      jButtonCancel.setSize(100, 21);
    }
    return jButtonCancel;
  }

  /**
   * lets the user select the executable of the application
   */
  private void selectApplication() {
    int returnVal;

    if (fc == null) {
      fc = new JFileChooser();
    }

    fc.setDialogTitle(Messages.getString("DialogChooseExternalApps.4"));
    // The executable filter is set again on every browse, so it is in place even on the first use
    // of the new chooser.
    fc.setFileFilter(util.getExeFileFilter());

    if (currentDirectory != null) {
      fc.setCurrentDirectory(currentDirectory);
    }

    returnVal = fc.showOpenDialog(this);

    // On cancel or error the path field and the remembered directory stay unchanged.
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      File file = fc.getSelectedFile();
      String filename = file.getAbsolutePath();

      // An empty absolute path is skipped so that an existing path is not cleared.
      if (!filename.equals("")) { //$NON-NLS-1$
        jTextFieldApplicationPath.setText(file.getAbsolutePath());
      }

      // Stored so the next browse opens in the directory the user last navigated to.
      currentDirectory = fc.getCurrentDirectory();
    }

  }

  /**
   * Get the exit code of the dialog.
   * 
   * @return the exit code
   */
  public final int getExitCode() {
    return exitCode;
  }

  /**
   * Get the ExternalApplicationData object transfered from dialog with base
   * data.
   * 
   * @return the ExternalApplicationData
   */
  public final ExternalApplicationData getApplicationData() {

    // Builds a new data object from the current field texts each time, so edits typed after the
    // dialog closed would also show up.
    ExternalApplicationData data = new ExternalApplicationData(
        jTextFieldApplicationname.getText(), jTextFieldApplicationPath
            .getText(), jTextFieldParameter.getText());
    return data;
  }

  /**
   * Sets the ExternalApplicationData base
   * 
   * @param data
   *          of application
   */
  public final void setApplicationData(ExternalApplicationData data) {
    // data must not be null, because each getter is called on it directly; each field gets the
    // getter's value directly.
    jTextFieldApplicationname.setText(data.getName());
    jTextFieldApplicationPath.setText(data.getPath());
    jTextFieldParameter.setText(data.getParameter());
  }

  /**
   * resets the exit code and centers the dialog before showing it.
   */
  @Override
  public final void show() {
    // The reset must come before super.show(), because for a modal dialog that call blocks until
    // the dialog is hidden.
    exitCode = -1;
    centerDialog();
    super.show();
  }

  /**
   * This method initializes jTextFieldParameter
   * 
   * @return javax.swing.JTextField
   */
  private JTextField getJTextFieldParameter() {
    if (jTextFieldParameter == null) {
      jTextFieldParameter = new JTextField();
      jTextFieldParameter.setSize(50, 21);
      jTextFieldParameter.setBounds(8, 152, 434, 20);
    }
    return jTextFieldParameter;
  }

}
