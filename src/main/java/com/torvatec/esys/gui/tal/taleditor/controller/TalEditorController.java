/*
 * Drives the TAL editor. The base tree controller is given a TalEditorView and a TalLogic through
 * the factory methods here, and the constructor links that view back to this controller and puts a
 * filter action on its file name panel. The filter model has one entry per nested class of
 * TTalLine. Whenever the tree model changes (the "treeModelChanged" event) or setFilterModel
 * receives a new model, applyFilter hides the groups whose entries are not selected.
 * createSgbmidFromFile turns the SWE files a user picks into transaction objects: it finds or
 * creates the group node that owns the property, builds each transaction by reflection, sets its
 * Sgbmid and inserts it, optionally also into the group's expected identifiers.
 */
package com.torvatec.esys.gui.tal.taleditor.controller;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FilterModel;
import com.torvatec.esys.commons.util.FilterType;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.domain.base.index.PsdzDataIndexUtil;
import com.torvatec.esys.domain.base.tal.TalUtils;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.PropertyAccess;
import com.torvatec.esys.gui.tal.TalTreeNode;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorFileNamePanel;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorFilterDialog;
import com.torvatec.esys.gui.tal.taleditor.view.TalEditorView;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Controller of the TAL editor: opens, edits and saves a TAL, creates transactions from SWE files
 * and filters which transaction groups the tree shows.
 */
public class TalEditorController extends AbstractTreeController implements IModuleController {

    /**
     * Set only by createTreeView. The field has no initializer, so a value assigned while the
     * superclass is still being constructed is not overwritten afterwards.
     */
    private TalEditorView view;
    private FilterModel filterModel;
    private Action actionFilter;

    public TalEditorController(Frame frame) {
        super(frame);
        // The cast holds because createTreeView always returns a TalEditorView.
        TalEditorView talView = (TalEditorView) getView();
        talView.setController(this);
        talView.setControllerEditingText(this);
        talView.setControllerEditingTree(this);
        talView.addSelectionListener(this);
        filterModel = createFilterModel();
        // The action needs the view as its enclosing instance, so it can only be created once the
        // view exists.
        actionFilter = new FilterAction(talView);
        ((TalEditorFileNamePanel) talView.getFileHandlingSupport().getFileNamePanel()).setActionFilter(actionFilter);
        // Stays disabled until a tree model arrives; propertyChange enables it then, because
        // before that there is nothing to filter.
        actionFilter.setEnabled(false);
        // Subscribes to tree model changes so the filter is applied again to every newly opened or
        // closed TAL.
        getControllerFileHandling().getChangeSupport().addPropertyChangeListener("treeModelChanged", this);
    }

    @Override
    protected final AbstractTreeView createTreeView(Frame frame, String name) {
        view = new TalEditorView(frame);
        return view;
    }

    @Override
    protected final ILogicXml createLogic() {
        return new TalLogic();
    }

    @Override
    protected final Class getModelType() {
        return Tal.class;
    }

    @Override
    protected final Class getTreeNodeType() {
        return TalTreeNode.class;
    }

    @Override
    protected String getDataDirectory() {
        return "TAL";
    }

    @Override
    public Action[][] extendMenu() {
        FileHandlingSupport files = getControllerFileHandling().getFileHandlingSupport();
        EditingTreeSupport editing = view.getEditingSupport();
        return new Action[][] {
            { files.getActionNew(), files.getActionOpen(), files.getActionOpenRecent(), files.getActionClose(), null,
                files.getActionSave(), files.getActionSaveAs(), null, files.getActionOpenWithModule() },
            { editing.getActionCut(), editing.getActionCopy(), editing.getActionPaste(), null, editing.getActionDelete() },
            { view.getActionCreateSWDeployFromFile(), view.getActionCreateGatewayTableDeployFromFile(),
                view.getActionCreateIBADeployFromFile(), view.getActionCreateBlFlashFromFile(),
                view.getActionCreateHwInstalFromFile(), view.getActionCreateHwDeinstallFromFile(),
                view.getActionCreateHDDUpdateFromFile(), view.getActionCreateCDDeployFromFile(),
                view.getActionCreateEcuMirrorDeployFromFile(), null, actionFilter } };
    }

    @Override
    public Action[] extendToolbar() {
        FileHandlingSupport files = getControllerFileHandling().getFileHandlingSupport();
        return new Action[] { files.getActionNew(), files.getActionOpen(), files.getActionSave(), files.getActionClose() };
    }

    /**
     * The filter offers one entry for each transaction group of a TAL line.
     */
    private static FilterModel createFilterModel() {
        FilterModel model = new FilterModel();
        // Each nested class of TTalLine becomes one entry named by its simple name. applyFilter
        // later compares these names with the property names of the tree nodes.
        for (Class<?> group : TTalLine.class.getDeclaredClasses()) {
            model.addType(group.getSimpleName(), group, true);
        }
        return model;
    }

