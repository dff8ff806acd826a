package com.torvatec.esys.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the report entries of a task (thread safe).
 */
public class ReportMonitor {

	private final List<ReportEntry> entries = new ArrayList<>();

	public synchronized void addReport(String msg) {
		entries.add(new ReportEntry(msg));
	}

	/**
	 * @return a copy of the entries, oldest first
	 */
	public synchronized List<ReportEntry> getReport() {
		return Collections.unmodifiableList(new ArrayList<>(entries));
	}
}
