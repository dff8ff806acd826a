/*
 * Holds the TA filter settings for one ECU: a TAFilter with a plain action per TA category, plus
 * richer FilterOptionsForTACategories kept per category in a map and in one slot for options with
 * no category. parseXML reads the ECU's category elements by name, in the same fixed order that
 * addToXML writes them back. An element that has attributes or several child nodes goes through
 * the detailed path, which both sets the TAFilter and stores a category option. A plain text
 * element only sets the TAFilter. getTAFilter maps a category constant to its field, with the
 * "blUpdate" element standing for the BL_FLASH category.
 */
package com.torvatec.psdz.api.data.tal.talfilter;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.xml.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class contains the filter information for an ECU.
 */
class ECUFilter {

    /**
     * One TAFilter per TA category; each holds the plain action that the XML element carries as
     * text, or the category-level action when the detailed form is parsed.
     */
    private TAFilter mBLUpdate;
    private TAFilter mCDDeploy;
    private DiagAddress mDiagAdr;

    /**
     * Option stored by the add methods when its category is null; it is kept apart from the map
     * and returned by getFilterOptionsForGiven(null).
     */
    private FilterOptionsForTACategories mFilterOptionsForAllCategories;

    private TAFilter mFSCBackup;
    private TAFilter mFSCDeploy;

    /**
     * Final and preset to ALLOWED_TO_BE_TREATED in the constructor; it is neither parsed nor
     * written as XML, so it keeps that value and is reached only through
     * getTAFilter(FSC_DEPLOY_PREHWD).
     */
    private final TAFilter mFscDeployPreHwd;

    private final TAFilter mGatewayTableDeploy;

    private final TAFilter mHDDUpdate;

    private TAFilter mHWDeinstall;

    private TAFilter mHWInstall;

    private final TAFilter mIBADeploy;

    private TAFilter mIDBackup;

    private TAFilter mIDRestore;

    /*
     * This map contains the categories and their related filter options
     * 
     * @invariant assumes that only one FilterOptionsForTACategories for an
     * individual category exists
     */
    private Map<TACategories, FilterOptionsForTACategories> mOptionsForAcuterFiltering;

    private TAFilter mSWDeploy;

    /**
     * The XML element is named "blUpdate" while the matching category is parsed from "blFlash";
     * parsing and writing both translate between the two names.
     */
    private static final String BL_FLASH = "blFlash";
    private static final String BL_UPDATE = "blUpdate";
    
    private TAFilter mEcuActivate;
    private TAFilter mEcuPoll;
    private TAFilter mEcuMirrorDeploy;
    
    /**
     * Every TAFilter starts as a fresh instance, so the getters never return null until a setter
     * is passed null.
     */
    public ECUFilter(@Nullable DiagAddress pDiagAddress) {
        mDiagAdr = pDiagAddress;
        mBLUpdate = new TAFilter();
        mCDDeploy = new TAFilter();
        mFSCBackup = new TAFilter();
        mFSCDeploy = new TAFilter();
        mFscDeployPreHwd = new TAFilter();
        mFscDeployPreHwd.setValue(ActionValues.ALLOWED_TO_BE_TREATED);
        mHWDeinstall = new TAFilter();
        mHWInstall = new TAFilter();
        mIDBackup = new TAFilter();
        mIDRestore = new TAFilter();
        mSWDeploy = new TAFilter();
        mIBADeploy = new TAFilter();
        mHDDUpdate = new TAFilter();
        mGatewayTableDeploy = new TAFilter();
        mEcuActivate = new TAFilter();
        mEcuPoll = new TAFilter();
        mEcuMirrorDeploy = new TAFilter();
        mOptionsForAcuterFiltering = new HashMap<TACategories, FilterOptionsForTACategories>();
    }
    
    /**
     * Only the option map is taken from pECUFilter, and it is the same map object, not a copy:
     * options added later through either filter are seen by both. The catch-all option and all
     * TAFilters start fresh.
     */
    public ECUFilter(@Nullable DiagAddress pDiagAddress, @Nullable ECUFilter pECUFilter) {
        this(pDiagAddress);
        if (pECUFilter != null) {
            mOptionsForAcuterFiltering = pECUFilter.mOptionsForAcuterFiltering;
        }
    }

