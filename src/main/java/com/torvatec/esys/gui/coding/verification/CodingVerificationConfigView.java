/*
 * Builds a Swing panel where the user switches four trace kinds on or off, adds and picks trace
 * directories, and chooses a CVN XML file. The actions hand what the user does to the
 * CodingVerificationController set through setController. The constructor creates all seven
 * actions before initialize builds the widgets, because checkboxes, combo box and buttons are
 * constructed from those actions. Apart from its widgets, the view itself keeps only the directory
 * of the last accepted CVN file. The controller must be set before a handler reaches its
 * controller call, and the setName methods rely on the widgets the constructor has already built.
 */
package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultFileNamePanel;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * View for configuration of coding verification:
 * trace settings, trace directory and CVN file
 *
 */
public class CodingVerificationConfigView extends AbstractView
{

    private static final long serialVersionUID = -3694015607103763335L;

    /**
     * Widget fields filled lazily by their getters on first call, which happens during initialize,
     * so they are non-null once the constructor returns.
     */
    private JCheckBox jCheckBoxNCDTrace;
    private JCheckBox jCheckBoxSVTTrace;
    private JCheckBox jCheckBoxFPTrace;
    private JComboBox jComboBoxTrace;
    private JCheckBox jCheckBoxFwlTrace;

    /**
     * Null until setController is called; action handlers dereference it without a check.
     */
    private CodingVerificationController controller;

    /**
     * Created in the constructor before initialize, so every widget built from them gets a
     * non-null action.
     */
    private final Action actionEnableNcd;
    private final Action actionEnableSvt;
    private final Action actionEnableFp;
    private final Action actionEnableFwl;

    private final Action actionAddTraceDir;
    private final Action actionSelectTraceDir;
    private final Action actionSetCvnFile;

    /**
     * Parent directory of the last CVN file accepted by SetCnvFileAction; while null, the CVN
     * chooser starts in the "Path.Home" property directory instead.
     */
    private File lastCnvDirectory = null;

    private JButton jButtonTraceLoad;

    /**
     * Assigned in getJPanelCvnFileName during construction; setNameCvnTextfield,
     * setNameCvnOpenButton and SetCnvFileAction use it afterwards.
     */
    public AbstractFileNamePanel cvnFileNamePanel;


    /**
     * Constructor gets the parent frame and the title.
     *
     * @param frame -
     *            parent frame
     * @param title -
     *            title of view
     */
    public CodingVerificationConfigView(Frame frame, String title)
    {
        super(frame, title);
        // The actions must exist before initialize runs, since the lazy widget getters pass these
        // fields into the JCheckBox, JComboBox and JButton constructors; moving initialize earlier
        // would bind the widgets to null actions.
        actionEnableFp = new EnableFpAction();
        actionEnableNcd = new EnableNcdAction();
        actionEnableSvt = new EnableSvtAction();
        actionEnableFwl = new EnableFwlAction();
        actionAddTraceDir = new AddTraceDirAction();
        actionSelectTraceDir = new SelectTraceDirAction();
        actionSetCvnFile = new SetCnvFileAction();
        initialize();
    }

    /**
     * The method initializes the view
     */
    private void initialize()
    {
        // Stacks the single main panel vertically in the view.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        JPanel mainPanel = getJPanel8();
        add(mainPanel);
    }

    /**
     * Sets the controller for this view
     *
     */
    public final void setController(CodingVerificationController controller)
    {
        this.controller = controller;
    }

