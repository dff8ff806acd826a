/*
 * Builds, reads and updates JAXB TAL filter objects, and converts the swDeploy filter between its
 * XML form and a flat Java holder. createTalfilter produces a filter with an empty allEcu setting,
 * and optionally one default per-ECU entry for each diagnostic address. The category accessors
 * read or write the action of one TA category inside a TCategoriesOrTAs, and a write first creates
 * the category's empty entry if it is missing. All JAXB objects come from one shared static
 * ObjectFactory. SwDeployEntry.convertTo picks the swDeleteTA and swDeployTA children out of a
 * TAcuterFilteringForSwDeploy's mixed content by element local name. convertFrom writes them back
 * as the swDeploy action, then the swDeleteTA element, then up to two swDeployTA elements.
 */
package com.torvatec.esys.domain.base.tal;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.talfilter.ObjectFactory;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForEcuMirrorDeploy;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeploy;
import com.torvatec.esys.domain.jaxb.talfilter.TAcuterFilteringForSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TAllProcessClass;
import com.torvatec.esys.domain.jaxb.talfilter.TCategoriesOrTAs;
import com.torvatec.esys.domain.jaxb.talfilter.TEcuMirrorDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TNormalFiltering;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeleteTA;
import com.torvatec.esys.domain.jaxb.talfilter.TSwDeployTA;
import com.torvatec.esys.domain.jaxb.talfilter.TValues;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Utility class contains useful methods for operations with JAXB TALFILTER model.<br>
 * createTalfilter() creates empty filter components.
 * Special handling for swDeployTA: TAcuterFilteringForSwDeploy
 * Definition of swDeploy: SwDeployEntry
 */
public final class TalFilterModelUtils {

    //
    // CONSTANTS
    //

    private static final String QNAME_SW_DEPLOY_TA = "swDeployTA";

    /**
     * Both local names are compared with the names of JAXBElements in a swDeploy filter's content,
     * so they must match the element names the JAXB factory gives to swDeployTA and swDeleteTA
     * children.
     */
    private static final String QNAME_SW_DELETE_TA = "swDeleteTA";

    /**
     * One factory shared by every static method here and by the nested converter; every filter
     * object this class builds is created through it.
     */
    private static ObjectFactory factory = new ObjectFactory();

    //
    // CONSTRUCTORS
    //

    /**
     * Private default Constructor
     */
    private TalFilterModelUtils() {
    }

    //
    // OWN METHODS
    //

