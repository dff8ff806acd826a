package com.torvatec.psdz.common.base.codes;

/**
 * A library message code: a numeric id, unique over all codes, and an English message with the
 * placeholders %1, %2, ... for its arguments.
 */
public interface PSdZCode {

	int getId();

	String getMessage();
}