    /**
     * True when the first matching element has at least one attribute or at least two child nodes;
     * an element whose only child is a single text node counts as the plain form. Callers must
     * ensure nl is not empty, since item(0) is used unchecked.
     */
    private static boolean containsAttributesOrChilds(NodeList nl) {
        Node firstChild = nl.item(0).getFirstChild();
        return nl.item(0).getAttributes().getLength() > 0
                || firstChild != null && firstChild.getNextSibling() != null;
    }

    /**
     * Writes the start tag of a detailed category element and one empty child element per TA
     * option; the caller writes the closing tag. Process classes are joined by spaces, lower-cased
     * and trimmed, e.g. classes printing as "X" and "Y" give processClass="x y"; an empty set is
     * written as "all", and a null set writes no attribute.
     */
    private static void writeNewElementsForTACategories(TransformerHandler pHandler,
            String pName, FilterOptionsForTACategories current, AttributesImpl attrTACategories)
            throws SAXException {
        String processClasses = "";
        String action = "";
        if (current.getProcessClasses() != null) {
            for (ProcessClass currentProcessClass : current.getProcessClasses()) {
                processClasses += currentProcessClass + " ";
            }
            if (!"".equals(processClasses)) {
                processClasses =
                        processClasses.toLowerCase().trim();
                attrTACategories.addAttribute("", "", "processClass", "CDATA", processClasses);
            } else {
                attrTACategories.addAttribute("", "", "processClass", "CDATA", "all");
            }
        }
        if (current.getValue() != null) {
            action = current.getValue().getKey();
            attrTACategories.addAttribute("", "", "action", "CDATA", action);
        }
        // The category attributes must all be added before startElement, because the handler takes
        // them from attrTACategories at this call.
        pHandler.startElement("", "", pName, attrTACategories);

        List<FilterOptionForTA> listOf = current.getAllTAsInCategory();
        if (!listOf.isEmpty()) {
            for (FilterOptionForTA currentOptionTA : listOf) {
                AttributesImpl attrTA = new AttributesImpl();
                TA ta = currentOptionTA.getTA();
                String processClassesTA = "";
                String actionTA = "";
                if (currentOptionTA.getProcessClasses() != null) {
                    for (ProcessClass currentProcessClassTA : currentOptionTA.getProcessClasses()) {
                        processClassesTA +=
                                currentProcessClassTA + " ";
                    }
                    if (!processClassesTA.equals("")) {
                        processClassesTA = processClassesTA.toLowerCase().trim();
                        attrTA.addAttribute("", "", "processClass", "CDATA", processClassesTA);
                    } else {
                        attrTA.addAttribute("", "", "processClass", "CDATA", "all");
                    }
                }
                if (currentOptionTA.getValue() != null) {
                    actionTA = currentOptionTA.getValue().getKey();
                    attrTA.addAttribute("", "", "action", "CDATA", actionTA);
                }
                // Options without a TA write nothing. For the three known TA classes the element
                // name is the simple class name with a lower-case first letter, matching the names
                // parseTACategoriesWithNewFormat accepts; any other class name is written
                // unchanged.
                if (ta != null) {
                    String taName = ta.getClass().getSimpleName();
                    if ("SWDeployTA".equals(taName)) {
                        taName = "swDeployTA";
                    } else if ("SWDeleteTA".equals(taName)) {
                        taName = "swDeleteTA";
                    } else if ("EcuMirrorDeployTA".equals(taName)) {
                        taName = "ecuMirrorDeployTA";
                    }
                    pHandler.startElement("", "", taName, attrTA);
                    pHandler.endElement("", "", taName);
                }
            }
        }
    }
    
