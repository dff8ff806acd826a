/*
 * Holds the settings and state of the coding verification and ties its views together: the config
 * view sets the trace flags, the trace directory and the CVN file, and the SVT view chooses the
 * verification type, series and I-step. generateSvt fills the shared svtLogic model and opens it
 * through the file handling controller, and it keeps or clears the FA. verifyAll then needs that
 * open SVT and reuses the stored FA or reads it anew. After each state change, and after every
 * file operation reported through EP_POST_EXECUTE, updateActions recomputes which combos and
 * buttons are enabled.
 */
package com.torvatec.esys.gui.coding.verification;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.svt.SvtObjectUtils;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.Registry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Module controller of the coding verification (CODINGVERIFICATIONVIEW).
 * <p>
 * The SVT to verify is opened from a file, read from the vehicle (verification type "SVT") or
 * calculated as SVT preview from the FA of the vehicle and a chosen I-step (verification type
 * "KIS"). "Verify all" reads the coding data (NCD) of every CAF of every ECU of that SVT and
 * compares its sub CVN with that of the NCD which the FA of the vehicle selects from the CAF. The result is logged and, if a
 * CVN file is set, written to it as XML. Optional traces (NCD, SVT, FP, FWL) go to the chosen trace
 * directory.
 */
public class CodingVerificationController extends AbstractController implements IModuleController, IExtensionCommand {

    private final CodingVerificationConfigView configView;

    private final CodingVerificationSvtView svtView;

    private final TextView logView;

    /**
     * Panel holding the config view, the SVT view and the log, returned by getView.
     */
    private final Component moduleView;

    /**
     * SVT model shared with fileHandlingSvt: generateSvt writes it and verifyAll reads it back as
     * PSdZ SVT.
     */
    private final SvtLogic svtLogic = new SvtLogic();

    private final DefaultFileHandlingController fileHandlingSvt;

    /**
     * Trace switches set by the config view; each one only takes effect when a usable trace
     * directory exists at verification time.
     */
    private boolean ncdTrace;

    private boolean fpTrace;

    private boolean svtTrace;

    private boolean fwlTrace;

    /**
     * Set by addTraceDir or selectTraceDir; it can stay null, and then no trace is written.
     */
    private File traceDir;

    /**
     * When null, the CVN XML is only built and never written.
     */
    private File cvnFile;

    /**
     * Starts in SVT mode, so the series and I-step combos begin disabled.
     */
    private String verificationType = CodingVerificationSvtView.VERIFICATION_TYPE_SVT;

    private String baureihe;

    /**
     * Reset to null whenever the series changes, which disables SVT generation in KIS mode until a
     * step is chosen again.
     */
    private String iStufe;

    /** FA of the last SVT calculation or verification, for the FP trace. */
    private FA fa;

