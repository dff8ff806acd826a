/*
 * Checks the CAF expression tools. BooleanExpression2DnfConverter turns a condition over FA
 * element names into a LogicNG formula in DNF, and CafParser parses with a fixed operator
 * precedence. Blank input gives the constant true, and malformed input throws LogicNG's
 * ParserException.
 */
package com.torvatec.psdz.coding.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.io.parsers.ParserException;

/** CAF conditions over FA elements become a DNF; operators bind as the grammar says. */
class BooleanExpression2DnfConverterTest {

    @Test
    void turnsACafConditionIntoItsDnf() throws Exception {
        // Names that start with $, + or - or hold a dot stay single variables. Distributing $1CA
        // over the OR gives two AND terms, and TRUE drops out of the conjunction.
        Formula dnf = BooleanExpression2DnfConverter.convertBooleanExpr2Dnf("$1CA & (+S2VB || NOT -E.08) & TRUE");
        // The expected formulas are built with the factory of the converted result, so both come
        // from the same factory.
        FormulaFactory f = dnf.factory();
        Formula ca = f.variable("$1CA");
        assertTrue(dnf.isDNF());
        assertEquals(f.or(f.and(ca, f.variable("+S2VB")), f.and(ca, f.not(f.variable("-E.08")))), dnf);
        assertEquals(f.verum(), BooleanExpression2DnfConverter.convertBooleanExpr2Dnf("  "));
    }

    @Test
    void andBindsTighterThanOrAndImplicationGroupsToTheRight() throws Exception {
        FormulaFactory f = new FormulaFactory();
        CafParser parser = new CafParser(f);
        // Here | and & serve as OR and AND, alongside the || and NOT used above. A | B & C reads
        // as A | (B & C).
        assertEquals(f.or(f.variable("A"), f.and(f.variable("B"), f.variable("C"))), parser.parse("A | B & C"));
        // A => B => C reads as A => (B => C).
        assertEquals(f.implication(f.variable("A"), f.implication(f.variable("B"), f.variable("C"))), parser.parse("A => B => C"));
        // Both ! and ~ negate and can be stacked.
        assertEquals(f.not(f.not(f.variable("A"))), parser.parse("!~A"));
    }

    @Test
    void refusesAnIncompleteOrUnbalancedExpression() {
        // An unclosed parenthesis, a trailing operator and an unknown character are each refused.
        assertThrows(ParserException.class, () -> BooleanExpression2DnfConverter.convertBooleanExpr2Dnf("A & (B | C"));
        assertThrows(ParserException.class, () -> BooleanExpression2DnfConverter.convertBooleanExpr2Dnf("A &"));
        assertThrows(ParserException.class, () -> BooleanExpression2DnfConverter.convertBooleanExpr2Dnf("A @ B"));
    }
}
