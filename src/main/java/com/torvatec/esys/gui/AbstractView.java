package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Base panel of all views. It knows the application frame, shows errors, and hosts the actions
 * of its inner classes, which run their work with a progress monitor.
 */
public class AbstractView extends JPanel implements FocusListener {

    private static final long serialVersionUID = -2389152208807617011L;

    private static final Logger LOGGER = Logger.getLogger(AbstractView.class);

    private final Frame frame;

    public AbstractView(Frame frame) {
        this(frame, null);
    }

    public AbstractView(Frame frame, String title) {
        this(frame, title, null);
    }

    public AbstractView(Frame frame, String title, String name) {
        super();
        this.frame = frame;
        if (title != null) {
            setBorder(BorderFactory.createTitledBorder(title));
        }
        if (name != null) {
            setName(name);
        }
    }

    public Frame getFrame() {
        return frame;
    }

    /**
     * Shows the error in a dialog. A cancel by the user is not shown.
     */
    public void showError(Exception ex) {
        if (ex instanceof UserCanceledException) {
            LOGGER.debug("Action canceled by the user", ex);
            return;
        }
        DialogUtil.showMsgDialog(frame, EsysFactory.createErrorHandler().handle(ex));
    }

    /**
     * Puts the given component below this view. The component returned is the one to add to the
     * parent container. If the component is this view itself, it is only wrapped.
     *
     * @param weight share of extra space that goes to this view
     * @param oneTouch whether the divider has the one-touch buttons
     */
    public Component addBottom(Component bottom, double weight, boolean oneTouch) {
        if (bottom == this || bottom == null) {
            JPanel wrapper = new JPanel(new BorderLayout());
            wrapper.add(this, BorderLayout.CENTER);
            return wrapper;
        }
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, this, bottom);
        split.setResizeWeight(weight);
        split.setOneTouchExpandable(oneTouch);
        split.setBorder(BorderFactory.createEmptyBorder());
        return split;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // nothing to do
    }

    @Override
    public void focusLost(FocusEvent e) {
        // nothing to do
    }

    /**
     * Action whose work runs at once on the calling thread. Errors are shown in a dialog.
     */
    public abstract class AbstractGuiAction extends AbstractAction {

        private static final long serialVersionUID = 3320913361446702318L;

        public AbstractGuiAction() {
            super();
            init();
        }

        /**
         * Hook to set the name, icons and descriptions.
         */
        protected void init() {
            // nothing by default
        }

        protected abstract void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException;

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                doActionPerformed(e, new NullProgressMonitor());
            } catch (EsysException | RuntimeException ex) {
                showError(ex);
            }
        }

        /**
         * Runs the work from within another action with that action's monitor.
         *
         * @param showErrors true shows an error in a dialog, false throws it to the caller
         */
        public void actionPerformedWithinAction(ActionEvent e, IProgressMonitor monitor, boolean showErrors)
                throws EsysException {
            try {
                doActionPerformed(e, monitor);
            } catch (EsysException ex) {
                if (!showErrors) {
                    throw ex;
                }
                showError(ex);
            }
        }
    }

    /**
     * Action whose work runs in the background while a modal progress dialog is shown.
     */
    public abstract class AbstractGuiProgressAction extends AbstractAction {

        private static final long serialVersionUID = -6315541848372960915L;

        private final int width;
        private final int height;
        private final boolean showReport;

        public AbstractGuiProgressAction() {
            this(450, 150, true);
        }

        public AbstractGuiProgressAction(int width) {
            this(width, 150, false);
        }

        /**
         * @param showReport whether the report collected by the monitor is shown at the end
         */
        public AbstractGuiProgressAction(int width, int height, boolean showReport) {
            super();
            this.width = width;
            this.height = height;
            this.showReport = showReport;
        }

        /**
         * Runs on the event thread before the progress dialog opens; throwing stops the action.
         */
        protected void beforeDoActionPerformed() throws EsysException {
            // nothing by default
        }

        protected abstract void doActionPerformed(ActionEvent e, IProgressMonitor monitor) throws EsysException;

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                beforeDoActionPerformed();
            } catch (EsysException | RuntimeException ex) {
                showError(ex);
                return;
            }
            Object title = getValue(NAME);
            ProgressDialog dialog = new ProgressDialog(frame, title == null ? "" : title.toString(), width, height);
            Thread worker = new Thread(() -> {
                Exception failure = null;
                try {
                    doActionPerformed(e, dialog.monitor);
                } catch (EsysException | RuntimeException ex) {
                    failure = ex;
                }
                final Exception result = failure;
                SwingUtilities.invokeLater(() -> dialog.finish(result, showReport));
            }, "GuiProgressAction");
            worker.setDaemon(true);
            worker.start();
            dialog.setVisible(true);
        }
    }

    /**
     * Modal dialog that shows the task names and the progress of a running action.
     */
    private final class ProgressDialog extends JDialog {

        private static final long serialVersionUID = 5023342451296710243L;

        private final JLabel taskLabel = new JLabel(" ");
        private final JProgressBar bar = new JProgressBar(0, 100);
        private final GuiMonitor monitor = new GuiMonitor();
        private volatile boolean finished;

        ProgressDialog(Frame owner, String title, int width, int height) {
            super(owner, title, true);
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            JPanel content = new JPanel(new BorderLayout(5, 5));
            content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            bar.setIndeterminate(true);
            JPanel barPanel = new JPanel(new BorderLayout());
            barPanel.add(bar, BorderLayout.NORTH);
            content.add(taskLabel, BorderLayout.NORTH);
            content.add(barPanel, BorderLayout.CENTER);
            setContentPane(content);
            setSize(width, height);
            setLocationRelativeTo(owner);
        }

        @Override
        public void setVisible(boolean visible) {
            // the worker may be done before the dialog is shown
            if (visible && finished) {
                return;
            }
            super.setVisible(visible);
        }

        void finish(Exception failure, boolean showReport) {
            finished = true;
            setVisible(false);
            dispose();
            if (failure != null) {
                showError(failure);
                return;
            }
            if (monitor.finishedMessage != null) {
                DialogUtil.showErrorDialog(frame, monitor.finishedMessage);
            }
            if (showReport) {
                StringBuilder text = new StringBuilder();
                for (ReportEntry entry : monitor.getReport()) {
                    text.append(entry.getMessage()).append('\n');
                }
                if (text.length() > 0) {
                    JTextArea area = new JTextArea(text.toString(), 20, 60);
                    area.setEditable(false);
                    JOptionPane.showMessageDialog(frame, new JScrollPane(area), getTitle(),
                            JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }

        private void showTask(String text) {
            SwingUtilities.invokeLater(() -> taskLabel.setText(text));
        }

        /**
         * Monitor that forwards the progress to the dialog.
         */
        private final class GuiMonitor extends NullProgressMonitor {
            private int end;
            private IMessage finishedMessage;

            @Override
            public void beginTask(String msg) {
                showTask(msg);
            }

            @Override
            public void beginTask(String msgId, Object[] params) {
                showTask(Messages.getString(msgId, params, com.torvatec.esys.commons.Messages.GUI_MSG_SHORT));
            }

            @Override
            public void setEnd(int time) {
                end = time;
            }

            @Override
            public void setCurrent(int time) {
                if (end > 0) {
                    final int percent = Math.min(100, Math.max(0, (int) ((time * 100L) / end)));
                    SwingUtilities.invokeLater(() -> {
                        bar.setIndeterminate(false);
                        bar.setValue(percent);
                    });
                }
            }

            @Override
            public void setFinishedMessage(IMessage text) {
                finishedMessage = text;
            }

        }
    }
}
