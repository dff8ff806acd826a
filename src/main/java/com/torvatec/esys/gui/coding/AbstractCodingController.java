/*
 * Builds the coding module: an FA file panel and a coding view on the left, and the SVT compare
 * view of an SvtCompareController on the right. The compare controller owns the actual and target
 * SVT files and the tree selection. code, readCps and readCodingdata all take their ECUs from
 * getEcus, which uses the ECUs selected in the tree or, if none are selected, every ECU of the
 * actual SVT. When an FA file operation finishes, execute passes a changed activated FA on to the
 * compare controller. Vehicle actions check the connection first, and code also requires an
 * activated FA and an open actual SVT.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifierCompare;
import com.torvatec.esys.domain.tal.ProgrammingControl;
import com.torvatec.esys.domain.tal.TalExecutionSettings;
import com.torvatec.esys.domain.tal.TalExecutionSettingsUtils;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.DefaultValidatingTreeNode;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.esys.gui.ncd.controller.SwlSecCredentialsDialogController;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.tal.talstatus.FailureCause;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.common.registry.Registry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Common part of the coding modules: an FA, the actual and the target SVT and their compare tree
 * (an {@link SvtCompareController}) and the coding actions of the coding row.
 * <p>
 * Coding generates a TAL with coding (cdDeploy) lines only, from the actual to the target SVT (or
 * to the actual SVT itself if no target SVT is open), lets the library fill in the NCDs of the
 * coding type, and executes the TAL. ECUs selected in the compare tree restrict coding and the
 * read actions to these ECUs; without a selection all ECUs of the SVT are used.
 */
