/*
 * Shows the configured external applications in a two-column, read-only table and offers four
 * Swing actions, add, start, modify and remove. Each action passes its work to an
 * IExternalApplicationController and turns any exception into an error dialog. The constructor
 * creates the actions, registers their classes with the program-frame name registration service
 * for toolbar and menubar, builds the scroll pane and table, and then sets up the columns, the
 * renderer and the key bindings. The controller is supplied later through setController, and each
 * action reads that field only when it runs. Enter or a double click on the table starts an
 * application, F2 modifies one, and a popup menu is rebuilt at every popup trigger.
 */
package com.torvatec.esys.gui.extapp;

import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.programframe.ProgramFrameNameRegistrationService;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * view for external application which supports running , adding , removing and
 * editing applications
 * 
 *
 */
public class ExternalAppView extends AbstractView {

  private JScrollPane jScrollPaneExternalApps = null;

  /**
   * Kept as the parent both for the choose dialog and for the error dialogs that the actions show.
   */
  private Frame frame;

  /**
   * Created on first request and then reused for every add or modify.
   */
  private DialogChooseExternalApps dialogChooseExtApp = null;

  /**
   * Stays null until setController is called; any action run before that would hit the catch block
   * with a NullPointerException.
   */
  private IExternalApplicationController controller;

  private JPopupMenu mpopup;

  private AddApplicationAction actionAddApplication;

  private StartApplicationAction actionStartApplication;

  private ModifyApplicationAction actionModifyApplication;

  private RemoveApplicationAction actionRemoveApplication;

  private ExternalAppsTable jTableExternalApps;

  /**
   * Shared by the table and the scroll-pane mouse handler, so clearing it there also clears the
   * table's selection.
   */
  private ListSelectionModel listSelectionModel;

  private DefaultTableModel defaultTableModelExternalApps;

  /**
   * default constructor
   * 
   * @param frame
   *          ExternalAppView is in
   */
  public ExternalAppView(Frame frame) {
    super(frame);
    this.frame = frame;

    // The actions must exist before initialize(), because building the table binds F2 to the
    // modify action and registerEnter binds the start action.
    actionAddApplication = new AddApplicationAction();
    actionStartApplication = new StartApplicationAction();
    actionModifyApplication = new ModifyApplicationAction();
    actionRemoveApplication = new RemoveApplicationAction();

    // Maps each action class to an identifier string in the registration service; the menubar call
    // below does the same under index 0.
    ProgramFrameNameRegistrationService.getSingleton()
        .registerToolbarAction(Map.of(
                AddApplicationAction.class, "B24",
                ModifyApplicationAction.class, "B25",
                RemoveApplicationAction.class, "B26",
                StartApplicationAction.class, "B27"
            )
        );

    ProgramFrameNameRegistrationService.getSingleton().registerMenubarAction(0, Map.of(
                    AddApplicationAction.class, "M25",
                    ModifyApplicationAction.class, "M26",
                    RemoveApplicationAction.class, "M27",
                    StartApplicationAction.class, "M28"

            )
    );

    initialize();

    // Must run after initialize(), because it sets up the table and model that initialize()
    // created.
    initializeAppList();

    registerEnter(jTableExternalApps);
  }

  public final void initializeAppList() {
    Vector<String> columnheader = new Vector<String>();
    columnheader.add(Messages.getString("ExternalAppView.1")); //$NON-NLS-1$
    columnheader.add(Messages.getString("ExternalAppView.2")); //$NON-NLS-1$

    // Setting the identifiers is a structure change, so the table rebuilds its two columns and the
    // model listener reapplies the widths.
    defaultTableModelExternalApps.setColumnIdentifiers(columnheader);

    jTableExternalApps.setRowHeight(30);


    setColumnPositions();

    jTableExternalApps.getTableHeader().setReorderingAllowed(false);

    TableCellRenderer externalAppsTableRenderer = new ExternalAppsTableRenderer();
    // DefaultTableModel reports Object as the class of every column, so this renderer applies to
    // both columns.
    jTableExternalApps.setDefaultRenderer(jTableExternalApps.getColumnClass(0),
        externalAppsTableRenderer);

    // Replaces the table's own selection model with the shared one, so the scroll pane's
    // clearSelection acts on the table.
    jTableExternalApps.setSelectionModel(getListSelectionModel());

  }

