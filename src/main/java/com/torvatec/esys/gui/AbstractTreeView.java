/*
 * Shows a ValidatingTree inside a scroll pane, with an optional file-name panel above it, and
 * builds a fresh context popup whenever a right-button release reports a popup trigger. The popup
 * holds the editing actions, then the registered menus, items and actions, then the Expand and
 * Collapse items. The current selection is kept as an array of nodes, narrowed to the deepest
 * selected paths, and is passed to every registered ITreeNodeSelectionListener. The tree exists
 * only after initialize() has run, so getTree() and the controller setters depend on that call.
 * Editing support and file-handling support are optional collaborators set from outside.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTree;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Panel base for tree views; the constructors do not build any components, so a subclass must call
 * initialize() before the tree is used.
 */
public class AbstractTreeView extends AbstractView implements TreeSelectionListener {

    private static final long serialVersionUID = -3479974188795996052L;
    /**
     * Created lazily by getJTree(); stays null until initialize() builds the scroll pane.
     */
    private ValidatingTree tree;
    /**
     * Nodes behind the last selection. PopupTrigger, setTestSelection and setSelection store it,
     * but valueChanged only notifies listeners and does not store it; it is null until one of
     * those three runs.
     */
    private DefaultValidatingTreeNode[] selectedNode;
    /**
     * These three lists are added to each popup in the order menus, items, actions; any entry that
     * is also an ITreeNodeSelectionListener is registered as a listener when it is added.
     */
    private final java.util.List<Action> contextMenuActions = new ArrayList<>();
    private final List<JMenu> contextMenuMenus = new ArrayList<>();
    private final List<JMenuItem> contextMenuItems = new ArrayList<>();

    private Action actionExpandAll;
    private Action actionCollapseAll;
    /**
     * Not placed in the popup; it is only exposed through getActionExpand2() and expands through
     * the tree controller.
     */
    private final Action actionExpand2;

    /**
     * Both items are bound to the actions created in the constructor, so replacing an action
     * through setActionCollapseAll or setActionExpandAll changes what enableActions toggles but
     * not what these items run.
     */
    private final JMenuItem collapseMenuItem;
    private final JMenuItem expandMenuItem;

    private JScrollPane jScrollPane;
    private AbstractFileNamePanel fileNamePanel;

    private EditingTreeSupport editing;
    private FileHandlingSupport fileHandling;
    /**
     * An ArrayList, so the same listener added twice is called twice; listeners are called in the
     * order they were added.
     */
    private final java.util.List<ITreeNodeSelectionListener> selectionListener = new ArrayList<>();
    private AbstractTreeController controllerTree;
    
    /**
     * This is the default constructor.
     * 
     * @param frame
     *            the application frame object.
     */
    public AbstractTreeView(final Frame frame) {
        this(frame, null);
    }

    /**
     * This is the default constructor.
     * 
     * @param frame
     *            the application frame object.
     * @param title
     *            the title of this view.
     */
    public AbstractTreeView(final Frame frame, final String title) {
        this(frame, title, null);
    }

    /**
     * This is the default constructor.
     * 
     * @param frame
     *            the application frame object.
     * @param title
     *            the title of this view.
     * @param name
     *            the definition parameter for this view.
     */
    public AbstractTreeView(final Frame frame, final String title, final String name) {
        // Builds only the expand and collapse actions and their menu items, because the items need
        // the actions when they are constructed.
        super(frame, title, name);
        this.actionExpandAll = new ExpandAllAction();
        this.actionCollapseAll = new CollapseAllAction();
        this.actionExpand2 = new Expand2Action();
        this.collapseMenuItem = new JMenuItem(this.actionCollapseAll);
        this.expandMenuItem = new JMenuItem(this.actionExpandAll);
    }

    /**
     * Has an effect only when file handling has already been set through setFileHandlingSupport;
     * it links the controller and the support in both directions.
     */
    public void setControllerFileHandling(final IFileHandlingController controller) {
        if (this.fileHandling != null) {
            this.fileHandling.setControllerFileHandling(controller);
            controller.setSupport(this.fileHandling);
        }
    }

    protected final void setControllerTree(final AbstractTreeController controller) {
        this.controllerTree= controller;
    }
    
    public void setControllerEditingText(final IEditingTextController controller) {
        // Needs initialize() to have run, since getTree() is null before that; editors of any
        // other type leave the controller unused.
        final TreeCellEditor cellEditor = getTree().getCellEditor();
        if (cellEditor instanceof DefaultValidatingTreeCellEditor) {
            final DefaultValidatingTreeCellEditor editorImpl = (DefaultValidatingTreeCellEditor) cellEditor;
            editorImpl.setControllerEditingText(controller);
        }
    }

