/*
 * Builds and holds a transaction list in memory and writes it out as namespaced XML. Lines are
 * looked up by ECU and category. Every create method goes through addTA and getTALLine, so a
 * transaction lands in the one line for its ECU and category, and that line is appended on first
 * use. cleanTAL drops lines left without transactions, and extendInstalledECUList copies the ECUs
 * of the lines into the ist list; both act on the lines as they are when called. getAsXML writes
 * lines, technical actions, the ist and soll lists and a non-empty generation report, in that
 * order, through small static helpers that each build one element.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZTalGenerationException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.exceptions.ClassAndPackageDataBean;
import com.torvatec.psdz.common.base.exceptions.ExceptionHandler;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Transaction list: the TAL lines (one per ECU and category), the TAL-wide technical actions, the
 * installed-ECU lists before (ist) and after (soll) execution, and the generation report.
 */
public class TAL {

    /**
     * getAsXML passes this namespace to every createElementNS call, so all written nodes share it.
     */
    private static final String NAMESPACE = "http://torvatec.com/2005/psdz.data.tal";
    /**
     * Written as the schemaVersion attribute of the root element.
     */
    private static final String SCHEMA_VERSION = "3.0";

    /**
     * Kept in insertion order, which is the order that getLines, getAffectedECUs and the XML
     * output follow.
     */
    private final List<TALLine> mTALLines = new ArrayList<>();
    private final List<TechnicalTALExecutionAction> mTechnicalActions = new ArrayList<>();
    /**
     * Both ECU lists start empty and their setters replace them with copies, so neither is ever
     * null.
     */
    private List<ECUIdentifier> mInstalledECUListIst = new ArrayList<>();
    private List<ECUIdentifier> mInstalledECUListSoll = new ArrayList<>();
    /**
     * Null until getTalGenerationReport or setTalGenerationReport sets it; getAsXML reads the
     * field directly, so writing XML never creates a report.
     */
    private TalGenerationReport mTalGenerationReport;
    /**
     * A new TAL is EXECUTABLE until setExecutionStatus changes it.
     */
    private TALExecutionStatus mExecutionStatus = TALExecutionStatus.EXECUTABLE;

    public TAL() {
    }

    /**
     * The live list of lines.
     */
    public List<TALLine> getTALLines() {
        return mTALLines;
    }

    /**
     * The lines of the given category, in TAL order.
     */
    public List<TALLine> getLines(@Nonnull TACategories pCategory) {
        // Returns a fresh list: adding to it or removing from it leaves the TAL unchanged, unlike
        // the list from getTALLines.
        List<TALLine> result = new ArrayList<>();
        for (TALLine line : mTALLines) {
            if (line.getTACategories() == pCategory) {
                result.add(line);
            }
        }
        return result;
    }

    /**
     * The line of the ECU and category, or null.
     */
    @Nullable
    public TALLine getTALLineNoCreate(@Nonnull ECUIdentifier pECU, @Nonnull TACategories pCategory) {
        // Returns the first match. getTALLine appends only when this finds nothing, so through
        // that path each ECU and category pair gets at most one line.
        for (TALLine line : mTALLines) {
            if (line.getTACategories() == pCategory && line.getECUIdentifier().equals(pECU)) {
                return line;
            }
        }
        return null;
    }

    /**
     * The line of the ECU and category; a missing line is appended.
     */
    public TALLine getTALLine(@Nonnull ECUIdentifier pECU, @Nonnull TACategories pCategory) {
        TALLine line = getTALLineNoCreate(pECU, pCategory);
        if (line == null) {
            // The new line goes to the end, so lines appear in the order in which their ECU and
            // category were first used.
            line = new TALLine(pECU, pCategory);
            mTALLines.add(line);
        }
        return line;
    }