    /**
     * This method initializes jPanelCvnFileName
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanelCvnFileName()
    {
        // Vertical box holding a label row above the file name panel.
        JPanel retVal = new JPanel();
        retVal.setLayout(new BoxLayout(retVal, BoxLayout.Y_AXIS));

        // Insert label
        javax.swing.JLabel label = new javax.swing.JLabel(Messages
                .getString("CodingVerification.cvnfilename.title"));
        JPanel panelLabel = new JPanel();
        panelLabel.setLayout(new BoxLayout(panelLabel, BoxLayout.X_AXIS));
        panelLabel.add(label);
        // Horizontal glue after the label pushes it to the left edge of its row.
        panelLabel.add(Box.createHorizontalGlue());
        retVal.add(panelLabel);

        // insert file name panel
        cvnFileNamePanel = new DefaultFileNamePanel(DefaultFileNamePanel.PanelConfig.WITHOUT_LABEL);
        // Clicking the panel's open button runs SetCnvFileAction, which writes the chosen path
        // back into this panel's text field.
        cvnFileNamePanel.setActionOpen(actionSetCvnFile);
        cvnFileNamePanel.getFileNameTextfield().setToolTipText(Messages.getString("CodingVerification.cvnfilename.description"));

        // Pins the open button to 43 by 22, the same size used as minimum and maximum for the
        // trace load button, so both "..." buttons line up.
        cvnFileNamePanel.getJButtonOpen().setPreferredSize(new Dimension(43, 22));
        cvnFileNamePanel.getJButtonOpen().setMinimumSize(new Dimension(43, 22));
        cvnFileNamePanel.getJButtonOpen().setMaximumSize(new Dimension(43, 22));
        retVal.add(cvnFileNamePanel);

        return retVal;
    }

    /**
     * This method initializes jPanel8
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel8()
    {
        // Top to bottom: trace label, combo box and load button; the checkbox grid; a rigid area
        // that adds 10 pixels of vertical gap in this Y-axis box; then the CVN file section.
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        // add trace
        JPanel traceRowPanel = getJPanel9();
        JPanel checkBoxPanel = createJPanelCheckBoxEnableTrace();
        mainPanel.add(traceRowPanel);
        mainPanel.add(checkBoxPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(20, 10)));
        JPanel panelCvnFileName = getJPanelCvnFileName();
        mainPanel.add(panelCvnFileName);
        return mainPanel;
    }

    /**
     * The method initializes the panel with the label, the combo box and the
     * add trace button
     *
     * @return the panel
     */
    private JPanel getJPanel9()
    {
        // ------------------------------------------
        // configure button
        // ------------------------------------------
        GridBagConstraints gridBagConstraintsJButtonTraceLoad = new GridBagConstraints();
        // Grid: the label fills row 0 across both columns, the combo box sits at column 0 of row 1
        // and the load button at column 1 of row 1.
        gridBagConstraintsJButtonTraceLoad.gridx = 1;
        gridBagConstraintsJButtonTraceLoad.insets = new Insets(5, 5, 5, 5);
        gridBagConstraintsJButtonTraceLoad.gridy = 1;
        // ------------------------------------------
        // Configure label for trace combo box
        // ------------------------------------------
        GridBagConstraints gridBagConstraintsTraceLabel = new GridBagConstraints();
        // The label keeps the default relative grid position; being added first it lands at the
        // top left, and gridwidth 2 lets it span above both the combo box and the button.
        gridBagConstraintsTraceLabel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsTraceLabel.gridwidth = 2;
        // ------------------------------------------
        // Configure trace combo box
        // ------------------------------------------
        GridBagConstraints gridBagConstraintsComboBoxTrace = new GridBagConstraints();
        // Weight 1.0 with horizontal fill gives all extra width to the combo box, so the button
        // keeps its size when the view is widened.
        gridBagConstraintsComboBoxTrace.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsComboBoxTrace.gridy = 1;
        gridBagConstraintsComboBoxTrace.weightx = 1.0;
        gridBagConstraintsComboBoxTrace.insets = new Insets(5, 5, 5, 5);
        gridBagConstraintsComboBoxTrace.gridx = 0;

        JLabel traceLabel = new JLabel();
        traceLabel.setText(Messages.getString("CodingVerification.trace"));
        JPanel traceRowPanel = new JPanel();
        traceRowPanel.setLayout(new GridBagLayout());
        traceRowPanel.add(traceLabel, gridBagConstraintsTraceLabel);
        traceRowPanel.add(getComboBoxTrace(), gridBagConstraintsComboBoxTrace);
        traceRowPanel.add(getJButtonTraceLoad(), gridBagConstraintsJButtonTraceLoad);
        return traceRowPanel;
    }

