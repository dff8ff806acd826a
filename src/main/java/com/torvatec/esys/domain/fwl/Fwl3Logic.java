/*
 * Renders a Caf3 document as text: a CAF_ID header line, then one line per function in ascending
 * name order. The data section mixes plain functions and CRC functions. The constructor puts both
 * kinds into one name-sorted functionList, skipping those named UNBELEGT and any other element
 * type. getFwl then formats each entry and picks the value path by its runtime type: BYTE_T data
 * as space-separated hex bytes, other types through Caf3ByteArrayFormat.
 */
package com.torvatec.esys.domain.fwl;

import com.torvatec.esys.commons.format.Caf3ByteArrayFormat;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.jaxb.caf3.Caf3;
import com.torvatec.esys.domain.jaxb.caf3.TData;
import com.torvatec.esys.domain.jaxb.caf3.TDataTypeEnum;
import com.torvatec.esys.domain.jaxb.caf3.TFunction;
import com.torvatec.esys.domain.jaxb.caf3.TFunctionCrc;
import com.torvatec.esys.domain.jaxb.caf3.TInterpretations;
import com.torvatec.esys.domain.jaxb.caf3.TSWEIdent;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Fwl3Logic implements IFwl
{
	private static final String NOT_USED_FUNCTION = "UNBELEGT";
	/**
	 * Holds TFunction and TFunctionCrc objects together, which is why the element type is Object.
	 */
	private final List<Object> functionList = new ArrayList<Object>();
	private final Caf3 caf;

	public Fwl3Logic(final Caf3 caf)
	{
		super();
		this.caf = caf;
		init();
	}

	private void init()
	{
		initFunctionList();
	}

	private void initFunctionList()
	{
		// Both kinds share one map, so a plain function and a CRC function with the same name
		// collide, and the one met later in the document wins.
		SortedMap<String, Object> sortMap = new TreeMap<String, Object>();
		TData data = caf.getData();
		for (Object tFunction : data.getFunctionOrFunctionCrc())
		{
			if (tFunction instanceof TFunction)
			{
				if (!NOT_USED_FUNCTION.equals(((TFunction) tFunction).getName()))
				{
					sortMap.put(((TFunction) tFunction).getName(), tFunction);
				}
			}
			else if (tFunction instanceof TFunctionCrc)
			{
				if (!NOT_USED_FUNCTION.equals(((TFunctionCrc) tFunction).getName()))
				{
					sortMap.put(((TFunctionCrc) tFunction).getName(), tFunction);
				}
			}
		}
		functionList.addAll(sortMap.values());
	}

	private String getCafAsString()
	{
		TSWEIdent ident = caf.getSweHeader().getCafIdent();
		String cafId = ident.getId();
		String mainVersion = ident.getMainVersion();
		String patchVersion = ident.getPatchVersion();
		String subVersion = ident.getSubVersion();
		String processClass = ident.getProcessClass();
		// Fields are joined as processClass_id_main_sub_patch, e.g. P_12_1_2_3.
		return "CAF_ID: " + processClass + "_" + cafId + "_" + mainVersion + "_" + subVersion + "_" + patchVersion;
	}

	@Override
	public String getFwl()
	{
		StringBuilder fwlString = new StringBuilder();
		fwlString.append(getCafAsString());
		fwlString.append("\n");
		for (Object function : functionList)
		{
			fwlString.append(getFunctionEntry(function));
			fwlString.append("\n");
		}
		return fwlString.toString();
	}

	private String getFunctionEntry(Object function)
	{
		// <Funktion>:<Parameter> [AufgabeneinteilungswertebyteweiseHexdarstellung]
		StringBuilder entryBuilder = new StringBuilder();
		String name = "";
		TInterpretations interpretations;
		String functionEntry = "";
		// Each branch casts to its own type, so the matching getFunctionEntryValue overload is
		// chosen at compile time.
		if (function instanceof TFunction)
		{
			final TFunction func = (TFunction) function;
			name = func.getName();
			interpretations = func.getInterpretation();
			if (null != interpretations)
			{
				functionEntry = getFunctionEntryValue(func);
			}
		}
		else if (function instanceof TFunctionCrc)
		{
			final TFunctionCrc func = (TFunctionCrc) function;
			name = func.getName();
			interpretations = func.getInterpretation();
			if (null != interpretations)
			{
				functionEntry = getFunctionEntryValue(func);
			}
		}
		else
		{
			// Not reached from getFwl, since the list only ever holds the two types above. It also
			// lets the compiler treat interpretations as assigned below.
			throw new IllegalStateException(function.getClass().toGenericString());
		}
		
		entryBuilder.append(name + ":");
		// With no interpretation the line is just "NAME:", and functionEntry stays empty.
		if (null != interpretations)
		{
			entryBuilder.append(" ");
			entryBuilder.append(interpretations.getParamName());
			entryBuilder.append(" ");
			entryBuilder.append("[");
			entryBuilder.append(functionEntry);
			entryBuilder.append("]");
		}

		return entryBuilder.toString();
	}

	/**
	 * Same steps as the TFunction overload; only the argument type differs, and with it the
	 * formatter constructor used.
	 */
	private String getFunctionEntryValue(final TFunctionCrc function)
	{
		byte[] valueArray = function.getInterpretation().getValue();
		TDataTypeEnum ncdDataType = function.getNcdDataType();
		if (ncdDataType == TDataTypeEnum.BYTE_T)
		{
			return getFunctionEntryValueAsHex(valueArray);
		}
		Caf3ByteArrayFormat formatter = new Caf3ByteArrayFormat(function);
		return formatter.format(valueArray);
	}

	private String getFunctionEntryValue(final TFunction function)
	{
		byte[] valueArray = function.getInterpretation().getValue();
		TDataTypeEnum ncdDataType = function.getNcdDataType();
		if (ncdDataType == TDataTypeEnum.BYTE_T)
		{
			return getFunctionEntryValueAsHex(valueArray);
		}
		Caf3ByteArrayFormat formatter = new Caf3ByteArrayFormat(function);
		return formatter.format(valueArray);
	}

	private String getFunctionEntryValueAsHex(final byte[] valueArray)
	{
		StringBuilder entryBuilder = new StringBuilder();
		// Spaces go only between bytes, so an empty array puts [] in the entry.
		for (int i = 0; i < valueArray.length; i++)
		{
			final String hexValue = HexUtils.convertToHexString(valueArray[i]);
			entryBuilder.append(hexValue);
			if (i < valueArray.length - 1)
			{
				entryBuilder.append(" ");
			}
		}
		return entryBuilder.toString();
	}

}
