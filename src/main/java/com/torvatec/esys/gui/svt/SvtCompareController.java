/*
 * Drives a tree view that compares an actual SVT with a target SVT. Each side has its own
 * file-handling controller, and each of those owns an SvtLogic. When a side opens, closes or
 * reads, it rebuilds a TSVTCompare from its new SVT plus the other side's current SVT. It stores
 * that pair in the SvtCompareLogic and redraws the tree. Post-execute callbacks registered on both
 * sides come back through execute, which also handles FA activation, FDL file insertion and SVT
 * generation or update events. Filters are attached to each new tree root and configured from
 * SvtFilterSettings, and the tree selection decides which actions are enabled, including the
 * CAF-for-SWE flow.
 */
package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtCalculationStrategy;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.SvtObjectUtils;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DefaultReadWriteController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadEcuController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.ITreeNodeSelectionListener;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cafforswe.CafForSweController;
import com.torvatec.esys.gui.cafforswe.CafForSweModel;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.bind.JAXBElement;

/**
 * Holds state that several event handlers share: the two side controllers, the four filter
 * objects, the activated FA id and the current tree selection.
 */
public class SvtCompareController extends AbstractTreeController implements ITreeNodeSelectionListener {


    /**
     * Each side controller is created by the factory methods below. The matching SvtLogic is taken
     * from it in the constructor, so the controller and the logic field always belong together.
     */
    private final DefaultFileHandlingController fileHandlingActual;
    private final DefaultFileHandlingController fileHandlingTarget;

    /**
     * Both panels are set later through setSvtFilterPanel and setView and may still be null. Every
     * method that uses them checks for null first, or throws an exception, as
     * callActionGetCafsForSWE does.
     */
    private SvtCompareView.SvtFilterPanel filterPanel;
    private SvtTargetView kisPanel;

    /**
     * The filters are created once and reused. propertyChange adds these same instances to every
     * new tree root, and changeFilter only changes their settings.
     */
    private final FilterProcessClass filterPc = new FilterProcessClass(null);
    private final SVTTreeNodeCoding.FilterBusInfo filterBi = new SVTTreeNodeCoding.FilterBusInfo(null);
    private final SVTTreeNodeCoding.FilterEcuInfo filterEi = new SVTTreeNodeCoding.FilterEcuInfo(null);
    private final SVTTreeNodeCoding.FilterInfo filterI = new SVTTreeNodeCoding.FilterInfo();

    private final SvtLogic logicSvtActual;
    private final SvtLogic logicSvtTarget;

    /**
     * Set only by the EP_FA_ACTIVATED event and stays null until then. It supplies the VIN through
     * getVin and the I-steps in executeFaActivated, and checkFaActivated fails while it is null.
     */
    private TFaList.Id falId;

    /**
     * Updated only when exactly one node is selected. After a multiple selection it keeps the
     * earlier single node, while selectedNodes always holds the latest array.
     */
    private DefaultValidatingTreeNode selectedNode;
    private DefaultValidatingTreeNode[] selectedNodes;
    private final SvtCompareView svtCompareView;
    /**
     * Passed to the filter dialog in setFilter. changeFilter reads it after the dialog returns and
     * copies its values into the four filter objects.
     */
    private final SvtFilterSettings svtFilterSettings = new SvtFilterSettings();

    /**
     * The order of steps matters. The side controllers must exist before their logics are read.
     * Registering for EP_POST_EXECUTE routes their open and close events into execute. Listening
     * for "treeModelChanged" lets propertyChange attach the filters to each new root. The cast of
     * getView relies on createTreeView returning an SvtCompareView.
     */
    public SvtCompareController(Frame frame) {
        super(frame);
        fileHandlingActual = (DefaultFileHandlingController) createSvtActualController();
        fileHandlingTarget = (DefaultFileHandlingController) createSvtTargetController();

        logicSvtActual = (SvtLogic) fileHandlingActual.getLogic();
        logicSvtTarget = (SvtLogic) fileHandlingTarget.getLogic();

        fileHandlingActual.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        fileHandlingTarget.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        getControllerFileHandling().getChangeSupport().addPropertyChangeListener("treeModelChanged", this);

        setBusDescriptionProvider(new BusDescriptionProvider(logicSvtActual));
        svtCompareView = (SvtCompareView) getView();
        svtCompareView.setController(this);
        svtCompareView.setControllerEditingTree(this);
        svtCompareView.addSelectionListener(this);
    }

    /**
     * Same setup as the single-argument constructor, with a window title passed on to the
     * superclass.
     */
    public SvtCompareController(Frame frame, String title) {
        super(frame, title);
        fileHandlingActual = (DefaultFileHandlingController) createSvtActualController();
        fileHandlingTarget = (DefaultFileHandlingController) createSvtTargetController();

        logicSvtActual = (SvtLogic) fileHandlingActual.getLogic();
        logicSvtTarget = (SvtLogic) fileHandlingTarget.getLogic();

        fileHandlingActual.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        fileHandlingTarget.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        getControllerFileHandling().getChangeSupport().addPropertyChangeListener("treeModelChanged", this);

        setBusDescriptionProvider(new BusDescriptionProvider(logicSvtActual));
        svtCompareView = (SvtCompareView) getView();
        svtCompareView.setController(this);
        svtCompareView.setControllerEditingTree(this);
        svtCompareView.addSelectionListener(this);
    }

