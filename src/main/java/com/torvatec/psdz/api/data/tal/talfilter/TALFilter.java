package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.common.base.Precondition;

import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Controls which transactions a TAL may or must contain: one filter for all ECUs and one per
 * selected diagnostic address. For a question about an ECU, its own filter decides when it says
 * something for the category (or TA); otherwise the filter for all ECUs decides. Within a filter a
 * matching TA option comes before the category option, which comes before an option for all
 * categories. A category marked "onlyToBeTreated" for some ECUs is blocked for the ECUs that have
 * no say of their own.
 */
public class TALFilter {

    private final ECUFilter mAllECUs = new ECUFilter(null);
    private final Map<DiagAddress, ECUFilter> mSelectedECUs = new LinkedHashMap<>();

    public TALFilter() {
    }

    /**
     * A copy of the given filter; null gives an empty filter.
     */
    public TALFilter(@Nullable TALFilter pTALFilter) {
        if (pTALFilter != null) {
            defineFilterForAllECUs(FilterOptionsForTACategories.copy(pTALFilter.mAllECUs.getAllOptionsForFiltering()));
            for (Map.Entry<DiagAddress, ECUFilter> entry : pTALFilter.mSelectedECUs.entrySet()) {
                defineFilterForSelectedECUs(new DiagAddress[] {entry.getKey()},
                        FilterOptionsForTACategories.copy(entry.getValue().getAllOptionsForFiltering()));
            }
        }
    }

    /**
     * Applies the options, in list order, to the filter for all ECUs. A later option for the same
     * category replaces an earlier one.
     */
    public void defineFilterForAllECUs(@Nonnull List<FilterOptionsForTACategories> pOptions) {
        Precondition.notNull(pOptions, "pOptions");
        apply(mAllECUs, pOptions);
    }

    /**
     * Applies the options, in list order, to the filter of each given address.
     */
    public void defineFilterForSelectedECUs(@Nonnull DiagAddress[] pDiagAddresses,
            @Nonnull List<FilterOptionsForTACategories> pOptions) {
        Precondition.notNull(pDiagAddresses, "pDiagAddresses");
        Precondition.notNull(pOptions, "pOptions");
        for (DiagAddress address : pDiagAddresses) {
            ECUFilter filter = mSelectedECUs.get(address);
            if (filter == null) {
                filter = new ECUFilter(address);
                mSelectedECUs.put(address, filter);
            }
            apply(filter, pOptions);
        }
    }

    private static void apply(ECUFilter pFilter, List<FilterOptionsForTACategories> pOptions) {
        for (FilterOptionsForTACategories option : pOptions) {
            pFilter.addOptionForFiltering(option);
            if (option.getTaCategory() != null) {
                pFilter.getTAFilter(option.getTaCategory()).setValue(option.getValue());
            }
        }
    }

    /**
     * False only when the filter forbids the category (or TA with these process classes) for the
     * ECU.
     */
    public boolean isAllowed(@Nonnull DiagAddress pDiagAddress, @Nullable TACategories pCategory, @Nullable TA pTA,
            @Nullable Set<ProcessClass> pProcessClasses) {
        return getAction(pDiagAddress, pCategory, pTA, pProcessClasses).isAllowed();
    }

    /**
     * True when the filter demands the category (or TA with these process classes) for the ECU.
     */
    @SuppressWarnings("deprecation")
    public boolean mustBeGenerated(@Nonnull DiagAddress pDiagAddress, @Nullable TACategories pCategory, @Nullable TA pTA,
            @Nullable Set<ProcessClass> pProcessClasses) {
        ActionValues action = getAction(pDiagAddress, pCategory, pTA, pProcessClasses);
        return action.mustBeTreated() || action == ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU;
    }

