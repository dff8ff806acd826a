/*
 * Modal dialog that puts each added page on a card panel, keyed by its position, and switches
 * between them with Back and Next. show moves between pages and sets the title and buttons for the
 * page. Only Finish sets the finished flag before the dialog is disposed, and getResult turns a
 * missing flag into a UserCanceledException. Pages must be added before start.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Modal dialog that leads through its pages with Back, Next, Finish and Cancel.
 */
public class Wizard extends JDialog {

    private static final long serialVersionUID = 4126437418700530012L;

    private final List<WizardPage> pages = new ArrayList<>();
    private final CardLayout cards = new CardLayout();
    private final JPanel pagePanel = new JPanel(cards);
    private final JButton backButton = new JButton(Messages.getString("gui.BACK"));
    private final JButton nextButton = new JButton(Messages.getString("gui.NEXT"));
    private final JButton finishButton = new JButton(Messages.getString("gui.FINISH"));
    private final JButton cancelButton = new JButton(Messages.getString("gui.CANCEL"));
    /**
     * Index of the shown page; Back and Next move it by one, and show disables them at the ends so
     * it stays in range.
     */
    private int current;
    /**
     * Set only by Finish; Cancel and closing the window dispose without it.
     */
    private boolean finished;

    public Wizard(Frame owner) {
        super(owner, true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel();
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        backButton.addActionListener(e -> show(current - 1));
        nextButton.addActionListener(e -> show(current + 1));
        finishButton.addActionListener(e -> {
            finished = true;
            dispose();
        });
        cancelButton.addActionListener(e -> dispose());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public void addPage(WizardPage page) {
        JPanel panel = new JPanel(new BorderLayout(5, 5));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel headline = new JLabel(page.getHeadline());
        headline.setFont(headline.getFont().deriveFont(Font.BOLD));
        JTextArea description = new JTextArea(page.getDescription());
        description.setEditable(false);
        description.setLineWrap(true);
        description.setWrapStyleWord(true);
        description.setOpaque(false);
        JPanel top = new JPanel(new BorderLayout());
        top.add(headline, BorderLayout.NORTH);
        top.add(description, BorderLayout.CENTER);
        panel.add(top, BorderLayout.NORTH);
        if (page.getContent() != null) {
            panel.add(page.getContent(), BorderLayout.CENTER);
        }
        // The card name is the page's index as a string, the same key show uses; 0 is the first
        // page added.
        pagePanel.add(panel, Integer.toString(pages.size()));
        pages.add(page);
    }

    /**
     * Shows the first page and blocks until the wizard is closed.
     */
    public void start() {
        // Reset so that a run that ends without Finish is reported as canceled, including a run
        // with no pages, which returns without showing the dialog.
        finished = false;
        if (pages.isEmpty()) {
            return;
        }
        show(0);
        pack();
        // After pack, the dialog is enlarged to at least 500 by 350 pixels.
        setSize(Math.max(getWidth(), 500), Math.max(getHeight(), 350));
        setLocationRelativeTo(getOwner());
        // The dialog is modal, so this call blocks until Finish, Cancel or closing disposes it.
        setVisible(true);
    }

    private void show(int index) {
        current = index;
        cards.show(pagePanel, Integer.toString(index));
        setTitle(pages.get(index).getTitle());
        backButton.setEnabled(index > 0);
        // Next is enabled on every page except the last and Finish only on the last; for three
        // pages, index 2 enables Back and Finish.
        nextButton.setEnabled(index < pages.size() - 1);
        finishButton.setEnabled(index == pages.size() - 1);
    }

    /**
     * @return true once the wizard was finished
     * @throws UserCanceledException if it was canceled or closed
     */
    public boolean getResult() throws UserCanceledException {
        if (!finished) {
            throw new UserCanceledException();
        }
        return true;
    }

    /**
     * Lets the controller allow or forbid going on from the current page.
     */
    public void setNextEnabled(boolean enabled) {
        // On the last page this controls Finish instead of Next. The next call to show resets both
        // buttons, so the setting is made again for each page.
        if (current < pages.size() - 1) {
            nextButton.setEnabled(enabled);
        } else {
            finishButton.setEnabled(enabled);
        }
    }
}