    /**
     * Creates generic Talfilter structure w/o any entries.
     * @return Talfilter
     */
    public static Talfilter createTalfilter() {
        // Any exception from the factory or the setters is wrapped in ObjectCreationException, so
        // callers handle a single failure type.
        try {
            final Talfilter filter = factory.createTalfilter();
            // allEcu receives a new TCategoriesOrTAs created by the factory, which the category
            // accessors below can read and fill directly.
            filter.setAllEcu(factory.createTCategoriesOrTAs());
            return filter;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Creates generic Talfilter structure with entries for specified diagAdrList.
     * @return Talfilter
     */
    public static Talfilter createTalfilter(final List<Short> diagAdressList) {
        try {
            final Talfilter filter = factory.createTalfilter();
            filter.setAllEcu(factory.createTCategoriesOrTAs());
            // create list
            final List<Talfilter.EcuFilter> ecuFilterList = filter.getEcuFilter();
            // One EcuFilter per address, in list order. Duplicate addresses give duplicate
            // entries, and an empty list leaves only allEcu. A null list fails when the loop
            // starts and reaches the caller as ObjectCreationException.
            for (final Short diagAdrInteger : diagAdressList) {
                final Talfilter.EcuFilter filterEntry = factory.createTalfilterEcuFilter();
                filterEntry.setDiagAdr(diagAdrInteger);
                // create default setting
                final TCategoriesOrTAs value = factory.createTCategoriesOrTAs();
                filterEntry.setSetting(value);
                ecuFilterList.add(filterEntry);
            }
            return filter;
        } catch (Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Returns the TValues for given category from given TCategoriesOrTAs
     * @param category category
     * @param tCategoriesOrTAs TCategoriesOrTAs
     * @return TValues for given category or EMPTY if category not defined.
     */
    public static TValues getActionFromTCategoriesOrTAs(final TACategories category, final TCategoriesOrTAs tCategoriesOrTAs) {
        // Checked first because every branch below dereferences the category's entry, so a missing
        // entry returns EMPTY instead of throwing. For example, asking for HW_INSTALL on a
        // TCategoriesOrTAs without a hwInstall entry yields EMPTY.
        if (!isFilterEntryDefined(category, tCategoriesOrTAs)) {
            return TValues.EMPTY;
        }
        switch (category) {
            case HW_DEINSTALL:
                return tCategoriesOrTAs.getHwDeinstall().getAction();
            case HW_INSTALL:
                return tCategoriesOrTAs.getHwInstall().getAction();
            case ECU_ACTIVATE:
                return tCategoriesOrTAs.getEcuActivate().getAction();
            case ECU_POLL:
                return tCategoriesOrTAs.getEcuPoll().getAction();
            case ECU_MIRROR_DEPLOY:
                return tCategoriesOrTAs.getEcuMirrorDeploy().getAction();
            case BL_FLASH:
                // BL_FLASH is read from the blUpdate entry, so category names and entry names do
                // not always match.
                return tCategoriesOrTAs.getBlUpdate().getAction();
            case SW_DEPLOY:
                return tCategoriesOrTAs.getSwDeploy().getAction();
            case ID_RESTORE:
                return tCategoriesOrTAs.getIdRestore().getAction();
            case ID_BACKUP:
                return tCategoriesOrTAs.getIdBackup().getAction();
            case CD_DEPLOY:
                return tCategoriesOrTAs.getCdDeploy().getAction();
            case FSC_DEPLOY:
                return tCategoriesOrTAs.getFscDeploy().getAction();
            case SFA_DEPLOY:
                // isFilterEntryDefined always reports SFA_DEPLOY as undefined, so the early return
                // above already yields EMPTY and this branch gives the same answer.
                return TValues.EMPTY;
            case IBA_DEPLOY:
                return tCategoriesOrTAs.getIbaDeploy().getAction();
            case HDD_UPDATE:
                return tCategoriesOrTAs.getHddUpdate().getAction();
            case GATEWAY_TABLE_DEPLOY:
                return tCategoriesOrTAs.getGatewayTableDeploy().getAction();
            default:
                // Reached only for a TACategories constant not listed above, which is reported as
                // IllegalArgumentException.
                throw new IllegalArgumentException("Invalid TACategories " + category.toString());
        }
    }

    /**
     * Sets the action for given category in given TCategoriesOrTAs
     * @param category category
     * @param value TValues
     */
    public static void setActionInTCategoriesOrTAs(final TACategories category, final TCategoriesOrTAs tCategoriesOrTAs, final TValues value) {
        // The value is wrapped in a fresh TNormalFiltering and read back. newValue is the action
        // read back from that object, and processClass is whatever the fresh object holds, because
        // createTNormalFiltering sets only the action.
        final TNormalFiltering normalFilter = createTNormalFiltering(value);
        final TValues newValue = normalFilter.getAction();
        final TAllProcessClass processClass = normalFilter.getProcessClass();
        // create filter if not defined yet.
        if (!isFilterEntryDefined(category, tCategoriesOrTAs)) {
            // Creates the entry so that none of the setters below runs on a null entry. A newly
            // created SW_DEPLOY or ECU_MIRROR_DEPLOY entry starts with a process class list
            // holding ALL.
            createEmptyFilterEntry(category, tCategoriesOrTAs);
        }
        switch (category) {
            case HW_DEINSTALL:
                // Normal categories overwrite both action and process class, so a process class
                // set earlier on the entry is replaced by the fresh object's.
                tCategoriesOrTAs.getHwDeinstall().setAction(newValue);
                tCategoriesOrTAs.getHwDeinstall().setProcessClass(processClass);
                break;
            case HW_INSTALL:
                tCategoriesOrTAs.getHwInstall().setAction(newValue);
                tCategoriesOrTAs.getHwInstall().setProcessClass(processClass);
                break;
            case ECU_ACTIVATE:
                tCategoriesOrTAs.getEcuActivate().setAction(newValue);
                tCategoriesOrTAs.getEcuActivate().setProcessClass(processClass);
                break;
            case ECU_POLL:
                tCategoriesOrTAs.getEcuPoll().setAction(newValue);
                tCategoriesOrTAs.getEcuPoll().setProcessClass(processClass);
                break;
            case ECU_MIRROR_DEPLOY:
                // processClass is not changed
                tCategoriesOrTAs.getEcuMirrorDeploy().setAction(newValue);
                break;
            case BL_FLASH:
                tCategoriesOrTAs.getBlUpdate().setAction(newValue);
                tCategoriesOrTAs.getBlUpdate().setProcessClass(processClass);
                break;
            case SW_DEPLOY:
                // Only the action changes; the swDeployTA and swDeleteTA children in the entry's
                // content are also left untouched.
                tCategoriesOrTAs.getSwDeploy().setAction(newValue);
                // processClass is not changed
                break;
            case ID_RESTORE:
                tCategoriesOrTAs.getIdRestore().setAction(newValue);
                tCategoriesOrTAs.getIdRestore().setProcessClass(processClass);
                break;
            case ID_BACKUP:
                tCategoriesOrTAs.getIdBackup().setAction(newValue);
                tCategoriesOrTAs.getIdBackup().setProcessClass(processClass);
                break;
            case CD_DEPLOY:
                tCategoriesOrTAs.getCdDeploy().setAction(newValue);
                tCategoriesOrTAs.getCdDeploy().setProcessClass(processClass);
                break;
            case FSC_DEPLOY:
                tCategoriesOrTAs.getFscDeploy().setAction(newValue);
                tCategoriesOrTAs.getFscDeploy().setProcessClass(processClass);
                break;
            case SFA_DEPLOY:
                // SFA_DEPLOY is a no-op: createEmptyFilterEntry created nothing for it and nothing
                // is set here.
                break;
            case IBA_DEPLOY:
                tCategoriesOrTAs.getIbaDeploy().setAction(newValue);
                tCategoriesOrTAs.getIbaDeploy().setProcessClass(processClass);
                break;
            case HDD_UPDATE:
                tCategoriesOrTAs.getHddUpdate().setAction(newValue);
                tCategoriesOrTAs.getHddUpdate().setProcessClass(processClass);
                break;
            case GATEWAY_TABLE_DEPLOY:
                tCategoriesOrTAs.getGatewayTableDeploy().setAction(newValue);
                tCategoriesOrTAs.getGatewayTableDeploy().setProcessClass(processClass);
                break;
            default:
                throw new IllegalArgumentException("Invalid TACategories " + category.toString());
        }
    }

    /**
     * Checks if filter entry for given category is defined
     * @param category category
     * @param tCategoriesOrTAs TCategoriesOrTAs
     * @return true, if category filter is already defined
     **/
    private static boolean isFilterEntryDefined(final TACategories category, final TCategoriesOrTAs tCategoriesOrTAs) {
        // A null category throws NullPointerException at this switch. Both public category
        // accessors call this method first, so they fail this way before touching the
        // TCategoriesOrTAs.
        switch (category) {
            case HW_DEINSTALL:
                if (tCategoriesOrTAs.getHwDeinstall() == null) {
                    return false;
                }
                break;
            case HW_INSTALL:
                if (tCategoriesOrTAs.getHwInstall() == null) {
                    return false;
                }
                break;
            case ECU_ACTIVATE:
                if (tCategoriesOrTAs.getEcuActivate() == null) {
                    return false;
                }
                break;
            case ECU_POLL:
                if (tCategoriesOrTAs.getEcuPoll() == null) {
                    return false;
                }
                break;
            case ECU_MIRROR_DEPLOY:
                if (tCategoriesOrTAs.getEcuMirrorDeploy() == null) {
                    return false;
                }
                break;
            case BL_FLASH:
                if (tCategoriesOrTAs.getBlUpdate() == null) {
                    return false;
                }
                break;
            case SW_DEPLOY:
                if (tCategoriesOrTAs.getSwDeploy() == null) {
                    return false;
                }
                break;
            case ID_RESTORE:
                if (tCategoriesOrTAs.getIdRestore() == null) {
                    return false;
                }
                break;
            case ID_BACKUP:
                if (tCategoriesOrTAs.getIdBackup() == null) {
                    return false;
                }
                break;
            case CD_DEPLOY:
                if (tCategoriesOrTAs.getCdDeploy() == null) {
                    return false;
                }
                break;
            case FSC_DEPLOY:
                if (tCategoriesOrTAs.getFscDeploy() == null) {
                    return false;
                }
                break;
            case SFA_DEPLOY:
                // SFA_DEPLOY is reported as undefined whatever the object holds, which keeps both
                // accessors from ever reading or writing it.
                return false;
            case IBA_DEPLOY:
                if (tCategoriesOrTAs.getIbaDeploy() == null) {
                    return false;
                }
                break;
            case HDD_UPDATE:
                if (tCategoriesOrTAs.getHddUpdate() == null) {
                    return false;
                }
                break;
            case GATEWAY_TABLE_DEPLOY:
                if (tCategoriesOrTAs.getGatewayTableDeploy() == null) {
                    return false;
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid TACategories " + category.toString());
        }
        // Reached only when the entry for the category is non-null.
        return true;
    }

    /**
     * Creates and initializes a empty component for given category
     */
    private static void createEmptyFilterEntry(final TACategories category, final TCategoriesOrTAs tCategoriesOrTAs) {
        // Called only after isFilterEntryDefined reported the entry missing. The slot is replaced
        // without a check, so calling this on an existing entry would discard that entry's
        // settings.
        switch (category) {
            case HW_DEINSTALL:
                tCategoriesOrTAs.setHwDeinstall(createTNormalFiltering(TValues.EMPTY));
                break;
            case HW_INSTALL:
                tCategoriesOrTAs.setHwInstall(createTNormalFiltering(TValues.EMPTY));
                break;
            case ECU_ACTIVATE:
                tCategoriesOrTAs.setEcuActivate(createTNormalFiltering(TValues.EMPTY));
                break;
            case ECU_POLL:
                tCategoriesOrTAs.setEcuPoll(createTNormalFiltering(TValues.EMPTY));
                break;
            case ECU_MIRROR_DEPLOY:
                // The two acuter entries are created with an EMPTY action and an explicit process
                // class list holding ALL; normal entries get only an EMPTY action.
                tCategoriesOrTAs.setEcuMirrorDeploy(createTAcuterFilteringForEcuMirrorDeploy(TValues.EMPTY, TEcuMirrorDeployTA.ALL));
                break;
            case BL_FLASH:
                tCategoriesOrTAs.setBlUpdate(createTNormalFiltering(TValues.EMPTY));
                break;
            case SW_DEPLOY:
                tCategoriesOrTAs.setSwDeploy(createTAcuterFilteringForSwDeploy(TValues.EMPTY, TSwDeployTA.ALL));
                break;
            case ID_RESTORE:
                tCategoriesOrTAs.setIdRestore(createTNormalFiltering(TValues.EMPTY));
                break;
            case ID_BACKUP:
                tCategoriesOrTAs.setIdBackup(createTNormalFiltering(TValues.EMPTY));
                break;
            case CD_DEPLOY:
                tCategoriesOrTAs.setCdDeploy(createTNormalFiltering(TValues.EMPTY));
                break;
            case FSC_DEPLOY:
                tCategoriesOrTAs.setFscDeploy(createTNormalFiltering(TValues.EMPTY));
                break;
            case SFA_DEPLOY:
                break;
            case IBA_DEPLOY:
                tCategoriesOrTAs.setIbaDeploy(createTNormalFiltering(TValues.EMPTY));
                break;
            case HDD_UPDATE:
                tCategoriesOrTAs.setHddUpdate(createTNormalFiltering(TValues.EMPTY));
                break;
            case GATEWAY_TABLE_DEPLOY:
                tCategoriesOrTAs.setGatewayTableDeploy(createTNormalFiltering(TValues.EMPTY));
                break;
            default:
                throw new IllegalArgumentException("Invalid TACategories " + category.toString());
        }
    }

    /**
     * Create and initialize TNormalFiltering.
     * @param value action to set
     * @return created and initialized TNormalFiltering
     */
    private static TNormalFiltering createTNormalFiltering(final TValues value) {
        // Only the action is set; the process class keeps whatever value the factory gave the new
        // object.
        final TNormalFiltering filtering = factory.createTNormalFiltering();
        filtering.setAction(value);
        return filtering;
    }

    //
    // CREATION OF COMPLEX FILTER ENTRIES
    //

    /**
     * Checks if given swDeploy entry contains complex defintion, i.e. a processClass other than ALL
     * or at least one non-empty swDeployTA or swDeleteTA element.
     * @param entry SwDeployEntry
     * @return true, when entry is complex
     */
    public static boolean isSwDeployEntryComplex(final SwDeployEntry entry) {
        // A null entry is not complex. For example, new SwDeployEntry() holds EMPTY/ALL with no
        // child slots defined and gives false, while setting its swDeploy process class to SWFK
        // gives true.
        if (entry != null) {
            final TSwDeployTA processClass = entry.getProcessClassSwDeploy();
            // A null process class counts the same as ALL.
            if (processClass != null && processClass != TSwDeployTA.ALL) {
                return true;
            }
            // A child slot counts only when both its action and its class are set and the action
            // is not EMPTY. The EMPTY/ALL swDeleteTA that convertTo records when the XML has no
            // swDeleteTA therefore does not make an entry complex.
            if (entry.isSWDeleteTADefined() && entry.getActionSwDeleteTA() != TValues.EMPTY) {
                return true;
            }
            if (entry.isSWDeployTA1Defined() && entry.getActionSwDeployTA1() != TValues.EMPTY) {
                return true;
            }
            if (entry.isSWDeployTA2Defined() && entry.getActionSwDeployTA2() != TValues.EMPTY) {
                return true;
            }
        }
        return false;
    }

    /**
     * Create TAcuterFilteringForEcuMirrorDeploy
     * @param value TValues to set
     * @return created and initialized TAcuterFilteringForEcuMirrorDeploy
     */
    private static TAcuterFilteringForEcuMirrorDeploy createTAcuterFilteringForEcuMirrorDeploy(final TValues value,
            final TEcuMirrorDeployTA processClass) {
        // Afterwards the process class list holds the given class; it is added to the list
        // returned by getProcessClass rather than set.
        final TAcuterFilteringForEcuMirrorDeploy filtering = factory.createTAcuterFilteringForEcuMirrorDeploy();
        filtering.setAction(value);
        final List<TEcuMirrorDeployTA> processClassList = filtering.getProcessClass();
        processClassList.add(processClass);
        return filtering;
    }

    //
    // SetMethods swDeployTA
    //

    /**
     * Create TAcuterFilteringForSwDeploy
     * @param value TValues to set
     * @return created and initialized TAcuterFilteringForSwDeploy
     */
    private static TAcuterFilteringForSwDeploy createTAcuterFilteringForSwDeploy(final TValues value, final TSwDeployTA processClass) {
        // convertFrom starts from this object and then appends child elements to its content.
        final TAcuterFilteringForSwDeploy filtering = factory.createTAcuterFilteringForSwDeploy();
        filtering.setAction(value);
        final List<TSwDeployTA> processClassList = filtering.getProcessClass();
        processClassList.add(processClass);
        return filtering;
    }

    /**
     * Add swDeleteTA entry content element
     * @param filter TAcuterFilteringForSwDeploy
     * @param action TValue action
     * @param processClass TSwDeleteTA processClass
     */
    private static void setSwDeleteTAFilter(final TAcuterFilteringForSwDeploy filter, final TValues action, final TSwDeleteTA processClass) {
        // Builds a swDeleteTA child with one process class and wraps it in a JAXBElement from the
        // factory. The wrapper's element name is what isElementSwDeleteTA later matches.
        final TAcuterFilteringForSwDeleteTA tAcuterFilteringForSwDeleteTA = factory.createTAcuterFilteringForSwDeleteTA();
        tAcuterFilteringForSwDeleteTA.setAction(action);
        tAcuterFilteringForSwDeleteTA.getProcessClass().add(processClass);
        final JAXBElement<TAcuterFilteringForSwDeleteTA> jaxbTAcuterFiltering = factory.createTAcuterFilteringForSwDeploySwDeleteTA(tAcuterFilteringForSwDeleteTA);
        // Appended at the end of the content, so the order of calls decides the element order.
        // Each call adds another element and never replaces an existing one.
        final List<Serializable> content = filter.getContent();
        content.add(jaxbTAcuterFiltering);
    }

    /**
     * Add swDeployTA entry content element
     * @param filter TAcuterFilteringForSwDeploy
     * @param action TValue action
     * @param processClass TSwDeployTA processClass
     */
    private static void setSwDeployTAFilter(final TAcuterFilteringForSwDeploy filter, final TValues action, final TSwDeployTA processClass) {
        // Same construction for a swDeployTA child; its element name lets getSwDeployTaElement
        // find it again.
        final TAcuterFilteringForSwDeployTA tAcuterFilteringForSwDeployTA = factory.createTAcuterFilteringForSwDeployTA();
        tAcuterFilteringForSwDeployTA.setAction(action);
        tAcuterFilteringForSwDeployTA.getProcessClass().add(processClass);
        final JAXBElement<TAcuterFilteringForSwDeployTA> jaxbTAcuterFiltering = factory.createTAcuterFilteringForSwDeploySwDeployTA(tAcuterFilteringForSwDeployTA);
        final List<Serializable> content = filter.getContent();
        content.add(jaxbTAcuterFiltering);
    }

    /**
     * Returns number of SwDeployTA elements in current swDeploy entry.
     * @param entry TAcuterFilteringForSwDeploy
     * @return number of used SwDeployTA elements in current entry
     */
    private static int getNumberOfSwDeployTaElements(final TAcuterFilteringForSwDeploy entry) {
        // Counts content items that are JAXBElements named swDeployTA; text and other elements in
        // the mixed content are skipped. Null or empty content gives 0.
        int cnt = 0;
        final List<Serializable> content = entry.getContent();
        if (content != null && !content.isEmpty()) {
            for (final Iterator<Serializable> it = content.iterator(); it.hasNext();) {
                if (isElementSwDeployTA(it.next()) == true) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Returns number of SwDeleteTA elements in current swDeploy entry.
     * @param entry TAcuterFilteringForSwDeploy
     * @return number of used SwDeleteTA elements in current entry
     */
    private static int getNumberOfSwDeleteTaElements(final TAcuterFilteringForSwDeploy entry) {
        // Same count for swDeleteTA children. setSwDeleteTaFromTAcuter uses zero versus non-zero
        // to decide whether to read one.
        int cnt = 0;
        final List<Serializable> content = entry.getContent();
        if (content != null && !content.isEmpty()) {
            for (final Iterator<Serializable> it = content.iterator(); it.hasNext();) {
                if (isElementSwDeleteTA(it.next()) == true) {
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Returns the first found Value of type TAcuterFilteringForSwDeleteTA if exist otherwise null.
     * @param entry TAcuterFilteringForSwDeploy
     * @return TAcuterFilteringForSwDeleteTA or null
     */
    private static TAcuterFilteringForSwDeleteTA getSwDeleteTaElement(final TAcuterFilteringForSwDeploy entry) {
        // A null entry, null content or no swDeleteTA child yields null. With several children,
        // the first in content order is returned and the rest are ignored.
        if (entry != null) {
            JAXBElement<TAcuterFilteringForSwDeleteTA> jaxbElement = null;
            if (entry.getContent() != null) {
                final List<Serializable> content = entry.getContent();
                if (content.size() > 0) {
                    for (final Iterator<Serializable> it = content.iterator(); it.hasNext();) {
                        final Serializable element = it.next();
                        if (isElementSwDeleteTA(element) == true) {
                            // Unchecked cast that relies on the element name: any JAXBElement
                            // named swDeleteTA is taken to wrap a TAcuterFilteringForSwDeleteTA.
                            jaxbElement = ((JAXBElement<TAcuterFilteringForSwDeleteTA>) element);
                            return jaxbElement.getValue();
                        }
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns the content of all elements with type swDeployTA.
     * @param entry TAcuterFilteringForSwDeploy
     * @return list of TAcuterFilteringForSwDeployTA elements in the order found in the XML
     */
    private static List<TAcuterFilteringForSwDeployTA> getSwDeployTaElement(final TAcuterFilteringForSwDeploy entry) {
        // Always returns a new list, empty rather than null when the entry or its content is
        // missing, so callers can branch on its size.
        final ArrayList<TAcuterFilteringForSwDeployTA> list = new ArrayList<TAcuterFilteringForSwDeployTA>();
        list.clear();
        if (entry != null) {
            JAXBElement<TAcuterFilteringForSwDeployTA> jaxbElement = null;
            if (entry.getContent() != null) {
                final List<Serializable> content = entry.getContent();
                if (content.size() > 0) {
                    for (final Iterator<Serializable> it = content.iterator(); it.hasNext();) {
                        final Serializable element = it.next();
                        // Matches are added in content order; setSwDeployTaFromTAcuter relies on
                        // positions 0 and 1 following the XML.
                        if (isElementSwDeployTA(element) == true) {
                            jaxbElement = ((JAXBElement<TAcuterFilteringForSwDeployTA>) element);
                            list.add(jaxbElement.getValue());
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns true, when given object is of type JAXBElement with local name swDeployTA
     * @param element
     * @return true, when given element is JAXBElement and has local name = swDeployTA
     */
    private static boolean isElementSwDeployTA(final Serializable element) {
        // Non-JAXBElement content such as text is rejected. Only the local part of the name is
        // compared, so the namespace does not matter.
        if (element != null) {
            if (element instanceof JAXBElement<?>) {
                if (QNAME_SW_DEPLOY_TA.equals(((JAXBElement<?>) element).getName().getLocalPart()) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true, when given object is of type JAXBElement with local name swDeleteTA
     * @param element
     * @return true, when given element is JAXBElement and has local name = swDeleteTA
     */
    private static boolean isElementSwDeleteTA(final Serializable element) {
        // Same test as isElementSwDeployTA, with the swDeleteTA name.
        if (element != null) {
            if (element instanceof JAXBElement<?>) {
                if (QNAME_SW_DELETE_TA.equals(((JAXBElement<?>) element).getName().getLocalPart()) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the action for swDeploy
     * @param entry TAcuterFilteringForSwDeploy or null
     * @return TValue action or EMPTY if entry==null
     */
    public static TValues getSwDeployAction(final TAcuterFilteringForSwDeploy entry) {
        // A null entry yields EMPTY. A non-null entry's action is returned unchanged, without the
        // null-to-EMPTY replacement that setSwDeployFromTAcuter applies.
        if (entry == null) {
            return TValues.EMPTY;
        } else {
            return entry.getAction();
        }
    }

    //
    // INNER CLASSES
    //

    /**
     * Contains definition of one swDeploy entry. These etry can be 'normal' or 'complex'.
     * Normal means only the attribute setting of swDeploy is used.
     * Complex means that there are swDeployTA or swDeleteTA elements existing in the XML.
     * swDeployTA : 0..2
     * swDeleteTA : 0..1
     */
    public static class SwDeployEntry {

        /**
         * The no-argument constructor sets the swDeploy pair to EMPTY/ALL. The child fields stay
         * null until set, and a null in either half of a pair is what the isSW...Defined methods
         * read as "not present".
         */
        private TValues actionSwDeploy = null;

        /**
         * Slot 1 is meant for the ALL or SWFK swDeployTA child and slot 2 for the SWFL one.
         * setSwDeployTaFromTAcuter fills them in that order, and the process setters reject
         * classes outside their slot.
         */
        private TValues actionSwDeployTA1 = null;

        private TValues actionSwDeployTA2 = null;

        /**
         * Holds at most one swDeleteTA child, matching the single element convertFrom writes.
         */
        private TValues actionSwDeleteTA = null;

        private TSwDeployTA processClassSwDeploy = null;

        private TSwDeployTA processClassSwDeployTA1 = null;

        private TSwDeployTA processClassSwDeployTA2 = null;

        private TSwDeleteTA processClassSwDeleteTA = null;

        // GET methods

        public TValues getActionSwDeploy() {
            return this.actionSwDeploy;
        }

        public TValues getActionSwDeployTA1() {
            return this.actionSwDeployTA1;
        }

        public TValues getActionSwDeployTA2() {
            return this.actionSwDeployTA2;
        }

        public TValues getActionSwDeleteTA() {
            return this.actionSwDeleteTA;
        }

        public TSwDeployTA getProcessClassSwDeploy() {
            return this.processClassSwDeploy;
        }

        public TSwDeployTA getProcessClassSwDeployTA1() {
            return this.processClassSwDeployTA1;
        }

        public TSwDeployTA getProcessClassSwDeployTA2() {
            return this.processClassSwDeployTA2;
        }

        public TSwDeleteTA getProcessClassSwDeleteTA() {
            return this.processClassSwDeleteTA;
        }

        // SET methods

        public void setSwDeploy(final TValues action, final TSwDeployTA processClass) {
            // Both values are stored as given, including null. A null in either makes
            // isSWDeployDefined false, and convertFrom then writes a plain EMPTY/ALL swDeploy.
            this.actionSwDeploy = action;
            this.processClassSwDeploy = processClass;
        }

        public void setActionSwDeployTA1(final TValues action) {
            this.actionSwDeployTA1 = action;
        }

        public void setActionSwDeployTA2(final TValues action) {
            this.actionSwDeployTA2 = action;
        }

        public void setProcessSwDeployTA1(final TSwDeployTA processClass) {
            // SWFL is dropped silently and the previous slot 1 class is kept; any other class,
            // including null, is stored.
            if (processClass == TSwDeployTA.SWFL) {
                return; // ignore
            }
            this.processClassSwDeployTA1 = processClass;
        }

        public void setProcessSwDeployTA2(final TSwDeployTA processClass) {
            // ALL and SWFK are dropped silently and the previous slot 2 class is kept; any other
            // class, including null, is stored.
            if (processClass == TSwDeployTA.ALL || processClass == TSwDeployTA.SWFK) {
                return; // ignore
            }
            this.processClassSwDeployTA2 = processClass;
        }

        public void setSwDeleteTA(final TValues action, final TSwDeleteTA processClass) {
            this.actionSwDeleteTA = action;
            this.processClassSwDeleteTA = processClass;
        }

        public boolean isSWDeployDefined() {
            // Defined means both halves are non-null; an EMPTY action still counts as defined.
            if (this.actionSwDeploy != null && this.processClassSwDeploy != null) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isSWDeployTA1Defined() {
            if (this.actionSwDeployTA1 != null && this.processClassSwDeployTA1 != null) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isSWDeployTA2Defined() {
            if (this.actionSwDeployTA2 != null && this.processClassSwDeployTA2 != null) {
                return true;
            } else {
                return false;
            }
        }

        public boolean isSWDeleteTADefined() {
            if (this.actionSwDeleteTA != null && this.processClassSwDeleteTA != null) {
                return true;
            } else {
                return false;
            }
        }

        // CONTSTRUCTORS

        /** Default constructor */
        public SwDeployEntry() {
            // The default entry is a swDeploy with an EMPTY action for ALL and no child slots, and
            // convertTo starts from it.
            this.actionSwDeploy = TValues.EMPTY;
            this.processClassSwDeploy = TSwDeployTA.ALL;
        }

        /** Standard constructor */
        public SwDeployEntry(final TValues action, final TSwDeployTA processClass) {
            // No null check: passing null leaves the entry undefined, so convertFrom ignores its
            // child slots.
            this.actionSwDeploy = action;
            this.processClassSwDeploy = processClass;
        }

        // STATIC CONVERTER METHODS

        private static void setSwDeployFromTAcuter(final SwDeployEntry entry, final TAcuterFilteringForSwDeploy acuter) {
            // from acuter.
            // 1.) action
            TValues action = null;
            // A missing action in the XML is read as EMPTY.
            if (acuter.getAction() == null) {
                action = TValues.EMPTY;
            } else {
                action = acuter.getAction();
            }
            // 2.) processClass => entry.processClassSwDeploy
            TSwDeployTA processClass = null;
            // Only the first listed process class is kept. A list [SWFK, SWFL] gives SWFK, and an
            // absent or empty list gives ALL.
            if (acuter.getProcessClass() == null || acuter.getProcessClass().isEmpty() == true) {
                processClass = TSwDeployTA.ALL;
            } else {
                processClass = acuter.getProcessClass().get(0);
            }
            entry.setSwDeploy(action, processClass);
        }

        private static void setSwDeleteTaFromTAcuter(final SwDeployEntry entry, final TAcuterFilteringForSwDeploy acuter) {
            // 0,1:
            if (TalFilterModelUtils.getNumberOfSwDeleteTaElements(acuter) == 0) {
                entry.setSwDeleteTA(TValues.EMPTY, TSwDeleteTA.ALL);
            } else {
                // Non-null here because the count was at least one; when several children exist,
                // the first in content order is used.
                final TAcuterFilteringForSwDeleteTA acuterSwDeleteTa = TalFilterModelUtils.getSwDeleteTaElement(acuter);
                // 1.) action
                TValues action = null;
                if (acuterSwDeleteTa.getAction() == null) {
                    action = TValues.EMPTY;
                } else {
                    action = acuterSwDeleteTa.getAction();
                }
                // 2.) processClass
                TSwDeleteTA processClass = null;
                // Same defaulting as for swDeploy: the first listed class, or ALL when none is
                // listed.
                if (acuterSwDeleteTa.getProcessClass() == null || acuterSwDeleteTa.getProcessClass().isEmpty() == true) {
                    processClass = TSwDeleteTA.ALL;
                } else {
                    processClass = acuterSwDeleteTa.getProcessClass().get(0);
                }
                entry.setSwDeleteTA(action, processClass);
            }
        }

        private static void setSwDeployTaFromTAcuter(final SwDeployEntry entry, final TAcuterFilteringForSwDeploy acuter) {
            // The list keeps content order, and the switch below relies on positions 0 and 1
            // following the XML.
            final List<TAcuterFilteringForSwDeployTA> list = TalFilterModelUtils.getSwDeployTaElement(acuter);
            // reset values
            entry.setActionSwDeployTA1(TValues.EMPTY);
            // Slot 1 is set to EMPTY/ALL. The ALL passed for slot 2 on the next lines is dropped
            // by setProcessSwDeployTA2, so slot 2 keeps its previous class (null on a new entry)
            // unless the list supplies one.
            entry.setProcessSwDeployTA1(TSwDeployTA.ALL);
            entry.setActionSwDeployTA2(TValues.EMPTY);
            entry.setProcessSwDeployTA2(TSwDeployTA.ALL);
            // fill values in order of SWFK, SWFL
            switch (list.size()) {
                case 1:
                    final TValues value = list.get(0).getAction();
                    final TSwDeployTA processClass = list.get(0).getProcessClass().get(0);
                    // One child goes to slot 1 when its class is ALL or SWFK, and to slot 2 when
                    // it is SWFL; any other class is ignored.
                    if (processClass == TSwDeployTA.ALL || processClass == TSwDeployTA.SWFK) {
                        entry.setActionSwDeployTA1(value);
                        entry.setProcessSwDeployTA1(processClass);
                    } else if (processClass == TSwDeployTA.SWFL) {
                        entry.setActionSwDeployTA2(value);
                        entry.setProcessSwDeployTA2(processClass);
                    }
                    break;
                case 2:
                    final TValues value1 = list.get(0).getAction();
                    final TValues value2 = list.get(1).getAction();
                    final TSwDeployTA processClass1 = list.get(0).getProcessClass().get(0);
                    final TSwDeployTA processClass2 = list.get(1).getProcessClass().get(0);
                    // Two children keep their order when the first is ALL or SWFK and are swapped
                    // when the first is SWFL. For example, [SWFL with action X, SWFK with action
                    // Y] gives slot 1 = (Y, SWFK) and slot 2 = (X, SWFL). Any other first class
                    // leaves both slots at their reset values.
                    if (processClass1 == TSwDeployTA.ALL || processClass1 == TSwDeployTA.SWFK) {
                        entry.setActionSwDeployTA1(value1);
                        entry.setProcessSwDeployTA1(processClass1);
                        // The slot 2 setters still apply their filter: if the second child is also
                        // ALL or SWFK, its action is stored but its class is dropped.
                        entry.setActionSwDeployTA2(value2);
                        entry.setProcessSwDeployTA2(processClass2);
                    } else if (processClass1 == TSwDeployTA.SWFL) {
                        // swap values
                        entry.setActionSwDeployTA1(value2);
                        entry.setProcessSwDeployTA1(processClass2);
                        entry.setActionSwDeployTA2(value1);
                        entry.setProcessSwDeployTA2(processClass1);
                    }
                    break;
                default:
                    break;
            }
        }

        private static void setSwDeployEntryFromTAcuter(final SwDeployEntry entry, final TAcuterFilteringForSwDeploy acuter) {
            if (acuter == null) {
                // Only the swDeploy pair is set here; convertTo never takes this branch because it
                // checks for null itself.
                entry.setSwDeploy(TValues.EMPTY, TSwDeployTA.ALL);
            } else {
                // The three helpers write separate fields of the entry: the swDeploy pair, the
                // swDeleteTA pair and the two swDeployTA slots.
                TalFilterModelUtils.SwDeployEntry.setSwDeployFromTAcuter(entry, acuter); // default
                TalFilterModelUtils.SwDeployEntry.setSwDeleteTaFromTAcuter(entry, acuter); // 0,1 elements
                TalFilterModelUtils.SwDeployEntry.setSwDeployTaFromTAcuter(entry, acuter); // 1..2 elements
            }
        }

        /**
         * Converts the given TAcuterFilteringForSwDeploy into java wrapper class.
         * @param acuter
         * @return converted SwDeployEntry
         */
        public static SwDeployEntry convertTo(final TAcuterFilteringForSwDeploy acuter) {
            // A null argument yields the default entry (EMPTY/ALL with no child slots); otherwise
            // the entry is filled from the XML object.
            final SwDeployEntry swDeployEntry = new SwDeployEntry();
            if (acuter != null) {
                TalFilterModelUtils.SwDeployEntry.setSwDeployEntryFromTAcuter(swDeployEntry, acuter);
            }
            return swDeployEntry;
        }

        /**
         * Converts the given java wrapper class into TAcuterFilteringForSwDeploy
         * @param entry
         * @return converted TAcuterFilteringForSwDeploy
         */
        public static TAcuterFilteringForSwDeploy convertFrom(final SwDeployEntry entry) {
            TAcuterFilteringForSwDeploy acuter = null;
            // filter entry defined?
            if (entry == null || entry.isSWDeployDefined() == false) {
                acuter = TalFilterModelUtils.createTAcuterFilteringForSwDeploy(TValues.EMPTY, TSwDeployTA.ALL);
            } else {
                // 1.) default:
                acuter = TalFilterModelUtils.createTAcuterFilteringForSwDeploy(entry.getActionSwDeploy(),
                    entry.getProcessClassSwDeploy());
                // 2.) 0..1 SWDeleteTA
                if (entry.isSWDeleteTADefined() == true) {
                    // The swDeleteTA is appended before the swDeployTA children, so the content
                    // order is swDeleteTA, then slot 1, then slot 2.
                    TalFilterModelUtils.setSwDeleteTAFilter(acuter, entry.getActionSwDeleteTA(),
                        entry.getProcessClassSwDeleteTA());
                }
                // 3.) 1..2 SWDeployTA
                if (entry.isSWDeployTA1Defined() == true) {
                    // Slot 1 is written before slot 2. For example, slot 1 = (X, SWFK) and slot 2
                    // = (Y, SWFL) become two swDeployTA elements in that order, and convertTo maps
                    // them back to the same slots.
                    TalFilterModelUtils.setSwDeployTAFilter(acuter, entry.getActionSwDeployTA1(),
                        entry.getProcessClassSwDeployTA1());
                }
                if (entry.isSWDeployTA2Defined() == true) {
                    TalFilterModelUtils.setSwDeployTAFilter(acuter, entry.getActionSwDeployTA2(),
                        entry.getProcessClassSwDeployTA2());
                }
            }
            // Never null: every path assigns a newly created filter.
            return acuter;
        }
    }

}