    /**
     * Returns the combo box for the traces
     *
     * @return the combo box
     */
    final JComboBox getComboBoxTrace()
    {
        // Created once and then reused, so repeated calls return the same combo box.
        if (jComboBoxTrace == null)
        {
            // Starts with an empty model; SelectTraceDirAction casts the selected item to File, so
            // anything put into this model must be a File.
            jComboBoxTrace = new JComboBox(new DefaultComboBoxModel());
            // Setting the action makes a selection in the combo box run SelectTraceDirAction.
            jComboBoxTrace.setAction(actionSelectTraceDir);
            // A minimum width of 4 lets the combo box shrink almost completely when space is
            // tight.
            jComboBoxTrace.setMinimumSize(new Dimension(4, 22));
        }
        return jComboBoxTrace;
    }

    /**
     * Returns the add trace button. The button is initialized with the add
     * trace directory action. (...)
     *
     * @return button
     */
    private JButton getJButtonTraceLoad()
    {
        if (jButtonTraceLoad == null)
        {
            // The button runs AddTraceDirAction and takes its tooltip from that action.
            jButtonTraceLoad = new JButton(actionAddTraceDir);
            jButtonTraceLoad.setMaximumSize(new Dimension(43, 22));
            jButtonTraceLoad.setMinimumSize(new Dimension(43, 22));
            // Set after construction, this text replaces the label the button took from the
            // action's NAME.
            jButtonTraceLoad.setText("...");
        }
        return jButtonTraceLoad;
    }

    /**
     * This method initializes jPanelCheckBox, where the NCD, FWL, SVT and FP
     * traces can be activated
     *
     * @return javax.swing.JPanel
     */
    private JPanel createJPanelCheckBoxEnableTrace()
    {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new GridBagLayout());

        // One zero Insets object shared by all constraints below; GridBagLayout copies constraints
        // when a component is added, so sharing it is harmless.
        Insets insets = new Insets(0, 0, 0, 0);
        // -------------------------------------------
        // configuration of NCD-Trace
        // -------------------------------------------
        GridBagConstraints gridBagConstraintsNCDTrace = new GridBagConstraints();
        // The four checkboxes form a 2 by 2 grid: NCD at (0,0), FWL at (1,0), SVT at (0,1) and FP
        // at (1,1), each anchored west.
        gridBagConstraintsNCDTrace.gridx = 0;
        gridBagConstraintsNCDTrace.gridy = 0;
        gridBagConstraintsNCDTrace.anchor = GridBagConstraints.WEST;
        gridBagConstraintsNCDTrace.insets = insets;
        // -------------------------------------------
        // configuration of FWL-trace
        // -------------------------------------------
        GridBagConstraints gridBagConstraintsFwlTrace = new GridBagConstraints();
        gridBagConstraintsFwlTrace.gridx = 1;
        gridBagConstraintsFwlTrace.gridy = 0;
        gridBagConstraintsFwlTrace.anchor = GridBagConstraints.WEST;
        gridBagConstraintsFwlTrace.insets = insets;
        // ------------------------------------------
        // configuration of SVT-Trace
        // ------------------------------------------
        GridBagConstraints gridBagConstraintsSVTTrace = new GridBagConstraints();
        gridBagConstraintsSVTTrace.gridx = 0;
        gridBagConstraintsSVTTrace.gridy = 1;
        gridBagConstraintsSVTTrace.anchor = GridBagConstraints.WEST;
        gridBagConstraintsSVTTrace.insets = insets;
        // ------------------------------------------
        // configuration of FP-Trace
        // ------------------------------------------
        GridBagConstraints gridBagConstraintsFPTrace = new GridBagConstraints();
        gridBagConstraintsFPTrace.gridx = 1;
        gridBagConstraintsFPTrace.gridy = 1;
        gridBagConstraintsFPTrace.anchor = GridBagConstraints.WEST;
        gridBagConstraintsFPTrace.insets = insets;
        // -------------------------------------------
        // create gap between columns (in checkbox row)
        // -------------------------------------------
        GridBagConstraints gridBagConstraintsEmpty = new GridBagConstraints();
        // An empty filler panel in column 2 of row 0 with weightx 1 takes up all spare width,
        // which keeps the two checkbox columns packed at the left.
        gridBagConstraintsEmpty.fill = GridBagConstraints.BOTH;
        gridBagConstraintsEmpty.gridx = 2;
        gridBagConstraintsEmpty.gridy = 0;
        gridBagConstraintsEmpty.weightx = 1;
        gridBagConstraintsEmpty.ipady = 2;
        gridBagConstraintsEmpty.insets = insets;

