/*
 * Shows a modal dialog that lists every BRV from the settings as a check box, ticked in advance
 * when the settings already count it as valid. OK collects the ticked names in list order, stores
 * them as the settings' valid BRVs and sets the result to 0. Cancel only hides the dialog and
 * leaves the settings untouched. Callers read getResult after the modal dialog returns.
 */
package com.torvatec.esys.gui.pdx;

import com.torvatec.esys.domain.pdx.BRVSettings;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Lets the user choose the BRVs (model series) the container covers. OK writes the choice into
 * the given settings.
 */
public class SelectBRVDialog extends DialogEscape {

    private static final long serialVersionUID = 2851437716305264103L;

    private final BRVSettings settings;
    private final List<JCheckBox> boxes = new ArrayList<>();
    /**
     * Stays -1 unless OK is pressed, so closing the dialog any other way reads as not confirmed.
     */
    private int result = -1;

    public SelectBRVDialog(Frame owner, BRVSettings settings) {
        super(owner, true);
        this.settings = settings;
        setTitle(Messages.getString("ODXChargerView.selectBrv.title"));
        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        List<String> valid = settings.getValidBrvs();
        for (String brv : settings.getAllBrvs()) {
            // A null valid list leaves every box unticked.
            JCheckBox box = new JCheckBox(brv, valid != null && valid.contains(brv));
            boxes.add(box);
            list.add(box);
        }
        JButton ok = new JButton(Messages.getString("gui.OK"));
        ok.addActionListener(e -> ok());
        JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(300, 400);
        centerDialog();
    }

    /**
     * Boxes are read in the order of getAllBrvs, so the stored list keeps that order.
     */
    private void ok() {
        List<String> chosen = new ArrayList<>();
        for (JCheckBox box : boxes) {
            if (box.isSelected()) {
                chosen.add(box.getText());
            }
        }
        // Replaces the whole valid list; ticking nothing stores an empty list, not null.
        settings.setValidBrvs(chosen);
        result = 0;
        setVisible(false);
    }

    /**
     * @return 0 if the user confirmed, -1 otherwise
     */
    public int getResult() {
        return result;
    }
}