  /**
   * 
   * @return ExternalApps dialog
   */
  public DialogChooseExternalApps getDiagExternalApp() {
    if (dialogChooseExtApp == null) {
      dialogChooseExtApp = new DialogChooseExternalApps(frame, Messages
          .getString("ExternalAppView.6"), true); //$NON-NLS-1$
    } else {
      // The title is reset on every reuse in case a caller changed it on the shared dialog.
      dialogChooseExtApp.setTitle(Messages.getString("ExternalAppView.6")); //$NON-NLS-1$
    }
    return dialogChooseExtApp;
  }

  protected final void registerEnter(JTable table) {
    // WHEN_FOCUSED limits Enter to when the table itself has keyboard focus.
    table.registerKeyboardAction(actionStartApplication, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
  }

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    this.setLayout(new GridBagLayout());
    this.setSize(709, 453);

    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.weightx = 1.0;
    gridBagConstraints1.weighty = 1.0;
    gridBagConstraints1.fill = GridBagConstraints.BOTH;
    gridBagConstraints1.insets = new Insets(10, 5, 10, 5);
    gridBagConstraints1.gridheight = 3;
    gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints1.gridwidth = 2;
    // One cell with weight 1 in both directions and fill BOTH lets the scroll pane take all the
    // space, less the 10 and 5 pixel insets.
    this.add(getJScrollPaneExternalApps(), gridBagConstraints1);
  }

  /**
   * This method initializes jScrollPaneExternalApps
   * 
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getJScrollPaneExternalApps() {
    if (jScrollPaneExternalApps == null) {
      jScrollPaneExternalApps = new JScrollPane();

      jScrollPaneExternalApps.addMouseListener(new MouseAdapter() {

        @Override
        public final void mouseReleased(MouseEvent e) {
          // Releases that reach the scroll pane instead of the table, for example in the empty
          // area below the rows, clear the selection, so the actions then find no selected row.
          listSelectionModel.clearSelection();
        }
      });

      // Also attached to the scroll pane, so a right click below the rows shows the popup with row
      // -1 and the row-bound entries disabled.
      jScrollPaneExternalApps.addMouseListener(new PopupTrigger());

      jScrollPaneExternalApps.setViewportView(getJTableExternalApps());
    }
    return jScrollPaneExternalApps;
  }

  /**
   * 
   * @return Table selection model
   */
  public ListSelectionModel getListSelectionModel() {
    if (listSelectionModel == null) {
      listSelectionModel = new DefaultListSelectionModel();
    }
    return listSelectionModel;
  }

  /**
   * This method initializes jTableExternalApps
   * 
   * @return the ExternalAppsTable
   */
  public ExternalAppsTable getJTableExternalApps() {
    if (jTableExternalApps == null) {
      jTableExternalApps = new ExternalAppsTable(controller);

      jTableExternalApps.setModel(getDefaultTableModelExternalApps());

      // Only one row can be selected at a time.
      jTableExternalApps.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      jTableExternalApps.addMouseListener(new PopupTrigger());
      // F2 opens the edit for the focused table, like the Edit menu entry.
      jTableExternalApps.registerKeyboardAction(actionModifyApplication,
          KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
          JComponent.WHEN_FOCUSED);
    }

    return jTableExternalApps;
  }