    @Override
    protected AbstractTreeView createTreeView(Frame frame, String title) {
        return new SvtCompareView(frame, title);
    }

    public final SvtCompareView getSvtCompareView() {
        return svtCompareView;

    }

    @Override
    protected final ILogicXml createLogic() {

        return new SvtCompareLogic();
    }

    @Override
    protected final Class<?> getModelType() {
        return TSVT.class;
    }

    @Override
    protected Class<?> getTreeNodeType() {
        return SVTTreeNodeCoding.class;
    }

    /**
     * Creates the controller for the actual side; passing true makes its buildModel replace the
     * actual half of the compare model. The constructor casts the result to
     * DefaultFileHandlingController, so any override must return that type.
     */
    protected IFileHandlingController createSvtActualController() {
        return new SvtFileHandlingCompareController(true);
    }

    /**
     * Creates the controller for the target side; passing false makes its buildModel replace the
     * target half.
     */
    protected IFileHandlingController createSvtTargetController() {
        return new SvtFileHandlingCompareController(false);
    }


    public final DefaultFileHandlingController getControllerActualSvt() {
        return fileHandlingActual;
    }

    public final DefaultFileHandlingController getControllerTargetSvt() {
        return fileHandlingTarget;
    }

    /**
     * The compare model lives in the SvtCompareLogic returned by createLogic. Its reset starts the
     * model as a pair with both sides null.
     */
    protected TSVTCompare getSvtCompare() {
        return (TSVTCompare) getLogic().getModel();
    }

    protected void setSvtCompare(TSVTCompare svt) throws InvalidDataException {
        getLogic().setModel(svt);
    }

    /**
     * A null XML string gives null, which the compare model treats as an absent side. Otherwise
     * the string is parsed by a fresh SvtLogic through open(String).
     */
    public static final TSVT createSvt(String svtXml) throws EsysException {
        if (svtXml == null) {
            return null;
        }
        SvtLogic logic = new SvtLogic();
        return (TSVT) logic.open(svtXml);
    }

    /**
     * Aufruf der Filterdialogbox zum Filtern von Nodes
     */
    public void setFilter() {
        // changeFilter runs after setVisible returns and applies whatever values svtFilterSettings
        // holds at that moment.
        DialogSvtFilter dlg = new DialogSvtFilter(svtCompareView.getFrame(), true, svtFilterSettings);
        dlg.setVisible(true);
        changeFilter();

    }

    /**
     * One instance handles each side. handleActual decides which half of the shared TSVTCompare
     * the instance replaces; the other half is always carried over unchanged.
     */
    public class SvtFileHandlingCompareController extends DefaultFileHandlingController {

        private final boolean handleActual;

        public SvtFileHandlingCompareController(boolean handleActual) {
            super(new SvtLogic(), TSVT.class, "SVT");

            this.handleActual = handleActual;
        }

        /**
         * Marshals the given model to XML through a temporary SvtLogic, then parses it again in
         * createSvt. The compare model therefore gets an object rebuilt from the XML, and a null
         * model clears this side.
         */
        public TSVTCompare buildModel(Object model) throws EsysException {
            String svtXml = null;
            if (model != null) {
                SvtLogic logic = new SvtLogic();
                logic.setModel(model);
                svtXml = logic.marshal();
            }
            return buildModel(svtXml);
        }

        /**
         * Reads both halves of the current compare model and replaces only this side's half. The
         * VIN is copied over, and the new pair is stored. For example, when the target side opens
         * a file, the actual SVT stays as it was and the target becomes the parsed file.
         */
        private TSVTCompare buildModel(String svtXml) throws EsysException {
            TSVT actual = getSvtCompare().getSvtActual();
            TSVT target = getSvtCompare().getSvtTarget();
            if (handleActual) {
                actual = createSvt(svtXml);
            } else {
                target = createSvt(svtXml);
            }
            TSVTCompare comp = new TSVTCompare(actual, target);
            comp.setVin(getSvtCompare().getVin());
            setSvtCompare(comp);
            return comp;
        }

        @Override
        public final void open(File file) throws EsysException {
            // prüfe, ob das SVT-File ein altes Format hat
            if (!SvtFileUtils.updateSvtFile(file, getFileHandlingSupport().getView().getFrame())) {
                // If updateSvtFile returns false, open stops here, leaving the model, the view and
                // the current file unchanged.
                return;
            }
            // doOpen loads the file into this side's logic; buildModel then combines the result
            // with the other side.
            Object model = doOpen(file);
            TSVTCompare modelSvtCompare = buildModel(model);
            showInView(modelSvtCompare);
            setCurrentFile(file);
            postOpen();
            // Fires the EP_POST_EXECUTE extensions, which reach SvtCompareController.execute and
            // then executePostExecute to refresh the actions and the VIN.
            postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
        }

