package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.domain.svt.sfa.EcuIdentifierSfa;
import com.torvatec.esys.domain.svt.sfa.FeatureId;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.sfa.model.SfaModel;

/**
 * Node of the SFA tree: the root holds the {@link SfaModel}, its children the SFA capable ECUs
 * and theirs the features known for the ECU. The tree is read-only.
 */
public final class SfaTreeNode extends DefaultValidatingTreeNode {

	private static final long serialVersionUID = 1L;

	private SfaTreeNode(final Object userObj, final String name) {
		super(userObj, name);
		setEditable(false);
	}

	@Override
	protected DefaultValidatingTreeNode newTreeNode(final Object userObj, final String name) {
		return new SfaTreeNode(userObj, name);
	}

	public static DefaultValidatingTreeNode createRootTreeNode(final Object userObj, final AbstractController controller) {
		final SfaTreeNode root = new SfaTreeNode(userObj, null);
		root.setDescription("SVT");
		if (controller instanceof AbstractTreeController) {
			root.setController((AbstractTreeController) controller);
		}
		if (userObj instanceof SfaModel) {
			for (EcuIdentifierSfa ecu : ((SfaModel) userObj).getSortedEcuArray()) {
				root.add(createEcuNode(ecu));
			}
		}
		return root;
	}

	private static SfaTreeNode createEcuNode(final EcuIdentifierSfa ecu) {
		final SfaTreeNode node = new SfaTreeNode(ecu, null);
		node.setDescription(ecu.toString());
		for (FeatureId feature : EcuIdentifierSfa.getSortedFeatureIDList(ecu.getFeatureIDList())) {
			final SfaTreeNode featureNode = new SfaTreeNode(feature, null);
			featureNode.setDescription(feature.toString());
			node.add(featureNode);
		}
		return node;
	}

	/**
	 * Switches hiding of invisible nodes on or off, for this node and all nodes below it.
	 */
	public void setFilterEnabled(final boolean enabled) {
		setNodeFilter(enabled ? DefaultValidatingTreeNode::isVisible : null);
		for (int i = 0; i < getChildCountAll(); i++) {
			Object child = getChildAtAll(i);
			if (child instanceof SfaTreeNode) {
				((SfaTreeNode) child).setFilterEnabled(enabled);
			}
		}
	}

	@Override
	public String toString() {
		return getDescription() != null ? getDescription() : super.toString();
	}
}
