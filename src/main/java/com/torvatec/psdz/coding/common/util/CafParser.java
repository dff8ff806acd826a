package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.coding.coding3.ba.BmwCafParser;

import org.antlr.v4.runtime.BailErrorStrategy;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.logicng.formulas.Formula;
import org.logicng.formulas.FormulaFactory;
import org.logicng.io.parsers.LexerException;
import org.logicng.io.parsers.ParserException;

/**
 * BMW specific caf formula parser.
 * 
 *         <p>
 *         Uses the BMW specific lexer and parser and bails out on the first error.
 */
public final class CafParser {

    private final FormulaFactory f;
    private final CafLexer lexer;
    private final BmwCafParser parser;

    public CafParser(final FormulaFactory f) {
        this.f = f;
        // The lexer starts without input; parse() sets a new stream for each call.
        lexer = new CafLexer(null);
        final CommonTokenStream tokens = new CommonTokenStream(lexer);
        parser = new BmwCafParser(tokens);

        parser.setFormulaFactory(f);
        // The default listeners are removed so syntax errors are not printed to the console and
        // surface only as exceptions.
        lexer.removeErrorListeners();
        parser.removeErrorListeners();
        // The bail strategy throws ParseCancellationException at the first syntax error instead of
        // recovering.
        parser.setErrorHandler(new BailErrorStrategy());
    }

    /**
     * Parses the caf string.
     * 
     * @param string Allowed Caf string.
     * 
     * @return Logicng's {@link Formula} representation of the given caf string,
     *         verum for a {@code null} or blank string
     * @throws ParserException on parsing errors.
     */
    public Formula parse(final String string) throws ParserException {
        // Null, empty or whitespace-only input returns verum (true).
        if ((string == null) || string.trim().isEmpty()) {
            return f.verum();
        }
        try {
            final CodePointCharStream stream = CharStreams.fromString(string);
            // The lexer and parser are reused across calls, so one instance must not parse
            // concurrently.
            lexer.setInputStream(stream);
            final CommonTokenStream tokens = new CommonTokenStream(lexer);
            parser.setInputStream(tokens);
            return parser.formula().f;
        } catch (final ParseCancellationException e) {
            throw new ParserException("Could not parse the formula " + string, e);
        } catch (final LexerException e) {
            throw new ParserException("Lexer exception when parsing the formula " + string, e);
        }
    }

}
