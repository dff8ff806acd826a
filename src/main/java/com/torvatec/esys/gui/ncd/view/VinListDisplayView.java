/*
 * A read-only VIN list in a scroll pane filling the view. Callers fill or read the list through
 * getVinList.
 */
package com.torvatec.esys.gui.ncd.view;

import com.torvatec.esys.gui.AbstractView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Shows a list of VINs (read-only).
 */
public class VinListDisplayView extends AbstractView {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts with an empty model, so the view shows nothing until a caller sets data on this list.
	 */
	private final JList<String> vinList = new JList<>();

	public VinListDisplayView(final Frame frame) {
		super(frame, "VIN");
		setLayout(new BorderLayout());
		final JScrollPane scrollPane = new JScrollPane(vinList);
		// Gives the scroll pane a preferred size of 200 by 150 pixels, which sets the view's
		// preferred size whatever the list holds.
		scrollPane.setPreferredSize(new Dimension(200, 150));
		add(scrollPane, BorderLayout.CENTER);
	}

	public JList<String> getVinList() {
		return vinList;
	}
}
