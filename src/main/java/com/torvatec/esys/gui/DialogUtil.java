package com.torvatec.esys.gui;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.UserCanceledException;

import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * The standard dialogs: confirmations, infos and messages of handled errors.
 */
public final class DialogUtil {

    /** Result of {@link #showMsgDialog(Frame, ErrorObject[])} when the user aborted. */
    public static final int RESULT_ABORT = -99;

    private DialogUtil() {
    }

    /**
     * Asks a Yes/No/Cancel question. With a property key, the user may tick "do not ask again";
     * the answer is then stored under that key and given without asking next time.
     *
     * @return true for Yes, false for No
     * @throws UserCanceledException on Cancel or when the dialog was closed
     */
    public static boolean askForConfirmation(String msgId, Object[] params, String title, Frame frame, String propKey)
            throws UserCanceledException {
        return ask(msgId, params, title, frame, propKey, JOptionPane.YES_NO_CANCEL_OPTION);
    }

    /**
     * Asks a Yes/No question.
     *
     * @return true for Yes, false for No or a closed dialog
     */
    public static boolean askForConfirmation(Frame frame, String title, String text) {
        return JOptionPane.showConfirmDialog(frame, text, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    /**
     * Asks a Yes/No question like {@link #askForConfirmation(String, Object[], String, Frame, String)}.
     *
     * @throws UserCanceledException when the dialog was closed without an answer
     */
    public static boolean askForConfirmationYesNo(String msgId, Object[] params, String title, Frame frame,
            String propKey) throws UserCanceledException {
        return ask(msgId, params, title, frame, propKey, JOptionPane.YES_NO_OPTION);
    }

    private static boolean ask(String msgId, Object[] params, String title, Frame frame, String propKey, int options)
            throws UserCanceledException {
        String stored = propKey == null ? null : PropertyManager.getProperty(propKey);
        if ("true".equals(stored) || "false".equals(stored)) {
            return Boolean.parseBoolean(stored);
        }
        String text = Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.GUI_MSG);
        JCheckBox dontAsk = propKey == null ? null : new JCheckBox(Messages.getString("gui.DONTASKAGAIN"));
        int answer = JOptionPane.showConfirmDialog(frame, createContent(text, dontAsk), title, options,
                JOptionPane.QUESTION_MESSAGE);
        if (answer != JOptionPane.YES_OPTION && answer != JOptionPane.NO_OPTION) {
            throw new UserCanceledException();
        }
        boolean yes = answer == JOptionPane.YES_OPTION;
        if (dontAsk != null && dontAsk.isSelected()) {
            PropertyManager.setProperty(propKey, Boolean.toString(yes));
        }
        return yes;
    }

    /**
     * Shows an information. With a property key, the user may switch the information off.
     */
    public static void showInfo(String msgId, Object[] params, String title, Frame frame, String propKey) {
        showInfo(msgId, params, title, frame, propKey, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * @param msgType one of the JOptionPane message types
     */
    public static void showInfo(String msgId, Object[] params, String title, Frame frame, String propKey,
            int msgType) {
        if (propKey != null && "false".equals(PropertyManager.getProperty(propKey))) {
            return;
        }
        String text = Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.GUI_MSG);
        JCheckBox dontShow = propKey == null ? null : new JCheckBox(Messages.getString("gui.DONTSHOWAGAIN"));
        JOptionPane.showMessageDialog(frame, createContent(text, dontShow), title, msgType);
        if (dontShow != null && dontShow.isSelected()) {
            PropertyManager.setProperty(propKey, "false");
        }
    }

    /**
     * Shows the handled errors one after the other. Errors of question type ask the user.
     *
     * @return 0 for Yes/OK (or when nothing was asked), 1 for No, {@link #RESULT_ABORT} for Cancel
     *         or a closed question
     */
    public static int showMsgDialog(Frame frame, ErrorObject[] errors) {
        int result = 0;
        if (errors == null) {
            return result;
        }
        for (ErrorObject error : errors) {
            if (error == null || error.isHidden()) {
                continue;
            }
            int type = error.getMsgType();
            String title = error.getTitle() == null ? Messages.getString("gui.INFO") : error.getTitle();
            if (type == 10 || type == 11 || type == 12) {
                int options = type == 10 ? JOptionPane.YES_NO_CANCEL_OPTION
                        : (type == 11 ? JOptionPane.YES_NO_OPTION : JOptionPane.OK_CANCEL_OPTION);
                int answer = JOptionPane.showConfirmDialog(frame, createContent(error.getMessageFull(), null), title,
                        options, JOptionPane.QUESTION_MESSAGE);
                if (answer == JOptionPane.CLOSED_OPTION || answer == JOptionPane.CANCEL_OPTION && options != JOptionPane.YES_NO_OPTION) {
                    return RESULT_ABORT;
                }
                result = answer;
            } else {
                showErrorDialog(frame, error);
            }
        }
        return result;
    }

    /**
     * Shows one message; its detail text follows the message.
     */
    public static void showErrorDialog(Frame frame, IMessage message) {
        if (message == null) {
            return;
        }
        String text = message.getMessage();
        if (message.getDetailMessage() != null && !message.getDetailMessage().isEmpty()) {
            text = text + "\n\n" + message.getDetailMessage();
        }
        String title = message.getTitle() == null ? Messages.getString("gui.INFO") : message.getTitle();
        JOptionPane.showMessageDialog(frame, createContent(text, null), title, toOptionPaneType(message));
    }

    private static int toOptionPaneType(IMessage message) {
        switch (message.getMsgType()) {
            case 1:
                return JOptionPane.INFORMATION_MESSAGE;
            case 2:
                return JOptionPane.WARNING_MESSAGE;
            default:
                return message.getCause() == null ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE;
        }
    }

    private static Object createContent(String text, JCheckBox box) {
        if (box == null) {
            return text;
        }
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        for (String line : String.valueOf(text).split("\n")) {
            panel.add(new JLabel(line));
        }
        panel.add(box);
        return panel;
    }
}
