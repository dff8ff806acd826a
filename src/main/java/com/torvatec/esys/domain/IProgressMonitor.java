package com.torvatec.esys.domain;

import java.util.List;

/**
 * A progress that also collects a report of what was done.
 */
public interface IProgressMonitor extends IProgress {

	/**
	 * Adds a text to the report.
	 */
	void addReport(String msg);

	/**
	 * @return the report entries in the order they were added
	 */
	List<ReportEntry> getReport();
}
