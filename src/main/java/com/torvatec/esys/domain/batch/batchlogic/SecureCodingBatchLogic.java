package com.torvatec.esys.domain.batch.batchlogic;

import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * Base of the batch commands that work with the secure coding backend; they log under this
 * class.
 */
public abstract class SecureCodingBatchLogic extends AbstractBatchLogic {

	protected SecureCodingBatchLogic(PrintWriter out, StringBuilder console) {
		super(out, console, Logger.getLogger(SecureCodingBatchLogic.class));
	}
}