    /**
     * Shows only the transaction groups selected in the model.
     */
    public void setFilterModel(FilterModel model) {
        this.filterModel = model;
        // Reapplies the filter at once to the model currently shown in the tree.
        applyFilter(getTree().getModel());
    }

    private void applyFilter(TreeModel model) {
        // A null model arrives when no TAL is open, and then there is no root to filter.
        if (model == null) {
            return;
        }
        // matched by the group's property name, as the Prerequisite group is built on the line itself
        final Set<String> hidden = new HashSet<>();
        Enumeration<FilterType> types = filterModel.getTypes();
        while (types.hasMoreElements()) {
            FilterType type = types.nextElement();
            if (!type.isSelected()) {
                hidden.add(type.getName());
            }
        }
        DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) model.getRoot();
        // An empty hidden set removes the node filter entirely. Otherwise a node is kept only if
        // its property name is not hidden; for example, with "SwDeploy" unselected, every node
        // named "SwDeploy" is filtered out.
        root.setNodeFilter(hidden.isEmpty() ? null : node -> !hidden.contains(node.getUserObjectPropertyName()));
        // Reloading makes the tree redraw with the new filter. Models that are not a
        // DefaultTreeModel get the filter set but are not reloaded here.
        if (model instanceof DefaultTreeModel) {
            ((DefaultTreeModel) model).reload();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The base class handles the event first, and the filter is applied only after that.
        super.propertyChange(evt);
        if ("treeModelChanged".equals(evt.getPropertyName())) {
            TreeModel model = (TreeModel) evt.getNewValue();
            // The filter button is usable only while a TAL is open.
            actionFilter.setEnabled(model != null);
            applyFilter(model);
        }
    }

