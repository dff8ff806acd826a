/*
 * Lets the user rename an ECU variant node or a base variant node of the ODX tree in place,
 * through a text-field editor installed as the real editor. isCellEditable allows editing only for
 * non-mouse triggers on the selected node, and only if that node is editable and of one of these
 * two types. NameEditor loads the current name. When editing stops, it records whether the trimmed
 * text differs from that name. If the text changed and is not blank, it queues a later event-queue
 * task that has the controller apply the name. Afterwards, hasChanged reports the outcome of the
 * last stop.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.gui.DialogUtil;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Edits the name of an ECU variant and the name of its base variant in the ODX charger tree.
 * Editing is started by the edit action, not by clicks.
 */
public class ODXTreeCellEditor extends DefaultTreeCellEditor {

    private final PDXLogic pdxLogic;
    private final ODXController controller;
    private final IProgressMonitor monitor;
    /**
     * Set by every stopCellEditing of NameEditor. It is true whenever the trimmed text differs
     * from the starting name, even when the text is blank and therefore is not applied.
     */
    private boolean changed;

    public ODXTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, PDXLogic pdxLogic, ODXController controller,
            IProgressMonitor monitor) {
        super(tree, renderer);
        this.pdxLogic = pdxLogic;
        this.controller = controller;
        this.monitor = monitor;
        // Replacing the inherited realEditor makes DefaultTreeCellEditor delegate the editor
        // component, the value and the stop handling to NameEditor.
        realEditor = new NameEditor();
    }

    /**
     * @return whether the last edit changed the text
     */
    public boolean hasChanged() {
        return changed;
    }

    public PDXLogic getPdxLogic() {
        return pdxLogic;
    }

    public IProgressMonitor getMonitor() {
        return monitor;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // Mouse events never start editing, so clicks and double clicks only select; editing is
        // started by other triggers such as the edit action.
        if (event instanceof MouseEvent) {
            return false;
        }
        // The node checked is the current selection, not the node under the event. With no
        // selection, or a last component of another class, nothing is editable.
        TreePath path = tree.getSelectionPath();
        if (path == null || !(path.getLastPathComponent() instanceof ODXChargerTreeNode)) {
            return false;
        }
        ODXChargerTreeNode node = (ODXChargerTreeNode) path.getLastPathComponent();
        return node.isEditable() && (node.getType() == ODXChargerTreeNode.TYPE_ECU_VARIANT
                || node.getType() == ODXChargerTreeNode.TYPE_BASE_VARIANT);
    }

    /**
     * A text field holding the name; on stop the controller applies the new name.
     */
    private class NameEditor extends AbstractCellEditor implements TreeCellEditor {

        private static final long serialVersionUID = 1L;

        private final JTextField field = new JTextField();
        private ODXChargerTreeNode node;
        private String original;

        NameEditor() {
            // Pressing Enter in the field commits through stopCellEditing.
            field.addActionListener(e -> stopCellEditing());
        }

        @Override
        public Component getTreeCellEditorComponent(JTree pTree, Object value, boolean isSelected, boolean expanded,
                boolean leaf, int row) {
            // Casts the node's user object to ECUVariantUserObject. If the wrapped object is
            // neither an ECUVariant nor a BaseVariant, the field starts empty and original is "".
            node = (ODXChargerTreeNode) value;
            ECUVariantUserObject userObject = (ECUVariantUserObject) node.getUserObject();
            Object inner = userObject.getUserObject();
            if (inner instanceof ECUVariant) {
                original = ((ECUVariant) inner).getName();
            } else if (inner instanceof BaseVariant) {
                original = ((BaseVariant) inner).getName();
            } else {
                original = "";
            }
            field.setText(original);
            return field;
        }

        @Override
        public Object getCellEditorValue() {
            // Returns the node's own user object unchanged; the typed name is not part of this
            // value and reaches the data only through apply.
            return node.getUserObject();
        }

        @Override
        public boolean stopCellEditing() {
            String text = field.getText().trim();
            // Example: original "ABC" and typed " ABC " trim to equal strings, so changed is false
            // and nothing is scheduled.
            changed = !text.equals(original);
            // If the superclass refuses to stop, editing continues and nothing is scheduled,
            // although changed has already been updated.
            if (!super.stopCellEditing()) {
                return false;
            }
            if (changed && !text.isEmpty()) {
                // The node is copied into a local first because the field node is overwritten as
                // soon as another edit starts, which may happen before the queued task runs.
                final ODXChargerTreeNode edited = node;
                // Applied after the editor closed, because applying may rebuild the edited node.
                SwingUtilities.invokeLater(() -> apply(edited, text));
            }
            return true;
        }

        private void apply(ODXChargerTreeNode edited, String text) {
            try {
                // ECU variants receive the name string directly. Every other type, which here
                // means base variants, receives a BaseVariant that the controller creates from the
                // name.
                if (edited.getType() == ODXChargerTreeNode.TYPE_ECU_VARIANT) {
                    controller.setValue(ODXChargerTreeNode.TYPE_ECU_VARIANT, edited.getUserObject(), text);
                } else {
                    BaseVariant baseVariant = controller.createBaseVariant(text);
                    controller.setValue(ODXChargerTreeNode.TYPE_BASE_VARIANT, edited.getUserObject(), baseVariant);
                }
                tree.repaint();
            } catch (EsysException ex) {
                // Failures are shown in a dialog owned by the frame that contains the tree, using
                // the message from the error handler. Nothing is rethrown, since this runs as a
                // queued event task.
                DialogUtil.showMsgDialog((Frame) SwingUtilities.getAncestorOfClass(Frame.class, tree),
                        EsysFactory.createErrorHandler().handle(ex));
            }
        }
    }
}
