package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.coding.coding3.ba.BmwCafLexer;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.LexerNoViableAltException;
import org.logicng.io.parsers.LexerException;

/**
 * BMW specific CAF lexer.
 * 
 *         <p>
 *         Lexer errors are reported as {@link LexerException} instead of being recovered from.
 */
public final class CafLexer extends BmwCafLexer {

    /**
     * Constructor for the lexer.
     * 
     * @param pInput Character stream
     */
    public CafLexer(final CharStream pInput) {
        super(pInput);
    }

    @Override
    public void recover(final LexerNoViableAltException pArgumentException) {
        // Instead of skipping the unrecognised input, the lexer throws, so the first bad character
        // aborts the whole parse; CafParser reports it as a ParserException.
        throw new LexerException(pArgumentException.getMessage());
    }

}
