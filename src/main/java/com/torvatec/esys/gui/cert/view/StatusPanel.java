package com.torvatec.esys.gui.cert.view;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Status area of the certificate and SFA modules: every task and message is appended as a line
 * to a log, and a bar shows the progress of the running task. Safe to call from worker threads.
 */
public class StatusPanel implements IProgress {

	private final Frame frame;

	private final JPanel panel;

	private final JTextArea textArea;

	private final JProgressBar progressBar;

	private volatile int end;

	public StatusPanel(final Frame frame) {
		this.frame = frame;
		textArea = new JTextArea(8, 60);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		progressBar = new JProgressBar(0, 100);
		progressBar.setStringPainted(true);
		panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder("Status"));
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setPreferredSize(new Dimension(1000, 150));
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(progressBar, BorderLayout.SOUTH);
	}

	public Frame getFrame() {
		return frame;
	}

	/**
	 * @return the panel that shows the log and the progress
	 */
	public JPanel getPanel() {
		return panel;
	}

	@Override
	public void beginTask(final String msg) {
		append(msg);
	}

	@Override
	public void beginTask(final String msgId, final Object[] params) {
		append(Messages.getString(msgId, params));
	}

	@Override
	public void setEnd(final int time) {
		end = time;
		SwingUtilities.invokeLater(() -> progressBar.setValue(0));
	}

	@Override
	public void setCurrent(final int time) {
		if (end > 0) {
			final int percent = (int) Math.min(100, Math.max(0, (time * 100L) / end));
			SwingUtilities.invokeLater(() -> progressBar.setValue(percent));
		}
	}

	@Override
	public void setFinishedMessage(final IMessage msg) {
		if (msg != null) {
			append(msg.getMessage());
		}
	}

	@Override
	public void setFinished() {
		SwingUtilities.invokeLater(() -> progressBar.setValue(progressBar.getMaximum()));
	}

	/**
	 * Removes all lines of the log.
	 */
	public void clear() {
		SwingUtilities.invokeLater(() -> textArea.setText(""));
	}

	private void append(final String line) {
		if (line == null) {
			return;
		}
		SwingUtilities.invokeLater(() -> {
			textArea.append(line);
			textArea.append("\n");
			textArea.setCaretPosition(textArea.getDocument().getLength());
		});
	}
}