    /**
     * True when the ECU has a line of the category with at least one transaction.
     */
    public boolean containsTA(@Nonnull ECUIdentifier pECU, @Nonnull TACategories pCategory) {
        TALLine line = getTALLineNoCreate(pECU, pCategory);
        // A line that exists but holds no transaction, such as one made by getTALLine and never
        // filled, gives false.
        return line != null && !line.getTACategory().getTAs().isEmpty();
    }

    /**
     * The ECUs that have at least one line, each once, in TAL order.
     */
    public List<ECUIdentifier> getAffectedECUs() {
        List<ECUIdentifier> result = new ArrayList<>();
        for (TALLine line : mTALLines) {
            // contains uses equals, so equal identifiers from different lines are listed once;
            // ECUs whose lines are empty are still included.
            if (!result.contains(line.getECUIdentifier())) {
                result.add(line.getECUIdentifier());
            }
        }
        return result;
    }

    /**
     * Removes the lines whose category holds no transaction.
     */
    public void cleanTAL() {
        // Removing through the iterator avoids the ConcurrentModificationException that a list
        // remove inside a for-each loop would raise.
        Iterator<TALLine> it = mTALLines.iterator();
        while (it.hasNext()) {
            if (it.next().getTACategory().getTAs().isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * Shared path of every create method: it finds or appends the line, adds the transaction to
     * that line's category and returns the transaction typed as given, so callers can keep setting
     * fields on it.
     */
    private <T extends TA> T addTA(ECUIdentifier pECU, TACategories pCategory, T pTA) {
        // Only the ECU is checked here; TACategory.add rejects a null transaction.
        Precondition.notNull(pECU, "pECU");
        getTALLine(pECU, pCategory).getTACategory().add(pTA);
        return pTA;
    }

    /**
     * A bootloader flash of the given SGBMID; a non-executable TA is set NOT_EXECUTABLE.
     */
    public BLFlashTA createBLDeployTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pSGBMID, boolean pExecutable) {
        // Passes the SGBMID as both updater and target, so the flash deploys that bootloader
        // itself.
        return createBLDeployTA(pECU, pSGBMID, pSGBMID, pExecutable);
    }

    /**
     * A bootloader flash that deploys the updater in place of the target bootloader.
     */
    public BLFlashTA createBLDeployTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pUpdater, @Nonnull SGBMID pTarget,
            boolean pExecutable) {
        BLFlashTA ta = new BLFlashTA(pUpdater, pTarget);
        if (!pExecutable) {
            // Every other transaction keeps the EXECUTABLE status it starts with.
            ta.setStatus(ExecutionStatus.NOT_EXECUTABLE);
        }
        return addTA(pECU, TACategories.BL_FLASH, ta);
    }

    public EcuMirrorDeployTA createEcuMirrorDeployTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pSGBMID) {
        return addTA(pECU, TACategories.ECU_MIRROR_DEPLOY, new EcuMirrorDeployTA(pSGBMID));
    }

