package com.torvatec.esys.gui.cert.view.tree;

import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;

import java.awt.Frame;

import javax.swing.tree.TreeSelectionModel;

/**
 * Read-only tree of the certificate capable ECUs of the opened SVT.
 */
public class CertTreeView extends AbstractTreeView {

	private static final long serialVersionUID = 1L;

	public CertTreeView(final Frame frame) {
		super(frame);
		initialize();
	}

	@Override
	protected final void initialize() {
		super.initialize();
		getTree().setEditable(false);
		getTree().setCellRenderer(new ValidatingTreeCellRenderer());
		getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * @param mode
	 *            one of the TreeSelectionModel modes
	 */
	public void setSelectionMode(final int mode) {
		getTree().getSelectionModel().setSelectionMode(mode);
	}
}
