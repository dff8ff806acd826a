/*
 * Builds a modal Swing dialog that lists each filter type of a FilterModel as a checkbox, spread
 * over two columns, with buttons to select or clear them all. The checkboxes are created once,
 * while the constructor builds the content pane, and are kept in a list that every button handler
 * shares. Cancel only closes the dialog, so the model keeps its earlier state. OK first writes
 * each checkbox state back into the model, matched by label text, then passes the model to the
 * controller and closes.
 */
package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.commons.util.FilterModel;
import com.torvatec.esys.commons.util.FilterType;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.esysguiconstants.TalFilterID;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Filter dialog for the TAL editor
 */
public class TalEditorFilterDialog extends DialogEscape
{
	/**
	 * Filled in the order the model enumerates its filters; select-all, deselect-all and OK all
	 * walk this list, so a checkbox shown but not added here would be neither toggled nor saved.
	 */
	private final Vector<JCheckBox> checkBoxes = new Vector<JCheckBox>();

	/**
	 * The caller's own model object, changed in place when OK is pressed rather than replaced by a
	 * copy.
	 */
	private final FilterModel modelFilter;

	private final TalEditorController controller;

	/**
	 * Constructor of Dialog TALFilter
	 * 
	 * @param parent
	 */
	public TalEditorFilterDialog(final AbstractView parent, final TalEditorController controller,
		final FilterModel model)
	{
		super(parent.getFrame());
		this.controller = controller;
		this.modelFilter = model;

		// Being modal, showing the dialog blocks the caller until one of the OK or Cancel handlers
		// disposes it.
		setModal(true);
		setLocationRelativeTo(parent.getFrame());

		// Must run after modelFilter is assigned, because building the checkbox panel reads the
		// model's size and types.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		setTitle("Filter");
		setSize(250, 350);
		setContentPane(getJContentPane());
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
		jContentPane.add(getJTabbedPane(), BorderLayout.CENTER);
		jContentPane.add(getJPanelButtons(), BorderLayout.SOUTH);

		return jContentPane;
	}

	/**
	 * This method initializes JTabbedPane
	 * 
	 * @return JTabbedPane
	 */
	private JTabbedPane getJTabbedPane()
	{
		JTabbedPane jTabbedPane = new JTabbedPane();
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setViewportView(getJPanel());
		jTabbedPane.addTab(Messages.getString("TALFilterDialog.tab.title"), null, scrollPane, null);

		return jTabbedPane;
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

		Box boxOptionsLeft = Box.createVerticalBox();
		Box boxOptionsRight = Box.createVerticalBox();
		JCheckBox checkBox;
		// The count is taken up front so the split point size / 2 is known before any checkbox is
		// placed.
		int size = this.modelFilter.getSize();
		int i = 0;
		// With an empty model the loop is skipped, so both columns stay empty while the select and
		// deselect buttons are still added.
		if (size > 0)
		{
			Enumeration e = modelFilter.getTypes();
			while (e.hasMoreElements())
			{
				FilterType filterType = (FilterType) e.nextElement();
				checkBox = addFilter(filterType.getName(), filterType.getObj(), filterType.isSelected());

				// first half of the filters goes to the left column, the rest to the right
				if (i < size / 2)
				{
					boxOptionsLeft.add(checkBox);
					i++;
				}
				else
					boxOptionsRight.add(checkBox);
			}
		}

		Box boxOptions = Box.createHorizontalBox();
		boxOptions.setBorder(BorderFactory.createTitledBorder(""));
		boxOptions.add(Box.createHorizontalStrut(10));
		boxOptions.add(boxOptionsLeft);
		boxOptions.add(Box.createHorizontalStrut(25));
		boxOptions.add(boxOptionsRight);

		Box boxButtons = Box.createVerticalBox();
		boxButtons.add(Box.createVerticalStrut(20));
		boxButtons.add(getJButtonSelectAll());
		boxButtons.add(getJButtonDeselectAll());

		jPanel.add(boxOptions, BorderLayout.CENTER);
		jPanel.add(boxButtons, BorderLayout.SOUTH);
		return jPanel;
	}