    /**
     * @param pOneElement
     *            The element that shall be written to change the filter options
     * @return Returns true If the new element will overwrite another filter option, otherwise false
     * @note Different from method {@linkplain #addOptionForFilteringAndRetainNonConflictingTAFilters(FilterOptionsForTACategories)}
     *       the filters, that were already existing, will not contribute to the new internal value.
     */
    public boolean addOptionForFiltering(FilterOptionsForTACategories pOneElement) {
        // A null category goes to the single catch-all slot. Otherwise Map.put replaces any option
        // for the same category, and its return value tells whether one was there.
        if (pOneElement.getTaCategory() == null) {
            boolean elementExisted = mFilterOptionsForAllCategories != null;
            mFilterOptionsForAllCategories = pOneElement;
            return elementExisted;
        }
        FilterOptionsForTACategories existingElement = mOptionsForAcuterFiltering.put(pOneElement.getTaCategory(), pOneElement);
        return existingElement != null;
    }
    
    /**
     * @param pOneElement An option for controlling the TA-filter for a particular TACategory. The filter will contribute to the stored filter.
     * @return Returns true If the new element will overwrite another filter option, otherwise false
     * @note Note that, this method considers the non-conflicting TA-filters. Different from method {@link #addOptionForFiltering(FilterOptionsForTACategories)}}, the non-conflicting existing filters will also
     *       contribute to the new stored option.
     */
    boolean addOptionForFilteringAndRetainNonConflictingTAFilters(FilterOptionsForTACategories pOneElement) {
        // Same storage rule as addOptionForFiltering, but the replaced option's TA entries are
        // passed to the new option's addIfNonConflicting. The new option is put into the map
        // before the merge; since the map holds the same object, the merged entries are visible
        // through the map.
        if (pOneElement.getTaCategory() == null) {
            boolean elementExisted = mFilterOptionsForAllCategories != null;
            if (elementExisted) {
                pOneElement.addIfNonConflicting(mFilterOptionsForAllCategories.getAllTAsInCategory());
            }
            mFilterOptionsForAllCategories = pOneElement;
            return elementExisted;
        }
        FilterOptionsForTACategories existingElement = mOptionsForAcuterFiltering.put(pOneElement.getTaCategory(), pOneElement);
        if (existingElement != null) {
            pOneElement.addIfNonConflicting(existingElement.getAllTAsInCategory());
        }
        return existingElement != null;
    }

    /**
     * Writes fifteen category elements in the same order parseXML reads them. Any exception stops
     * the remaining elements and is passed to ExceptionHandler.handleXMLException.
     */
    public void addToXML(@Nonnull TransformerHandler pHandler) {
        try {
            writeFilter(pHandler, BL_UPDATE, mBLUpdate);
            writeFilter(pHandler, "cdDeploy", mCDDeploy);
            writeFilter(pHandler, "fscBackup", mFSCBackup);
            writeFilter(pHandler, "fscDeploy", mFSCDeploy);
            writeFilter(pHandler, "hwDeinstall", mHWDeinstall);
            writeFilter(pHandler, "hwInstall", mHWInstall);
            writeFilter(pHandler, "idBackup", mIDBackup);
            writeFilter(pHandler, "idRestore", mIDRestore);
            writeFilter(pHandler, "swDeploy", mSWDeploy);
            writeFilter(pHandler, "ibaDeploy", mIBADeploy);
            writeFilter(pHandler, "hddUpdate", mHDDUpdate);
            writeFilter(pHandler, "gatewayTableDeploy", mGatewayTableDeploy);
            writeFilter(pHandler, "ecuActivate", mEcuActivate);
            writeFilter(pHandler, "ecuPoll", mEcuPoll);
            writeFilter(pHandler, "ecuMirrorDeploy", mEcuMirrorDeploy);
        } catch (Exception e) {
            ExceptionHandler.handleXMLException(e);
        }
    }

    /**
     * Returns a new list each call: the map's options in HashMap iteration order, which is
     * unspecified, followed by the catch-all option if one is set.
     */
    public List<FilterOptionsForTACategories> getAllOptionsForFiltering() {
        List<FilterOptionsForTACategories> result =
                new ArrayList<>();
        result.addAll(mOptionsForAcuterFiltering.values());
        if (mFilterOptionsForAllCategories != null) {
            result.add(mFilterOptionsForAllCategories);
        }
        return result;
    }