    public CodingVerificationController(final Frame frame) {
        super();
        final String title = Messages.getLabel(ModuleId.CODINGVERIFICATIONVIEW.getKey());
        configView = new CodingVerificationConfigView(frame, title);
        svtView = new CodingVerificationSvtView(frame, title);
        logView = new TextView(frame, "Log");
        logView.setPreferredSize(new Dimension(600, 150));
        configView.setController(this);
        svtView.setController(this);

        // Registers this controller for EP_POST_EXECUTE so that opening or closing the SVT file
        // refreshes the start button.
        fileHandlingSvt = new DefaultFileHandlingController(svtLogic, TSVT.class, "SVT");
        svtView.setController(fileHandlingSvt);
        fileHandlingSvt.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        final JPanel top = new JPanel(new BorderLayout());
        top.add(configView, BorderLayout.NORTH);
        top.add(svtView, BorderLayout.CENTER);
        top.add(logView, BorderLayout.SOUTH);
        moduleView = top;
        // Sets the initial enabled state before the module is first prepared.
        updateActions();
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

    /**
     * Fills the main series once (from the imported library data) and refreshes the SVT file.
     */
    @Override
    public void prepareModule(final Map<?, ?> params) throws EsysException {
        fileHandlingSvt.checkRefresh();
        final JComboBox combo = svtView.getJComboBoxBaureihe();
        // The combo is filled only while empty, so a null result or a failure leaves it empty and
        // the next prepareModule tries again.
        if (combo.getItemCount() == 0) {
            try {
                final String[] series = Registry.getInstance().get(Configuration.class).requestMainseries();
                if (series != null) {
                    combo.setModel(new DefaultComboBoxModel(series));
                    // No series is preselected, so selectBaureihe runs only on a real user choice.
                    combo.setSelectedIndex(-1);
                }
            } catch (RuntimeException e) {
                // Failures are logged instead of thrown, so the module still opens.
                log("Main series: " + e.getLocalizedMessage());
            }
        }
        updateActions();
    }

    @Override
    public void closeModule() throws EsysException {
        // nothing to release
    }

    @Override
    public Component getView() {
        return moduleView;
    }

    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // Every EP_POST_EXECUTE parameter (open, open generated, close) leads to the same refresh.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            updateActions();
        }
    }

    private void updateActions() {
        final boolean kis = CodingVerificationSvtView.VERIFICATION_TYPE_KIS.equals(verificationType);
        svtView.getJComboBoxBaureihe().setEnabled(kis);
        svtView.getJComboBoxIStufe().setEnabled(kis);
        // the start button listens to its action, which only fires on a change
        final Action start = svtView.getActionSvtVerification();
        start.setEnabled(false);
        start.setEnabled(fileHandlingSvt.isFileOpen());
        // In SVT mode generation is always possible; in KIS mode it waits until an I-step is
        // chosen.
        svtView.getActionGenerateSvt().setEnabled(!kis || iStufe != null);
    }

    // ---- configuration

    public void enableNcdTrace(final boolean enable) {
        ncdTrace = enable;
    }

    public void enableFpTrace(final boolean enable) {
        fpTrace = enable;
    }

    public void enableSvtTrace(final boolean enable) {
        svtTrace = enable;
    }

    public void enableFwlTrace(final boolean enable) {
        fwlTrace = enable;
    }

    /**
     * Adds the directory to the trace directories (once) and selects it.
     */
    public void addTraceDir(final File dir) {
        if (dir == null) {
            return;
        }
        final JComboBox combo = configView.getComboBoxTrace();
        boolean known = false;
        // Scans every entry without stopping early and compares with File.equals, so the same
        // directory is never added twice.
        for (int i = 0; i < combo.getItemCount(); i++) {
            known |= dir.equals(combo.getItemAt(i));
        }
        if (!known) {
            combo.addItem(dir);
        }
        combo.setSelectedItem(dir);
        traceDir = dir;
    }

    public void selectTraceDir(final File dir) {
        traceDir = dir;
    }

    public void setCvnFile(final File file) {
        cvnFile = file;
    }

    /**
     * @return false if a trace is switched on but no usable trace directory is selected
     */
    public boolean checkTraceDir() {
        final boolean anyTrace = ncdTrace || fpTrace || svtTrace || fwlTrace;
        // mkdirs can create the directory as a side effect. Example: all traces off gives true
        // even when traceDir is null, while NCD trace on with a directory that cannot be created
        // gives false.
        return !anyTrace || (traceDir != null && (traceDir.isDirectory() || traceDir.mkdirs()));
    }

    // ---- SVT

    public void chooseVerificationType(final String type) {
        verificationType = type;
        updateActions();
    }

    public void selectBaureihe(final String series) throws EsysException {
        baureihe = series;
        iStufe = null;
        final JComboBox combo = svtView.getJComboBoxIStufe();
        // A cleared series empties the I-step list; a null step list from PSdZ is also shown as an
        // empty list.
        if (series == null) {
            combo.setModel(new DefaultComboBoxModel());
        } else {
            final String[] steps = PsdzLogic.getInstance().getErkennbareIStufen(series);
            combo.setModel(new DefaultComboBoxModel(steps == null ? new String[0] : steps));
            combo.setSelectedIndex(-1);
        }
        updateActions();
    }

    public void selectIStufe(final String step) {
        iStufe = step;
        updateActions();
    }

    /**
     * "SVT": reads the actual SVT of the vehicle. "KIS": calculates the SVT preview of the FA of
     * the vehicle for the chosen I-step.
     */
    public void generateSvt(final IProgressMonitor monitor) throws EsysException {
        PsdzConnection.checkConnection();
        if (CodingVerificationSvtView.VERIFICATION_TYPE_KIS.equals(verificationType)) {
            if (iStufe == null) {
                // G061 gets the series as its argument when no step is chosen, and the I-step as
                // its argument when the preview calculation returns null.
                throw new EsysAppException("G061", new Object[] {baureihe});
            }
            monitor.beginTask("FA");
            fa = readFa();
            monitor.beginTask("SVT " + iStufe);
            final SVT svt = PsdzLogic.getInstance().generateSollverbauungVorschau(fa, iStufe);
            if (svt == null) {
                throw new EsysAppException("G061", new Object[] {iStufe});
            }
            // The preview is converted into the shared model before openGenerated, so the file
            // handler shows the new SVT.
            svtLogic.setModel(SvtObjectUtils.fromPsdz(svt));
            fileHandlingSvt.openGenerated();
        } else {
            monitor.beginTask("SVT");
            // Clears the FA of a previous KIS run so verifyAll reads the vehicle FA again for a
            // read SVT.
            fa = null;
            svtLogic.readSvtActualEcu();
            fileHandlingSvt.openRead();
        }
        log("SVT: " + verificationType);
        updateActions();
    }

    private static FA readFa() throws EsysException {
        final TFaList list = new VCMLogic().readFa();
        // Takes the activated FA; when none is found it falls back to the first FA of the list,
        // which must then not be empty.
        final TFaList.Id id = FalLogic.getFa(list, list.getNoActivated());
        return FalLogic.getModelAsPsdz(id != null ? id : list.getId().get(0));
    }

    // ---- verification

    /**
     * Compares, for every CAF of every ECU of the SVT, the sub CVN computed from the NCD of the
     * vehicle with the one the vehicle reports.
     */
    public void verifyAll(final IProgressMonitor monitor) throws EsysException {
        PsdzConnection.checkConnection();
        // D028 is thrown before any ECU access when no SVT is open.
        if (!fileHandlingSvt.isFileOpen()) {
            throw new EsysAppException("D028");
        }
        final SVT svt = svtLogic.getModelAsPsdz();
        final ECU ecuService = Registry.getInstance().get(ECU.class);
        final Logic logic = Registry.getInstance().get(Logic.class);
        // checkTraceDir is true when no trace is on, so traceDir is checked as well. A trace that
        // is switched on without a usable directory is skipped here without an error.
        final boolean traces = checkTraceDir() && traceDir != null;

        if (traces && svtTrace) {
            svtLogic.save(new File(traceDir, "SVT_trace.xml"));
        }
        // Reuses the FA from a KIS generation, so the comparison uses the same FA the preview was
        // calculated from.
        if (fa == null) {
            fa = readFa();
        }
        // The FP is built once from the FA and shared by every CAF in the loop.
        final FP fp = PsdzLogic.getInstance().generateFp(fa);
        if (traces && fpTrace) {
            write(new File(traceDir, "FP_trace.txt"), fp.getAsString());
        }

        // Header of the CVN XML; each CAF that does not throw adds one cvn element.
        final StringBuilder cvns = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<cvns>\n");
        int ok = 0;
        int failed = 0;
        // ECUs come from the PSdZ data package, which is why the name is fully qualified next to
        // the ECU service type.
        for (com.torvatec.psdz.api.data.ecu.ECU ecu : svt.getECUs()) {
            // ECUs without an SVK are skipped and counted neither OK nor NOK.
            if (ecu.getSVK() == null) {
                continue;
            }
            final ECUIdentifier id = ecu.getPrimaryKey();
            for (SGBMID caf : ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_CAFD)) {
                monitor.beginTask(id + " " + caf);
                try {
                    final NCD ncd = ecuService.requestNCD(PsdzConnection.getConnection(), id, caf);
                    // Builds the NCD the FA and FP would give for this single CAF, with no vehicle
                    // read, and takes element 0 of the one-entry result.
                    final SubCVN computed = logic.generateSubCVN(logic.generateNoVehicleNCD(new SGBMID[] {caf}, fa, fp)[0]);
                    final SubCVN vehicle = logic.generateSubCVN(ncd);
                    // A missing sub CVN on either side counts as a mismatch, and its hex shows as
                    // empty in the log and the XML.
                    final boolean match = computed != null && vehicle != null && computed.getValue() == vehicle.getValue();
                    if (match) {
                        ok++;
                    } else {
                        failed++;
                    }
                    final String computedHex = computed == null ? "" : computed.getValueAsHex();
                    final String vehicleHex = vehicle == null ? "" : vehicle.getValueAsHex();
                    log(id + " " + caf + ": " + computedHex + " / " + vehicleHex + (match ? " OK" : " NOK"));
                    cvns.append("  <cvn ecu=\"").append(id.getDiagAddress()).append("\" caf=\"")
                            .append(DomainUtils.sgbmidToString(caf)).append("\" computed=\"").append(computedHex)
                            .append("\" vehicle=\"").append(vehicleHex).append("\" ok=\"").append(match)
                            .append("\"/>\n");
                    if (traces && ncdTrace) {
                        write(new File(traceDir, DomainUtils.buildSgbmidFileNamePsdz(caf, "ncd")),
                                ncd.getAsMotorolaSString());
                    }
                    if (traces && fwlTrace) {
                        write(new File(traceDir, DomainUtils.buildSgbmidFileNamePsdz(caf, "fwl")), describe(ncd));
                    }
                } catch (RuntimeException | EsysException e) {
                    failed++;
                    log(id + " " + caf + ": " + e.getLocalizedMessage());
                }
            }
        }
        cvns.append("</cvns>\n");
        // The file is written only after the loop. If this write fails, the exception propagates
        // and the summary is neither logged nor reported.
        if (cvnFile != null) {
            write(cvnFile, cvns.toString());
        }
        // Example: 3 matches, 1 mismatch and 1 exception give "Coding verification: 3 OK, 2 NOK".
        final String summary = "Coding verification: " + ok + " OK, " + failed + " NOK";
        log(summary);
        monitor.addReport(summary + "\n");
    }

    /**
     * Readable list of the coding values of the NCD (block address and data).
     */
    private static String describe(final NCD ncd) {
        final StringBuilder sb = new StringBuilder();
        sb.append("CodingVersion=").append(ncd.getCodingVersion()).append('\n');
        if (ncd.getUserDataCoding1() != null) {
            for (NCD.Coding1NcdEntry entry : ncd.getUserDataCoding1()) {
                // toHexString gives lowercase hex without zero padding: block address 10 is
                // written "a" and 0x3000 is written "3000".
                sb.append(Integer.toHexString(entry.getBlockAddress())).append('=')
                        .append(HexUtils.byteArrayToHexString(entry.getUserData())).append('\n');
            }
        }
        if (ncd.getUserDataAdvancedCoding() != null) {
            sb.append("AdvancedCoding=").append(HexUtils.byteArrayToHexString(ncd.getUserDataAdvancedCoding()))
                    .append('\n');
        }
        return sb.toString();
    }

    private static void write(final File file, final String content) throws EsysException {
        // The file is created or overwritten and content is written as UTF-8; the stream closes
        // even when the write fails.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // IOException becomes D005 with the operation, the file and the cause message.
            throw new EsysAppException("D005", new Object[] {"write " + file, e.getLocalizedMessage()}, e);
        }
    }

    private void log(final String line) {
        logView.append(line + "\n");
    }
}
