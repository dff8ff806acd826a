/*
 * Base for controllers that show the model of an XML logic as an editable tree and handle its
 * files. The constructor creates the logic, the view and the file handling in that order and links
 * the view to both controllers. Whenever the logic's model is shown, the file handling's
 * showInView builds a new tree model through the node type's static factory. Editing calls change
 * nodes, and postAction then refreshes the tree, keeps the expanded paths and marks the file
 * dirty. A copied value waits in a clipboard field, together with its property name, until it is
 * pasted or cleared.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.svt.BusDescriptionProvider;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Controller of a tree view that shows and edits the model of an XML logic. The tree is built by
 * the static createRootTreeNode(Object, AbstractController) of the tree node type.
 */
public abstract class AbstractTreeController extends AbstractController
        implements IExtensionCommand, ITreeNodeSelectionListener, IEditingTreeController, IEditingTextController {

    private final Frame frame;
    private final String name;
    private final ILogicXml logic;
    private final AbstractTreeView view;
    private final DefaultFileHandlingController fileHandling;
    private BusDescriptionProvider busDescriptionProvider;
    /**
     * Starts empty and is never null, because selectionChanged replaces null with an empty array.
     */
    private DefaultValidatingTreeNode[] selectedNodes = new DefaultValidatingTreeNode[0];
    /**
     * Holds the value returned by copyOf, while clipboardProperty names the property it came from;
     * both stay null until the first copy.
     */
    private Object clipboard;
    private String clipboardProperty;

    protected AbstractTreeController(Frame frame) {
        this(frame, null);
    }

    /**
     * @param name title of the view and data subdirectory of the files
     */
    protected AbstractTreeController(Frame frame, String name) {
        super();
        this.frame = frame;
        this.name = name;
        // The logic is made first, because createFileHandlingController reads it through
        // getLogic().
        this.logic = createLogic();
        this.view = createTreeView(frame, name);
        view.setControllerTree(this);
        // Called from the constructor, so an override runs before subclass fields are set; the
        // default reads the logic, the model type and the data directory.
        this.fileHandling = createFileHandlingController();
        view.setControllerFileHandling(fileHandling);
    }

    protected abstract AbstractTreeView createTreeView(Frame frame, String name);

    protected abstract ILogicXml createLogic();

    protected abstract Class getModelType();

    /**
     * @return the node class with the static createRootTreeNode(Object, AbstractController)
     */
    protected abstract Class getTreeNodeType();

    protected DefaultFileHandlingController createFileHandlingController() {
        // getDataDirectory defaults to the name given to the constructor, which the one-argument
        // constructor leaves null.
        return new TreeFileHandlingController(getLogic(), getModelType(), getDataDirectory());
    }

    protected String getDataDirectory() {
        return name;
    }

    @Override
    public Component getView() {
        return view;
    }

    public final ILogicXml getLogic() {
        return logic;
    }

    public final Frame getFrame() {
        return frame;
    }

    public final DefaultFileHandlingController getControllerFileHandling() {
        return fileHandling;
    }

    public final JTree getTree() {
        return view.getTree();
    }

    public final void setBusDescriptionProvider(BusDescriptionProvider provider) {
        this.busDescriptionProvider = provider;
    }

    public final BusDescriptionProvider getBusDescriptionProvider() {
        return busDescriptionProvider;
    }

    // --- module defaults ---

    public Action[] extendToolbar() {
        FileHandlingSupport support = fileHandling.getFileHandlingSupport();
        // Without file handling support the module adds no toolbar actions.
        if (support == null) {
            return new Action[0];
        }
        return new Action[] { support.getActionNew(), support.getActionOpen(), support.getActionSave(),
                support.getActionClose() };
    }

    public Action[][] extendMenu() {
        FileHandlingSupport support = fileHandling.getFileHandlingSupport();
        if (support == null) {
            return new Action[0][];
        }
        return new Action[][] { { support.getActionNew(), support.getActionOpen(), support.getActionOpenRecent(),
                support.getActionClose(), null, support.getActionSave(), support.getActionSaveAs() } };
    }

    /**
     * Opens the file passed under the key "file", if any.
     */
    public void prepareModule(Map<?, ?> params) throws EsysException {
        // A null map, or a value under "file" that is not a File, opens nothing.
        Object file = params == null ? null : params.get("file");
        if (file instanceof File && fileHandling.getFileHandlingSupport() != null) {
            fileHandling.getFileHandlingSupport().openFile((File) file);
        } else if (fileHandling.isFileOpen()) {
            fileHandling.checkRefresh();
        }
    }

    /**
     * Asks to save unsaved changes.
     */
    public void closeModule() throws EsysException {
        // The dirty check runs only when the support exists; otherwise closing asks nothing.
        if (fileHandling.getFileHandlingSupport() != null) {
            fileHandling.checkDirty();
        }
    }

    // --- tree ---

    public void expandAll() {
        expand(-1);
    }

    /**
     * Expands the tree from the root down to the given depth; -1 expands everything.
     */
    public void expand(int depth) {
        JTree tree = getTree();
        // Only a ValidatingTree can expand by depth; with a plain JTree or no model nothing
        // happens.
        if (tree.getModel() != null && tree instanceof ValidatingTree) {
            ((ValidatingTree) tree).expandNode((TreeNode) tree.getModel().getRoot(), depth);
        }
    }

    /**
     * @return the expanded paths, each as its node labels joined by "/"
     */
    public List<String> getExpandedBranches() {
        List<String> result = new ArrayList<>();
        JTree tree = getTree();
        if (tree.getModel() == null) {
            return result;
        }
        TreePath rootPath = new TreePath(tree.getModel().getRoot());
        // JTree returns null here when the root itself is not expanded, which gives an empty list.
        Enumeration<TreePath> expanded = tree.getExpandedDescendants(rootPath);
        if (expanded != null) {
            while (expanded.hasMoreElements()) {
                result.add(toText(expanded.nextElement()));
            }
        }
        return result;
    }

    /**
     * Expands again the paths given by {@link #getExpandedBranches()} that still exist.
     */
    public void setExpandedBranches(List<String> branches) {
        JTree tree = getTree();
        if (tree.getModel() == null || branches == null) {
            return;
        }
        TreeModel model = tree.getModel();
        for (String branch : branches) {
            TreePath path = findPath(model, branch);
            if (path != null) {
                tree.expandPath(path);
            }
        }
    }

    private static String toText(TreePath path) {
        StringBuilder text = new StringBuilder();
        for (Object node : path.getPath()) {
            if (text.length() > 0) {
                text.append('/');
            }
            // Labels come from each node's toString, so a path root > a > b becomes "root/a/b".
            text.append(node);
        }
        return text.toString();
    }

    private static TreePath findPath(TreeModel model, String text) {
        // Each label must match a node's toString exactly; a label that itself contains "/" splits
        // into two parts, and then the path is not found.
        String[] parts = text.split("/");
        Object node = model.getRoot();
        if (node == null || parts.length == 0 || !parts[0].equals(String.valueOf(node))) {
            return null;
        }
        TreePath path = new TreePath(node);
        for (int i = 1; i < parts.length; i++) {
            Object next = null;
            // Among children with the same label the first is taken, so "root/a/b" always descends
            // into the first child labelled a.
            for (int c = 0; c < model.getChildCount(node); c++) {
                Object child = model.getChild(node, c);
                if (parts[i].equals(String.valueOf(child))) {
                    next = child;
                    break;
                }
            }
            // One missing part makes the whole path unknown; no partial path is returned.
            if (next == null) {
                return null;
            }
            node = next;
            path = path.pathByAddingChild(node);
        }
        return path;
    }

    /**
     * Selection given as text for test automation: the node labels of the path joined by "/".
     *
     * @return the node found, or the current selection if there is none
     */
    public static DefaultValidatingTreeNode[] getSelectionForTestDefault(String selection,
            DefaultValidatingTreeNode[] current, TreeModel model) {
        if (selection == null || model == null) {
            return current;
        }
        TreePath path = findPath(model, selection);
        if (path == null || !(path.getLastPathComponent() instanceof DefaultValidatingTreeNode)) {
            return current;
        }
        return new DefaultValidatingTreeNode[] { (DefaultValidatingTreeNode) path.getLastPathComponent() };
    }

    /**
     * Shows the change of a node's children in the tree and marks the file as changed.
     */
    protected void postAction(DefaultValidatingTreeNode node, boolean select) {
        JTree tree = getTree();
        if (tree.getModel() instanceof DefaultTreeModel) {
            // nodeStructureChanged collapses the node's subtree, so the expanded paths are saved
            // before it and expanded again after it.
            List<String> expanded = getExpandedBranches();
            ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(node);
            setExpandedBranches(expanded);
        }
        // The changed node itself is always expanded so its new children show.
        TreePath path = ValidatingTree.createPath(node);
        tree.expandPath(path);
        if (select) {
            tree.setSelectionPath(path);
        }
        // Every edit through postAction marks the file as changed, which closeModule's checkDirty
        // then asks about.
        fileHandling.setDirty(true);
    }

    // --- listeners ---

    @Override
    public void execute(Object source, ExtensionPoint point, Object param) throws EsysException {
        // nothing by default; subclasses react to the points they registered for
    }

    @Override
    public void selectionChanged(DefaultValidatingTreeNode[] nodes) {
        selectedNodes = nodes == null ? new DefaultValidatingTreeNode[0] : nodes;
    }

    @Override
    public void textChanged(DefaultValidatingTreeNode node) {
        if (getTree().getModel() instanceof DefaultTreeModel) {
            ((DefaultTreeModel) getTree().getModel()).nodeChanged(node);
        }
        // Repainted so a changed label shows even when the model is not a DefaultTreeModel.
        getTree().repaint();
        fileHandling.setDirty(true);
    }

    // --- editing ---

    @Override
    public void cut(DefaultValidatingTreeNode selectedItem) {
        // Copy runs first, while the node is still in the tree; deleting a root node does nothing,
        // so cutting the root only copies it.
        copy(selectedItem);
        delete(selectedItem);
    }

    @Override
    public void copy(DefaultValidatingTreeNode selectedItem) {
        clipboard = copyOf(selectedItem.getModelValue());
        clipboardProperty = selectedItem.getUserObjectPropertyName();
    }

    @Override
    public void paste(DefaultValidatingTreeNode selectedItem) throws EsysException {
        if (clipboard == null) {
            // Reached when nothing was copied yet, or after clearInsertableNodes.
            throw new EsysAppException("G294");
        }
        DefaultValidatingTreeNode target = selectedItem;
        // If the selected node cannot take a child of this property, the value goes to its parent
        // instead, for example when a copied entry is pasted while a sibling entry is selected.
        if (!target.acceptsChild(clipboardProperty)) {
            target = (DefaultValidatingTreeNode) selectedItem.getParent();
        }
        if (target == null || !target.acceptsChild(clipboardProperty)) {
            throw new EsysAppException("G295", new Object[] { DefaultValidatingTreeNode.toPropertyName(clipboardProperty) });
        }
        // Copied again on each paste so that, where copyOf clones, two pastes insert two separate
        // values.
        target.insertChildValue(copyOf(clipboard), clipboardProperty);
        postAction(target, true);
    }

    private Object copyOf(Object value) {
        // Strings and null are returned as they are; other values are cloned only when the logic
        // is an AbstractLogicCommon, and otherwise the same object is returned.
        if (value instanceof String || value == null) {
            return value;
        }
        if (logic instanceof AbstractLogicCommon) {
            return ((AbstractLogicCommon) logic).cloneObject(value);
        }
        return value;
    }

    @Override
    public void delete(DefaultValidatingTreeNode selectedItem) {
        DefaultValidatingTreeNode parent = (DefaultValidatingTreeNode) selectedItem.getParent();
        // The root has no parent and is never deleted.
        if (parent == null) {
            return;
        }
        parent.deleteChild(selectedItem);
        postAction(parent, true);
    }

    @Override
    public DefaultValidatingTreeNode insertNew(DefaultValidatingTreeNode selectedItem, String propertyName) {
        DefaultValidatingTreeNode node = selectedItem.insertNewChild(propertyName);
        // Refreshes without selecting the parent, then selects the new node instead.
        postAction(selectedItem, false);
        getTree().setSelectionPath(ValidatingTree.createPath(node));
        return node;
    }

    /**
     * Adds the file itself as entry of the (list) property.
     */
    @Override
    public void insertNewFile(DefaultValidatingTreeNode selectedItem, String propertyName, File file)
            throws EsysException {
        // The File object itself is inserted as the value; nothing is read from the file.
        selectedItem.insertChildValue(file, propertyName);
        postAction(selectedItem, false);
    }

    @Override
    public String[] getPossibleNewItems(DefaultValidatingTreeNode selectedItem) {
        return selectedItem.getPossibleNewItems();
    }

    @Override
    public void startEditing() {
        TreePath path = getTree().getSelectionPath();
        if (path != null) {
            getTree().startEditingAtPath(path);
        }
    }

    @Override
    public void clearInsertableNodes() {
        clipboard = null;
        clipboardProperty = null;
    }

    protected DefaultValidatingTreeNode[] getSelectedTreeNodes() {
        // The array from the last selectionChanged, returned without copying.
        return selectedNodes;
    }

    /**
     * Builds the tree node of the model.
     */
    protected DefaultValidatingTreeNode createRootTreeNode(Object model) throws EsysException {
        try {
            // The factory is static, hence the null target; getMethod finds it only if it takes
            // exactly (Object, AbstractController).
            DefaultValidatingTreeNode root = (DefaultValidatingTreeNode) getTreeNodeType()
                    .getMethod("createRootTreeNode", Object.class, AbstractController.class).invoke(null, model, this);
            root.setController(this);
            return root;
        } catch (InvocationTargetException ex) {
            // Errors thrown inside the factory arrive wrapped; an EsysException is rethrown as it
            // is, and any other error becomes G261 naming the model type.
            if (ex.getCause() instanceof EsysException) {
                throw (EsysException) ex.getCause();
            }
            throw new EsysException("G261", new Object[] { getModelType().getSimpleName() }, ex.getCause());
        } catch (ReflectiveOperationException ex) {
            // Reached when the node type has no such public method or it cannot be called.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * File handling of the tree's model: showing the model builds the tree.
     */
    protected class TreeFileHandlingController extends DefaultFileHandlingController {

        public TreeFileHandlingController(ILogicXml logic, Class modelType, String dataSubDir) {
            super(logic, modelType, dataSubDir);
        }

        @Override
        public void showInView() {
            JTree tree = getTree();
            TreeModel old = tree.getModel();
            Object model = getLogic().getModel();
            TreeModel newModel = null;
            // Without a model the tree gets a null model and so shows nothing.
            if (model != null) {
                try {
                    newModel = new DefaultTreeModel(createRootTreeNode(model));
                } catch (EsysException ex) {
                    // showInView declares no checked exception, so a failed build is thrown
                    // unchecked.
                    throw new IllegalStateException(ex);
                }
            }
            tree.setModel(newModel);
            // Fired after setModel, so listeners already find the new model in the tree.
            getChangeSupport().firePropertyChange("treeModelChanged", old, newModel);
        }

        @Override
        public void checkValidity() throws InvalidContentException {
            TreeModel model = getTree().getModel();
            // The root, built by showInView as a DefaultValidatingTreeNode, decides through
            // hasChildError; an empty tree passes.
            if (model != null && ((DefaultValidatingTreeNode) model.getRoot()).hasChildError()) {
                throw new InvalidContentException("G046", null);
            }
        }
    }
}
