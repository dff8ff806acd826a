package com.torvatec.esys.domain.pdx.tx;

import com.torvatec.esys.domain.jaxb.odxcheckresult.ResultReport;

/**
 * Result of the ODX check of a PDX container: the checker's report (if it wrote one) and its
 * console output.
 */
public class OdxCheckResult {

	private final ResultReport report;

	private final String output;

	private final int exitCode;

	public OdxCheckResult(ResultReport report, String output, int exitCode) {
		this.report = report;
		this.output = output == null ? "" : output;
		this.exitCode = exitCode;
	}

	public ResultReport getReport() {
		return report;
	}

	public String getOutput() {
		return output;
	}

	public int getExitCode() {
		return exitCode;
	}

	/**
	 * @return one line per finding of the report ("level code rule: message"), else the output
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (report != null && report.getResultLists() != null) {
			for (ResultReport.ResultLists.ResultList list : report.getResultLists().getResultList()) {
				for (ResultReport.ResultLists.ResultList.Result result : list.getResult()) {
					sb.append(result.getLevel()).append(' ').append(result.getCode()).append(' ').append(result.getRule()).append(": ")
							.append(result.getMsg()).append(System.lineSeparator());
				}
			}
		}
		if (sb.length() == 0) {
			sb.append(output);
		}
		return sb.toString();
	}
}
