package com.torvatec.esys.domain.tal;

/**
 * An event of a TAL execution for the events table: the row (name), the column and the text.
 */
public class ExecutionEvent {

	public static final int COLUMN_PROGRESS = 1;
	public static final int COLUMN_STATUS = 2;
	public static final int COLUMN_WARNING = 3;
	public static final int COLUMN_MESSAGE = 4;

	private final String name;

	private final String message;

	private final int column;

	public ExecutionEvent(String name, String message, int column) {
		this.name = name;
		this.message = message;
		this.column = column;
	}

	public String getName() {
		return name;
	}

	public String getMessage() {
		return message;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public String toString() {
		return name + ": " + message;
	}
}
