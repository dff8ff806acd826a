/*
 * Opens a JSON token-set file through the base controller's open flow and keeps two values from
 * it, the target ECU mode and the diagnostic addresses, which subclasses and same-package classes
 * read through the protected getters.
 */
package com.torvatec.esys.gui.sfa.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.sfa.SfaJsonUtils;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SecureTokenSetFileHandler extends JsonFileHandlingController
{

	private List<DiagAddress> adrList = new ArrayList<DiagAddress>();
	private String ecuMode;

	public SecureTokenSetFileHandler(String filter)
	{
		// The base starts from an empty JsonObject together with the given filter.
		super(new JsonObject(), filter);
	}

	protected List<DiagAddress> getAdrList()
	{
		return adrList;
	}

	protected String getEcuMode()
	{
		return ecuMode;
	}

	@Override
	protected Object doOpen(File fileToOpen) throws EsysException
	{
		if (!fileToOpen.exists())
		{
			// A missing file fails with G031 carrying its absolute path, before any parsing is
			// attempted.
			throw new EsysException("G031", new Object[] { fileToOpen.getAbsolutePath() });
		}

		JsonObject jsonObj = JsonUtils.readJsonFile(fileToOpen.getAbsolutePath());
		this.ecuMode = SfaJsonUtils.getTargetEcuModeFromJson(jsonObj);
		this.adrList = SfaJsonUtils.getDiagAddressesFromJson(jsonObj);
		// Returns the file itself, not the parsed JSON, as the open result.
		return fileToOpen;
	}

	@Override
	public void close() throws EsysException
	{
		adrList.clear();
		// After close the mode is an empty string, whereas before any open it is null.
		ecuMode = "";
		super.close();
	}

}
