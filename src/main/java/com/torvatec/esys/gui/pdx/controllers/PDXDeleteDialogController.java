/*
 * Drives the dialog that removes imported containers: it builds the view, supplies its list model,
 * and on Delete or Delete All asks for confirmation, removes data through the index file manager,
 * reloads the list and resets the PSDZ root. The view calls back into this class from its buttons,
 * and from its own constructor to fetch the list model. An open connection blocks deletion: the
 * do-methods first offer to close it, and the handle-methods throw G235 if it is still open.
 */
package com.torvatec.esys.gui.pdx.controllers;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.util.StringUtils;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.esys.gui.pdx.models.PDXContainerListModel;
import com.torvatec.esys.gui.pdx.views.PDXDeleteDialogView;

import java.awt.Frame;
import java.util.List;

public class PDXDeleteDialogController
{
	private PDXDeleteDialogView pdxDeleteDialogView = null;
	/**
	 * Created lazily by getImportedContainerListModel; updateListModel and
	 * isImportedContainerListEmpty dereference it without a null check, so they rely on that call
	 * having happened.
	 */
	private PDXContainerListModel listModel = null;
	private PsdzDataIndexFileManager psdzDataIndexFileManager = null;

	private static final String GUI_INFO = "gui.INFO";

	/**
	 * Constructor
	 * 
	 * @param frame
	 *            parent frame
	 */
	public PDXDeleteDialogController(Frame frame, PsdzDataIndexFileManager indexFileManager)
	{
		// The view's constructor asks this controller for the list model, so listModel is already
		// set once this line returns, even though the manager field is assigned only afterwards.
		pdxDeleteDialogView = new PDXDeleteDialogView(frame, this);
		this.psdzDataIndexFileManager = indexFileManager;
	}

	public void setVisible(boolean visible)
	{
		pdxDeleteDialogView.setVisible(visible);
	}

	public void updateListModel()
	{
		listModel.updateListModel();
	}

	/**
	 * Creates the model on the first call and reloads it from the imported-containers folder on
	 * every call, so the view always receives current contents.
	 */
	public PDXContainerListModel getImportedContainerListModel()
	{
		if (listModel == null)
		{
			listModel = new PDXContainerListModel();
		}
		updateListModel();
		return listModel;
	}

	public boolean isImportedContainerListEmpty()
	{
		return listModel.isEmpty();
	}

	public boolean isSweDirectoryContainsFiles()
	{
		return psdzDataIndexFileManager.isSweFolderContainsFiles();
	}

	public void updateIndexFile()
	{
		try
		{
			psdzDataIndexFileManager.updateIndexFile();
		}
		catch (EsysException e)
		{
			EsysFactory.createErrorHandler().handle(e);
		}
	}

	public final void handleDelete(List<String> selectedContainers) throws EsysException
	{
		// Checked here as well as in doDelete, so a direct caller cannot delete while connected.
		if (PsdzConnection.isConnected())
		{
			throw new EsysException("G235");
		}
		psdzDataIndexFileManager.prepareToDeleteSelectedContainers(selectedContainers);
		// Reloading right away lets the emptiness check in doDelete see the result of this
		// deletion.
		updateListModel();
	}

	public final void handleDeleteAll() throws EsysException
	{
		if (PsdzConnection.isConnected())
		{
			throw new EsysException("G235");
		}
		// Removes both folders regardless of any selection, then reloads the list, which should
		// then be empty.
		psdzDataIndexFileManager.deleteMainseriesFolder();
		psdzDataIndexFileManager.deleteSweFolder();
		updateListModel();
		/*
		 * Disable all modules and enable only the data modules again.
		 */
		EsysController.setAllModulesEnabled(false);
		EsysController.setDataModulesEnabled(true);
	}

