package com.torvatec.esys.gui.sfa.view.tree;

import com.torvatec.esys.commons.util.HtmlUtils;

import java.awt.Color;

/**
 * Marks shown behind an ECU in the SFA tree: the ECU is used by a loaded SFA token set or by an
 * ECU-mode token set.
 */
public enum SfaColoredLabel implements HtmlUtils.ColoredLabel {

	SFA("SFA", new Color(0, 128, 0)),

	ECU_MODE("ECU-Mode", new Color(0, 0, 192));

	private final String label;

	private final Color color;

	SfaColoredLabel(final String label, final Color color) {
		this.label = label;
		this.color = color;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public Color getColor() {
		return color;
	}
}