        @Override
        public final void close() throws EsysException {
            // The compare model is rebuilt with this side null before the side logic's own model
            // is cleared.
            TSVTCompare modelSvtCompare = buildModel(null);
            getLogic().setModel(null);
            showInView(modelSvtCompare);
            setCurrentFile((File) null);
            setDirty(false);
            postClose();
            postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
        }

        @Override
        public final void open(String path) throws EsysException {
            // Rebuilds the compare model from whatever this side's logic holds right now, before
            // the superclass open runs. copyHwFromSvtActualToSvtTarget relies on this after it
            // changes the target logic directly.
            Object model = getLogic().getModel();
            buildModel(model);
            super.open(path);
        }

        @Override
        public void showInView() {
            showInView(null);
        }

        /**
         * The argument is not used. The whole compare tree is redrawn through the outer
         * controller's file handling and then fully expanded.
         */
        public void showInView(Object model) {
            showModelInView();
            SvtCompareController.this.expandAll();
        }
    }


    /**
     * Redraws the tree from the outer controller's file handling without expanding it.
     */
    protected void showModelInView() {
        DefaultFileHandlingController superController = getControllerFileHandling();
        superController.showInView();
    }

    /**
     * Reads the SVT.Collapsed property, which decides whether executePostExecute leaves the tree
     * collapsed.
     */
    private boolean getOptionShowCollapsedTree() {
        return PropertyManager.getPropertyAsBoolean("SVT.Collapsed");
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        String name = evt.getPropertyName();
        // Each time the tree model changes, its root gets the same four filter objects, and
        // filtering is switched on. A null model is skipped.
        if ("treeModelChanged".equals(name)) {
            TreeModel m = (TreeModel) evt.getNewValue();
            if (m != null) {
                SVTTreeNodeCoding node = (SVTTreeNodeCoding) m.getRoot();
                node.addFilter(filterPc);
                node.addFilter(filterBi);
                node.addFilter(filterEi);
                node.addFilter(filterI);
                node.setFilterEnabled(true);
            }
        }
    }

    /**
     * Returns null whenever the FA id, its FA or the FA header is missing; otherwise it returns
     * the long VIN from the header.
     */
    private String getVin() {
        String vin;
        if (falId == null
                || falId.getFa() == null
                || falId.getFa().getHeader() == null) {
            vin = null;
        } else {
            vin = falId.getFa().getHeader().getVinLong();
        }
        return vin;
    }

