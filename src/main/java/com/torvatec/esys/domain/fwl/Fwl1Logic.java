/*
 * Renders a Caf1 document as a text listing: a header line built from the CAF identity, then one
 * line per function in name order. The constructor collects the functions once into functionList,
 * and getFwl then walks that list. Each line is either a calculated entry or a parameter entry,
 * and both end with the function's unit values, sorted by position, shown as hex in brackets.
 * Functions named UNBELEGT are left out, and the CAF_ID function never gets its own line.
 */
package com.torvatec.esys.domain.fwl;

import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf1.TDatagroup;
import com.torvatec.esys.domain.jaxb.caf1.TFunction;
import com.torvatec.esys.domain.jaxb.caf1.TInterpretations;
import com.torvatec.esys.domain.jaxb.caf1.TSWEIdent;
import com.torvatec.esys.domain.jaxb.caf1.TValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class Fwl1Logic implements IFwl
{
    private static final String NOT_USED_FUNCTION = "UNBELEGT";
    /**
     * Filled once by the constructor and only read by getFwl. The CAF_ID function comes first if
     * present, then the rest in ascending name order.
     */
    private final List<TFunction> functionList = new ArrayList<TFunction>();
    private final Caf1 caf;
    private static final String CAF_ID_FUNCTION = "CAF_ID";
    
    public Fwl1Logic(final Caf1 caf)
    {
        super();
        this.caf = caf;
        init();
    }

    private void init()
    {
        sortFunctions();
    }

    @Override
    public String getFwl()
    {
        StringBuilder fwlString = new StringBuilder();
        fwlString.append(getCafAsString());
        fwlString.append("\n");
        for (TFunction function : functionList)
        {
            // The CAF_ID function sits at the head of functionList but is skipped here, because
            // the header line already carries the CAF_ID label.
            if (!CAF_ID_FUNCTION.equals(function.getName()))
            {
                fwlString.append(getFunctionEntry(function));
                fwlString.append("\n");
            }
        }
        return fwlString.toString();
    }

    private String getCafAsString()
    {
        TSWEIdent ident = caf.getSweHeader().getCafIdent();
        String cafId = ident.getId();
        String mainVersion = ident.getMainVersion();
        String patchVersion = ident.getPatchVersion();
        String subVersion = ident.getSubVersion();
        String processClass = ident.getProcessClass();
        // Fields are printed in a different order from the one they are read in: with processClass
        // P, id 12, main 1, sub 2 and patch 3 the result is "CAF_ID: P_12_1_2_3". A null field
        // prints as the text null.
        return CAF_ID_FUNCTION + ": "+"" + processClass + "_" + cafId + "_" + mainVersion + "_"
                + subVersion + "_" + patchVersion;
    }

    private String getFunctionEntry(TFunction function)
    {
        // <Funktion>:<Parameter> [AufgabeneinteilungswertebyteweiseHexdarstellung]
        String entry = function.getName() + ":";
        TInterpretations interpretations = function.getInterpretation();
        // A function with a calcValue gets the calculated form, which leaves out the parameter
        // name. With no interpretation, either form leaves just "NAME:".
        if (isFunctionCafIdOrCalculated(function))
        {
            entry = entry + getCalculatedEntry(interpretations);
        }
        else
        {
            entry = entry + getConditionEntry(interpretations);
        }
        return entry;
    }

    private boolean isFunctionCafIdOrCalculated(TFunction function)
    {
        boolean retVal;
        if (null != function.getCalcValue())
        {
            retVal = true;
        }
        else
        {
            retVal = false;
        }
        return retVal;
    }

    private String getCalculatedEntry(TInterpretations interpretations)
    {
        StringBuilder entryBuilder = new StringBuilder();
        // we have no param name
        if (null != interpretations)
        {
            entryBuilder.append(" ");
            entryBuilder.append(getHexValuesAsString(interpretations));
        }
        return entryBuilder.toString();
    }

    private String getConditionEntry(TInterpretations interpretations)
    {
        StringBuilder entryBuilder = new StringBuilder();
        if (null != interpretations)
        {
            entryBuilder.append(" ");
            entryBuilder.append(interpretations.getParamName());
            entryBuilder.append(" ");
            entryBuilder.append(getHexValuesAsString(interpretations));
        }
        return entryBuilder.toString();
    }

    private String getHexValuesAsString(TInterpretations interpretations)
    {
        StringBuilder entryBuilder = new StringBuilder();
        @SuppressWarnings("unchecked")
        List<TValue.UnitVal> sortedValues = (List<TValue.UnitVal>) this.getSortedValues(interpretations.getValues().getUnitVal());
        for (TValue.UnitVal value : sortedValues)
        {
            // Each value is prefixed with a space, so the leading space is trimmed off before the
            // brackets are added; an empty value list gives "[]".
            entryBuilder.append(" ");
            String hexValue = HexUtils.byteArrayToHexString(value.getValue());
            entryBuilder.append(hexValue);
        }
        // remove unneeded spaces
        return "[" +  entryBuilder.toString().trim() + "]";
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private List<?> getSortedValues(final List<?> valueList)
    {
        // Sorting works on a copy, so the document's own list keeps its order. Collections.sort is
        // stable, so values with equal positions keep their document order; positions 3, 1, 2 come
        // out as 1, 2, 3.
        final List sortList = new ArrayList();
        sortList.addAll(valueList);
        Collections.sort(sortList, (unitVal1, unitVal2) ->
        {
            final TValue.UnitVal x = (TValue.UnitVal) unitVal1;
            final TValue.UnitVal y = (TValue.UnitVal) unitVal2;

            return x.getPosition().compareTo(y.getPosition());
        });
        return sortList;
    }

    private void sortFunctions()
    {
        // Added first so the list begins with CAF_ID; the loop below excludes that name so it is
        // not added twice.
        TFunction functionCafId = findFunction(CAF_ID_FUNCTION);
        if (null != functionCafId)
        {
            functionList.add(functionCafId);
        }
        // Keyed by name, so a function met later under a name already seen replaces the earlier
        // one.
        SortedMap<String, TFunction> sortMap = new TreeMap<String, TFunction>();
        for (Object dataGroup : caf.getData().getDatagroup())
        {
            TDatagroup tDataGroup = (TDatagroup)dataGroup;
            for (Object function : tDataGroup.getFunction())
            {
                TFunction tFunction = (TFunction)function;
                if (!NOT_USED_FUNCTION.equals(tFunction.getName()) 
                        && !CAF_ID_FUNCTION.equals(tFunction.getName()))
                {
                    sortMap.put(tFunction.getName(), tFunction);
                }
            }
        }
        functionList.addAll(sortMap.values());
    }

    /**
     * Returns the first function with the given name in data-group order, or null if there is
     * none; both loops stop on the first hit.
     */
    private TFunction findFunction(final String functionName)
    {
        TFunction retVal = null;
        for (Object dataGroup : caf.getData().getDatagroup())
        {
            TDatagroup tDataGroup = (TDatagroup)dataGroup;
            for (Object function : tDataGroup.getFunction())
            {
                TFunction tFunction = (TFunction)function;
                if (functionName.equals(tFunction.getName()))
                {
                    retVal = tFunction;
                    break;
                }
            }
            if (null != retVal)
            {
                break;
            }
        }
        return retVal;
    }

}
