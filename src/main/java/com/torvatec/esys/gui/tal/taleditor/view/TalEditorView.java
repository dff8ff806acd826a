package com.torvatec.esys.gui.tal.taleditor.view;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.DefaultValidatingTreeCellEditor;
import com.torvatec.esys.gui.component.ValidatingTreeCellRenderer;
import com.torvatec.esys.gui.tal.taleditor.controller.TalEditorController;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * view for the TALEditor
 */

public class TalEditorView extends AbstractTreeView
{
	private static final long serialVersionUID = -5296721429811014868L;

	/**
	 * Stays null until setController() is called, and every action dereferences it, so it must be
	 * set before any action fires.
	 */
	private transient TalEditorController controller;

	/**
	 * Transient and final, so these actions are not serialized and are null in a deserialized
	 * view.
	 */
	private final transient Action actionCreateSWDeployFromFile;

	private final transient Action actionCreateGWTBFromFile;

	private final transient Action actionCreateIBADeployFromFile;

	private final transient Action actionCreateBlFlashFromFile;

	private final transient Action actionCreateHwInstalFromFile;

	private final transient Action actionCreateHwDeinstallFromFile;

	private final transient Action actionCreateHDDUpdateFromFile;

	private final transient Action actionCreateCDDeployFromFile;

	private final transient Action actionCreateEcuMirrorDeployFromFile;

	/**
	 * Constructor
	 * 
	 * @param frame
	 */
	public TalEditorView(final Frame frame)
	{
		super(frame);
		setFileHandlingSupport(new FileHandlingSupport(this, ModuleId.TALPROCESSINGVIEW.getKey(), Messages
			.getLabel(ModuleId.TALEDITORVIEW.getKey()), "xml"));
		setFileNamePanel(new TalEditorFileNamePanel(this, getFileHandlingSupport()));
		// This is the only action built with addSgbmidToList false; every other one adds the new
		// sgbmid to the list.
		actionCreateGWTBFromFile = new ActionCreateTAFromFile("GatewayTableDeployTA", false);
		actionCreateSWDeployFromFile = new ActionCreateTAFromFile("SwDeployTA");
		actionCreateIBADeployFromFile = new ActionCreateTAFromFile("IBADeployTA");
		actionCreateBlFlashFromFile = new ActionCreateTAFromFile("BlFlashTA");
		actionCreateHwInstalFromFile = new ActionCreateTAFromFile("HwInstallTA");
		actionCreateHwDeinstallFromFile = new ActionCreateTAFromFile("HwDeinstallTA");
		actionCreateHDDUpdateFromFile = new ActionCreateTAFromFile("HDDUpdateTA");
		actionCreateEcuMirrorDeployFromFile = new ActionCreateTAFromFile("EcuMirrorDeployTA");
		// Unlike the other actions, which look in Path.Home/SWE, the CD deploy action opens its
		// file chooser in Path.Home/CAF.
		File dir = new File(PropertyManager.getProperty("Path.Home"), "CAF");
		actionCreateCDDeployFromFile = new ActionCreateTAFromFile("CdDeployTA", dir);
		initialize();
	}

	@Override
	protected final void initialize()
	{
		super.initialize();
		// The cast needs the renderer set by super.initialize() to still be a
		// DefaultTreeCellRenderer, so the editor has to be built before the renderer is replaced
		// below.
		getTree().setCellEditor(
			new DefaultValidatingTreeCellEditor(getTree(), (DefaultTreeCellRenderer) getTree().getCellRenderer(), null));
		// Only the tree display uses the validating renderer; the editor keeps the one it was
		// given above.
		getTree().setCellRenderer(new ValidatingTreeCellRenderer());
	}

	/**
	 * Nested class to create an sgbmid instance from a file and a property name
	 * 
	 */
	private class ActionCreateTAFromFile extends AbstractView.AbstractGuiAction
	{
		private static final long serialVersionUID = 5975501552497919210L;

		private final String propertyName;

		private final File directoryToSearchForFile;

		private final boolean addSgbmidToList;

