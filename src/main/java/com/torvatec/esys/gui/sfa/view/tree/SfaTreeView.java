package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.gui.AbstractTreeView;

import java.awt.Frame;

import javax.swing.tree.TreeSelectionModel;

/**
 * Read-only tree of the SFA capable ECUs of the opened SVT.
 */
public class SfaTreeView extends AbstractTreeView {

	private static final long serialVersionUID = 1L;

	public SfaTreeView(final Frame frame) {
		super(frame);
		initialize();
	}

	@Override
	protected final void initialize() {
		super.initialize();
		getTree().setEditable(false);
		getTree().setCellRenderer(new SfaTreeCellRenderer());
		getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
	}

	/**
	 * @param mode
	 *            one of the TreeSelectionModel modes
	 */
	public void setSelectionMode(final int mode) {
		getTree().getSelectionModel().setSelectionMode(mode);
	}
}
