/*
 * A dialog with one check box per PSdZEventType, all ticked at first, plus OK and Cancel buttons.
 * The confirmed choice lives in `selected`, and the check boxes are only a working copy of it.
 * showDialog copies the set into the boxes. OK copies the boxes back into the set. Cancel only
 * hides the dialog, so unconfirmed ticks are dropped. getSelectedEventTypes hands out a new set
 * rather than the stored one.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;
import com.torvatec.psdz.api.events.PSdZEventType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Chooses the types of library events shown in the events table of the TAL execution. All types
 * are chosen at first.
 */
public class TalExecutionEventTypesDialog extends DialogEscape {

    private static final long serialVersionUID = -2694405736640359112L;

    /**
     * EnumMap iterates in enum declaration order, so boxes and selection are processed in the same
     * order as the list.
     */
    private final Map<PSdZEventType, JCheckBox> boxes = new EnumMap<>(PSdZEventType.class);
    /**
     * Starts with every type, so before the first OK all event types count as chosen.
     */
    private final Set<PSdZEventType> selected = EnumSet.allOf(PSdZEventType.class);

    public TalExecutionEventTypesDialog(Frame owner) {
        super(owner, true);
        setTitle(Messages.getString("TalExecutionEventTypes.title"));
        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        for (PSdZEventType type : PSdZEventType.values()) {
            JCheckBox box = new JCheckBox(type.name(), true);
            boxes.put(type, box);
            list.add(box);
        }
        JButton ok = new JButton(Messages.getString("gui.OK"));
        ok.addActionListener(e -> {
            // Clearing before refilling drops each unticked type; if no box is ticked, the choice
            // becomes empty.
            selected.clear();
            for (Map.Entry<PSdZEventType, JCheckBox> entry : boxes.entrySet()) {
                if (entry.getValue().isSelected()) {
                    selected.add(entry.getKey());
                }
            }
            setVisible(false);
        });
        JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
        // Cancel leaves `selected` untouched, and the next showDialog resets the boxes from it.
        cancel.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(list, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(280, 200);
        centerDialog();
    }

    /**
     * Shows the dialog with the current choice.
     */
    public void showDialog() {
        for (Map.Entry<PSdZEventType, JCheckBox> entry : boxes.entrySet()) {
            // Restores the boxes to the confirmed choice, undoing ticks left over from a cancelled
            // visit.
            entry.getValue().setSelected(selected.contains(entry.getKey()));
        }
        setVisible(true);
    }

    /**
     * @return the chosen event types
     */
    public Set<PSdZEventType> getSelectedEventTypes() {
        // An empty choice gives an empty set. In either case a new EnumSet is returned, so
        // changing it does not affect the dialog.
        return EnumSet.copyOf(selected.isEmpty() ? EnumSet.noneOf(PSdZEventType.class) : selected);
    }
}
