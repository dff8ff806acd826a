/*
 * Builds the read-only certificate tree: createRootTreeNode makes a root for a CertModel with one
 * child per ECU from its ECU list, and newTreeNode keeps any node the base class creates a
 * CertTreeNode.
 */
package com.torvatec.esys.gui.cert.view.tree;

import com.torvatec.esys.domain.svt.cert.EcuIdentifierCert;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.cert.model.CertModel;

/**
 * Node of the certificate tree: the root holds the {@link CertModel}, its children the
 * certificate capable ECUs. The tree is read-only.
 */
public final class CertTreeNode extends DefaultValidatingTreeNode {

	private static final long serialVersionUID = 1L;

	/**
	 * Every node is created non-editable.
	 */
	private CertTreeNode(final Object userObj, final String name) {
		super(userObj, name);
		setEditable(false);
	}

	/**
	 * Keeps nodes that the base class creates of this type.
	 */
	@Override
	protected DefaultValidatingTreeNode newTreeNode(final Object userObj, final String name) {
		return new CertTreeNode(userObj, name);
	}

	/**
	 * The controller is set only if it is a tree controller; a non-CertModel user object gives a
	 * root with no children.
	 */
	public static DefaultValidatingTreeNode createRootTreeNode(final Object userObj, final AbstractController controller) {
		final CertTreeNode root = new CertTreeNode(userObj, null);
		root.setDescription("SVT");
		if (controller instanceof AbstractTreeController) {
			root.setController((AbstractTreeController) controller);
		}
		if (userObj instanceof CertModel) {
			for (EcuIdentifierCert ecu : ((CertModel) userObj).getEcuList()) {
				final CertTreeNode node = new CertTreeNode(ecu, null);
				node.setDescription(ecu.toString());
				root.add(node);
			}
		}
		return root;
	}

	@Override
	public String toString() {
		// Shows the description when one is set, for example "SVT" for the root, and otherwise
		// falls back to the base text.
		return getDescription() != null ? getDescription() : super.toString();
	}
}