    public TAFilter getBLUpdate() {
        return mBLUpdate;
    }

    public TAFilter getCDDeploy() {
        return mCDDeploy;
    }

    public DiagAddress getDiagAdr() {
        return mDiagAdr;
    }

    /**
     * A null category returns the catch-all option, which may be null. A category with no stored
     * option gets a fresh default option that is not added to the map, so changes to it are not
     * kept.
     */
    public FilterOptionsForTACategories getFilterOptionsForGiven(TACategories pTaCategory) {
        if (pTaCategory == null) {
            return mFilterOptionsForAllCategories;
        } else if (mOptionsForAcuterFiltering.containsKey(pTaCategory)) {
            return mOptionsForAcuterFiltering.get(pTaCategory);
        }
        return new FilterOptionsForTACategories();
    }

    public TAFilter getFSCBackup() {
        return mFSCBackup;
    }

    public TAFilter getFSCDeploy() {
        return mFSCDeploy;
    }

    public TAFilter getGatewayTableDeploy() {
        return mGatewayTableDeploy;
    }

    public TAFilter getHWDeinstall() {
        return mHWDeinstall;
    }

    public TAFilter getHWInstall() {
        return mHWInstall;
    }

    public TAFilter getIBADeploy() {
        return mIBADeploy;
    }

    public TAFilter getIDBackup() {
        return mIDBackup;
    }

    public TAFilter getIDRestore() {
        return mIDRestore;
    }

    /**
     * Never returns null: a missing category yields a fresh default option that is not stored.
     * writeFilter relies on this and chooses its output form by whether the option carries a
     * category.
     */
    private FilterOptionsForTACategories
            getOptionsForTACategories(TACategories pToBeSearched) {
        if (mOptionsForAcuterFiltering.containsKey(pToBeSearched)) {
            return mOptionsForAcuterFiltering.get(pToBeSearched);
        }
        return new FilterOptionsForTACategories();
    }

    public TAFilter getSWDeploy() {
        return mSWDeploy;
    }
    
    public TAFilter getEcuActivate() {
        return mEcuActivate;
    }
    
    public TAFilter getEcuPoll() {
        return mEcuPoll;
    }
    
    public TAFilter getEcuMirrorDeploy() {
        return mEcuMirrorDeploy;
    }

    /**
     * @param pTACategory
     * @return Returns the filter, that corresponds to the given TA Category. Thereby this method encapsulates
     * the handling of the different variables.
     */
    public TAFilter getTAFilter(@Nullable TACategories pTACategory) {
        // A null category, SFA_DEPLOY and UNKNOWN each get a fresh TAFilter that is not stored, so
        // setting a value on it has no lasting effect. Any other constant not listed in the switch
        // throws. BL_FLASH maps to the field filled from the "blUpdate" element.
        if (pTACategory == null) {
            return new TAFilter();
        }
        switch (pTACategory) {
            case BL_FLASH:
                return mBLUpdate;
            case CD_DEPLOY:
                return mCDDeploy;
            case FSC_BACKUP:
                return mFSCBackup;
            case FSC_DEPLOY:
                return mFSCDeploy;
            case FSC_DEPLOY_PREHWD:
                return mFscDeployPreHwd;
            case GATEWAY_TABLE_DEPLOY:
                return mGatewayTableDeploy;
            case HDD_UPDATE:
                return mHDDUpdate;
            case HW_DEINSTALL:
                return mHWDeinstall;
            case HW_INSTALL:
                return mHWInstall;
            case IBA_DEPLOY:
                return mIBADeploy;
            case ID_BACKUP:
                return mIDBackup;
            case ID_RESTORE:
                return mIDRestore;
            case SW_DEPLOY:
                return mSWDeploy;
            case ECU_ACTIVATE:
                return mEcuActivate;
            case ECU_POLL:
                return mEcuPoll;
            case ECU_MIRROR_DEPLOY:
                return mEcuMirrorDeploy;
            case SFA_DEPLOY:
                return new TAFilter();
            case UNKNOWN:
                return new TAFilter();
            default:
                throw new RuntimeException("unknown ta category: " + pTACategory);
        }
    }