        jPanel.add(getJCheckBoxNCDTrace(), gridBagConstraintsNCDTrace);
        jPanel.add(getJCheckBoxFwlTrace(), gridBagConstraintsFwlTrace);
        // The filler is a fresh JPanel with no other purpose than taking up space.
        jPanel.add(new JPanel(), gridBagConstraintsEmpty);
        jPanel.add(getJCheckBoxSVTTrace(), gridBagConstraintsSVTTrace);
        jPanel.add(getJCheckBoxFPTrace(), gridBagConstraintsFPTrace);
        return jPanel;

    }

    /**
     * Returns the check box to activate the FWL trace
     *
     * @return the checkbox
     */
    final JCheckBox getJCheckBoxFwlTrace()
    {
        // Built from actionEnableFwl, so each click calls the controller with the new selection
        // state.
        if (null == jCheckBoxFwlTrace)
        {
            jCheckBoxFwlTrace = new JCheckBox(actionEnableFwl);
        }
        return jCheckBoxFwlTrace;
    }

    /**
     * Returns the check box to activate the NCD trace
     *
     * @return the checkbox
     */
    final JCheckBox getJCheckBoxNCDTrace()
    {
        if (jCheckBoxNCDTrace == null)
        {
            jCheckBoxNCDTrace = new JCheckBox(actionEnableNcd);
        }
        return jCheckBoxNCDTrace;
    }

    /**
     * Returns the check box to activate the SVT trace
     *
     * @return the checkbox
     */
    final JCheckBox getJCheckBoxSVTTrace()
    {
        if (jCheckBoxSVTTrace == null)
        {
            jCheckBoxSVTTrace = new JCheckBox(actionEnableSvt);
        }
        return jCheckBoxSVTTrace;
    }

    /**
     * Returns the check box to activate the FP trace
     *
     * @return the checkbox
     */
    final JCheckBox getJCheckBoxFPTrace()
    {
        if (jCheckBoxFPTrace == null)
        {
            jCheckBoxFPTrace = new JCheckBox(actionEnableFp);
        }
        return jCheckBoxFPTrace;
    }

    /**
     * Returns the action to add a trace directory.
     *
     * @return the action
     */
    public final Action getActionAddTraceDir()
    {
        // The action getters hand out the same Action instances the widgets use, so changing one,
        // for example disabling it, affects the matching widget as well.
        return actionAddTraceDir;
    }

    /**
     * Returns the action to enable/disable FP traces
     *
     * @return action
     */
    public final Action getActionEnableFp()
    {
        return actionEnableFp;
    }

    /**
     * Returns the action to enable/disable NCD traces
     *
     * @return action
     */
    public final Action getActionEnableNcd()
    {
        return actionEnableNcd;
    }

    /**
     * Returns the action to enable/disable SVT traces
     *
     * @return action
     */
    public final Action getActionEnableSvt()
    {
        return actionEnableSvt;
    }

    /**
     * Returns the action to enable/disable FWL traces
     *
     * @return action
     */
    public final Action getActionEnableFwl()
    {
        return actionEnableFwl;
    }

    /**
     * Returns the action to select a trace directory.
     *
     * @return the action
     */
    public final Action getActionSelectTraceDir()
    {
        return actionSelectTraceDir;
    }

    public Action getActionSetCvnFile()
    {
        return actionSetCvnFile;
    }

    /**
     * The setName methods assign Swing component names; they assume the constructor has already
     * created the widgets, which it does through initialize.
     */
    public void setNameCheckBoxNCDTrace(String name)
    {
        jCheckBoxNCDTrace.setName(name);
    }

    public void setNameCheckBoxSVTTrace(String name)
    {
        jCheckBoxSVTTrace.setName(name);
    }

    public void setNameCheckBoxFPTrace(String name)
    {
        jCheckBoxFPTrace.setName(name);
    }

    public void setNameCheckBoxFwlTrace(String name)
    {
        jCheckBoxFwlTrace.setName(name);
    }

    public void setNameComboBoxTrace(String name)
    {
        jComboBoxTrace.setName(name);
    }

    /**
     * Delegates to the file name panel, which names its own text field and button.
     */
    public void setNameCvnTextfield(String name)
    {
        cvnFileNamePanel.setNameTextfield(name);
    }

    public void setNameCvnOpenButton(String name)
    {
        cvnFileNamePanel.setNameButtonOpen(name);
    }

    public void setNameButtonTraceLoad(String name)
    {
        jButtonTraceLoad.setName(name);
    }

    // ------------------------------------------------------------------------------------
    // inner classes
    // ------------------------------------------------------------------------------------
    /**
     * The class EnableNcdAction controls the NCD trace.
     *
     */
    private class EnableNcdAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = -5335415132166764596L;

        private EnableNcdAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            // The fixed NAME is the checkbox label; only the tooltip comes from the message
            // bundle.
            putValue(NAME, "NCD-Trace");
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.ncdt"));
        }

        @Override
        protected void doActionPerformed(ActionEvent action, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // Reads the checkbox at event time, after the click has already toggled it, so the
            // controller gets the new state: a click that ticks the box passes true.
            controller.enableNcdTrace(jCheckBoxNCDTrace.isSelected());
        }

    }

    /**
     * The class EnableFpAction controls the FP trace.
     *
     */
    private class EnableFpAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = 2442392390501506777L;

        private EnableFpAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            putValue(NAME, "FP-Trace");
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.fpt"));
        }

        @Override
        protected void doActionPerformed(ActionEvent action, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // Same pattern as the NCD action: passes the FP checkbox's current selection to the
            // controller.
            controller.enableFpTrace(jCheckBoxFPTrace.isSelected());
        }

    }

    /**
     * The class EnableSvtAction controls the SVT trace.
     *
     */
    private class EnableSvtAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = -8501815983461676436L;

        private EnableSvtAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            putValue(NAME, "SVT-Trace");
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.svtt"));
        }

        @Override
        protected void doActionPerformed(ActionEvent action, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // Passes the SVT checkbox's current selection to the controller.
            controller.enableSvtTrace(jCheckBoxSVTTrace.isSelected());
        }

    }

    /**
     * The class EnableFwlAction controls the FWL trace.
     *
     */
    private class EnableFwlAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = 2507870517061464103L;

        private EnableFwlAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            putValue(NAME, "FWL-Trace");
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.fwlt"));
        }

        @Override
        protected void doActionPerformed(ActionEvent action, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // Passes the FWL checkbox's current selection to the controller.
            controller.enableFwlTrace(jCheckBoxFwlTrace.isSelected());
        }

    }

    /**
     * The class AddTraceDirAction controls the Trace-Load button. If selected, a
     * file chooser dialog for trace directories is shown. The visualized file
     * types are restricted to folders. The selected trace folder is added to
     * the controller.
     *
     * @see javax.swing.JFileChooser
     */
    private class AddTraceDirAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = 4006023555103922407L;

        private AddTraceDirAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            putValue(NAME, Messages.getString("CafVerificationView.adddir.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.adddir.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // A new chooser every time, which always opens in the "Path.Home" directory; unlike
            // the CVN chooser, no previous directory is remembered.
            JFileChooser fcTrace = new JFileChooser();
            // Only directories can be selected; the directory filter below limits what the list
            // shows.
            fcTrace.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fcTrace.setDialogTitle(Messages.getString("CodingVerification.traceverz")); //$NON-NLS-1$
            EsysUtil util = new EsysUtil();
            fcTrace.setFileFilter(util.getDirFileFilter());
            fcTrace.setCurrentDirectory(new File(PropertyManager.getProperty("Path.Home")));
            int returnVal = fcTrace.showOpenDialog(getFrame());
            // Cancel or a dialog error leaves the controller untouched.
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                File dir = fcTrace.getSelectedFile();
                // The view does not put the directory into the combo box itself; it only passes
                // the chosen directory to the controller.
                controller.addTraceDir(dir);
            }
        }

    }

    /**
     * View action to select a trace directory from added trace directories.
     *
     */
    private class SelectTraceDirAction extends AbstractGuiAction
    {

        private static final long serialVersionUID = 6811455189455300588L;

        private SelectTraceDirAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            putValue(NAME, Messages.getString("CafVerificationView.tracedir.name"));
            putValue(SHORT_DESCRIPTION, Messages.getString("CafVerificationView.tracedir.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // Null when the model is empty or nothing is selected; the controller is then not
            // called.
            File sel = (File)jComboBoxTrace.getSelectedItem();
            if (sel != null)
            {
                controller.selectTraceDir(sel);
            }
        }

    }

    /**
     * View action to choose the CVN file. A missing ".xml" extension is
     * appended to the chosen file name.
     *
     */
    private class SetCnvFileAction extends AbstractGuiAction
    {
        private static final long serialVersionUID = -500119404420872921L;

        private SetCnvFileAction()
        {
            super();
        }

        @Override
        protected void init()
        {
            putValue(NAME, Messages.getString("..."));
            putValue(SHORT_DESCRIPTION, Messages.getString("CodingVerification.cvnfilename.description"));
        }

        @Override
        protected void doActionPerformed(ActionEvent event, IProgressMonitor progressMonitor)
                throws EsysException
        {
            // A fresh chooser limited to files; it starts in the last accepted CVN directory when
            // there is one.
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setDialogTitle(Messages.getString("CodingVerification.cvnfilename.title"));
            // addChoosableFileFilter adds the XML filter next to the chooser's default accept-all
            // filter, so files without the XML extension can still be picked.
            FileFilter filter = EsysUtil.getEsysUtil().getXmlFileFilter();
            fileChooser.addChoosableFileFilter(filter);
            File chooserDir;
            // First use, or every use until a file has been accepted, starts in "Path.Home".
            if (null == lastCnvDirectory)
            {
                chooserDir = new File(PropertyManager.getProperty("Path.Home"));
            } else
            {
                chooserDir = lastCnvDirectory;
            }
            fileChooser.setCurrentDirectory(chooserDir);
            int returnVal = fileChooser.showOpenDialog(getFrame());
            if (returnVal == JFileChooser.APPROVE_OPTION)
            {
                File cvnFile = fileChooser.getSelectedFile();
                File parent = cvnFile.getParentFile();
                // A selection without a parent directory, or whose parent does not exist, is
                // dropped silently: no text, no controller call and no change to lastCnvDirectory.
                if (parent != null && parent.exists())
                {
                    // The check is case-sensitive: "/work/run1/cvn" becomes "/work/run1/cvn.xml",
                    // "cvn.xml" stays as is, and "cvn.XML" becomes "cvn.XML.xml".
                    if (!cvnFile.getName().endsWith(".xml"))
                    {
                        cvnFile = new File(cvnFile.getAbsolutePath() + ".xml");
                    }
                    // The text field shows the absolute path including any appended extension, the
                    // same File object passed to the controller on the next line.
                    cvnFileNamePanel.getFileNameTextfield().setText(cvnFile.getAbsolutePath());
                    controller.setCvnFile(cvnFile);
                    // Stores the parent of the file chosen in the dialog, which is also the parent
                    // after the extension is appended, so the next chooser opens there.
                    lastCnvDirectory = parent;
                }

            }
        }

    }

}