  /**
   * This method initializes defaultTableModelExternalApps
   * 
   * @return javax.swing.table.DefaultTableModel
   */
  public DefaultTableModel getDefaultTableModelExternalApps() {
    if (defaultTableModelExternalApps == null) {
      defaultTableModelExternalApps = new DefaultTableModel() {

        @Override
        public final boolean isCellEditable(int row, int column) {
          // With no editable cells, a double click is not taken as the start of an edit and
          // reaches mouseClicked, which starts the application.
          return false;
        }
      };

      // The widths are reapplied after every model change, because a structure change rebuilds the
      // columns with default widths.
      defaultTableModelExternalApps.addTableModelListener(new TableModelListener() {

        @Override
        public void tableChanged(TableModelEvent e) {
          setColumnPositions();
        }
      });
    }
    return defaultTableModelExternalApps;
  }

  /**
   * sets the column widths of the table
   * 
   */
  public void setColumnPositions() {

    // Assumes at least two columns; getColumn throws for a missing index. Column 0 starts at 250
    // pixels, can grow to 350 and cannot be resized by the user, while column 1 starts at 150.
    jTableExternalApps.getColumnModel().getColumn(0).setPreferredWidth(250);
    jTableExternalApps.getColumnModel().getColumn(0).setMaxWidth(350);

    jTableExternalApps.getColumnModel().getColumn(0).setResizable(false);

    jTableExternalApps.getColumnModel().getColumn(1).setPreferredWidth(150);
  }

  /**
   * 
   * @param row
   *          is the row where popupmenu is shown
   */
  public final void createPopup(int row) {

    // A new menu is built for each trigger, holding the same Action instances as the key bindings.
    mpopup = new JPopupMenu();

    Action startAction = actionStartApplication;

    if (row == -1) {
      // Because the Action objects are shared, setEnabled changes their state for every component
      // bound to them, not only for this popup.
      startAction.setEnabled(false);
    }

    mpopup.add(startAction);

    Action addAction = actionAddApplication;

    mpopup.add(addAction);

    Action modifyAction = actionModifyApplication;

    if (row == -1) {
      modifyAction.setEnabled(false);
    }

    mpopup.add(modifyAction);

    Action removeAction = actionRemoveApplication;

    if (row == -1) {
      removeAction.setEnabled(false);
    }

    mpopup.add(removeAction);

  }

  /**
   * 
   * @param controller
   *          linked controller for view
   */
  public void setController(IExternalApplicationController controller) {
    this.controller = controller;
  }

  public final AddApplicationAction getActionAddApplication() {
    return actionAddApplication;
  }

  public final ModifyApplicationAction getActionModifyApplication() {
    return actionModifyApplication;
  }

  public final RemoveApplicationAction getActionRemoveApplication() {
    return actionRemoveApplication;
  }

  public final StartApplicationAction getActionStartApplication() {
    return actionStartApplication;
  }

  /**
   * creates popup menu if right klick on table
   * 
   */
  class PopupTrigger extends MouseAdapter {

    @Override
    public final void mouseReleased(MouseEvent e) {

      int x = e.getX();
      int y = e.getY();
      // rowAtPoint returns -1 when the point is below the last row or the table is empty.
      int row = jTableExternalApps.rowAtPoint(e.getPoint());

      if (row != -1) {
        // The row under the pointer is selected before the popup opens, so the chosen action works
        // on the clicked row.
        jTableExternalApps.setRowSelectionInterval(row, row);
      }
      // Only release events are checked for the popup trigger; on platforms where the trigger
      // comes with the press, no popup opens here.
      if (e.isPopupTrigger()) {
        createPopup(row);
        mpopup.show(jTableExternalApps, x, y);
      }
    }

    /**
     * 
     * double clicking on the table starts the selected application
     * 
     * @param e
     *          the mouse event
     */
    @Override
    public void mouseClicked(MouseEvent e) {

      // Exactly two clicks start the application, so a third click of the same burst does not
      // start it again.
      if (e.getClickCount() == 2) {

        // Copies the source, id, time and modifiers of the mouse event into an ActionEvent, so the
        // start action can be called directly, as from a menu.
        ActionEvent ae = new ActionEvent(e.getSource(), e.getID(), null, e
            .getWhen(), e.getModifiers());

        actionStartApplication.actionPerformed(ae);

      }
    }
  }

