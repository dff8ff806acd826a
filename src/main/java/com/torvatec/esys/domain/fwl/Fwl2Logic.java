/*
 * Renders a Caf2 document as text: a CAF_ID header line from the identity fields, then one line
 * per function in ascending name order. The constructor builds functionList once from the
 * document's functions, dropping those named UNBELEGT, and getFwl formats each entry from that
 * list. A function's value prints as space-separated hex bytes when its data type is BYTE_T, and
 * through Caf2ByteArrayFormat otherwise.
 */
package com.torvatec.esys.domain.fwl;

import com.torvatec.esys.commons.format.Caf2ByteArrayFormat;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TData;
import com.torvatec.esys.domain.jaxb.caf2.TDataTypeEnum;
import com.torvatec.esys.domain.jaxb.caf2.TFunction;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;
import com.torvatec.esys.domain.jaxb.caf2.TSWEIdent;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Fwl2Logic implements IFwl
{
    private static final String NOT_USED_FUNCTION = "UNBELEGT";
    private final List<TFunction> functionList = new ArrayList<TFunction>();
    private final Caf2 caf;

    public Fwl2Logic(final Caf2 caf)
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
        SortedMap<String, TFunction> sortMap = new TreeMap<String, TFunction>();
        TData data = caf.getData();
        for (TFunction tFunction : data.getFunction())
        {
            if (!NOT_USED_FUNCTION.equals(tFunction.getName()))
            {
                // Keyed by name, so a later function with the same name replaces an earlier one,
                // and the output comes out alphabetical.
                sortMap.put(tFunction.getName(), tFunction);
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
        // Joined as processClass_id_main_sub_patch, e.g. P_12_1_2_3; a null field prints as the
        // text null.
        return "CAF_ID: " + processClass + "_" + cafId + "_" + mainVersion + "_"
                + subVersion + "_" + patchVersion;
    }

    @Override
    public String getFwl()
    {
        StringBuilder fwlString = new StringBuilder();
        fwlString.append(getCafAsString());
        fwlString.append("\n");
        for (TFunction function : functionList)
        {
            fwlString.append(getFunctionEntry(function));
            fwlString.append("\n");
        }
        return fwlString.toString();
    }

    private String getFunctionEntry(TFunction function)
    {
        // <Funktion>:<Parameter> [AufgabeneinteilungswertebyteweiseHexdarstellung]
        StringBuilder entryBuilder = new StringBuilder();
        entryBuilder.append(function.getName() + ":");
        TInterpretations interpretations = function.getInterpretation();
        // Without an interpretation the line is just "NAME:". getFunctionEntryValue relies on this
        // check, because it reads the interpretation again without testing it.
        if (null != interpretations)
        {
            entryBuilder.append(" ");
            entryBuilder.append(interpretations.getParamName());
            entryBuilder.append(" ");
            entryBuilder.append("[");
            String functionEntryValue = this.getFunctionEntryValue(function);
            entryBuilder.append(functionEntryValue);
            entryBuilder.append("]");
        }

        return entryBuilder.toString();
    }

    private String getFunctionEntryValue(final TFunction function)
    {
        byte[] valueArray = function.getInterpretation().getValue();
        TDataTypeEnum ncdDataType = function.getNcdDataType();
        // Only BYTE_T values are shown as raw bytes; every other type goes to a formatter built
        // for this function.
        if (ncdDataType == TDataTypeEnum.BYTE_T)
        {
            return getFunctionEntryValueAsHex(valueArray);
        }
        Caf2ByteArrayFormat formatter = new Caf2ByteArrayFormat(function);
        return formatter.format(valueArray);
    }

    private String getFunctionEntryValueAsHex(final byte[] valueArray)
    {
        StringBuilder entryBuilder = new StringBuilder();
        for (int i = 0; i <  valueArray.length; i++)
        {
            final String hexValue = HexUtils.convertToHexString(valueArray[i]);
            entryBuilder.append(hexValue);
            // A space goes only between bytes, so three bytes give two spaces, and an empty array
            // gives an empty string, printed as [].
            if (i < valueArray.length - 1)
            {
                entryBuilder.append(" ");
            }
        }
        return entryBuilder.toString();
    }

}