    @SuppressWarnings("deprecation")
    private ActionValues getAction(DiagAddress pDiagAddress, TACategories pCategory, TA pTA, Set<ProcessClass> pProcessClasses) {
        Set<ProcessClass> processClasses = pProcessClasses == null ? Collections.<ProcessClass>emptySet() : pProcessClasses;
        ECUFilter own = mSelectedECUs.get(pDiagAddress);
        if (own != null) {
            ActionValues action = getAction(own, pCategory, pTA, processClasses);
            if (action.saysSomething()) {
                return action;
            }
        }
        ActionValues action = getAction(mAllECUs, pCategory, pTA, processClasses);
        if (action.saysSomething()) {
            return action;
        }
        for (Map.Entry<DiagAddress, ECUFilter> entry : mSelectedECUs.entrySet()) {
            if (!entry.getKey().equals(pDiagAddress) && getAction(entry.getValue(), pCategory, pTA,
                    processClasses) == ActionValues.ONLY_TO_BE_TREATED_AND_BLOCK_CATEGORY_IN_ALL_ECU) {
                return ActionValues.MUST_NOT_BE_TREATED;
            }
        }
        return ActionValues.EMPTY;
    }

    private static ActionValues getAction(ECUFilter pFilter, TACategories pCategory, TA pTA, Set<ProcessClass> pProcessClasses) {
        if (pCategory != null) {
            FilterOptionsForTACategories option = pFilter.getFilterOptionsForGiven(pCategory);
            if (pTA != null) {
                for (FilterOptionForTA taOption : option.getTAsInCategoryFor(pTA)) {
                    if (taOption.matches(pTA.getClass(), pProcessClasses) && taOption.getValue().saysSomething()) {
                        return taOption.getValue();
                    }
                }
            }
            // An empty class set in the option means all process classes.
            boolean classesCovered = option.getProcessClasses().isEmpty() || pProcessClasses.isEmpty()
                    || option.getProcessClasses().containsAll(pProcessClasses);
            if (classesCovered) {
                if (option.getValue().saysSomething()) {
                    return option.getValue();
                }
                ActionValues plain = pFilter.getTAFilter(pCategory).getValue();
                if (plain.saysSomething()) {
                    return plain;
                }
            }
        }
        FilterOptionsForTACategories allCategories = pFilter.getFilterOptionsForGiven(null);
        if (allCategories != null && allCategories.getValue().saysSomething()) {
            return allCategories.getValue();
        }
        return ActionValues.EMPTY;
    }

    /**
     * The filter in the TAL filter XML form: the settings for all ECUs, then one entry per selected
     * address.
     */
    public String getAsXML() {
        StringWriter writer = new StringWriter();
        try {
            SAXTransformerFactory factory = (SAXTransformerFactory) SAXTransformerFactory.newInstance();
            TransformerHandler handler = factory.newTransformerHandler();
            handler.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
            handler.setResult(new StreamResult(writer));
            AttributesImpl none = new AttributesImpl();
            handler.startDocument();
            handler.startElement("", "", "talfilter", none);
            handler.startElement("", "", "allEcu", none);
            mAllECUs.addToXML(handler);
            handler.endElement("", "", "allEcu");
            for (Map.Entry<DiagAddress, ECUFilter> entry : mSelectedECUs.entrySet()) {
                handler.startElement("", "", "ecuFilter", none);
                handler.startElement("", "", "diagAdr", none);
                char[] address = entry.getKey().getOffsetAsString().toCharArray();
                handler.characters(address, 0, address.length);
                handler.endElement("", "", "diagAdr");
                handler.startElement("", "", "setting", none);
                entry.getValue().addToXML(handler);
                handler.endElement("", "", "setting");
                handler.endElement("", "", "ecuFilter");
            }
            handler.endElement("", "", "talfilter");
            handler.endDocument();
        } catch (TransformerConfigurationException | SAXException e) {
            throw new IllegalStateException("TAL filter could not be written as XML", e);
        }
        return writer.toString();
    }

    @Override
    public String toString() {
        return "TALFilter[allECUs=" + mAllECUs + ", selectedECUs=" + mSelectedECUs.values() + "]";
    }
}
