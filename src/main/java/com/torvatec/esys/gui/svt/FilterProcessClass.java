package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

/**
 * Filter of the SVT comparison tree that shows only the units of one process class.
 */
public class FilterProcessClass extends SVTTreeNodeCoding.NodeFilter {

	private TProcessClass processClass;

	/**
	 * @param processClass
	 *            the process class shown; null for all
	 */
	public FilterProcessClass(final TProcessClass processClass) {
		this.processClass = processClass;
	}

	public void setProcessClass(final TProcessClass processClass) {
		this.processClass = processClass;
	}

	@Override
	protected boolean accept(final DefaultValidatingTreeNode node) {
		if (processClass == null || !(node.getUserObject() instanceof TPartIdentCompare)) {
			return true;
		}
		final TPartIdentCompare unit = (TPartIdentCompare) node.getUserObject();
		return unit.getSgbmid() != null && processClass.equals(unit.getSgbmid().getProcessClass());
	}
}
