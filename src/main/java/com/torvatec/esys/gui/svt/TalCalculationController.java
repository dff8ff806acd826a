package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.TalCalcConfig;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.component.VcmFaReadWriteController;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitController;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitView;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * Module controller of the TAL calculation: an FA, the actual and the target SVT (opened, read
 * from the vehicle, calculated from KIS or previewed by the SWL cockpit) are compared in a tree,
 * and the TAL from the actual to the target SVT is calculated and opened in the TAL editor.
 * <p>
 * Activating an FA (opening or reading the FA file) is passed on to the compare and the SWL
 * cockpit controllers as {@link ExtensionPoint#EP_FA_ACTIVATED}.
 */
public class TalCalculationController extends AbstractController implements IModuleController, IExtensionCommand {

    static final String GENERATED_TAL = "generatedTal.xml";

    private final Frame frame;

    private final SvtCompareController svtCompare;

    private final SwlCockpitController swlCockpit;

    private final FalLogic logicFa = new FalLogic();

    private final DefaultFileHandlingController fileHandlingFa;

    private final TalCalculationView view;

    private TFaList.Id activatedFa;

    public TalCalculationController(final Frame frame) {
        super();
        this.frame = frame;
        svtCompare = new SvtCompareController(frame, Messages.getLabel(ModuleId.TALCALCVIEW.getKey()));
        swlCockpit = new SwlCockpitController();
        final SwlCockpitView swlView = new SwlCockpitView(frame, swlCockpit);
        swlCockpit.registerExtension(ExtensionPoint.SVT_GENERATED, svtCompare);

        fileHandlingFa = new DefaultFileHandlingController(logicFa, TFaList.class, "FA");

        view = new TalCalculationView(frame, this, swlView, svtCompare.getView());
        view.setControllerFa(fileHandlingFa, new VcmFaReadWriteController(fileHandlingFa, frame));

        final DefaultFileHandlingController actual = svtCompare.getControllerActualSvt();
        final DefaultFileHandlingController target = svtCompare.getControllerTargetSvt();
        view.getSvtActualView().setController(actual);
        view.getSvtActualView().setController(svtCompare.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) actual, SVTVersion.SVT_IST));
        view.getSvtTargetView().setController(target);
        view.getSvtTargetView().setController(svtCompare.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) target, SVTVersion.SVT_SOLL));
        view.getSvtTargetView().setControllerSvtCompare(svtCompare);
        view.getSvtTargetView().addButtonHWIdFromSVTActual();
        view.getSvtTargetView().addButtonCAFForSWE();
        view.getSvtFilterPanel().setController(svtCompare);

        fileHandlingFa.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        actual.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        target.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
    }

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
        fileHandlingFa.checkRefresh();
        svtCompare.getControllerActualSvt().checkRefresh();
        svtCompare.getControllerTargetSvt().checkRefresh();
        updateActions();
    }

    @Override
    public void closeModule() throws EsysException {
        // the files stay open when the module is left
    }

    @Override
    public Component getView() {
        return view;
    }

    /**
     * After a file operation the TAL button is updated and a newly activated FA is passed on.
     */
    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {
            final TFaList.Id fa = fileHandlingFa.isFileOpen() ? logicFa.getActivated() : null;
            if (fa != activatedFa) {
                activatedFa = fa;
                svtCompare.execute(this, ExtensionPoint.EP_FA_ACTIVATED, fa);
                swlCockpit.execute(this, ExtensionPoint.EP_FA_ACTIVATED, fa);
            }
            updateActions();
        }
    }

    private void updateActions() {
        view.getActionCalculateTal().setEnabled(svtCompare.getControllerActualSvt().isFileOpen()
                && svtCompare.getControllerTargetSvt().isFileOpen());
    }

    public void checkConnection() throws EsysException {
        PsdzConnection.checkConnection();
    }

    /**
     * Calculates the TAL from the opened actual to the opened target SVT, stores it as
     * generatedTal.xml in the TAL data directory and opens it in the TAL editor. Warnings of the
     * calculation are shown afterwards.
     */
    public void calculateTal(final IProgressMonitor monitor) throws EsysException {
        if (!svtCompare.getControllerActualSvt().isFileOpen() || !svtCompare.getControllerTargetSvt().isFileOpen()) {
            throw new EsysAppException("D028");
        }
        final SvtLogic actual = (SvtLogic) svtCompare.getControllerActualSvt().getLogic();
        final SvtLogic target = (SvtLogic) svtCompare.getControllerTargetSvt().getLogic();
        final TalLogic talLogic = new TalLogic();
        monitor.addReport("TAL calculation\n");
        talLogic.generateTal(new TalCalcConfig(actual, target));
        final File file = new File(DefaultFileHandlingController.createDefaultDataDirectory("TAL"), GENERATED_TAL);
        talLogic.save(file);
        monitor.addReport("TAL stored in " + file.getAbsolutePath() + "\n");
        final EsysException warnings = talLogic.createWarnings();
        if (warnings != null) {
            DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(warnings));
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("file", file);
        EsysController.openModule(ModuleId.TALEDITORVIEW.getKey(), null, params);
    }
}
