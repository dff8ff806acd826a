package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.Iterator;

import org.apache.log4j.Logger;
import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.formulas.FormulaTransformation;
import org.logicng.io.parsers.ParserException;
import org.logicng.transformations.dnf.DNFFactorization;

/**
 * Converts boolean CAF expressions into a DNF which is used as internal
 * representation of expressions.
 *
 *
 */
public class BooleanExpression2DnfConverter {

    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Converts the given boolean expression into an internal DNF expression.
     * 
     * @param pBooleanExpression Boolean Expression
     * 
     * @return {@link Formula} in DNF
     * 
     * @throws ParserException if the expression cannot be parsed
     */
    public static final Formula convertBooleanExpr2Dnf(final String pBooleanExpression) throws ParserException {

	S_LOGGER.trace("Start: Convert Expression to DNF [" + pBooleanExpression + "]");

	// Each call uses its own formula factory, so the returned formula is tied to that factory
	// rather than to one shared between calls.
	final FormulaFactory f = new FormulaFactory();
	CafParser parser = new CafParser(f);

	// A null or blank expression yields verum instead of an error.
	final Formula formula = parser.parse(pBooleanExpression);

	final FormulaTransformation dnfTransformation = new DNFFactorization();
	final Formula dnf = formula.transform(dnfTransformation);

	// An atomic result, such as a constant or a single literal, has no operands to list, so only
	// the formula itself is logged.
	if (dnf.isAtomicFormula()) {
	    S_LOGGER.trace("End: Convert Expression to DNF. Result [" + dnf.toString() + "]");
	} else {
	    final Iterator<Formula> dnfIterator = dnf.iterator();
	    S_LOGGER.trace("End: Convert Expression to DNF. Number of operators: [" + dnf.numberOfOperands() + "]");

	    int opNumber = 0;

	    while (dnfIterator.hasNext()) {
		final Formula op = dnfIterator.next();
		// The pre-increment numbers the operands from 1.
		S_LOGGER.trace("Operand [" + ++opNumber + "] has value [" + op + "]");
	    }
	}

	return dnf;
    }

}