  /**
   * lets you modify selected application
   * 
   */
  public class ModifyApplicationAction extends AbstractGuiAction {

    /**
     * Default constructor
     */
    public ModifyApplicationAction() {
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.EDIT")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.EDIT")); //$NON-NLS-1$
      // The icon is loaded from the classpath; the resource must exist there for the constructor
      // to succeed. The other three actions load theirs the same way.
      putValue(SMALL_ICON,
          new ImageIcon(getClass().getResource("/com/esg/icons/editor.gif"))); //$NON-NLS-1$
    }

    @Override
    protected void doActionPerformed(ActionEvent event,
        IProgressMonitor monitor) throws EsysException {
      try {
        // Every Exception from the controller is caught and shown as an error dialog on the frame,
        // so it does not propagate out of doActionPerformed; the other three actions handle errors
        // the same way.
        controller.modifyApplication();
      } catch (Exception e1) {
        ErrorObject error = EsysExceptionHandler.interpretException(e1);
        DialogUtil.showErrorDialog(frame, error);
      }
    }
  }

  /**
   * starts selected application.
   * 
   */
  public class StartApplicationAction extends AbstractGuiAction {

    /**
     * Default Constructor
     * 
     */
    public StartApplicationAction() {

      putValue(SHORT_DESCRIPTION, Messages.getString("gui.EXECUTE")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.EXECUTE")); //$NON-NLS-1$
      putValue(SMALL_ICON,
          new ImageIcon(getClass().getResource("/com/esg/icons/start.gif"))); //$NON-NLS-1$
    }

    @Override
    protected void doActionPerformed(ActionEvent event,
        IProgressMonitor monitor) throws EsysException {
      try {
        // Which application is started is up to the controller; the table selection made by the
        // mouse handlers is what sets the row.
        controller.startApplication();
      } catch (Exception e1) {
        ErrorObject error = EsysExceptionHandler.interpretException(e1);
        DialogUtil.showErrorDialog(frame, error);
      }
    }
  }

  /**
   * adds an external application
   * 
   * 
   */
  public class AddApplicationAction extends AbstractGuiAction {

    /**
     * Default constructor
     */
    public AddApplicationAction() {
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.ADD")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.ADD")); //$NON-NLS-1$
      putValue(SMALL_ICON,
          new ImageIcon(getClass().getResource("/com/esg/icons/add.gif"))); //$NON-NLS-1$

    }

    @Override
    protected void doActionPerformed(ActionEvent event,
        IProgressMonitor monitor) throws EsysException {
      try {
        controller.addApplication();
      } catch (Exception e1) {
        ErrorObject error = EsysExceptionHandler.interpretException(e1);
        DialogUtil.showErrorDialog(frame, error);
      }
    }
  }

  /**
   * removes selected external applications
   * 
   */
  public class RemoveApplicationAction extends AbstractGuiAction {

    /**
     * Default constructor
     */
    public RemoveApplicationAction() {
      putValue(SHORT_DESCRIPTION, Messages.getString("gui.DELETE")); //$NON-NLS-1$
      putValue(NAME, Messages.getString("gui.DELETE")); //$NON-NLS-1$
      putValue(SMALL_ICON,
          new ImageIcon(getClass().getResource("/com/esg/icons/delete.gif"))); //$NON-NLS-1$
    }

    @Override
    protected void doActionPerformed(ActionEvent event,
        IProgressMonitor monitor) throws EsysException {
      try {
        // The controller decides which rows to remove; this action only forwards the call.
        controller.removeExternalApplication();
      } catch (Exception e1) {
        ErrorObject error = EsysExceptionHandler.interpretException(e1);
        DialogUtil.showErrorDialog(frame, error);
      }
    }
  }
}
