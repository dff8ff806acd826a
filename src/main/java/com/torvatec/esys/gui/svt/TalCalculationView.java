package com.torvatec.esys.gui.svt;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * View of the TAL calculation module. The left column holds the FA, the actual SVT, the target
 * SVT with the KIS calculation, the SVK preview of the SWL cockpit, the filter row and the TAL
 * calculation button; the right side shows the compare tree of both SVTs.
 */
public class TalCalculationView extends AbstractView {

    private static final long serialVersionUID = 1L;

    private final TalCalculationController controller;

    private final FileHandlingSupport faSupport;

    private final ReadFileNamePanel faPanel;

    private final SvtActualView svtActualView;

    private final SvtTargetView svtTargetView;

    private final SvtCompareView.SvtFilterPanel filterPanel;

    private final SwlCockpitView swlCockpitView;

    private final Action actionCalculateTal;

    public TalCalculationView(final Frame frame, final TalCalculationController controller,
            final SwlCockpitView swlCockpitView, final Component compareTree) {
        super(frame, Messages.getLabel(ModuleId.TALCALCVIEW.getKey()));
        this.controller = controller;
        this.swlCockpitView = swlCockpitView;
        faSupport = new FileHandlingSupport(this, ModuleId.FAFPEDITORVIEW.getKey(),
                Messages.getLabel(ModuleId.TALCALCVIEW.getKey()), "xml");
        faPanel = new ReadFileNamePanel(this, "FA:", faSupport);
        faSupport.setFileNamePanel(faPanel);
        svtActualView = new SvtActualView(frame);
        svtTargetView = new SvtTargetView(frame);
        filterPanel = new SvtCompareView.SvtFilterPanel(frame);
        actionCalculateTal = new ActionCalculateTal();
        actionCalculateTal.setEnabled(false);

        final JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                new JScrollPane(createLeftColumn(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
                compareTree);
        split.setResizeWeight(0.0);
        split.setOneTouchExpandable(true);
        setLayout(new BorderLayout());
        add(split, BorderLayout.CENTER);
    }

    private JPanel createLeftColumn() {
        final JPanel result = new JPanel(new GridBagLayout());
        final Component[] rows = {faPanel, svtActualView, svtTargetView, swlCockpitView, filterPanel,
            createTalPanel()};
        int y = 0;
        for (Component row : rows) {
            if (row == null) {
                continue;
            }
            final GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = y++;
            c.insets = new Insets(5, 5, 5, 5);
            c.fill = GridBagConstraints.HORIZONTAL;
            c.weightx = 1.0;
            result.add(row, c);
        }
        final GridBagConstraints filler = new GridBagConstraints();
        filler.gridx = 0;
        filler.gridy = y;
        filler.weighty = 1.0;
        filler.fill = GridBagConstraints.BOTH;
        result.add(new JPanel(), filler);
        return result;
    }

    private JPanel createTalPanel() {
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.setBorder(BorderFactory.createTitledBorder("TAL"));
        panel.add(new JButton(actionCalculateTal));
        return panel;
    }

    /**
     * Links the FA file handling with the FA panel, in both directions, and wires the read
     * button.
     */
    public void setControllerFa(final IFileHandlingController fileHandling, final IReadWriteController readWrite) {
        faSupport.setControllerFileHandling(fileHandling);
        fileHandling.setSupport(faSupport);
        faPanel.setController(readWrite);
    }

    public SvtActualView getSvtActualView() {
        return svtActualView;
    }

    public SvtTargetView getSvtTargetView() {
        return svtTargetView;
    }

    public SvtCompareView.SvtFilterPanel getSvtFilterPanel() {
        return filterPanel;
    }

    public Action getActionCalculateTal() {
        return actionCalculateTal;
    }

    private class ActionCalculateTal extends AbstractGuiProgressAction {

        private static final long serialVersionUID = 1L;

        ActionCalculateTal() {
            super(550, 350, true);
            putValue(NAME, "Calculate TAL");
            putValue(SHORT_DESCRIPTION, "Calculate the TAL from the actual to the target SVT");
        }

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            super.beforeDoActionPerformed();
            controller.checkConnection();
        }

        @Override
        protected void doActionPerformed(final ActionEvent event, final IProgressMonitor monitor)
                throws EsysException {
            controller.calculateTal(monitor);
        }
    }
}