    @SuppressWarnings("unchecked")
    private void parseFilter(Element pElt, String pTACategory, TAFilter pFilter) {
       
        // getElementsByTagName matches descendants at any depth in document order, and only the
        // first match is used. If the element is absent, the TAFilter keeps its current value.
        NodeList nl = pElt.getElementsByTagName(pTACategory);
        if (nl != null && nl.getLength() > 0 && containsAttributesOrChilds(nl)) {
            parseTACategoriesWithNewFormat(pTACategory, pFilter, nl);
        } else if (nl != null && nl.getLength() > 0) {
            // Plain form: the element's content is looked up as an action key, e.g.
            // "<hwInstall>mustNotBeTreated</hwInstall>" sets MUST_NOT_BE_TREATED; empty or unknown
            // text gives EMPTY.
            Element e = (Element) nl.item(0);
            String val = XmlUtil.getContent(e);
            pFilter.setValue(ActionValues.valueOfOrEmptyWhenNotFound(val));
        }
    }

    /**
     * Reads the detailed form from the first matching element: category-level processClass and
     * action attributes, then per-TA child elements. It sets pFilter to the category action and
     * stores a new option through addOptionForFiltering, replacing any earlier option for that
     * category.
     */
    private void parseTACategoriesWithNewFormat(String pTACategory, TAFilter pFilter, NodeList nl) {
        
        Node first = nl.item(0);
        NamedNodeMap attributesCategory = first.getAttributes();
        
        String processClassesCategory = null;
        String actionCategory = null;
        Set<ProcessClass> setOfCategory = new HashSet<>();
        
        if (attributesCategory != null) {
            // processClasses
            Node nodeProClasses = attributesCategory.getNamedItem("processClass");
            if (nodeProClasses != null) {
                processClassesCategory = nodeProClasses.getNodeValue();
                // The attribute is split on single spaces and the token "all" is dropped, so
                // processClass="all" gives an empty set, which writeNewElementsForTACategories
                // writes back as "all".
                String[] proClasses = processClassesCategory.split(" ");
                for (String oneProcessClass : proClasses) {
                    if (!oneProcessClass.equals("all")) {
                        setOfCategory.add(
                                ProcessClass.parse(oneProcessClass));
                    }
                }
            }
            // action
            Node nodeAction = attributesCategory.getNamedItem("action");
            if (nodeAction != null) {
                actionCategory = nodeAction.getNodeValue();
            }
        }
        List<FilterOptionForTA> forTAs =
                new ArrayList<>();
        TA toBeIncludedinOptions = null;
        
        // Only "swDeploy" and "ecuMirrorDeploy" may have child nodes; for any other category even
        // one child node, text included, raises IllegalArgumentException. Children with other
        // names, such as whitespace text nodes, are skipped.
        Node child = first.getFirstChild();
        while (child != null) {
            String nodeName = child.getNodeName();
            if ("swDeploy".equals(pTACategory) || "ecuMirrorDeploy".equals(pTACategory)) {
                // Accepted pairs: swDeploy with swDeployTA or swDeleteTA children, and
                // ecuMirrorDeploy with ecuMirrorDeployTA children.
                if ("swDeploy".equals(pTACategory) && (
                     "swDeleteTA".equals(nodeName) || "swDeployTA".equals(nodeName)
                ) || "ecuMirrorDeploy".equals(pTACategory) && (
                     "ecuMirrorDeployTA".equals(nodeName)
                )) {
                    String processClasses = null;
                    String action = null;
                    Set<ProcessClass> setOf = new HashSet<>();
                    NamedNodeMap attributes = child.getAttributes();
                    if (attributes!=null) {
                        // processClasses
                        Node nodeProClasses = attributes.getNamedItem("processClass");
                        if (nodeProClasses!=null) {
                            processClasses = nodeProClasses.getNodeValue();
                            String[] proClasses = processClasses.split(" ");
                            for (String oneProcessClass : proClasses) {
                                // Here each token is trimmed before the "all" check and parsing,
                                // unlike the category-level tokens above.
                                String trimOneProcessClass = oneProcessClass.trim();
                                if (!trimOneProcessClass.equals("all")) {
                                    setOf.add(
                                            ProcessClass.parse(trimOneProcessClass));
                                }
                            }
                        }
                        // action
                        Node nodeAction = attributes.getNamedItem("action");
                        if (nodeAction != null) {
                            action = nodeAction.getNodeValue();
                        }
                    }
                    if ("swDeployTA".equals(nodeName)) {
                        toBeIncludedinOptions = new SWDeployTA();
                    } else if ("swDeleteTA".equals(nodeName)) {
                        toBeIncludedinOptions = new SWDeleteTA();
                    } else if ("ecuMirrorDeployTA".equals(nodeName)) {
                        toBeIncludedinOptions = new EcuMirrorDeployTA();
                    }
                    // A missing or unknown action attribute becomes EMPTY. A missing processClass
                    // attribute gives an empty set, the same as "all".
                    forTAs.add(new FilterOptionForTA(toBeIncludedinOptions,
                            setOf, ActionValues.valueOfOrEmptyWhenNotFound(action)));
                }
                child = child.getNextSibling();
            } else {
                throw new IllegalArgumentException("Illegal parameter: " + pTACategory + ". Only TACategories 'SWDeploy' and 'EcuMirrorDeploy' permit children.");
            }
        } // while
        // The category action is applied to pFilter even when the attribute is absent, which
        // resets it to EMPTY.
        pFilter.setValue(ActionValues.valueOfOrEmptyWhenNotFound(actionCategory));
        // The "blUpdate" element is stored under the BL_FLASH category so that writeFilter finds
        // it again under the same key.
        if (pTACategory.equals(BL_UPDATE)) {
            addOptionForFiltering(new FilterOptionsForTACategories(TACategories.parse(BL_FLASH),
                    setOfCategory, ActionValues.valueOfOrEmptyWhenNotFound(actionCategory), forTAs));
        } else {
            addOptionForFiltering(new FilterOptionsForTACategories(TACategories.parse(pTACategory),
                    setOfCategory, ActionValues.valueOfOrEmptyWhenNotFound(actionCategory), forTAs));
        }
    }

