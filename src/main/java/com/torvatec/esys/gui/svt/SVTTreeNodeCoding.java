package com.torvatec.esys.gui.svt;

import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.svt.cmp.TECUBusConnectionInfoCompare;
import com.torvatec.esys.domain.svt.cmp.TPartIdentCompare;
import com.torvatec.esys.domain.svt.cmp.TSVTCompare;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeController;
import com.torvatec.esys.gui.component.AttributeWrapper;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Node of the tree of an SVT comparison (actual against target SVT): the root holds the
 * {@link TSVTCompare}, its children the ECUs, below each ECU its units (with the files chosen for
 * them) and a group of its bus connections. Filters added to the root decide which nodes are
 * shown.
 */
public final class SVTTreeNodeCoding extends DefaultValidatingTreeNode {

	private static final long serialVersionUID = 1L;

	/** Name of the group node of the bus connections of an ECU. */
	static final String BUSSES = "Busses";

	private final List<NodeFilter> filters = new ArrayList<>();

	private SVTTreeNodeCoding(final Object userObj, final String name) {
		super(userObj, name);
	}

	@Override
	protected DefaultValidatingTreeNode newTreeNode(final Object userObj, final String name) {
		return new SVTTreeNodeCoding(userObj, name);
	}

	public static DefaultValidatingTreeNode createRootTreeNode(final Object userObj, final AbstractController controller) {
		final SVTTreeNodeCoding root = new SVTTreeNodeCoding(userObj, null);
		root.setEditable(false);
		if (controller instanceof AbstractTreeController) {
			root.setController((AbstractTreeController) controller);
		}
		if (userObj instanceof TSVTCompare) {
			for (EcuIdentifierCompare ecu : ((TSVTCompare) userObj).getEcus()) {
				root.add(createEcuNode(ecu));
			}
		}
		return root;
	}

	private static SVTTreeNodeCoding createEcuNode(final EcuIdentifierCompare ecu) {
		final SVTTreeNodeCoding node = new SVTTreeNodeCoding(ecu, null);
		node.setEditable(false);
		for (TPartIdentCompare unit : ecu.getSGBMIDs()) {
			final SVTTreeNodeCoding unitNode = new SVTTreeNodeCoding(unit, null);
			unitNode.setEditable(false);
			for (File file : unit.getFiles()) {
				unitNode.add(unitNode.createTreeNodeFile(file, null));
			}
			node.add(unitNode);
		}
		if (!ecu.getBusConnections().isEmpty()) {
			final SVTTreeNodeCoding busses = new SVTTreeNodeCoding(BUSSES, null);
			busses.setEditable(false);
			for (TECUBusConnectionInfoCompare bus : ecu.getBusConnections()) {
				final SVTTreeNodeCoding busNode = new SVTTreeNodeCoding(bus, null);
				busNode.setEditable(false);
				busses.add(busNode);
			}
			node.add(busses);
		}
		return node;
	}

	/**
	 * Node of a file chosen for a unit.
	 */
	public DefaultValidatingTreeNode createTreeNodeFile(final File file, final String propertyName) {
		final SVTTreeNodeCoding node = new SVTTreeNodeCoding(file, propertyName);
		node.setEditable(false);
		return node;
	}

	/**
	 * Adds a filter; it takes effect with {@link #setFilterEnabled(boolean)} on the root.
	 */
	public void addFilter(final NodeFilter filter) {
		if (filter != null && !filters.contains(filter)) {
			filters.add(filter);
		}
	}

	/**
	 * Switches the filters of this (root) node on or off. A node is shown when every enabled filter
	 * accepts it.
	 */
	public void setFilterEnabled(final boolean enabled) {
		if (!enabled) {
			setNodeFilter(null);
			return;
		}
		final List<NodeFilter> active = filters;
		setNodeFilter(node -> {
			for (NodeFilter filter : active) {
				if (!filter.test(node)) {
					return false;
				}
			}
			return true;
		});
	}