	/**
	 * Creates a checkbox labelled with the filter name and preset to the model's selection. It
	 * registers the checkbox in checkBoxes so the bulk and OK handlers can reach it.
	 */
	private JCheckBox addFilter(String name, Class<?> obj, boolean selected)
	{
		JCheckBox jCheckBox = new JCheckBox();
		jCheckBox.setText(name);
		jCheckBox.setSelected(selected);
		this.checkBoxes.addElement(jCheckBox);
		return jCheckBox;
	}

	/**
	 * This method initializes jPanelButtons
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanelButtons()
	{
		JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jPanel.add(getJButtonOk(), null);
		jPanel.add(getJButtonCancel(), null);
		return jPanel;
	}

	/**
	 * This method initializes jButtonSelectAll
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonSelectAll()
	{
		JButton jButton = new JButton();
		jButton.setText(Messages.getString("gui.SELECTALL"));
		// Setting minimum, maximum and preferred size to 110 by 22 gives both bulk buttons the
		// same fixed width inside the vertical Box, whatever their label text.
		jButton.setMinimumSize(new java.awt.Dimension(110, 22));
		jButton.setMaximumSize(new java.awt.Dimension(110, 22));
		jButton.setPreferredSize(new java.awt.Dimension(110, 22));
		// The component name comes from a fixed filter ID, so it stays the same whatever language
		// the label text is in.
		jButton.setName(TalFilterID.TALFILTER_SELECTALL.getId());
		jButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public final void actionPerformed(java.awt.event.ActionEvent e)
			{
				setAllOptionsToState(true);
			}
		});
		return jButton;
	}

	/**
	 * This method initializes jButtonDeselectAll
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonDeselectAll()
	{
		JButton jButton = new JButton();
		jButton.setText(Messages.getString("gui.DESELECTALL"));
		jButton.setMinimumSize(new java.awt.Dimension(110, 22));
		jButton.setMaximumSize(new java.awt.Dimension(110, 22));
		jButton.setPreferredSize(new java.awt.Dimension(110, 22));
		jButton.setName(TalFilterID.TALFILTER_DESELECTALL.getId());
		jButton.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public final void actionPerformed(java.awt.event.ActionEvent e)
			{
				setAllOptionsToState(false);
			}
		});
		return jButton;
	}

	/**
	 * Set all option checkboxes to state
	 * 
	 * @param state
	 *            true -> option will be selected, false -> deselected
	 */
	private void setAllOptionsToState(boolean state)
	{
		// Only the checkboxes change here; the model is not touched until OK copies their states
		// across.
		JCheckBox ckb;
		for (int z = 0; z < this.checkBoxes.size(); z++)
		{
			ckb = this.checkBoxes.elementAt(z);
			ckb.setSelected(state);
		}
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
		jButtonCancel.setName(TalFilterID.TALFILTER_CANCEL.getId());
		jButtonCancel.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public final void actionPerformed(java.awt.event.ActionEvent e)
			{
				// Nothing was written to the model, so any checkbox changes are dropped when the
				// dialog closes.
				dispose();
			}
		});

		return jButtonCancel;
	}

	/**
	 * This method initializes jButtonOk
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonOk()
	{
		JButton jButtonOk = new JButton();
		jButtonOk.setText(Messages.getString("gui.OK"));
		jButtonOk.setName(TalFilterID.TALFILTER_OK.getId());
		jButtonOk.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public final void actionPerformed(java.awt.event.ActionEvent e)
			{
				for (int z = 0; z < TalEditorFilterDialog.this.checkBoxes.size(); z++)
				{
					JCheckBox ckb = TalEditorFilterDialog.this.checkBoxes.elementAt(z);
					// The model entry is found by the checkbox's visible text, which addFilter set
					// to the filter name.
					TalEditorFilterDialog.this.modelFilter.setSelected(ckb.getText(), ckb.isSelected());
				}
				// Called only after every checkbox state has been copied, so the controller
				// receives the complete new selection.
				TalEditorFilterDialog.this.controller.setFilterModel(TalEditorFilterDialog.this.modelFilter);
				dispose();
			}
		});

		return jButtonOk;
	}
}