public abstract class AbstractCodingController extends AbstractController
        implements ICodingController, IModuleController, IExtensionCommand {

    /** Data sub directory of the NCDs read from the vehicle. */
    static final String NCD_DIR = "NCD";

    /**
     * Used as the dialog owner when SWL security credentials are entered.
     */
    private final Frame frame;

    /**
     * Holds the actual and target SVT file controllers and the compare tree whose selection
     * restricts the actions.
     */
    private final SvtCompareController svtCompare;

    /**
     * Holds the FA data; its activated FA feeds coding and the compare controller.
     */
    private final FalLogic logicFa = new FalLogic();

    /**
     * File controller of the FA; after each of its file operations, execute is called through the
     * post-execute extension.
     */
    private final DefaultFileHandlingController fileHandlingFa;

    private final CodingView codingView;

    private final Component moduleView;

    private CodingView.AbstractCodingActionView codingPanel;

    /**
     * The FA last passed to the compare controller. execute compares it by reference, so it sends
     * an update only when a different object or null is activated.
     */
    private TFaList.Id activatedFa;

    /**
     * createCodingView runs during this constructor, before any subclass field initializers, so an
     * override must not rely on subclass fields.
     */
    protected AbstractCodingController(final Frame frame) {
        super();
        this.frame = frame;
        svtCompare = new SvtCompareController(frame, Messages.getLabel(ModuleId.CODINGVIEW.getKey()));
        fileHandlingFa = new DefaultFileHandlingController(logicFa, TFaList.class, "FA");

        codingView = createCodingView(frame);
        codingView.setControllerSvtCompare(svtCompare);
        codingView.setControllerCoding(this);
        final DefaultFileHandlingController actual = svtCompare.getControllerActualSvt();
        final DefaultFileHandlingController target = svtCompare.getControllerTargetSvt();
        codingView.setControllerFileHandlingSvtActual(actual);
        // The casts rely on the compare controller returning SvtFileHandlingCompareController
        // instances for both the actual and the target SVT.
        codingView.setControllerReadWriteSvtActual(svtCompare.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) actual, SVTVersion.SVT_IST));
        codingView.setControllerFileHandlingSvtTarget(target);
        codingView.setControllerReadWriteSvtTarget(svtCompare.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) target, SVTVersion.SVT_SOLL));

        // Without this registration, FA activation changes would not reach the compare controller.
        fileHandlingFa.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        svtCompare.getSvtCompareView().addSelectionListener(this);

        final JPanel left = new JPanel(new BorderLayout());
        left.add(createFaPanel(frame), BorderLayout.NORTH);
        left.add(codingView, BorderLayout.CENTER);
        // Places the FA panel and the coding view on the left and the compare tree on the right,
        // in a split the user can collapse with one click.
        final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, svtCompare.getView());
        split.setOneTouchExpandable(true);
        final JPanel result = new JPanel(new BorderLayout());
        result.add(split, BorderLayout.CENTER);
        moduleView = result;
    }

    /**
     * @return the view of the module's left column; the default is a {@link CodingView} with the
     *         default coding row
     */
    protected CodingView createCodingView(final Frame frame) {
        return new CodingView(frame);
    }

    /**
     * The FA panel is hosted in its own view. The support and fileHandlingFa are linked in both
     * directions, and the panel gets a VcmFaReadWriteController over the same file controller.
     */
    private Component createFaPanel(final Frame frame) {
        final AbstractView host = new AbstractView(frame);
        final FileHandlingSupport support = new FileHandlingSupport(host, ModuleId.FAFPEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.CODINGVIEW.getKey()), "xml");
        final ReadFileNamePanel panel = new ReadFileNamePanel(host, "FA:", support);
        support.setFileNamePanel(panel);
        support.setControllerFileHandling(fileHandlingFa);
        fileHandlingFa.setSupport(support);
        panel.setController(new VcmFaReadWriteController(fileHandlingFa, frame));
        host.setLayout(new BorderLayout());
        host.add(panel, BorderLayout.CENTER);
        return host;
    }

    // ---- module

    @Override
    public Action[] extendToolbar() {
        return null;
    }

    @Override
    public Action[][] extendMenu() {
        return null;
    }

    @Override
    public void prepareModule(final Map<?, ?> params) throws EsysException {
        // Re-checks all three open files each time the module is entered.
        fileHandlingFa.checkRefresh();
        svtCompare.getControllerActualSvt().checkRefresh();
        svtCompare.getControllerTargetSvt().checkRefresh();
    }

    @Override
    public void closeModule() throws EsysException {
        // the files stay open when the module is left
    }

    @Override
    public Component getView() {
        return moduleView;
    }

    /**
     * After a file operation of the FA a newly activated FA is passed on to the compare
     * controller.
     */
    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // Example: closing the FA file gives null; if an FA had been sent before, the compare
        // controller receives null. Reopening the same activated object sends nothing.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            final TFaList.Id fa = fileHandlingFa.isFileOpen() ? logicFa.getActivated() : null;
            if (fa != activatedFa) {
                activatedFa = fa;
                svtCompare.execute(this, ExtensionPoint.EP_FA_ACTIVATED, fa);
            }
        }
    }

    @Override
    public void selectionChanged(final DefaultValidatingTreeNode[] selectedNodes) {
        // the selection is read when an action runs
    }

    // ---- ICodingController

    @Override
    public void setView(final CodingView.AbstractCodingActionView codingPanel) {
        this.codingPanel = codingPanel;
    }

    @Override
    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    @Override
    public void checkFaActivated() throws EsysException {
        // Fails with the same code whether no FA file is open or an open file has no activated FA.
        if (!fileHandlingFa.isFileOpen() || logicFa.getActivated() == null) {
            throw new EsysAppException("G008");
        }
    }

    @Override
    public TAL code(final CodingType type, final IProgressMonitor monitor, final boolean parallelTLs)
            throws EsysException {
        // Both checks run before any SVT or TAL work starts.
        checkConnection();
        checkFaActivated();
        final SvtLogic actual = getSvtActual();
        // Without an open target SVT, the TAL is generated from the actual SVT to itself.
        final SvtLogic target = svtCompare.getControllerTargetSvt().isFileOpen()
                ? (SvtLogic) svtCompare.getControllerTargetSvt().getLogic() : actual;
        final List<ECUIdentifier> ecus = getEcus(actual.getModelAsPsdz());
        final FA fa = FalLogic.getModelAsPsdz(logicFa.getActivated());
        // The VIN comes from the FA if it has one; otherwise it is read from the vehicle.
        final String vin = fa.getVIN() != null ? fa.getVIN() : PsdzVcm.getInstance().readVinFromMaster();

        monitor.beginTask(Messages.getString("CodingView.COD"));
        // The filter leaves only coding lines, and only for the chosen ECUs.
        final TAL tal = PsdzLogic.getInstance().generateTal(actual.getModelAsPsdz(), target.getModelAsPsdz(),
                createCodingFilter(ecus));
        try {
            // Runtime failures of the library are wrapped as D005 naming "fillNCD"; nothing has
            // been executed yet at this point.
            final Logic logic = Registry.getInstance().get(Logic.class);
            logic.fillNCD(PsdzConnection.getConnection(), tal, fa, null, null, type, ecus);
        } catch (RuntimeException e) {
            throw new EsysAppException("D005", new Object[] {"fillNCD", e.getLocalizedMessage()}, e);
        }
        // For NCD_PROVIDED, the NCDs stored in the signed NCD directory are set on the TAs after
        // fillNCD has run.
        if (type == CodingType.NCD_PROVIDED) {
            readProvidedNcds(tal, new VIN(vin), monitor);
        }

        // Starts from the default settings and overrides only parallel execution and the VIN.
        final TalExecutionSettings settings = TalExecutionSettingsUtils.createDefaultSettings();
        settings.setParallel(parallelTLs);
        settings.setVin(vin);
        final ProgrammingControl programming = new ProgrammingControl();
        programming.setCodingType(type);
        programming.setTalSettings(settings);
        programming.setSvt(target);
        programming.setFa(logicFa);
        // Coding type and TAL are handed over; "Coding_" plus the type names this run, and the
        // same name is used when the executed TAL is saved.
        programming.setTal(tal, null, "Coding_" + type);
        // Runs the TAL synchronously. If it returns null, nothing is reported or saved and null is
        // returned to the caller.
        final TAL executed = programming.executeTalSync();
        if (executed != null) {
            monitor.addReport("TAL status: " + executed.getExecutionStatus() + "\n");
            // Adds one report line for each failure cause of each TA of each line, after the
            // overall status.
            for (TALLine line : executed.getTALLines()) {
                for (TA ta : line.getTACategory().getTAs()) {
                    for (FailureCause cause : ta.getFailureCauses()) {
                        monitor.addReport(line.getECUIdentifier() + " " + ta.getSGBMID() + ": " + cause.getMessage() + "\n");
                    }
                }
            }
            ProgrammingControl.saveExecutedTal(executed, "Coding_" + type);
        }
        return executed;
    }

    /**
     * NCD coding: gives each coding TA the NCD stored for its CAFD, the ECU's bootloader in the TAL and the
     * VIN in the directory of the signed NCDs; CAFDs without one are reported and not coded.
     */
    private static void readProvidedNcds(final TAL tal, final VIN vin, final IProgressMonitor monitor) {
        // Assumes every TA of a CD_DEPLOY line is a CDDeployTA.
        final SecureCoding secureCoding = Registry.getInstance().get(SecureCoding.class);
        final File dir = SecureCodingUtils.getSignedNCDPath();
        for (TALLine line : tal.getLines(TACategories.CD_DEPLOY)) {
            // The bootloader is looked up once per TAL line and used for all of that line's TAs.
            final SGBMID btld = SecureCodingUtils.findBtld(tal, line);
            for (TA ta : line.getTACategory().getTAs()) {
                try {
                    ((CDDeployTA) ta).setNCD(secureCoding.readNcdFromFile(dir, vin, ta.getSGBMID(), btld));
                } catch (RuntimeException e) {
                    // A TA whose NCD cannot be read is reported, and the loop goes on with the
                    // next TA.
                    monitor.addReport(line.getECUIdentifier() + " " + ta.getSGBMID() + ": " + e.getLocalizedMessage() + "\n");
                }
            }
        }
    }

    /**
     * Reads the CPS (vehicle identification of the coding) of each ECU and reports it.
     */
    @Override
    public void readCps(final IProgressMonitor monitor) throws EsysException {
        // A failing ECU is reported and the loop continues; a null CPS is shown as "-".
        checkConnection();
        final List<ECUIdentifier> ecus = getEcus(getSvtActual().getModelAsPsdz());
        final ECU service = Registry.getInstance().get(ECU.class);
        for (ECUIdentifier ecu : ecus) {
            monitor.beginTask(String.valueOf(ecu));
            try {
                final byte[] cps = service.requestCPS(PsdzConnection.getConnection(), ecu);
                monitor.addReport(ecu + ": CPS " + (cps == null ? "-" : HexUtils.byteArrayToHexString(cps)) + "\n");
            } catch (RuntimeException e) {
                monitor.addReport(ecu + ": " + e.getLocalizedMessage() + "\n");
            }
        }
    }

    /**
     * Reads the coding data (NCD) of each CAF of each ECU and stores it as Motorola S-record file
     * in the NCD data directory.
     */
    @Override
    public void readCodingdata(final IProgressMonitor monitor) throws EsysException {
        // Walks the SVT's ECUs rather than the ECU list, because the SVK and its CAFDs are needed;
        // ECUs not in the list or without an SVK are skipped.
        checkConnection();
        final SVT svt = getSvtActual().getModelAsPsdz();
        final List<ECUIdentifier> ecus = getEcus(svt);
        final ECU service = Registry.getInstance().get(ECU.class);
        final File dir = new File(PropertyManager.getPropertyDataDirectory(), NCD_DIR);
        // The NCD directory is created under the data directory if it does not exist yet.
        EsysFileUtils.makeDirsIfNotExist(dir);
        for (com.torvatec.psdz.api.data.ecu.ECU ecu : svt.getECUs()) {
            final ECUIdentifier id = ecu.getPrimaryKey();
            if (!ecus.contains(id) || ecu.getSVK() == null) {
                continue;
            }
            for (SGBMID caf : ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD)) {
                monitor.beginTask(id + " " + caf);
                try {
                    final NCD ncd = service.requestNCD(PsdzConnection.getConnection(), id, caf);
                    // The file name is derived from the CAFD's SGBMID, so a later read of the same
                    // CAFD replaces the earlier file.
                    final File file = new File(dir, DomainUtils.buildSgbmidFileNamePsdz(caf, "ncd"));
                    write(file, ncd.getAsMotorolaSString());
                    monitor.addReport(id + ": " + file.getAbsolutePath() + "\n");
                } catch (RuntimeException e) {
                    monitor.addReport(id + " " + caf + ": " + e.getLocalizedMessage() + "\n");
                }
            }
        }
    }

    /**
     * FileOutputStream truncates an existing file. The S-record text is written as US-ASCII, and
     * an IOException becomes D005 naming "write" and the file.
     */
    private static void write(final File file, final String content) throws EsysException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        } catch (IOException e) {
            throw new EsysAppException("D005", new Object[] {"write " + file, e.getLocalizedMessage()}, e);
        }
    }

    @Override
    public void enterSwlSecCredentials() throws UserCanceledException {
        // The user can cancel the dialog, which raises UserCanceledException.
        new SwlSecCredentialsDialogController(frame).connect();
    }

    // ---- helpers

    private SvtLogic getSvtActual() throws EsysException {
        // Fails with D028 when no actual SVT file is open.
        if (!svtCompare.getControllerActualSvt().isFileOpen()) {
            throw new EsysAppException("D028");
        }
        return (SvtLogic) svtCompare.getControllerActualSvt().getLogic();
    }

    /**
     * @return the ECUs selected in the compare tree, or all ECUs of the SVT
     */
    protected List<ECUIdentifier> getEcus(final SVT svt) {
        // Only selected nodes whose user object is an EcuIdentifierCompare count. If the only
        // selected node is a non-ECU node, the result is empty and falls back to all ECUs of the
        // SVT. With a null SVT and no ECU selected, the list is empty.
        final List<ECUIdentifier> result = new ArrayList<>();
        final DefaultValidatingTreeNode[] nodes = svtCompare.getSelectedNodes();
        if (nodes != null) {
            for (DefaultValidatingTreeNode node : nodes) {
                if (node.getUserObject() instanceof EcuIdentifierCompare) {
                    result.add(((EcuIdentifierCompare) node.getUserObject()).getECUIdentifier().createPsdzObject());
                }
            }
        }
        if (result.isEmpty() && svt != null) {
            for (com.torvatec.psdz.api.data.ecu.ECU ecu : svt.getECUs()) {
                result.add(ecu.getPrimaryKey());
            }
        }
        return result;
    }

    /**
     * Only coding lines, and only for the given ECUs.
     */
    protected TALFilter createCodingFilter(final List<ECUIdentifier> ecus) {
        // Every category except CD_DEPLOY and UNKNOWN is marked must-not-be-treated for all ECUs,
        // then CD_DEPLOY is marked must-be-treated for the given ECUs' diagnostic addresses. An
        // empty ECU list gives an empty address array.
        final TALFilter filter = new TALFilter();
        final List<FilterOptionsForTACategories> blockAll = new ArrayList<>();
        for (TACategories category : TACategories.values()) {
            if (category != TACategories.CD_DEPLOY && category != TACategories.UNKNOWN) {
                blockAll.add(new FilterOptionsForTACategories(category, null, ActionValues.MUST_NOT_BE_TREATED, null));
            }
        }
        filter.defineFilterForAllECUs(blockAll);
        final DiagAddress[] addresses = new DiagAddress[ecus.size()];
        for (int i = 0; i < addresses.length; i++) {
            addresses[i] = ecus.get(i).getDiagAddress();
        }
        filter.defineFilterForSelectedECUs(addresses, Collections.singletonList(
                new FilterOptionsForTACategories(TACategories.CD_DEPLOY, null, ActionValues.MUST_BE_TREATED, null)));
        return filter;
    }
}