    public void setControllerEditingTree(final IEditingTreeController controller) {
        init(controller);
    }

    /**
     * With a controller, F2 runs the edit action while the tree has focus and a triple click runs
     * it as well. With null, F2 is bound to NullAction, which replaces the tree's own F2 binding
     * so F2 does nothing. Each call with a controller adds one more mouse listener, and these
     * listeners read the editing field when they fire, so they always use the newest support.
     */
    private void init(final IEditingTreeController editingController) {
        if (editingController != null) {
            this.editing = new EditingTreeSupport(this, editingController);
            this.tree.registerKeyboardAction(this.editing.getActionEdit(), KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
                    JComponent.WHEN_FOCUSED);
            
            this.tree.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(final MouseEvent evt) {
                    // Three clicks are needed because JTree uses a double click to expand or
                    // collapse a node.
                    if (evt.getClickCount() == 3 && isActionEditEnabled()) {
                        // Rebuilds the mouse event as an ActionEvent that keeps its source, id,
                        // time and modifiers, with no command string.
                        final ActionEvent ae = new ActionEvent(evt.getSource(), evt.getID(), null, evt.getWhen(),
                                evt.getModifiers());
                        AbstractTreeView.this.editing.getActionEdit().actionPerformed(ae);
                    }
                }
                
                private boolean isActionEditEnabled() {
                    // Checks for null every time, because setEditingSupport can replace the
                    // support or set it to null after this listener is registered.
                    return AbstractTreeView.this.editing != null && AbstractTreeView.this.editing.getActionEdit() != null && AbstractTreeView.this.editing.getActionEdit().isEnabled();
                }
            });
			
        } else {
            this.tree.registerKeyboardAction(new NullAction(), KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0),
                    JComponent.WHEN_FOCUSED);
        }
    }

    /**
     * This method initializes this.
     * 
     */
    protected void initialize() {
        // Must run after construction and before any controller setter that touches the tree; it
        // creates the tree through getJScrollPane().
        this.setLayout(new BorderLayout());

        this.setSize(624, 385);
        this.add(getJScrollPane(), BorderLayout.CENTER);
        // Shows a file-name panel only if one was set before this call; setFileNamePanel handles
        // panels set later.
        if (this.fileNamePanel != null) {
            this.add(this.fileNamePanel, BorderLayout.NORTH);
        }

        getTree().setCellRenderer(new ValidatingTreeCellRenderer());
        // Starts with F2 disabled. setControllerEditingTree can later rebind F2, which requires
        // the tree this method created.
        this.init(null);
    }

    /**
     * This method initializes jScrollPane.
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane() {
        // Creates the scroll pane, and the tree inside it, only once.
        if (this.jScrollPane == null) {
            this.jScrollPane = new JScrollPane();
            this.jScrollPane.setViewportView(getJTree());
            this.jScrollPane.setBorder(BorderFactory.createEmptyBorder());
            this.jScrollPane.addFocusListener(this);
        }
        return this.jScrollPane;
    }

    /**
     * This method initializes jTree.
     * 
     * @return the tree of this view
     */
    private JTree getJTree() {
        if (this.tree == null) {
            this.tree = new ValidatingTree();
            this.tree.setRootVisible(true);
            this.tree.setEditable(true);
            // Leaves the tree with no model; callers attach one through getTree().
            this.tree.setModel(null);
            this.tree.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            this.tree.addMouseListener(new PopupTrigger());
            // Lets the user pick unrelated nodes; createSelection later keeps only the deepest of
            // them.
            this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
            this.tree.addTreeSelectionListener(this);

        }
        return this.tree;
    }

    /**
     * Adds the given action to the context menu.
     * 
     * @param action
     *            the action to add
     */
    public final void addContextMenu(final Action action) {
        // Keeps the action and, if it listens for node selection, registers it so it receives the
        // selection before each popup opens.
        this.contextMenuActions.add(action);

        if (action instanceof ITreeNodeSelectionListener) {
            addSelectionListener((ITreeNodeSelectionListener) action);
        }
    }

    /**
     * Adds the given sub-menu to the context menu.
     * 
     * @param submenu
     *            the sub-menu to add
     */
    public final void addContextMenu(final JMenu submenu) {
        this.contextMenuMenus.add(submenu);

        if (submenu instanceof ITreeNodeSelectionListener) {
            addSelectionListener((ITreeNodeSelectionListener) submenu);
        }
    }

    /**
     * Adds the given actions to the context menu.
     * 
     * @param actions
     *            the actions to add
     */
    public final void addContextMenu(final Action[] actions) {
        for (final Action action : actions) {
            addContextMenu(action);
        }
    }

    /**
     * Adds the given menu items to the context menu.
     * 
     * @param jMenuItems
     *            the menu items to add
     */
    public final void addContextMenu(final JMenuItem[] jMenuItems) {
        for (final JMenuItem jMenuItem : jMenuItems) {
            addContextMenu(jMenuItem);
        }
    }

    /**
     * Adds the given menu item to the context menu.
     * 
     * @param item
     *            the menu item to add
     */
    public final void addContextMenu(final JMenuItem item) {
        // Checks the item's action rather than the item itself for the selection-listener
        // interface.
        this.contextMenuItems.add(item);

        final Action a = item.getAction();
        if (a instanceof ITreeNodeSelectionListener) {
            addSelectionListener((ITreeNodeSelectionListener) a);
        }
    }

    /**
     * Creates the popup menu to display.
     * 
     * @return
     *            the created popup menu, never <code>null</code>
     */
    public final JPopupMenu createPopup() {
        // Builds a new popup on each call but reuses the registered JMenu and JMenuItem objects;
        // since a Swing component has only one parent, adding them here moves them out of any
        // earlier popup. For example, with no editing support and one registered action, the
        // result is: action, separator, Expand, Collapse.
        final JPopupMenu mpopup = new JPopupMenu();

        if (this.editing != null) {
            this.editing.addPopupMenu(mpopup);
        }

        // adds a separator if editing actions where added
        if (mpopup.getComponentCount() > 0) {
            mpopup.addSeparator();
        }

        for (final JMenu jMenu : this.contextMenuMenus) {
            mpopup.add(jMenu);
        }

        for (final JMenuItem jMenuItem : this.contextMenuItems) {
            mpopup.add(jMenuItem);
        }

        for (final Action action : this.contextMenuActions) {
            mpopup.add(action);
        }

        // adds a separator if other actions (non-editing) were added
        if (!this.contextMenuItems.isEmpty() || !this.contextMenuActions.isEmpty() || !this.contextMenuMenus.isEmpty()) {
            mpopup.addSeparator();
        }

        mpopup.add(this.expandMenuItem);
        mpopup.add(this.collapseMenuItem);

        return mpopup;
    }

    /**
     * <p>Enables/disables the <b>actionExpandAll</b> and <b>actionCollapseAll</b>
     * depending on whether the selected node is expanded or not and if the
     * selected node is a leaf.</p>
     * <ul>
     * <li>a leaf has no sub-nodes, so all actions are disabled
     * <li>a non-leaf is
     *     <ul>
     *     <li>expanded: <b>actionCollapseAll</b> is enabled
     *     <li>unexpanded: <b>actionCollapseAll</b> is disabled
     *     </ul>
     * </ul>
     * <p><b>actionExpandAll</b> is always enabled for a non-leaf node
     */
    private void enableActions() {
        // Expand/Collapse should only be enabled if one node is selected
        if (this.selectedNode.length == 1) {
            if (this.selectedNode[0].isLeaf()) {
                this.actionCollapseAll.setEnabled(false);
                this.actionExpandAll.setEnabled(false);
            } else {
                // Builds the path from the root down to the node, so it checks the expanded state
                // of that node in this tree.
                final boolean expanded = getTree().isExpanded(new TreePath(this.selectedNode[0].getPath()));
                this.actionCollapseAll.setEnabled(expanded);
                this.actionExpandAll.setEnabled(true);
            }
        } else {
            this.actionCollapseAll.setEnabled(false);
            this.actionExpandAll.setEnabled(false);
        }
    }

    /**
     * This class handles the popup trigger.
     */
    private class PopupTrigger extends MouseAdapter {

        public PopupTrigger() {
            super();
        }

        @Override
        public final void mouseReleased(final MouseEvent event) {
            final int x = event.getX();
            final int y = event.getY();

            // A release over empty space returns early, so the selection stays as it was and no
            // popup appears.
            final TreePath path = AbstractTreeView.this.tree.getPathForLocation(x, y);
            if (path == null) {
                return;
            }

            // When the clicked row is not already selected, a popup trigger replaces the selection
            // with that row; right-clicking inside an existing multi-selection keeps the whole
            // selection.
            final boolean setSelection = !isSelected(path);
            if (event.isPopupTrigger() && setSelection) {
                AbstractTreeView.this.tree.setSelectionPath(path);
            }

            // Runs on every release over a row, not only on popup triggers, so the stored
            // selection also tracks ordinary clicks.
            AbstractTreeView.this.selectedNode = createSelection(setSelection);

            if (event.isPopupTrigger()) {
                if (AbstractTreeView.this.editing != null) {
                	// The editing support creates its new-node actions only for a single selected
                	// node.
                	if (AbstractTreeView.this.selectedNode.length == 1) {
                		AbstractTreeView.this.editing.createNewActions(AbstractTreeView.this.selectedNode[0]);
                	}
                }

                // Listeners are notified before the popup is built, so context actions that listen
                // for selection can update their enabled state first.
                notifySelectionChanged(AbstractTreeView.this.selectedNode);
                enableActions();

                final JPopupMenu p = createPopup();
                p.show(AbstractTreeView.this.tree, x, y);
            }
        }

        /**
         * Linear scan of the current selection; returns false when nothing is selected, because
         * getSelectionPaths() then gives null.
         */
        private boolean isSelected(final TreePath path) {
            final TreePath[] pathSel = AbstractTreeView.this.tree.getSelectionPaths();
            if (pathSel == null) {
                return false;
            }

            for (final TreePath element : pathSel) {
                if (element.equals(path)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Resolves a selection described as a string against the tree model, stores it, and notifies
     * listeners just as a popup would.
     */
    DefaultValidatingTreeNode[] setTestSelection(final String selection) {
        final TreeModel model = getTree().getModel();
        this.selectedNode = AbstractTreeController.getSelectionForTestDefault(selection, this.selectedNode, model);

        notifySelectionChanged(this.selectedNode);

        return this.selectedNode;
    }

    /**
     * Sets the selection for this view manually. Please use this method with
     * caution, because the selection may be overwritten by the controllers
     * intentionally.
     * 
     * @param node
     * @see IMenuController
     * @see ITreeNodeSelectionListener
     */
    public void setSelection(final DefaultValidatingTreeNode node) {
        // Changes neither the tree's visible selection nor the listeners, and the next release
        // over a row overwrites it; a null node gives an array holding one null entry.
        this.selectedNode = new DefaultValidatingTreeNode[] { node };
    }

    /**
     * Returns the JTree member of this view. Use this to set a tree-model to
     * this view.
     * 
     * @return
     *            the tree member.
     */
    public final JTree getTree() {
        return this.tree;
    }

    private class ExpandAllAction extends AbstractGuiAction {

        public ExpandAllAction() {
            super();

            putValue(AbstractAction.NAME, "Expand");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            // Works only on the first selected node; enableActions disables this action unless
            // exactly one node is selected.
            AbstractTreeView.this.tree.expandNode(
                    AbstractTreeView.this.selectedNode[0], -1);
        }
    }

    private class CollapseAllAction extends AbstractGuiAction {

        public CollapseAllAction() {
            super();

            putValue(AbstractAction.NAME, "Collapse");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
            AbstractTreeView.this.tree.collapseNode(AbstractTreeView.this.selectedNode[0]);
        }
    }
    
    private class Expand2Action extends AbstractGuiAction {
    	public Expand2Action() {
			super();
			
			putValue(Action.NAME, Messages.getString("AbstractTreeView.expand.depth2.name"));
			putValue(Action.SHORT_DESCRIPTION, Messages.getString("AbstractTreeView.expand.depth2.description"));
    	}

    	@Override
    	protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException {
    		// Requires setControllerTree to have been called first, because controllerTree starts
    		// as null.
    		AbstractTreeView.this.controllerTree.expand(2);
    	}
    }
    
    /**
     * Bound to F2 when there is no editing controller, so that key press does nothing.
     */
    private class NullAction extends AbstractAction {

        
        public NullAction() {
            super();
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // do nothing
        }
    }

    protected final Action getActionCollapseAll() {
        return this.actionCollapseAll;
    }

    protected final void setActionCollapseAll(final Action actionCollapseAll) {
        this.actionCollapseAll = actionCollapseAll;
    }

    protected final Action getActionExpandAll() {
        return this.actionExpandAll;
    }

    protected final void setActionExpandAll(final Action actionExpandAll) {
        this.actionExpandAll = actionExpandAll;
    }

    protected final DefaultValidatingTreeNode getSelectedNode() {
        // Throws an exception when the selection is still null or is empty.
        return this.selectedNode[0];
    }

    protected final DefaultValidatingTreeNode[] getSelectedNodes() {
        // Returns the stored array itself, not a copy.
        return this.selectedNode;
    }

    public final EditingTreeSupport getEditingSupport() {
        return this.editing;
    }
    
    public final void setEditingSupport(EditingTreeSupport support) {
        this.editing = support;
    }

    private void notifySelectionChanged(final DefaultValidatingTreeNode[] nodes) {
        for (final ITreeNodeSelectionListener element : this.selectionListener) {
            element.selectionChanged(nodes);
        }
    }

    /**
     * Adds a listener for node-selection-events.
     * 
     * @param listener
     *            the listener to add
     */
    public final void addSelectionListener(final ITreeNodeSelectionListener listener) {
        this.selectionListener.add(listener);
    }

    /**
     * Removes the given listener for node-selection-events.
     * 
     * @param listener
     *            the listener to remove
     */
    public final void removeSelectionListener(final ITreeNodeSelectionListener listener) {
        this.selectionListener.remove(listener);
    }

    /**
     * Sets a panel to display the filename of the size of the binary file.
     * 
     * @param fileNamePanel
     *            the filename panel to set.
     */
    public final void setFileNamePanel(final AbstractFileNamePanel fileNamePanel) {
        // Swaps the panel at the north position; null only removes the current panel. The new
        // panel reaches file handling only if file handling was set earlier.
        if (fileNamePanel == null) {
            if (this.fileNamePanel != null) {
                this.remove(this.fileNamePanel);
            }
        } else {
            if (this.fileNamePanel != null) {
                this.remove(this.fileNamePanel);
            }
            this.add(fileNamePanel, BorderLayout.NORTH);
        }

        this.fileNamePanel = fileNamePanel;

        if (this.fileHandling != null) {
            this.fileHandling.setFileNamePanel(this.fileNamePanel);
        }
    }

    @Override
    public final void valueChanged(final TreeSelectionEvent event) {
        // Narrowing calls setSelectionPaths, which can trigger this method again; on that second
        // pass every selected path already has the greatest depth, so the selection is left as it
        // is.
        final DefaultValidatingTreeNode[] node = createSelection(false);
        notifySelectionChanged(node);
    }

    /**
     * Keeps only the selected paths of greatest depth and writes them back as the tree's
     * selection. For example, with root/A (count 2), root/A/B (count 3) and root/C/D (count 3)
     * selected, the last two remain.
     */
    final DefaultValidatingTreeNode[] createSelection(final boolean setSelection) {
        TreePath[] paths = getTree().getSelectionPaths();
        if (paths != null) {
            int max = 0;
            for (final TreePath path : paths) {
                final int curr = path.getPathCount();
                if (curr > max) {
                    max = curr;
                }
            }
            final java.util.List<TreePath> p = new ArrayList<>();
            for (final TreePath path : paths) {
                if (path.getPathCount() == max) {
                    p.add(path);
                }
            }

            if (setSelection) {
                if (p.size() > 0) {
                    this.tree.setSelectionPath(p.get(0));
                } else {
                    this.tree.setSelectionPath(null);
                }
            }

            paths = p.toArray(new TreePath[p.size()]);
            this.tree.setSelectionPaths(paths);
        }

        DefaultValidatingTreeNode[] node;

        // The returned array is built from the narrowed paths, matching the tree's selection. An
        // empty selection gives an empty array, never null.
        if (paths != null) {
            node = new DefaultValidatingTreeNode[paths.length];
            for (int i = 0; i < paths.length; i++) {
                // Assumes every node in the model is a DefaultValidatingTreeNode; any other node
                // type throws ClassCastException.
                node[i] = (DefaultValidatingTreeNode) paths[i].getLastPathComponent();
            }
        } else {
            node = new DefaultValidatingTreeNode[0];
        }

        return node;
    }

    public final FileHandlingSupport getFileHandlingSupport() {
        return this.fileHandling;
    }
    
    public final void setFileHandlingSupport(FileHandlingSupport support) {
        this.fileHandling = support;
    }

    public final Action getActionExpand2() {
        return this.actionExpand2;
    }

	public void setNameTreeView(String name) {
        // Sets the Swing component name of the tree; the two methods below do the same for the
        // Collapse and Expand menu items.
        getTree().setName(name);
	}
    
    public void setNameCollapseMenuItem(String name){
        this.collapseMenuItem.setName(name);
    }
    
    public void setNameExpandMenuItem(String name){
        this.expandMenuItem.setName(name);
    }
}
