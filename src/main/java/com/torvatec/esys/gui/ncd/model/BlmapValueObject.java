package com.torvatec.esys.gui.ncd.model;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.domain.blmap.BlmapObject;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlmapValueObject {

	private final List<BlmapObject> blmapObjects;

	public BlmapValueObject(File blmap){
		// The blmap file is read once here; all later calls work on this list.
		blmapObjects = SecureCodingUtils.readBlmapObjects(blmap);
	}

	/**
	 * retrieve btlds for specific base variant
	 * @param baseVariant
	 * @return list with BTLDs from blmapObjects
	 */
	public List<String> getBtldsFromBaseVariant(String baseVariant){
		// Returns the BTLD list of the first entry whose base variant name matches exactly.
		for(BlmapObject obj : blmapObjects){
			if(obj.getBaseVariant().getName().equals(baseVariant)){
				return obj.getBtldIdList();
			}
		}

		// "All" is an expected non-match and gets no error report; any other unknown name is
		// reported. Both get an empty list.
		if(!"All".equals(baseVariant)){
			EsysException ex = new EsysException("BaseVariant '" + baseVariant + "' is not encluded in blMap.xml");
			EsysExceptionHandler exceptionHandler = new EsysExceptionHandler();
			exceptionHandler.handle(ex);
		}

		return new ArrayList<String>();
	}

	/**
	 * retrieve all BTLDs
	 * @return list with BTLDs from blmapObjects
	 */
	public List<String> getAllBtlds(){
		List<String> list = new ArrayList<String>();

		for(BlmapObject blMapObj : blmapObjects){
			// Duplicates across entries are kept; order follows the blmap entries.
			list.addAll(blMapObj.getBtldIdList());
		}
		return list;
	}

	/**
	 * retrieve all baseVariants from blMap
	 * @return list with BaseVariants from blmapObjects
	 */
	public List<BaseVariant> getAllBaseVariants(){
		List<BaseVariant> list = new ArrayList<BaseVariant>();

		for(BlmapObject blMapObj : blmapObjects){
			list.add(blMapObj.getBaseVariant());
		}
		return list;
	}
}