    public HDDUpdateTA createHDDUpdateTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pSGBMID) {
        return addTA(pECU, TACategories.HDD_UPDATE, new HDDUpdateTA(pSGBMID));
    }

    public IBADeployTA createIBADeployTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pSGBMID) {
        return addTA(pECU, TACategories.IBA_DEPLOY, new IBADeployTA(pSGBMID));
    }

    public HWDeinstallTA createHWDeinstallTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pSGBMID) {
        return addTA(pECU, TACategories.HW_DEINSTALL, new HWDeinstallTA(pSGBMID));
    }

    /**
     * @param pOrderNumber the order number of the part, or null when not known
     * @param pDeliveryParts the numbers of the logistic parts delivered with it, or null
     */
    public HWInstallTA createHWInstallTA(@Nonnull ECUIdentifier pECU, @Nonnull SGBMID pSGBMID, @Nullable String pOrderNumber,
            @Nullable String[] pDeliveryParts) {
        return addTA(pECU, TACategories.HW_INSTALL, new HWInstallTA(pSGBMID, pOrderNumber, pDeliveryParts));
    }

    public IDBackupTA createIDBackupTA(@Nonnull ECUIdentifier pECU, @Nullable String pBackupDirectory) {
        // Full and light backups share the ID_BACKUP line of the ECU, so one line can hold both
        // kinds.
        return addTA(pECU, TACategories.ID_BACKUP, new IDBackupTA(pBackupDirectory));
    }

    public IDBackupLightTA createIDBackupLightTA(@Nonnull ECUIdentifier pECU, @Nullable String pBackupDirectory) {
        return addTA(pECU, TACategories.ID_BACKUP, new IDBackupLightTA(pBackupDirectory));
    }

    public IDRestoreTA createIDRestoreTA(@Nonnull ECUIdentifier pECU, @Nullable String pBackupFile) {
        // Full restores, light restores and placeholders all go to the ID_RESTORE line of the ECU.
        return addTA(pECU, TACategories.ID_RESTORE, new IDRestoreTA(pBackupFile));
    }

    /**
     * A restore placeholder with the given status and no backup file, as used for a prognosis.
     */
    public IDRestoreTA createIDRestoreTA(@Nonnull ECUIdentifier pECU, @Nonnull ExecutionStatus pStatus) {
        // No backup file is given, so only the status set next carries information.
        IDRestoreTA ta = new IDRestoreTA(null);
        ta.setStatus(pStatus);
        return addTA(pECU, TACategories.ID_RESTORE, ta);
    }

    public IDRestoreLightTA createIDRestoreLightTA(@Nonnull ECUIdentifier pECU, @Nullable Map<Integer, byte[]> pIndivData) {
        return addTA(pECU, TACategories.ID_RESTORE, new IDRestoreLightTA(pIndivData));
    }

    public IDRestoreLightTA createIDRestoreLightTA(@Nonnull ECUIdentifier pECU, @Nonnull ExecutionStatus pStatus) {
        IDRestoreLightTA ta = new IDRestoreLightTA(null);
        ta.setStatus(pStatus);
        return addTA(pECU, TACategories.ID_RESTORE, ta);
    }

    public List<TechnicalTALExecutionAction> getTechnicalActions() {
        return mTechnicalActions;
    }

    /**
     * The technical action with the given name, or null.
     */
    @Nullable
    public TechnicalTALExecutionAction getTechnicalAction(@Nullable String pName) {
        // Linear search; when two actions share a name, the one added first is returned.
        for (TechnicalTALExecutionAction action : mTechnicalActions) {
            if (action.getName().equals(pName)) {
                return action;
            }
        }
        return null;
    }

    public void addTechnicalAction(@Nonnull TechnicalTALExecutionAction pAction) {
        Precondition.notNull(pAction, "pAction");
        // Duplicate names are not rejected; getTechnicalAction then finds only the earlier action.
        mTechnicalActions.add(pAction);
    }

    /**
     * The live list of ECUs installed before execution.
     */
    public List<ECUIdentifier> getInstalledECUList_ist() {
        return mInstalledECUListIst;
    }

    public void setInstalledECUList_ist(@Nullable List<ECUIdentifier> pList) {
        // Copies the argument, so later changes to the caller's list do not reach the TAL; null
        // resets the list to empty.
        mInstalledECUListIst = pList == null ? new ArrayList<>() : new ArrayList<>(pList);
    }

    /**
     * The live list of ECUs installed after execution.
     */
    public List<ECUIdentifier> getInstalledECUList_soll() {
        return mInstalledECUListSoll;
    }

    public void setInstalledECUList_soll(@Nullable List<ECUIdentifier> pList) {
        mInstalledECUListSoll = pList == null ? new ArrayList<>() : new ArrayList<>(pList);
    }

    /**
     * Adds every ECU that has a line but is missing from the ist list, in TAL order.
     */
    public void extendInstalledECUList() {
        // Only the ist list is extended and the soll list is left alone. Example: lines for A, B,
        // A with ist [B] give ist [B, A].
        for (ECUIdentifier ecu : getAffectedECUs()) {
            if (!mInstalledECUListIst.contains(ecu)) {
                mInstalledECUListIst.add(ecu);
            }
        }
    }

    public void addEcuIst(@Nonnull ECUIdentifier pECU) {
        // Unlike extendInstalledECUList, appends without checking whether the ECU is already
        // listed.
        mInstalledECUListIst.add(pECU);
    }

    public void addEcuSoll(@Nonnull ECUIdentifier pECU) {
        mInstalledECUListSoll.add(pECU);
    }

    /**
     * The generation report; an empty one is created on first access.
     */
    public TalGenerationReport getTalGenerationReport() {
        // Creating the report on first use means this getter never returns null, while the field
        // may stay null until the first call.
        if (mTalGenerationReport == null) {
            mTalGenerationReport = new TalGenerationReport();
        }
        return mTalGenerationReport;
    }

    public void setTalGenerationReport(@Nullable TalGenerationReport pReport) {
        // Null is allowed; the next getTalGenerationReport call then creates a fresh empty report.
        mTalGenerationReport = pReport;
    }

    public TALExecutionStatus getExecutionStatus() {
        return mExecutionStatus;
    }

    public void setExecutionStatus(@Nonnull TALExecutionStatus pStatus) {
        mExecutionStatus = pStatus;
    }

    /**
     * The TAL as an XML document in the TAL namespace, for logs and files.
     */
    public String getAsXML() {
        try {
            // Namespace awareness is needed for the createElementNS calls used throughout.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().newDocument();
            Element root = doc.createElementNS(NAMESPACE, "tal");
            root.setAttribute("schemaVersion", SCHEMA_VERSION);
            // The root carries the schema version and the name of the TAL-wide execution status.
            root.setAttribute("status", mExecutionStatus.getName());
            doc.appendChild(root);
            // Child order is fixed: lines, technical actions, ist list, soll list, then the
            // report.
            for (TALLine line : mTALLines) {
                root.appendChild(lineToXML(doc, line));
            }
            for (TechnicalTALExecutionAction action : mTechnicalActions) {
                // Technical actions reuse the common status, id and cause attributes and add only
                // their name.
                Element e = element(doc, "TechnicalTALExecutionAction", action);
                e.setAttribute("name", action.getName());
                root.appendChild(e);
            }
            root.appendChild(ecuListToXML(doc, "installedECUList_Ist", mInstalledECUListIst));
            root.appendChild(ecuListToXML(doc, "installedECUList_Soll", mInstalledECUListSoll));
            // The report is written only when it exists and has entries; an empty or never-created
            // report adds no element.
            if (mTalGenerationReport != null && !mTalGenerationReport.isEmpty()) {
                Element report = doc.createElementNS(NAMESPACE, "TalGenerationReport");
                for (PSdZTalGenerationException throwable : mTalGenerationReport.getThrowables()) {
                    report.appendChild(throwableToXML(doc, throwable));
                }
                root.appendChild(report);
            }
            // An identity transformer with indenting turned on serializes the DOM into the
            // returned string.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (ParserConfigurationException | TransformerException e) {
            // Both checked XML exceptions are wrapped in an unchecked IllegalStateException, so
            // callers need no throws clause.
            throw new IllegalStateException("TAL could not be written as XML", e);
        }
    }

    private static Element element(Document pDoc, String pName, TALElement pElement) {
        Element e = pDoc.createElementNS(NAMESPACE, pName);
        // Status is always written; id, cause and cause_descr only when set.
        e.setAttribute("status", pElement.getStatus().getName());
        if (pElement.getIDReference() != null) {
            e.setAttribute("id", pElement.getIDReference());
        }
        if (!pElement.getCauseReferenceIDs().isEmpty()) {
            // Cause ids are joined with single spaces, so [f1, f2] becomes cause="f1 f2".
            e.setAttribute("cause", String.join(" ", pElement.getCauseReferenceIDs()));
        }
        if (pElement.getCauseDescr() != null) {
            e.setAttribute("cause_descr", pElement.getCauseDescr());
        }
        return e;
    }

    private static Element lineToXML(Document pDoc, TALLine pLine) {
        Element e = element(pDoc, "talLine", pLine);
        // The line writes its base variant as text and its diagnostic address in hex, whereas
        // ecuListToXML uses getOffsetAsString.
        e.setAttribute("baseVariant", String.valueOf(pLine.getECUIdentifier().getBaseVariant()));
        e.setAttribute("diagAddress", pLine.getECUIdentifier().getDiagAddress().getOffsetAsHex());
        if (pLine.isIntelligentSensorsFiltered()) {
            e.setAttribute("intelligentSensorsFiltered", "true");
        }
        TACategory category = pLine.getTACategory();
        String categoryName = category.getCategory().getKey();
        // IBA and HDD categories are written with capital acronyms instead of their keys ibaDeploy
        // and hddUpdate; every other category uses its key.
        if (category.getCategory() == TACategories.IBA_DEPLOY) {
            categoryName = "IBADeploy";
        } else if (category.getCategory() == TACategories.HDD_UPDATE) {
            categoryName = "HDDUpdate";
        }
        Element c = element(pDoc, categoryName, category);
        for (TA ta : category.getTAs()) {
            c.appendChild(taToXML(pDoc, ta));
        }
        // Expected SGBMIDs come after all transactions inside the category element.
        for (SGBMID sgbmid : category.getExpectedSGBMIDs()) {
            c.appendChild(sgbmidToXML(pDoc, "expectedSGBMIDs", sgbmid));
        }
        e.appendChild(c);
        return e;
    }

    private static Element taToXML(Document pDoc, TA pTA) {
        String name = pTA.getClass().getSimpleName();
        // Names starting with IBA or HDD keep their capitals, so IBADeployTA and HDDUpdateTA are
        // written unchanged.
        if (!name.startsWith("IBA") && !name.startsWith("HDD")) {
            // lower-case the leading acronym: SWDeployTA becomes swDeployTA, EcuPollTA ecuPollTA
            int run = 0;
            while (run < name.length() && Character.isUpperCase(name.charAt(run))) {
                run++;
            }
            // Using run - 1 leaves the last capital of the run to start the next word, and a run
            // of 0 or 1 lowers only the first character. Example: BLFlashTA has run 3 and end 2,
            // giving blFlashTA.
            int end = run <= 1 ? 1 : run - 1;
            name = name.substring(0, end).toLowerCase() + name.substring(end);
        }
        Element e = element(pDoc, name, pTA);
        if (pTA.isIntelligentSensor()) {
            // Written only when true; a null or false sensor flag leaves the attribute out.
            e.setAttribute("isSensorSW", "true");
        }
        if (pTA.getSGBMID() != null) {
            e.appendChild(sgbmidToXML(pDoc, "sgbmid", pTA.getSGBMID()));
        }
        // the schema's elements of the SFA transactions: the token to write (write only), then the feature id
        if (pTA instanceof SFAWriteTA) {
            // A write gives token, token id, then feature id; a write without a token still gets
            // empty serializedSecureToken and tokenId elements.
            SecureTokenForTal token = ((SFAWriteTA) pTA).getSecureToken();
            textToXML(pDoc, e, "serializedSecureToken", token == null ? null : token.getSerializedSecureToken());
            textToXML(pDoc, e, "tokenId", token == null ? null : token.getTokenId());
            textToXML(pDoc, e, "featureId", String.valueOf(((SFAWriteTA) pTA).getFeatureId()));
        } else if (pTA instanceof SFADeleteTA) {
            textToXML(pDoc, e, "featureId", String.valueOf(((SFADeleteTA) pTA).getFeatureId()));
        }
        return e;
    }

    private static void textToXML(Document pDoc, Element pParent, String pName, String pText) {
        Element e = pDoc.createElementNS(NAMESPACE, pName);
        // Null becomes empty text, so the element is present even when the value is missing.
        e.setTextContent(pText == null ? "" : pText);
        pParent.appendChild(e);
    }

    private static Element sgbmidToXML(Document pDoc, String pName, SGBMID pSGBMID) {
        Element e = pDoc.createElementNS(NAMESPACE, pName);
        // The five parts are always written as text children in this fixed order.
        String[][] parts = {{"processClass", pSGBMID.getProcessClassAsString()}, {"id", pSGBMID.getID()},
                {"mainVersion", pSGBMID.getMainVersion()}, {"subVersion", pSGBMID.getSubVersion()},
                {"patchVersion", pSGBMID.getPatchVersion()}};
        for (String[] part : parts) {
            Element p = pDoc.createElementNS(NAMESPACE, part[0]);
            p.setTextContent(part[1]);
            e.appendChild(p);
        }
        return e;
    }

    /**
     * A report entry as the schema's tThrowable: its message and arguments, the class that raised it
     * and the category of its context.
     */
    private static Element throwableToXML(Document pDoc, PSdZTalGenerationException pThrowable) {
        Element e = pDoc.createElementNS(NAMESPACE, "Throwable");
        // Children follow in this order: MsgId, MsgText, MsgArgs with one MsgArg per argument,
        // PackageName, ClassName and ExecutionContext.
        e.setAttribute("id", pThrowable.getId());
        textElement(pDoc, e, "MsgId", String.valueOf(pThrowable.getMessageId()));
        textElement(pDoc, e, "MsgText", pThrowable.getMessage());
        Element args = textElement(pDoc, e, "MsgArgs", null);
        for (Object arg : pThrowable.getArgs()) {
            textElement(pDoc, args, "MsgArg", String.valueOf(arg));
        }
        // The raising class is looked up from the exception's stack trace; when none is found,
        // PackageName and ClassName are written empty.
        ClassAndPackageDataBean source = ExceptionHandler.extractClassAndPackageOfCaller(pThrowable.getStackTrace());
        textElement(pDoc, e, "PackageName", source != null ? source.getPackage() : "");
        textElement(pDoc, e, "ClassName", source != null ? source.getClassName() : "");
        // The inner call returns the ExecutionContext element, so ContextCategory is nested inside
        // it.
        textElement(pDoc, textElement(pDoc, e, "ExecutionContext", null), "ContextCategory",
                String.valueOf(pThrowable.getExecutionContext().getContextCategory()));
        return e;
    }

    private static Element textElement(Document pDoc, Element pParent, String pName, String pText) {
        Element e = pDoc.createElementNS(NAMESPACE, pName);
        // Unlike textToXML, this passes null through unchanged; returning the element lets MsgArgs
        // and ExecutionContext serve as parents.
        e.setTextContent(pText);
        pParent.appendChild(e);
        return e;
    }

    private static Element ecuListToXML(Document pDoc, String pName, List<ECUIdentifier> pECUs) {
        Element e = pDoc.createElementNS(NAMESPACE, pName);
        for (ECUIdentifier ecu : pECUs) {
            Element ecuElement = pDoc.createElementNS(NAMESPACE, "ecuID");
            ecuElement.setAttribute("baseVariantName", String.valueOf(ecu.getBaseVariant()));
            // Unlike the talLine attributes, ECU list entries use the string form of the offset
            // and different attribute names.
            ecuElement.setAttribute("diagnosticAddress", ecu.getDiagAddress().getOffsetAsString());
            e.appendChild(ecuElement);
        }
        return e;
    }

    @Override
    public String toString() {
        // Prints the status and each line through its own toString.
        return "TAL[status=" + mExecutionStatus + ", lines=" + mTALLines + "]";
    }
}
