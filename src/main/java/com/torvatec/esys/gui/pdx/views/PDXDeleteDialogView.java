/*
 * Modal dialog listing imported containers with Delete, Delete All and Cancel buttons, each
 * forwarding to the controller that created it. The controller passes itself in before it has
 * finished its own setup, and initialize asks it for the list model during construction. Showing
 * the dialog first refreshes the index file and the list; if nothing is imported, an information
 * message appears instead and the dialog stays hidden.
 */
package com.torvatec.esys.gui.pdx.views;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.pdx.controllers.PDXDeleteDialogController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class PDXDeleteDialogView extends DialogEscape
{

	private JList<String> jListPdxContainers = null;

	private PDXDeleteDialogController controller = null;

	private JButton jButtonDelete = null;
	private JButton jButtonDeleteAll = null;

	private static final String GUI_INFO = "gui.INFO";

	public PDXDeleteDialogView(Frame frame, PDXDeleteDialogController controller)
	{
		super(frame);
		this.controller = controller;
		// Being modal, showing the dialog blocks the caller until it is disposed.
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLocationRelativeTo(frame);
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		setTitle(Messages.getString("ODXChargerView.DeletePDX.dialog.title"));
		this.setSize(300, 350);
		this.setResizable(false);
		this.setContentPane(getJContentPane());
		// Binds the list to the controller's model, so every reload of that model updates the rows
		// shown.
		getJList().setModel(controller.getImportedContainerListModel());
	}

	/*
	 * Override to update model items each time the dialog is shown; if no containers are imported, only an information dialog is displayed
	 */
	@Override
	public void setVisible(boolean visible)
	{
		// Only showing triggers the refresh; hiding passes straight through to the superclass.
		if (visible)
		{
			controller.updateIndexFile();
			controller.updateListModel();
			if (controller.isImportedContainerListEmpty())
			{
				DialogUtil.showInfo("G242", null, Messages.getString(GUI_INFO), this.getView().getFrame(), null);
				// Returning here skips super.setVisible, so an empty dialog is never opened.
				return;
			}
		}
		super.setVisible(visible);
	}

	/**
	 * @return the list of selected containers
	 */
	public List<String> getSelectedContainerList()
	{
		// Gives an empty list rather than null if the list component has not been created.
		if (jListPdxContainers == null)
		{
			return new ArrayList<String>();
		}
		// With multiple-interval selection this returns every selected name, in increasing row
		// order.
		return jListPdxContainers.getSelectedValuesList();
	}

	public Frame getFrame()
	{
		return this.getView().getFrame();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		JPanel jContentPane = new JPanel();
		jContentPane.setLayout(new BorderLayout());
		jContentPane.add(getJPanel(), BorderLayout.CENTER);
		jContentPane.add(getJPanelButtons(), BorderLayout.SOUTH);
		return jContentPane;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel()
	{
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		// The three steps wrap the list in an outer 15-pixel empty margin, then a lowered etched
		// line, then an inner 5-pixel margin.
		jPanel.setBorder(new EmptyBorder(15, 15, 15, 15));
		Border border = jPanel.getBorder();
		jPanel.setBorder(new CompoundBorder(border, BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)));
		Border margin = new EmptyBorder(5, 5, 5, 5);
		border = jPanel.getBorder();
		jPanel.setBorder(new CompoundBorder(border, margin));
		JScrollPane listScroller = new JScrollPane(getJList());
		listScroller.setAlignmentX(LEFT_ALIGNMENT);
		jPanel.add(listScroller, BorderLayout.CENTER);
		jPanel.add(getJButtonDelete(), BorderLayout.SOUTH);
		return jPanel;
	}

	private JList<String> getJList()
	{
		if (jListPdxContainers == null)
		{
			jListPdxContainers = new JList<String>();
			jListPdxContainers.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			jListPdxContainers.clearSelection();
			// Delete is enabled only while at least one row is selected; getSelectedIndex returns
			// -1 when nothing is selected.
			jListPdxContainers.addListSelectionListener(event -> {
				if (jListPdxContainers.getSelectedIndex() == -1)
				{
					getJButtonDelete().setEnabled(false);
				}
				else
				{
					getJButtonDelete().setEnabled(true);
				}
			});
		}
		return jListPdxContainers;
	}

	/**
	 * This method initializes the button panel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelButtons()
	{
		JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanel.add(getJButtonDeleteAll());
		jPanel.add(getJButtonCancel());
		return jPanel;
	}

	/**
	 * This method initializes jButtonCancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonCancel()
	{
		JButton jButtonCancel = new JButton();
		jButtonCancel.setText(Messages.getString("gui.CANCEL"));
		// Cancel disposes the dialog, the same as the window close button under DISPOSE_ON_CLOSE.
		jButtonCancel.addActionListener(e -> dispose());
		return jButtonCancel;
	}

	private JButton getJButtonDelete()
	{
		if (jButtonDelete == null)
		{
			jButtonDelete = new JButton(Messages.getString("gui.DELETE"));
			jButtonDelete.addActionListener(e -> controller.doDelete());
			// Starts disabled because no row is selected at first; the list's selection listener
			// toggles it afterwards.
			jButtonDelete.setEnabled(false);
		}
		return jButtonDelete;
	}

	private JButton getJButtonDeleteAll()
	{
		if (jButtonDeleteAll == null)
		{
			jButtonDeleteAll = new JButton(Messages.getString("gui.DELETEALL"));
			// Unlike Delete, this button stays enabled regardless of the selection.
			jButtonDeleteAll.addActionListener(e -> controller.doDeleteAll());
		}
		return jButtonDeleteAll;
	}

}
