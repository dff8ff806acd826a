package com.torvatec.esys.domain.fwl;

/**
 * A CAF rendered as function list (FWL) text.
 */
public interface IFwl {

	/**
	 * @return the header line "CAF_ID: ..." followed by one line per function
	 */
	String getFwl();
}
