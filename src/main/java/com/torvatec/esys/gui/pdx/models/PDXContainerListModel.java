/*
 * Swing list model of the names found in the imported-containers folder: updateListModel empties
 * the backing list and the displayed elements, then fetches the names again through the index file
 * manager's static listing and adds them in the returned order.
 */
package com.torvatec.esys.gui.pdx.models;

import com.torvatec.esys.domain.psdzdataindex.PsdzDataIndexFileManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * Defines the model of the list in PDX Delete Dialog
 *
 */
public class PDXContainerListModel extends DefaultListModel<String>
{
	private List<String> importedPdxContainers = null;

	public PDXContainerListModel()
	{
		super();
	}

	public void updateListModel()
	{
		getImportedContainersList().clear();
		this.clear();
		importedPdxContainers = PsdzDataIndexFileManager.getListOfFilesOfImportedContainersFolder();
		for (String name : importedPdxContainers)
		{
			this.addElement(name);
		}
	}

	public List<String> getImportedContainersList()
	{
		if (importedPdxContainers == null)
		{
			importedPdxContainers = new ArrayList<String>();
		}
		return importedPdxContainers;
	}

}
