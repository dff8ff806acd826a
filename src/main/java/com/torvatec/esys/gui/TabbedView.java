/*
 * A view that fills its area with a single tabbed pane and adds other views to it as tabs.
 */
package com.torvatec.esys.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JTabbedPane;

public class TabbedView extends AbstractView {

	private JTabbedPane tabbedPane;

	public TabbedView(Frame frame) {
		super(frame);
		initialize();
	}

	public TabbedView(Frame frame, String name) {
		super(frame, null, name);
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		add(getTabbedPane());
	}

	/**
	 * Created lazily, so initialize() and both tab methods share this one pane.
	 */
	private JTabbedPane getTabbedPane() {
		if (tabbedPane == null) {
			tabbedPane = new JTabbedPane();

		}
		return tabbedPane;

	}

	/**
	 * The component must already be one of the tabs, or JTabbedPane throws
	 * IllegalArgumentException.
	 */
	public final void setSelectedTab(Component c) {
		getTabbedPane().setSelectedComponent(c);
	}

	public final void addNewTab(AbstractView view, String title) {
		getTabbedPane().addTab(title, view);
	}
}
