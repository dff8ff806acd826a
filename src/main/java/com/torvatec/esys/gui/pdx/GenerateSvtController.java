package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.pdx.ECUVariant;
import com.torvatec.esys.domain.pdx.PDXLogic;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.component.WizardPage;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Generates the target SVT of ECU variants of the loaded container. A wizard asks for the
 * integration level and, when the SVT is made for a TAL, whether the actual SVT is read from the
 * vehicle.
 */
public class GenerateSvtController {

    private GenerateSvtWizardResult result;

    /**
     * @param forTal whether the SVT is the target of a TAL
     * @param ecuVariants the ECU variants the SVT is made of
     * @param testResult the wizard's answers given by test automation, or null to show the wizard
     * @return the generated SVT
     */
    public TSVT generate(PDXLogic pdxLogic, boolean forTal, List ecuVariants, String title, Frame frame,
            GenerateSvtWizardResult testResult) throws EsysException {
        if (ecuVariants == null || ecuVariants.isEmpty()) {
            throw new EsysAppException("G300");
        }
        result = testResult != null ? testResult : showWizard(forTal, title, frame);
        List<ECUVariant> variants = new ArrayList<>();
        for (Object variant : ecuVariants) {
            variants.add((ECUVariant) variant);
        }
        return pdxLogic.generateSvt(variants, result.getIStufe());
    }

    private static GenerateSvtWizardResult showWizard(boolean forTal, String title, Frame frame) throws EsysException {
        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        JTextField iStufe = new JTextField(20);
        JPanel line = new JPanel(new FlowLayout(FlowLayout.LEFT));
        line.add(new JLabel(Messages.getString("ODXController.wizard.istufe")));
        line.add(iStufe);
        content.add(line);
        JCheckBox readSvt = new JCheckBox(Messages.getString("ODXController.wizard.readSvt"), true);
        if (forTal) {
            content.add(readSvt);
        }
        Wizard wizard = new Wizard(frame);
        wizard.addPage(new WizardPage(title, title, Messages.getString("ODXController.wizard.description"), content));
        wizard.start();
        wizard.getResult();
        String level = iStufe.getText().trim();
        return new GenerateSvtWizardResult(forTal && readSvt.isSelected(), level.isEmpty() ? null : level);
    }

    /**
     * @return whether the actual SVT is to be read from the vehicle
     */
    public boolean isReadSvt() {
        return result != null && result.isReadSvt();
    }
}