	/**
	 * Allows to delete all imported containers
	 */
	public void doDeleteAll()
	{
		try
		{
			// When connected, the user is asked to close the connection first; declining returns
			// without deleting anything.
			if (PsdzConnection.isConnected())
			{
				if (!showdDialogCloseConnection())
				{
					return;
				}
			}
			EsysAppException exG236 = new EsysAppException("G236", null, null, 10);
			int resulG236 = DialogUtil.showMsgDialog(pdxDeleteDialogView.getFrame(), EsysFactory.createErrorHandler().handle(exG236));
			// A result of 0 counts as confirmation; any other value leaves the data untouched.
			if (resulG236 == 0)
			{
				handleDeleteAll();
				DialogUtil.showInfo("G237", null, Messages.getString(GUI_INFO), pdxDeleteDialogView.getFrame(), null);
				// Clears and re-reads the configured root after the data is gone; the dialog is
				// closed only if the reloaded list is empty.
				resetPsdzRoot();
				if (isImportedContainerListEmpty())
					pdxDeleteDialogView.dispose();
			}
		}
		catch (EsysException ex)
		{
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * Allows to delete selected container
	 */
	public void doDelete()
	{
		try
		{
			if (PsdzConnection.isConnected())
			{
				if (!showdDialogCloseConnection())
				{
					return;
				}
			}
			List<String> selectedContainers = pdxDeleteDialogView.getSelectedContainerList();
			// The selected names are joined with a newline separator and reused in both the
			// confirmation and the result message.
			String containersString = StringUtils.getAsString(selectedContainers, "\n");
			EsysAppException exG238 = new EsysAppException("G238", new Object[] { containersString }, null, 10);
			int resultG238 = DialogUtil.showMsgDialog(pdxDeleteDialogView.getFrame(), EsysFactory.createErrorHandler().handle(exG238));
			if (resultG238 == 0)
			{
				handleDelete(selectedContainers);
				DialogUtil.showInfo("G239", new Object[] { containersString }, Messages.getString(GUI_INFO), pdxDeleteDialogView.getFrame(),
						null);
				// Once the last container is gone but the SWE folder still holds files, a full
				// delete clears those leftovers and applies its module switch; the dialog closes
				// in both cases.
				if (isImportedContainerListEmpty())
				{
					if (isSweDirectoryContainsFiles())
					{
						handleDeleteAll();
					}
					pdxDeleteDialogView.dispose();
				}
				resetPsdzRoot();
			}
		}
		catch (EsysException ex)
		{
			EsysFactory.createErrorHandler().handle(ex);
		}
	}

	/**
	 * Returns true only if the user confirms, after running the frame's connect action with a
	 * no-op progress monitor; the parent frame must be an EsysFrame or the cast throws
	 * ClassCastException.
	 */
	private boolean showdDialogCloseConnection() throws EsysException
	{
		if (DialogUtil.askForConfirmation(pdxDeleteDialogView.getFrame(),
				Messages.getString("ODXChargerView.ActionImportPDX.confirmClose.title"), Messages.getString("G241")))
		{
			((EsysFrame) pdxDeleteDialogView.getFrame()).getActionConnect().actionPerformedWithinAction(null, new NullProgressMonitor(),
					false);
			return true;
		}
		return false;
	}

	/**
	 * Unsets the root first so setPsdzRoot determines it again; a failure there is not rethrown
	 * but shown as warning G270 naming the Path.PsdzHome property.
	 */
	private void resetPsdzRoot() throws EsysException
	{
		PsdzConfiguration.getInstance().unsetRoot();
		try
		{
			PsdzConfiguration.getInstance().setPsdzRoot();
		}
		catch (EsysException e)
		{
			String homePath = PropertyManager.getProperty("Path.PsdzHome", null);
			PsdzException psdzException = new PsdzException("G270", new Object[] { homePath }, e);
			ErrorObject[] warn = EsysFactory.createErrorHandler().handle(psdzException);
			DialogUtil.showMsgDialog(pdxDeleteDialogView.getFrame(), warn);
		}
	}

}
