/*
 * Edits property nodes of a JTree in place. isCellEditable allows editing only for editable
 * DefaultValidatingTreeNode nodes whose user object is an AttributeWrapper, and only for events
 * other than mouse events. The inner WrapperEditor builds a new text field for each edit. On stop
 * it parses the text, with the wrapper's format or, failing that, with its property type, and
 * writes the result into the wrapper. The optional controller is told only when the value really
 * changed. Text that cannot be parsed makes stopCellEditing return false, so editing goes on.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.IEditingTextController;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * Edits the value of an editable property node in a text field checked by the property's
 * format. Invalid text keeps the editor open.
 */
public class DefaultValidatingTreeCellEditor extends DefaultTreeCellEditor {

    /**
     * Optional listener; while it is null, values are still written but no one is notified.
     */
    private IEditingTextController controllerEditingText;

    public DefaultValidatingTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, TreeCellEditor editor) {
        super(tree, renderer, editor);
    }

    public void setControllerEditingText(IEditingTextController controller) {
        this.controllerEditingText = controller;
    }

    @Override
    protected TreeCellEditor createTreeCellEditor() {
        // The DefaultTreeCellEditor constructor calls this only when the editor passed to it is
        // null; otherwise the given editor does the real editing.
        return new WrapperEditor();
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // Finds the node the event refers to: for a mouse event the node under the pointer,
        // otherwise the selected node.
        TreePath path = null;
        if (event instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) event;
            path = tree.getPathForLocation(me.getX(), me.getY());
        } else if (tree != null) {
            path = tree.getSelectionPath();
        }
        // Nodes of other types, and a missing path, are never editable.
        if (path == null || !(path.getLastPathComponent() instanceof DefaultValidatingTreeNode)) {
            return false;
        }
        DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) path.getLastPathComponent();
        // Editing starts through the edit action or F2, not by clicking.
        return node.isEditable() && node.getUserObject() instanceof AttributeWrapper && !(event instanceof MouseEvent);
    }

    /**
     * The real editor: a fresh validating field for each node.
     */
    private class WrapperEditor extends AbstractCellEditor implements TreeCellEditor {

        private static final long serialVersionUID = 1L;

        private DefaultValidatingTreeNode node;
        private JTextField field;

        @Override
        public Component getTreeCellEditorComponent(JTree pTree, Object value, boolean isSelected, boolean expanded,
                boolean leaf, int row) {
            // Casts without a check; it relies on isCellEditable having let only
            // DefaultValidatingTreeNode nodes through.
            node = (DefaultValidatingTreeNode) value;
            AttributeWrapper wrapper = (AttributeWrapper) node.getUserObject();
            // A plain field when there is no format; otherwise a ValidatingTextField checks the
            // text against the format.
            field = wrapper.getFormat() == null ? new JTextField() : new ValidatingTextField(wrapper.getFormat(), true);
            field.setText(wrapper.getText());
            // Pressing Enter tries to stop editing; if parsing fails, the field stays open with
            // the typed text.
            field.addActionListener(e -> stopCellEditing());
            return field;
        }

        @Override
        public Object getCellEditorValue() {
            // Returns the wrapper itself, whose value stopCellEditing has already set.
            return node.getUserObject();
        }

        @Override
        public boolean stopCellEditing() {
            AttributeWrapper wrapper = (AttributeWrapper) node.getUserObject();
            Object newValue;
            try {
                // A failed parse, including NumberFormatException from the valueOf calls, leaves
                // the wrapper unchanged and keeps the editor open.
                newValue = parse(wrapper, field.getText());
            } catch (ParseException | RuntimeException ex) {
                return false;
            }
            Object old = wrapper.getValue();
            wrapper.setValue(newValue);
            // Null-safe comparison: re-entering 5 over 5 counts as no change, and null to ""
            // counts as a change.
            boolean changed = old == null ? newValue != null : !old.equals(newValue);
            if (changed && controllerEditingText != null) {
                controllerEditingText.textChanged(node);
            }
            // Only after the value is stored does the superclass tell the tree's listeners that
            // editing stopped.
            return super.stopCellEditing();
        }

        private Object parse(AttributeWrapper wrapper, String text) throws ParseException {
            // A format always takes precedence over the property type.
            if (wrapper.getFormat() != null) {
                return wrapper.getFormat().parseObject(text);
            }
            Class<?> type = wrapper.getType();
            // An unknown, String or Object type takes the text unchanged, without trimming.
            if (type == null || type == String.class || type == Object.class) {
                return text;
            }
            if (type == Integer.class || type == int.class) {
                // Surrounding spaces are dropped, so " 42 " gives 42; a value outside the int
                // range throws and keeps the editor open.
                return Integer.valueOf(text.trim());
            }
            if (type == Long.class || type == long.class) {
                return Long.valueOf(text.trim());
            }
            if (type == Short.class || type == short.class) {
                return Short.valueOf(text.trim());
            }
            if (type == Boolean.class || type == boolean.class) {
                // Never fails: "TRUE" gives true and any other text, such as "yes", gives false.
                return Boolean.valueOf(text.trim());
            }
            if (type == BigInteger.class) {
                return new BigInteger(text.trim());
            }
            // Any other type cannot be edited without a format; the exception is caught in
            // stopCellEditing.
            throw new ParseException("No format for type " + type.getName(), 0);
        }
    }
}