    @SuppressWarnings("unchecked")
    public void parseXML(@Nonnull Element pElt) {
        parseFilter(pElt, BL_UPDATE, mBLUpdate);
        parseFilter(pElt, "cdDeploy", mCDDeploy);
        parseFilter(pElt, "fscBackup", mFSCBackup);
        parseFilter(pElt, "fscDeploy", mFSCDeploy);
        parseFilter(pElt, "hwDeinstall", mHWDeinstall);
        parseFilter(pElt, "hwInstall", mHWInstall);
        parseFilter(pElt, "idBackup", mIDBackup);
        parseFilter(pElt, "idRestore", mIDRestore);
        parseFilter(pElt, "swDeploy", mSWDeploy);
        parseFilter(pElt, "ibaDeploy", mIBADeploy);
        parseFilter(pElt, "hddUpdate", mHDDUpdate);
        parseFilter(pElt, "gatewayTableDeploy", mGatewayTableDeploy);
        parseFilter(pElt, "ecuActivate", mEcuActivate);
        parseFilter(pElt, "ecuPoll", mEcuPoll);
        parseFilter(pElt, "ecuMirrorDeploy", mEcuMirrorDeploy);
    }

    /**
     * True when the category's TAFilter action is anything but EMPTY; constants not handled by
     * getTAFilter throw from there.
     */
    boolean saysSomething(TACategories pCategory) {
        return getTAFilter(pCategory).getValue().saysSomething();
    }

    /**
     * Setters replace the filter object itself; getTAFilter and addToXML use the new object
     * afterwards.
     */
    public void setBLUpdate(@Nonnull TAFilter pBLUpdate) {
        mBLUpdate = pBLUpdate;
    }

    public void setCDDeploy(@Nonnull TAFilter pCDDeploy) {
        mCDDeploy = pCDDeploy;
    }