		/**
		 * Create a GUI action with a custom dir for the file manager
		 * 
		 * @param name
		 *            the property within the sgbmid
		 * @param addSgbmidToList
		 *            adds a newly created sgbmid to the list of invokable sgbmids
		 * @param dirToSearchForFile
		 */
		protected ActionCreateTAFromFile(final String name, final boolean addSgbmidToList, final File dirToSearchForFile)
		{
			// Every other constructor delegates here with the defaults addSgbmidToList true and
			// the directory Path.Home/SWE.
			super();
			this.propertyName = name;
			// The property name is also the action's display name.
			putValue(Action.NAME, name);
			this.addSgbmidToList = addSgbmidToList;
			this.directoryToSearchForFile = dirToSearchForFile;
		}

		/**
		 * Create a GUI action with default location at $HOME/SWE for the file manager
		 * 
		 * @param propertyName
		 *            the property within the sgbmid
		 */
		protected ActionCreateTAFromFile(final String propertyName)
		{
			// Path.Home is read once, when the action is created, so later changes to the property
			// do not move the search directory.
			this(propertyName, true, new File(PropertyManager.getProperty("Path.Home"),
				"SWE"));
		}

		/**
		 * Create a GUI action with default location at $HOME/SWE for the file manager
		 * 
		 * @param propertyName
		 *            the property within the sgbmid
		 * @param addSgbmidToList
		 *            adds a newly created sgbmid to the list of invokable sgbmids
		 */
		protected ActionCreateTAFromFile(final String propertyName, final boolean addSgbmidToList)
		{
			this(propertyName, addSgbmidToList, new File(PropertyManager.getProperty("Path.Home"),
				"SWE"));
		}

		/**
		 * Always add to list!
		 * 
		 * @param name
		 * @param dirToSearchForFile
		 */
		protected ActionCreateTAFromFile(final String name, final File dirToSearchForFile)
		{
			this(name, true, dirToSearchForFile);
		}

		@Override
		protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor) throws EsysException
		{
			// The target is whichever tree node is selected at the moment the action runs.
			controller
				.createSgbmidFromFile(TalEditorView.this.getSelectedNode(), propertyName, addSgbmidToList, directoryToSearchForFile);
		}
	}

	/**
	 * @return Action to create a gatewaytable deploy TA
	 */
	public final Action getActionCreateGatewayTableDeployFromFile()
	{
		return actionCreateGWTBFromFile;
	}

	/**
	 * @return Action to create the SW-DEPLOY TA
	 */
	public final Action getActionCreateSWDeployFromFile()
	{
		return actionCreateSWDeployFromFile;
	}

	/**
	 * @return the actionCreateCDDeployFromFile
	 */
	public final Action getActionCreateCDDeployFromFile()
	{
		return actionCreateCDDeployFromFile;
	}

	/**
	 * Sets the controller handling the actions of this view.
	 * 
	 * @param controller
	 */
	public final void setController(final TalEditorController controller)
	{
		this.controller = controller;
	}

	/**
	 * @return the action to create BL Flash TA
	 */
	public final Action getActionCreateBlFlashFromFile()
	{
		return actionCreateBlFlashFromFile;
	}

	/**
	 * @return the action to create HDDUpdate TA
	 */
	public final Action getActionCreateHDDUpdateFromFile()
	{
		return actionCreateHDDUpdateFromFile;
	}

	/**
	 * @return the action to create Hardware Deinstall TA
	 */
	public final Action getActionCreateHwDeinstallFromFile()
	{
		return actionCreateHwDeinstallFromFile;
	}

	/**
	 * @return the action to create Hardware Install TA
	 */
	public final Action getActionCreateHwInstalFromFile()
	{
		return actionCreateHwInstalFromFile;
	}

	/**
	 * @return the action to create IBA Deploy TA
	 */
	public final Action getActionCreateIBADeployFromFile()
	{
		return actionCreateIBADeployFromFile;
	}

	/**
	 * @return the action to create EcuMirrorDeploy TA
	 */
	public final Action getActionCreateEcuMirrorDeployFromFile()
	{
		return actionCreateEcuMirrorDeployFromFile;
	}

}
