package com.torvatec.esys.domain;

import com.torvatec.esys.commons.IMessage;

import java.util.List;

/**
 * A monitor that shows nothing; it only keeps the report (in its own or a given
 * {@link ReportMonitor}).
 */
public class NullProgressMonitor implements IProgressMonitor {

	private final ReportMonitor reportMonitor;

	public NullProgressMonitor() {
		this(new ReportMonitor());
	}

	public NullProgressMonitor(ReportMonitor reportMonitor) {
		this.reportMonitor = reportMonitor;
	}

	@Override
	public void beginTask(String msg) {
		// shows nothing
	}

	@Override
	public void beginTask(String msgId, Object[] params) {
		// shows nothing
	}

	@Override
	public void setEnd(int time) {
		// shows nothing
	}

	@Override
	public void setCurrent(int time) {
		// shows nothing
	}

	@Override
	public void setFinishedMessage(IMessage msg) {
		// shows nothing
	}

	@Override
	public void setFinished() {
		// shows nothing
	}

	@Override
	public void addReport(String msg) {
		reportMonitor.addReport(msg);
	}

	@Override
	public List<ReportEntry> getReport() {
		return reportMonitor.getReport();
	}
}