    public void setDiagAdr(@Nonnull DiagAddress pDiagAdr) {
        mDiagAdr = pDiagAdr;
    }

    public void setFSCBackup(@Nonnull TAFilter pFSCBackup) {
        mFSCBackup = pFSCBackup;
    }

    public void setFSCDeploy(@Nonnull TAFilter pFSCDeploy) {
        mFSCDeploy = pFSCDeploy;
    }

    public void setHWDeinstall(@Nonnull TAFilter pHWDeinstall) {
        mHWDeinstall = pHWDeinstall;
    }

    public void setHWInstall(@Nonnull TAFilter pHWInstall) {
        mHWInstall = pHWInstall;
    }

    public void setIDBackup(@Nonnull TAFilter pIDBackup) {
        mIDBackup = pIDBackup;
    }

    public void setIDRestore(@Nonnull TAFilter pIDRestore) {
        mIDRestore = pIDRestore;
    }

    public void setSWDeploy(@Nonnull TAFilter pSWDeploy) {
        mSWDeploy = pSWDeploy;
    }

    public void setEcuActivate(@Nonnull TAFilter pEcuActivate) {
        mEcuActivate = pEcuActivate;
    }

    public void setEcuPoll(@Nonnull TAFilter pEcuPoll) {
        mEcuPoll = pEcuPoll;
    }

    public void setEcuMirrorDeploy(@Nonnull TAFilter pEcuMirrorDeploy) {
        mEcuMirrorDeploy = pEcuMirrorDeploy;
    }

    /**
     * A stored option carrying a category selects the detailed form with attributes and TA
     * children. Otherwise the TAFilter's action key is written as text, e.g.
     * "<cdDeploy>mustBeTreated</cdDeploy>". Either way this method closes the element.
     */
    private void writeFilter(TransformerHandler pHandler, String pName, TAFilter pValue)
            throws SAXException {
        FilterOptionsForTACategories current =
                null;
        // the "blUpdate" element belongs to the "blFlash" category
        if (pName.equals(BL_UPDATE)) {
            // "blUpdate" is looked up under BL_FLASH, mirroring parseTACategoriesWithNewFormat;
            // other element names are parsed as category names directly.
            current = getOptionsForTACategories(TACategories.parse(BL_FLASH));
        } else {
            current =
                    getOptionsForTACategories(TACategories.parse(pName));
        }
        AttributesImpl attrTACategories = new AttributesImpl();
        if (current != null && current.getTaCategory() != null) {
            writeNewElementsForTACategories(pHandler, pName, current, attrTACategories);
        } else {
            pHandler.startElement("", "", pName, attrTACategories);
            String val = pValue.getValue().getKey();
            pHandler.characters(val.toCharArray(), 0, val.length());
        }
        pHandler.endElement("", "", pName);
    }

    @Override
    public String toString() {
        // Includes the preset mFscDeployPreHwd filter and both option stores; the map part is
        // printed in HashMap iteration order.
        return "ECUFilter [mBLUpdate=" + mBLUpdate + ", mCDDeploy=" + mCDDeploy + ", mDiagAdr=" + mDiagAdr
                + ", mFilterOptionsForAllCategories=" + mFilterOptionsForAllCategories + ", mFSCBackup=" + mFSCBackup
                + ", mFSCDeploy=" + mFSCDeploy + ", mFscDeployPreHwd=" + mFscDeployPreHwd + ", mGatewayTableDeploy="
                + mGatewayTableDeploy + ", mHDDUpdate=" + mHDDUpdate + ", mHWDeinstall=" + mHWDeinstall + ", mHWInstall="
                + mHWInstall + ", mIBADeploy=" + mIBADeploy + ", mIDBackup=" + mIDBackup + ", mIDRestore=" + mIDRestore
                + ", mOptionsForAcuterFiltering=" + mOptionsForAcuterFiltering + ", mSWDeploy=" + mSWDeploy
                + ", mEcuActivate=" + mEcuActivate + ", mEcuPoll=" + mEcuPoll + ", mEcuMirrorDeploy=" + mEcuMirrorDeploy
                + "]";
    }
}