    /**
     * Creates transactions of the given property from SWE files the user chooses. The property is
     * looked for at the node and its parents (e.g. "SwDeployTA" of a SwDeploy group).
     *
     * @param addSgbmidToList whether the identifier is also added to the group's expected ones
     */
    public void createSgbmidFromFile(DefaultValidatingTreeNode node, String propertyName, boolean addSgbmidToList,
            File directory) throws EsysException {
        DefaultValidatingTreeNode group = findGroup(node, propertyName);
        // Reached when neither the node, its parents nor a TAL line above it can hold the
        // property.
        if (group == null) {
            throw new EsysAppException("G299", new Object[] { propertyName });
        }
        JFileChooser chooser = new JFileChooser(directory);
        chooser.setMultiSelectionEnabled(true);
        chooser.setDialogTitle(propertyName);
        // Cancelling the chooser leaves the tree unchanged.
        if (chooser.showOpenDialog(view.getFrame()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        Object owner = group.getModelValue();
        Method getter = PropertyAccess.findGetter(owner.getClass(), propertyName);
        // For a list property, each transaction's class is the list's element type and it is
        // inserted under the list's child name. For a single property, the getter's return type is
        // used and the property name itself.
        boolean list = PropertyAccess.isList(owner, propertyName);
        Class<?> type = list ? elementType(getter) : getter.getReturnType();
        String childName = list ? AccessUtils.listProperty(propertyName) : propertyName;
        for (File file : chooser.getSelectedFiles()) {
            // The identifier is derived from the file name only; the file's contents are not read.
            TSGBMIdentifier sgbmid = toTalSgbmid(PsdzDataIndexUtil.convertSweFilenameToTSGBMId(file.getName()));
            Object ta = createTa(type);
            PropertyAccess.set(ta, "Sgbmid", sgbmid, TSGBMIdentifier.class);
            group.insertChildValue(ta, childName);
            // Only groups whose model has an ExpectedSGBMIDs property get the identifier as well.
            if (addSgbmidToList && PropertyAccess.findGetter(owner.getClass(), TalTreeNode.NODE_NAME_EXPECTED_SGBMIDS) != null) {
                // A clone is added so the transaction and the expected list do not share one
                // identifier object.
                addExpected(group, TalUtils.cloneTSGBMIdentifier(sgbmid));
            }
            // A single-valued property takes only the first selected file; the rest are ignored.
            if (!list) {
                break;
            }
        }
        // Runs once after all files, not once per inserted transaction.
        postAction(group, true);
    }

    /**
     * Finds the node whose model holds the property: the node itself or a parent, or the group of
     * the TAL line above the node, which is created if the line has none yet. An ExpectedSGBMIDs node
     * shows its group's model but is not the group.
     */
    private DefaultValidatingTreeNode findGroup(DefaultValidatingTreeNode node, String propertyName) {
        DefaultValidatingTreeNode current = node;
        while (current != null) {
            Object model = current.getModelValue();
            // An ExpectedSGBMIDs node is skipped even though its model would match, because
            // inserting there would put the transaction into the wrong node.
            if (model != null && !TalTreeNode.NODE_NAME_EXPECTED_SGBMIDS.equals(current.getUserObjectPropertyName())
                    && PropertyAccess.findGetter(model.getClass(), propertyName) != null) {
                return current;
            }
            // Reaching a TAL line ends the climb with whatever findOrCreateLineGroup returns, null
            // included, so nodes above the line are never searched.
            if (model instanceof TTalLine) {
                return findOrCreateLineGroup(current, propertyName);
            }
            current = (DefaultValidatingTreeNode) current.getParent();
        }
        return null;
    }

    private DefaultValidatingTreeNode findOrCreateLineGroup(DefaultValidatingTreeNode lineNode, String propertyName) {
        // Looks at each public, parameterless getter of TTalLine whose return type has a getter
        // for the property. For example, getSwDeploy returning a type with getSwDeployTA yields
        // the group name "SwDeploy". An existing child with that name is reused; otherwise one is
        // created if the line accepts it, and if not, the next getter is tried.
        for (Method getter : TTalLine.class.getMethods()) {
            if (!getter.getName().startsWith("get") || getter.getParameterCount() != 0
                    || PropertyAccess.findGetter(getter.getReturnType(), propertyName) == null) {
                continue;
            }
            String groupName = getter.getName().substring(3);
            // The All variants of the child accessors are used so that children hidden by the
            // filter are still found, which avoids creating the same group a second time.
            for (int i = 0; i < lineNode.getChildCountAll(); i++) {
                DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) lineNode.getChildAtAll(i);
                if (groupName.equals(child.getUserObjectPropertyName())) {
                    return child;
                }
            }
            if (lineNode.acceptsChild(groupName)) {
                return lineNode.insertNewChild(groupName);
            }
        }
        return null;
    }

    /**
     * Takes over the identifier read from the SWE file name into the TAL's type.
     */
    private static TSGBMIdentifier toTalSgbmid(com.torvatec.esys.domain.jaxb.psdzDataIndex.TSGBMIdentifier id) {
        // Copies the process class name, the id and the main, sub and patch versions of the index
        // identifier into a new TAL identifier.
        TSGBMIdentifier sgbmid = TalUtils.createTSGBMIdentifier();
        TalUtils.setSgbmid(sgbmid, new String[] { "", id.getProcessClass().name(), id.getId(), id.getMainVersion(),
            id.getSubVersion(), id.getPatchVersion() });
        return sgbmid;
    }

    private static void addExpected(DefaultValidatingTreeNode group, TSGBMIdentifier sgbmid) {
        for (int i = 0; i < group.getChildCountAll(); i++) {
            DefaultValidatingTreeNode child = (DefaultValidatingTreeNode) group.getChildAtAll(i);
            // When the group already shows an ExpectedSGBMIDs node, inserting through that node
            // updates the tree as well as the model.
            if (TalTreeNode.NODE_NAME_EXPECTED_SGBMIDS.equals(child.getUserObjectPropertyName())) {
                child.insertChildValue(sgbmid, AccessUtils.listProperty(TalTreeNode.NODE_NAME_EXPECTED_SGBMIDS));
                return;
            }
        }
        // With no such node yet, the identifier goes straight into the group model's list.
        PropertyAccess.add(group.getModelValue(), TalTreeNode.NODE_NAME_EXPECTED_SGBMIDS, sgbmid);
    }

    private static Class<?> elementType(Method getter) {
        Type generic = getter.getGenericReturnType();
        if (generic instanceof ParameterizedType) {
            // For example, a getter returning List<SwDeployTA> gives SwDeployTA. A raw List or a
            // wildcard argument is not a Class and ends in the exception below.
            Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        throw new IllegalArgumentException("No element type of " + getter);
    }

    /**
     * Creates the transaction through the TAL factory so its defaults are set.
     */
    private static Object createTa(Class<?> type) throws EsysException {
        try {
            // Builds the factory name from the type, for example createSwDeployTA for SwDeployTA.
            // The factory is static, so it is invoked with a null target.
            Method factory = TalUtils.class.getMethod("create" + type.getSimpleName());
            return factory.invoke(null);
        } catch (NoSuchMethodException ex) {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex2) {
                throw new EsysAppException("G299", new Object[] { type.getSimpleName() }, ex2);
            }
        } catch (ReflectiveOperationException ex) {
            throw new EsysAppException("G299", new Object[] { type.getSimpleName() }, ex);
        }
    }

    /**
     * Opens the dialog that chooses the shown transaction groups.
     */
    private class FilterAction extends AbstractView.AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        FilterAction(TalEditorView host) {
            // AbstractGuiAction is an inner class of AbstractView, so the view passed in is its
            // enclosing instance.
            host.super();
            putValue(Action.NAME, "Filter");
        }

        @Override
        protected void doActionPerformed(ActionEvent e, IProgressMonitor monitor) {
            // The dialog receives the current model and this controller, which provides
            // setFilterModel for applying a new selection.
            new TalEditorFilterDialog(view, TalEditorController.this, filterModel).setVisible(true);
        }
    }
}