    @Override
    public final void execute(Object source, ExtensionPoint extensionPoint,
                              Object param) throws EsysException {
        // The superclass handles the event first. The param is then cast to the type each
        // extension point carries: a TFaList.Id, an Object array or a TSVT.
        super.execute(source, extensionPoint, param);
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            executePostExecute();
        } else if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {
            falId = (TFaList.Id) param;
            executeFaActivated();
        } else if (ExtensionPoint.EP_FDL_FILE_NEW.equals(extensionPoint)) {
            executeFdlFileNew((Object[]) param);
        } else if (ExtensionPoint.SVT_GENERATED.equals(extensionPoint)) {
            generateSvtFromSwlCockpit((TSVT) param);
        } else if (ExtensionPoint.SVT_UPDATED.equals(extensionPoint)) {
            updateSvt((TSVT) param);
        }
    }

    /**
     * open is true when at least one side has a file; openBoth is true only when both sides do.
     * The filter actions need one side open, while copying HW from the actual SVT needs both.
     */
    protected void executePostExecute() {

        boolean open = fileHandlingActual.isFileOpen() || fileHandlingTarget.isFileOpen();
        boolean openBoth = fileHandlingActual.isFileOpen() && fileHandlingTarget.isFileOpen();

        if (filterPanel != null) {
            filterPanel.getActionReset().setEnabled(open);
            filterPanel.getActionChangeFilterProcessClass().setEnabled(open);
        }
        if ((getSvtCompare() != null)) {
            getSvtCompare().setVin(getVin());
            if (((AbstractTreeView) getView()).getTree().getModel() != null) {
                // With the collapsed option set, the tree is only redrawn; otherwise every branch
                // is expanded.
                if (getOptionShowCollapsedTree()) {
                    showModelInView();
                } else {
                    expandAll();
                }
            }
        }

        if ((kisPanel != null) && (kisPanel.getActionGetHWKFromSVTist() != null)) {
            kisPanel.getActionGetHWKFromSVTist().setEnabled(openBoth);
        }
    }

    /**
     * Refreshes the VIN for the new FA and repaints the tree so the VIN display updates.
     */
    private void executeFaActivated() throws EsysException {
        getSvtCompare().setVin(getVin());
        ((AbstractTreeView) getView()).getTree().repaint();

        String[] istufeTarget = null;
        String[] istufeShipment = null;
        boolean istufeTargetSet = false;

        // Both I-step lists come from the target logic. If PSDZ fails, the error is reported and
        // each list holds one "no I-step" message. istufeTargetSet then stays false, so generating
        // a target SVT is disabled. If falId is null, both lists stay null and the KIS panel is
        // not touched.
        if (falId != null) {
            try {
                istufeTarget = logicSvtTarget.getPossibleIStufe(falId);
                istufeShipment = logicSvtTarget.getRecognizableISteps(falId);
                istufeTargetSet = true;
            } catch (PsdzException ex) {
                EsysFactory.createErrorHandler().handle(ex);
                istufeTarget = new String[]{Messages.getString("SvtComparePanel.NoIStep")};
                istufeShipment = new String[]{Messages.getString("SvtComparePanel.NoIStep")};
            }
        }

        if ((kisPanel != null) && (istufeTarget != null) && (istufeShipment != null)) {
            kisPanel.getKisSelectionView().setIStep(istufeTarget, istufeShipment, istufeTargetSet);

            // Generation is enabled only when the lists came from PSDZ and both are non-empty. For
            // example, an empty array returned by getPossibleIStufe disables it even though falId
            // is set.
            boolean boEnable = istufeTargetSet && (falId != null)
                    && (istufeTarget != null) && (istufeTarget.length > 0)
                    && (istufeShipment != null) && (istufeShipment.length > 0);

            if (boEnable) {
                kisPanel.getKisSelectionView().enableActionGenerateTargetSvt();
            } else {
                kisPanel.getKisSelectionView().disableActionGenerateTargetSvt();
            }
        }
    }

    /**
     * paramArray holds the parent node, the new File and an optional Boolean. When the Boolean is
     * false, an existing file is replaced without asking.
     */
    private void executeFdlFileNew(Object[] paramArray) throws EsysException {
        DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) paramArray[0];
        boolean check = true;
        if (paramArray.length > 2
                && ((paramArray[2] instanceof Boolean))) {
            check = ((Boolean) paramArray[2]).booleanValue();
        }

        // Finds the first child whose user object is a File; child then refers to that node. The
        // loop uses getChildCountAll and getChildAtAll.
        int max = node.getChildCountAll();
        DefaultValidatingTreeNode child = null;
        boolean fileExisting = false;
        for (int i = 0; i < max; i++) {
            child = (DefaultValidatingTreeNode) node.getChildAtAll(i);
            if ((child.getUserObject() instanceof File)) {
                fileExisting = true;
                break;
            }
        }
        boolean delete;
        // If the user answers no, nothing is deleted and nothing is inserted. With no existing
        // file, the new file is simply added.
        if (fileExisting) {
            delete = (!check) || (askWhetherToRemoveExistingFile());
        } else
            delete = false;
        if (delete) {
            delete(child);
        }
        if ((!fileExisting) || (delete)) {
            insertNewFile(node, AccessUtils.listProperty("Files"), (File) paramArray[1]);
        }
    }

    /**
     * Only the Yes answer returns true.
     */
    private boolean askWhetherToRemoveExistingFile() {
        int result = JOptionPane.showConfirmDialog(svtCompareView.getFrame(), Messages.getString("FaView.8"), Messages.getString("gui.ALERT"), JOptionPane.YES_NO_OPTION);

        // No, or closing the dialog, returns false.
        switch (result) {
            case JOptionPane.YES_OPTION:
                return true;
        }
        return false;
    }

    @Override
    public final DefaultValidatingTreeNode insertNew(
            DefaultValidatingTreeNode pSelectedNode,
            String propertyName) {
        // The selected node must hold a TPartIdentCompare, whose file list receives the chosen
        // file.
        TPartIdentCompare sgbmidC = (TPartIdentCompare) pSelectedNode.getUserObject();
        JFileChooser fc = new JFileChooser();
        fc.setCurrentDirectory(new File(PropertyManager.getProperty("Path.Home") + "/" + EsysConstants.DataDirectory.FDLESYSDIR));
        int returnVal = fc.showOpenDialog(getView());
        // 0 is JFileChooser.APPROVE_OPTION. If the user cancels, nothing changes and null is
        // returned.
        if (returnVal == 0) {
            File file = fc.getSelectedFile();
            // The file is added both to the model's list and as a tree node, so the two stay in
            // step. postAction then handles the changed parent.
            sgbmidC.getFiles().add(file);
            DefaultValidatingTreeNode newNode = pSelectedNode.createTreeNode(
                    File.class, file, propertyName);
            pSelectedNode.add(newNode);
            postAction(pSelectedNode, false);
            return newNode;
        }
        return null;
    }

    @Override
    public final void delete(DefaultValidatingTreeNode pSelectedNode) {
        // The parent must hold a TPartIdentCompare. The file is removed from the tree first and
        // then from that object's file list.
        DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) pSelectedNode.getParent();
        node.remove(pSelectedNode);
        TPartIdentCompare sgbmidC = (TPartIdentCompare) node.getUserObject();
        sgbmidC.getFiles().remove(pSelectedNode.getUserObject());
        postAction(node, false);
    }

    public final void setSvtFilterPanel(
            SvtCompareView.SvtFilterPanel panel) {
        filterPanel = panel;
    }

    /**
     * Choosing a process class also turns on the info-hidden and process-class filters.
     */
    public final void changeFilter(TProcessClass processclass) {
        svtFilterSettings.setAllowProcessClass(processclass);
        svtFilterSettings.setInfoHiddenAndProcessclassFilterEnabled(true);
        changeFilter();
    }

    private void changeFilter() {

        // The info and process-class filters share one on/off setting.
        filterI.setEnabled(svtFilterSettings.isInfoHiddenAndProcessclassFilterEnabled());
        filterPc.setEnabled(svtFilterSettings.isInfoHiddenAndProcessclassFilterEnabled());
        filterPc.setProcessClass(svtFilterSettings.getAllowProcessClass());

        filterBi.setBusName(svtFilterSettings.getAllowBusInfo());
        filterBi.setEnabled(svtFilterSettings.isFilterBusInfoEnabled());

        Map<String, Boolean> tmp = svtFilterSettings.getAllowEcuInfo();
        filterEi.setEcuInfo(tmp);
        filterEi.setEnabled(svtFilterSettings.isFilterEcuInfoEnabled());

        // nodeStructureChanged rebuilds the tree from the root, which loses the expansion state.
        // The expanded branches are therefore saved before the call and restored after it.
        List<String> exp = getExpandedBranches();
        DefaultTreeModel treeModel = (DefaultTreeModel) getTree().getModel();
        if (treeModel != null) {
            treeModel.nodeStructureChanged((TreeNode) treeModel.getRoot());
        }
        setExpandedBranches(exp);
    }

    /**
     * Each side's close clears its half of the compare model. The overall file controller is then
     * closed, and the compare logic is reset to an empty pair.
     */
    public void resetSvt() throws EsysException {
        getControllerActualSvt().close();
        getControllerTargetSvt().close();
        getControllerFileHandling().close();
        ((SvtCompareLogic) getLogic()).reset();
    }

    public final void generateSvtFromKis(IProgressMonitor monitor,
                                         String iStufe, String iStufeShipment,
                                         SvtCalculationStrategy strategy)
            throws EsysException {
        // The PSDZ connection is checked before the target SVT is generated for the active FA, the
        // chosen I-steps and the strategy.
        monitor.beginTask("Generiere SVT");
        PsdzConnection.checkConnection();
        TSVT svt = logicSvtActual.generateSvtTargetFromModel(falId, iStufe, iStufeShipment, strategy);

        // A null result raises error G061 with the requested I-step; otherwise the SVT becomes the
        // target side.
        if (svt == null)
            throw new EsysException("G061",
                    new Object[]{iStufe});
        generateSvt(svt);
    }

    public final void generateSvtFromSwlCockpit(TSVT svt)
            throws EsysException {
        // SVTs from the SWL cockpit get their ECU infos filled in before they become the target
        // side.
        PsdzConnection.checkConnection();
        SvtObjectUtils.fillEcuInfos(svt);
        generateSvt(svt);
    }

    private void updateSvt(TSVT newSvt) throws EsysException {
        // The target logic's model is set first, and then the target controller's openUpdated is
        // called.
        logicSvtTarget.setModel(newSvt);
        fileHandlingTarget.openUpdated();

    }

    private void generateSvt(TSVT svt) throws EsysException {
        // The target logic's model is set first, and then the target controller's openGenerated is
        // called.
        logicSvtTarget.setModel(svt);
        fileHandlingTarget.openGenerated();

    }

    public final void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    public final void checkFaActivated() throws EsysException {
        // Error G008 is raised while no FA has been activated.
        if (falId == null) {
            throw new EsysAppException("G008");
        }
    }

    public final void callActionGetCafsForSWE() throws EsysException {
        TPartIdent btldId = null;

        if (kisPanel == null) throw new EsysException("Invalid KIS-Panel.");
        String brv = kisPanel.getKisSelectionView().getIStufe();
        if (null == brv) throw new EsysException("IStufe must not be empty.");
        // Only the first four characters of the selected I-step are sent to the CAF lookup.
        brv = brv.substring(0, 4);

        Object[] swflIds = findSWFLforCAFforSWE();
        if (swflIds == null) throw new EsysException("No suitable nodes selected");

        // findSWFLforCAFforSWE returns the ECU at index 0, followed by the selected SWFL part
        // identifiers.
        EcuIdentifierCompare ecuNode = (EcuIdentifierCompare) swflIds[0];

        Integer diagaddress = ecuNode.getECUIdentifier().getDiagnosticAddress();
        if (diagaddress == null) {
            throw new EsysException("Diagaddress for ECU could not be found.");
        }
        List<TPartIdentCompare> sgbmIDs = ecuNode.getSGBMIDs();
        // Looks for the BTLD among the ECU's part identifiers that are in the actual SVT or in
        // both SVTs. A second BTLD raises G092, and no BTLD raises G093.
        for (TPartIdentCompare comparesgbmId : sgbmIDs) {
            if (comparesgbmId.isIst() || comparesgbmId.isBoth()) {
                TPartIdent sgbmId = comparesgbmId.getSgbmid();
                if (TProcessClass.BTLD.equals(sgbmId.getProcessClass())) {
                    if (btldId != null) {
                        throw new EsysException("G092");
                    }
                    btldId = sgbmId;
                }
            }
        }
        if (btldId == null) {
            throw new EsysException("G093");
        }

        CafForSweModel cafForSwe = new CafForSweModel(ecuNode.getECUIdentifier());
        boolean noCAFDs = true;
        // Queries the CAFs for each SWFL. noCAFDs stays true only if every lookup returns null.
        for (int k = 1; k < swflIds.length; k++) {
            SGBMID id = DomainUtils.createSGBMID((TPartIdent) swflIds[k]);
            Map<String, List<SGBMID>> iStufetoCAFD = logicSvtActual.getCAFsForSWE(id, brv, diagaddress, btldId);
            cafForSwe.add(id, iStufetoCAFD);
            if (iStufetoCAFD != null) noCAFDs = false;
        }
        if (noCAFDs) {
            // Error G090 names the ECU when the whole ECU node was selected. Otherwise G091 lists
            // the SWFLs without CAFs.
            if ((selectedNodes.length == 1) && (selectedNodes[0].getUserObject() instanceof EcuIdentifierCompare)) {
                throw new EsysAppException("G090", new Object[]{ecuNode.getECUIdentifier().getBaseVariant()});
            }
            throw new EsysAppException("G091", new Object[]{createNoCAFsWarning(swflIds)});
        } else {
            CafForSweController dialogController = new CafForSweController(kisPanel.getFrame(), cafForSwe);

            // If the dialog is cancelled, nothing changes; otherwise the chosen CAFDs are added to
            // the target SVT.
            if (!dialogController.wasCancelled()) {
                CafForSweModel model = dialogController.getModel();
                addCAFstoTargetSVT(model);
            }
        }
    }

    public DefaultValidatingTreeNode[] getSelectedNodes() {
        return this.selectedNodes;
    }

    public DefaultValidatingTreeNode getSelectedNode() {
        return this.selectedNode;
    }

    public final void copyHwFromSvtActualToSvtTarget() throws EsysException {
        // The target logic takes the HW ids from the actual SVT. The open(String) override then
        // rebuilds the compare model from the changed target logic.
        logicSvtTarget.getHWIdsFromSVTActual((TSVT) logicSvtActual.getModel());
        fileHandlingTarget.open(Messages.getString("SvtCompareController.svthwcopied"));
    }

    /**
     * Works in two modes. A single selected ECU node gives all its SWFL children. Any other
     * selection must consist only of SWFL part nodes under the same ECU object, checked by
     * identity; otherwise the result is null. For example, three SWFL nodes under one ECU give an
     * array of four entries, with the ECU first. The result is also null when no SWFL is found.
     */
    private Object[] findSWFLforCAFforSWE() {
        Vector<Object> data = new Vector<>();
        EcuIdentifierCompare ecuNode = null;

        if (this.selectedNodes == null || this.selectedNodes.length == 0) return null;

        if ((selectedNodes.length == 1) && (this.selectedNodes[0].getUserObject() instanceof EcuIdentifierCompare)) {
            ecuNode = ((EcuIdentifierCompare) this.selectedNodes[0].getUserObject());
            for (int i = 0; i < this.selectedNodes[0].getChildCountAll(); i++) {
                DefaultValidatingTreeNode childNode = (DefaultValidatingTreeNode) this.selectedNodes[0].getChildAtAll(i);
                if ((childNode.getUserObject() instanceof TPartIdentCompare)) {
                    TPartIdentCompare userObj = (TPartIdentCompare) childNode.getUserObject();
                    if (TProcessClass.SWFL.equals(userObj.getSgbmid().getProcessClass())) {
                        data.add(userObj.getSgbmid());
                    }
                }
            }
        } else {
            for (DefaultValidatingTreeNode selectedTreeNode : this.selectedNodes) {
                if (!(selectedTreeNode.getUserObject() instanceof TPartIdentCompare)) return null;
                EcuIdentifierCompare ecuNodeCandidate = ((EcuIdentifierCompare) ((DefaultValidatingTreeNode) selectedTreeNode.getParent()).getUserObject());
                if ((ecuNode != null) && (ecuNode != ecuNodeCandidate))
                    return null;
                ecuNode = ecuNodeCandidate;
                if (!TProcessClass.SWFL.equals(((TPartIdentCompare) selectedTreeNode.getUserObject()).getSgbmid().getProcessClass()))
                    return null;
                data.add(((TPartIdentCompare) selectedTreeNode.getUserObject()).getSgbmid());
            }
        }
        if (ecuNode == null) return null;

        if (data.size() == 0) return null;
        data.add(0, ecuNode);
        Object[] swflIds = new Object[data.size()];
        data.copyInto(swflIds);
        return swflIds;
    }

    /**
     * The SWFL names are upper-cased and joined with a comma and a line break. With two or more
     * SWFLs the text starts on a new line; for example, swflIds of length 3 gives a newline, the
     * first name, a comma, a newline and the second name.
     */
    private String createNoCAFsWarning(Object[] swflIds) {
        StringBuilder swflNames = new StringBuilder();

        if (swflIds.length > 2) swflNames.append("\n");

        for (int k = 1; k < swflIds.length; k++) {
            swflNames.append(((TPartIdent) swflIds[k]).toString().toUpperCase());
            if (k < swflIds.length - 1) swflNames.append(",\n");
        }
        return swflNames.toString();
    }

    /**
     * Creates a read/write controller bound to one side controller and one SVT version.
     */
    public IReadWriteController createReadWriteController(SvtFileHandlingCompareController controller, SVTVersion version) {
        return new SvtActualReadWriteController(controller, version);
    }

    /**
     * Reads an SVT from the vehicle into a side controller. The version string chooses between the
     * actual and the target SVT.
     */
    private class SvtActualReadWriteController
            extends DefaultReadWriteController implements IReadEcuController {

        private final SvtFileHandlingCompareController controller;

        private final SVTVersion version;

        SvtActualReadWriteController(
                DefaultFileHandlingController fileHandlingController, SVTVersion version) {
            super(fileHandlingController);
            this.controller = (SvtFileHandlingCompareController) fileHandlingController;
            this.version = version;
        }

        @Override
        protected void doRead() throws EsysException {
            super.doRead();
            TSVT svt = null;
            // "ist" reads the actual SVT and rebuilds the compare model from it. "soll" reads into
            // the target logic and only redraws the tree. Any other version throws.
            switch (version.getVersion()) {
                case "ist":
                    svt = getSvtLogic().readSvtActual();
                    TSVTCompare svtCompare = controller.buildModel(svt);
                    controller.showInView(svtCompare);
                    break;
                case "soll":
                    svt = getSvtLogic().readSvtTarget();
                    controller.showInView();
                    break;
                default:
                    throw new EsysException("SVTVersion not defined!");
            }

        }

        private SvtLogic getSvtLogic() {
            return (SvtLogic) controller.getLogic();
        }

        @Override
        public void readEcu() throws EsysException {
            // Warnings from the read are shown before the compare model is rebuilt, the side is
            // marked as read and the write action is enabled.
            TSVT svt = getSvtLogic().readSvtActualEcu();
            EsysException warn = getSvtLogic().createWarnings();
            if (warn != null) {
                showDialogWithSvtWarnEvents(warn);
            }
            TSVTCompare svtCompare = controller.buildModel(svt);
            controller.showInView(svtCompare);
            controller.openRead();
            if (getSupportReadWrite() != null) {
                getSupportReadWrite().getActionWrite().setEnabled(true);
            }
            postExecute("readEcu");
        }
    }

    public final void setView(SvtTargetView view) {
        kisPanel = view;
    }

    /**
     * Holds the TSVTCompare pair. It supports no file or object operations, so the compare model
     * changes only through setModel and reset.
     */
    private class SvtCompareLogic extends AbstractLogicJaxb2 {

        public SvtCompareLogic() {
            super(TSVTCompare.class, null, null);
            reset();
        }

        /**
         * Sets a pair with both sides null. InvalidDataException is turned into an illegal-state
         * exception, so reset declares no checked exception.
         */
        public void reset() {
            try {
                setModel(new TSVTCompare(null, null));
            } catch (InvalidDataException ex) {
                throw new EsysIllegalStateException("Impossible", null, ex);
            }
        }

        @Override
        public Object cloneObject(Object obj) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object createObject(String name) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object detachObject(Object obj, String name, Object value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object open(File file) throws DAException {
            throw new UnsupportedOperationException();
        }

        @Override
        public void save(File file) throws DAException {
            throw new UnsupportedOperationException();
        }

        protected String getSchemaPath() {
            return "/xsd/psdz/svt.xsd";
        }

        protected JAXBElement<?> getModelAsJAXBElement() {
            return new JAXBElement<TSVT>(getRootElement(), TSVT.class, (TSVT) this.getModel());
        }

    }

    /**
     * Enables the CAF-for-SWE action only when the current selection gives a valid ECU and SWFL
     * set and an I-step is chosen.
     */
    public final void enableGetCAFsForSWEChanged() {
        if (kisPanel != null) {
            boolean enable = true;
            if (findSWFLforCAFforSWE() == null) {
                enable = false;
            }
            if (kisPanel.getKisSelectionView().getIStufe() == null) {
                enable = false;
            }
            if (kisPanel.getActionGetCAFForSWE() != null) {
                kisPanel.getActionGetCAFForSWE().setEnabled(enable);
            }
        }
    }

    private void addCAFstoTargetSVT(CafForSweModel cAFforSWE)
            throws EsysException {
        EcuIdentifier ecu = cAFforSWE.getECU();
        // Null entries and entries without a CAFD are skipped. The rest are added to the target
        // SVT using the actual logic, and the target is shown as generated.
        List cafdNodes = cAFforSWE.getSelectedCAFDs();
        List<SGBMID> cafds = new ArrayList<>();
        for (Object cafdObject : cafdNodes) {
            CafForSweModel.Cafd cafdNode = (CafForSweModel.Cafd) cafdObject;
            if (cafdNode != null) {
                SGBMID cafd = cafdNode.getCAFD();
                if (cafd != null) {
                    cafds.add(cafd);
                }
            }
        }
        logicSvtTarget.addCAFstoSVT(ecu, cafds, logicSvtActual);
        fileHandlingTarget.openGenerated();
    }

    @Override
    public void selectionChanged(
            DefaultValidatingTreeNode[] pSelectedNodes) {
        super.selectionChanged(pSelectedNodes);
        boolean fdlEdit = false;
        boolean readDIF = false;
        boolean readSerial = false;
        // Each of the three actions is enabled only for a single selected node of the matching
        // type. No selection, or a multiple selection, disables all three.
        if ((pSelectedNodes != null) && (pSelectedNodes.length == 1)) {
            selectedNode = pSelectedNodes[0];
            fdlEdit = selectedNode.getUserObject() instanceof File;
            readDIF = selectedNode.getUserObject() instanceof TPartIdentCompare;
            readSerial = selectedNode.getUserObject() instanceof EcuIdentifierCompare;
        }
        this.svtCompareView.getActionEditNcd().setEnabled(fdlEdit);
        this.svtCompareView.getActionReadDevInfo().setEnabled(readDIF);
        this.svtCompareView.getActionReadSerialNumber().setEnabled(readSerial);

        selectedNodes = pSelectedNodes;
        // selectedNodes must be updated before this call, because the CAF check reads it.
        enableGetCAFsForSWEChanged();
    }

    /**
     * The selected node is expected to hold an FDL file. Its parent part node is used to find the
     * BTLD sibling, and the editor module opens with "file" and "btld" parameters. A missing node,
     * file or BTLD throws an exception.
     */
    public final void editNcd() throws EsysException {
        Map params = new HashMap();
        DefaultValidatingTreeNode currentNode = getSelectedNode();
        if (currentNode == null)
            throw new EsysException("editFdl: getSelectedNode() returns null");
        Object fileObject = selectedNode.getUserObject();
        if (fileObject == null)
            throw new EsysException("editFdl: file - getUserObject() returns null");
        SGBMID btldId = getSgmidToProcessClass(selectedNode.getParent(), TProcessClass.BTLD);
        String btldObject = btldId == null ? null : btldId.getID();
        if (btldObject == null) {
            throw new EsysException("editFdl: btld - getUserObject() returns null");
        }
        params.put("file", fileObject);
        params.put("btld", btldObject);
        EsysController.openModule(ModuleId.FDLEDITORVIEW.getKey(), null, params);
    }

    /**
     * The given node is a part node. The method scans the children of that node's parent, meaning
     * the ECU's parts including the node itself, and returns the first whose process class
     * matches. A node that is not an SVTTreeNodeCoding gives null.
     */
    private SGBMID getSgmidToProcessClass(TreeNode node, TProcessClass processClass) throws EsysException {
        SGBMID sgbmid = null;
        if (node instanceof SVTTreeNodeCoding) {
            TreeNode parent = node.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                TreeNode child = parent.getChildAt(i);
                if (child instanceof SVTTreeNodeCoding) {
                    TPartIdentCompare tPartIdent = (TPartIdentCompare) ((SVTTreeNodeCoding) child).getUserObject();
                    TProcessClass pClass = tPartIdent.getSgbmid().getProcessClass();
                    if (pClass.equals(processClass)) {
                        sgbmid = DomainUtils.createSGBMID(tPartIdent.getSgbmid());
                        return sgbmid;
                    } else {
                        continue;
                    }
                }
            }
        }
        return sgbmid;
    }

    public final void readDevelopmentInfo()
            throws EsysException {

        // The selected node holds the part identifier, and its parent holds the ECU; both are
        // passed to the development-info request.
        Object userObj = selectedNode.getUserObject();

        TPartIdentCompare sgbmidc = (TPartIdentCompare) userObj;

        userObj = ((DefaultValidatingTreeNode) selectedNode.getParent()).getUserObject();
        EcuIdentifierCompare ecuIdc = (EcuIdentifierCompare) userObj;

        String result = logicSvtActual.requestDevelopmentInfo(ecuIdc.getECUIdentifier(), sgbmidc.getSgbmid());

        svtCompareView.showTextDialog(Messages.getString("SvtCompareController.readdif.title"), result);

    }

    public final void readSerialNumber()
            throws EsysException {
        // The selected node must hold an EcuIdentifierCompare, which selectionChanged ensures by
        // enabling this action only for such a node.
        Object userObj = selectedNode.getUserObject();
        EcuIdentifierCompare ecuIdc = (EcuIdentifierCompare) userObj;
        String result = logicSvtActual.requestSerialNumber(ecuIdc.getECUIdentifier());
        svtCompareView.showTextDialog(Messages.getString("SvtCompareController.readserial.title"), result);
    }

    /**
     * Builds the path by putting each ancestor in front of the list. For example, node C under B
     * under root A gives [A, B, C]. A null node gives null.
     */
    public TreePath getPath(TreeNode treeNode) {

        List<Object> nodes = new ArrayList<>();
        if (treeNode != null) {
            nodes.add(treeNode);
            for (treeNode = treeNode.getParent(); treeNode != null; treeNode = treeNode.getParent()) {
                nodes.add(0, treeNode);
            }
        }

        return nodes.isEmpty() ? null : new TreePath(nodes.toArray());
    }

    public SvtCompareView.SvtFilterPanel getFilterPanel() {
        return filterPanel;
    }

    protected void showDialogWithSvtWarnEvents(EsysException warn) {
        // The view's frame is used as the dialog owner.
        DialogUtil.showMsgDialog(svtCompareView.getFrame(), EsysFactory.createErrorHandler().handle(warn));
    }
}