	public int getNumberOfEcusActual() {
		return countEcus(true);
	}

	public int getNumberOfEcusTarget() {
		return countEcus(false);
	}

	private int countEcus(final boolean actual) {
		if (!(getUserObject() instanceof TSVTCompare)) {
			return 0;
		}
		int count = 0;
		for (EcuIdentifierCompare ecu : ((TSVTCompare) getUserObject()).getEcus()) {
			if ((actual ? ecu.getEcuActual() : ecu.getEcuTarget()) != null) {
				count++;
			}
		}
		return count;
	}

	@Override
	public String toString() {
		final Object obj = getUserObject();
		if (obj instanceof File) {
			return ((File) obj).getName();
		}
		if (obj instanceof TSVTCompare) {
			return "SVT";
		}
		if (obj != null && !(obj instanceof AttributeWrapper)) {
			return obj.toString();
		}
		return super.toString();
	}

	/**
	 * A filter of the nodes of the tree that can be switched off; switched off it accepts every
	 * node.
	 */
	public abstract static class NodeFilter implements Predicate<DefaultValidatingTreeNode> {

		private boolean enabled;

		public void setEnabled(final boolean enabled) {
			this.enabled = enabled;
		}

		public boolean isEnabled() {
			return enabled;
		}

		@Override
		public final boolean test(final DefaultValidatingTreeNode node) {
			return !enabled || accept(node);
		}

		protected abstract boolean accept(DefaultValidatingTreeNode node);
	}

	/**
	 * Shows only the bus connections of the given bus types.
	 */
	public static class FilterBusInfo extends NodeFilter {

		private List<String> busNames;

		/**
		 * @param busNames
		 *            the bus types shown; null or empty for all
		 */
		public FilterBusInfo(final List<String> busNames) {
			this.busNames = busNames;
		}

		public void setBusName(final List<String> busNames) {
			this.busNames = busNames;
		}

		@Override
		protected boolean accept(final DefaultValidatingTreeNode node) {
			if (busNames == null || busNames.isEmpty() || !(node.getUserObject() instanceof TECUBusConnectionInfoCompare)) {
				return true;
			}
			final TECUBusConnectionInfoCompare bus = (TECUBusConnectionInfoCompare) node.getUserObject();
			return bus.getBusConnectionInfo() != null && busNames.contains(bus.getBusConnectionInfo().getBusType());
		}
	}

	/**
	 * Shows the units and the bus connections of the ECUs only as far as the settings allow.
	 */
	public static class FilterEcuInfo extends NodeFilter {

		private Map<String, Boolean> ecuInfo;

		/**
		 * @param ecuInfo
		 *            per information (see SvtFilterSettings) whether it is shown; null for all
		 */
		public FilterEcuInfo(final Map<String, Boolean> ecuInfo) {
			this.ecuInfo = ecuInfo;
		}

		public void setEcuInfo(final Map<String, Boolean> ecuInfo) {
			this.ecuInfo = ecuInfo;
		}

		@Override
		protected boolean accept(final DefaultValidatingTreeNode node) {
			if (ecuInfo == null) {
				return true;
			}
			if (node.getUserObject() instanceof TPartIdentCompare) {
				return !Boolean.FALSE.equals(ecuInfo.get(SvtFilterSettings.ECU_INFO_UNITS));
			}
			if (BUSSES.equals(node.getUserObject())) {
				return !Boolean.FALSE.equals(ecuInfo.get(SvtFilterSettings.ECU_INFO_BUSSES));
			}
			return true;
		}
	}

	/**
	 * Hides the information nodes of the ECUs (the bus connections), leaving ECUs and units.
	 */
	public static class FilterInfo extends NodeFilter {

		@Override
		protected boolean accept(final DefaultValidatingTreeNode node) {
			return !BUSSES.equals(node.getUserObject());
		}
	}
}
