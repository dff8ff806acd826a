/*
 * Draws SFA tree nodes with the validating base renderer and, for nodes whose user object is an
 * EcuIdentifierSfa, replaces the text with HTML that appends the colored labels the controller
 * reports for that node. If no controller is set, or the node is another type, or the label array
 * is empty, the base renderer's text stays unchanged.
 */
package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.commons.util.HtmlUtils;
import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.esys.gui.sfa.controller.tree.SfaTreeController;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Renders the SFA tree; an ECU node shows the marks (SFA, ECU mode) its controller keeps for it.
 */
public class SfaTreeCellRenderer extends ValidatingTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient and null until setController; while null, only the base rendering is done.
	 */
	private transient SfaTreeController controller;

	public void setController(final SfaTreeController controller) {
		this.controller = controller;
	}

	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel,
			final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
		final Component c = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (controller != null && value instanceof DefaultValidatingTreeNode) {
			final DefaultValidatingTreeNode node = (DefaultValidatingTreeNode) value;
			if (node.getUserObject() instanceof EcuIdentifierSfa) {
				final HtmlUtils.ColoredLabel[] labels = controller.getLabelsForEcuNode(node);
				if (labels.length > 0) {
					// The text comes from the node's toString, e.g. its description, wrapped in
					// HTML together with the labels.
					setText(HtmlUtils.toHtml(String.valueOf(value), labels));
				}
			}
		}
		return c;
	}
}
