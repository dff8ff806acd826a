package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ReadFileNamePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel of the target SVT: the file name of the opened target SVT (open and read buttons), the
 * KIS calculation of a target SVT and, once the compare controller asks for them, the buttons that
 * copy the hardware ids of the actual SVT and that look up the CAFs of SWEs.
 */
public class SvtTargetView extends AbstractView {

    private static final long serialVersionUID = 1L;

    private final FileHandlingSupport fileHandlingSupport;

    private final ReadFileNamePanel fileNamePanel;

    private final KisCalculationView kisSelectionView;

    private final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    private SvtCompareController controllerSvtCompare;

    private Action actionGetHWKFromSVTist;

    private Action actionGetCAFForSWE;

    public SvtTargetView(final Frame frame) {
        super(frame);
        fileHandlingSupport = new FileHandlingSupport(this, ModuleId.SVTEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.SVTEDITORVIEW.getKey()), "xml");
        fileNamePanel = new ReadFileNamePanel(this, "SVT (target):", fileHandlingSupport,
                Messages.getString("TalExecutionFilesView.SVTRead.name"),
                Messages.getString("TalExecutionFilesView.SVTRead.description"), true);
        fileHandlingSupport.setFileNamePanel(fileNamePanel);
        kisSelectionView = new KisCalculationView(frame);

        setLayout(new BorderLayout());
        add(fileNamePanel, BorderLayout.NORTH);
        add(kisSelectionView, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }

    public KisCalculationView getKisSelectionView() {
        return kisSelectionView;
    }

    /**
     * One compare controller serves the KIS calculation and the extra buttons; the controller in
     * turn gets to know this panel.
     */
    public void setControllerSvtCompare(final SvtCompareController controller) {
        this.controllerSvtCompare = controller;
        kisSelectionView.setController(controller);
        controller.setView(this);
    }

    /**
     * Links the file handling of the target SVT with this panel, in both directions.
     */
    public void setController(final IFileHandlingController controller) {
        fileHandlingSupport.setControllerFileHandling(controller);
        controller.setSupport(fileHandlingSupport);
    }

    /**
     * Wires the read button to the controller that reads the target SVT.
     */
    public void setController(final IReadWriteController controller) {
        fileNamePanel.setController(controller);
    }

    /**
     * Adds the button that copies the hardware ids of the actual SVT into the target SVT. It is
     * disabled until both SVTs are open.
     */
    public void addButtonHWIdFromSVTActual() {
        actionGetHWKFromSVTist = new ActionGetHWKFromSVTist();
        actionGetHWKFromSVTist.setEnabled(false);
        buttonPanel.add(new JButton(actionGetHWKFromSVTist));
        buttonPanel.revalidate();
    }

    /**
     * Adds the button that looks up the CAFs of the selected SWEs. It is disabled until the
     * controller enables it.
     */
    public void addButtonCAFForSWE() {
        actionGetCAFForSWE = new ActionGetCAFForSWE();
        actionGetCAFForSWE.setEnabled(false);
        buttonPanel.add(new JButton(actionGetCAFForSWE));
        buttonPanel.revalidate();
    }

    /**
     * @return the action, or null as long as its button has not been added
     */
    public Action getActionGetHWKFromSVTist() {
        return actionGetHWKFromSVTist;
    }

    /**
     * @return the action, or null as long as its button has not been added
     */
    public Action getActionGetCAFForSWE() {
        return actionGetCAFForSWE;
    }

    private class ActionGetHWKFromSVTist extends AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ActionGetHWKFromSVTist() {
            super();
            putValue(NAME, "HW ids from actual SVT");
            putValue(SHORT_DESCRIPTION, "Copy the hardware ids of the actual SVT into the target SVT");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            if (controllerSvtCompare != null) {
                controllerSvtCompare.copyHwFromSvtActualToSvtTarget();
            }
        }
    }

    private class ActionGetCAFForSWE extends AbstractGuiAction {

        private static final long serialVersionUID = 1L;

        ActionGetCAFForSWE() {
            super();
            putValue(NAME, "CAFs for SWE");
            putValue(SHORT_DESCRIPTION, "Look up the CAFs of the selected SWEs and add them to the target SVT");
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            if (controllerSvtCompare != null) {
                controllerSvtCompare.callActionGetCafsForSWE();
            }
        }
    }
}
