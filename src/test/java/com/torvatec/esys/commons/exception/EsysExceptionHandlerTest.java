/*
 * Checks how EsysExceptionHandler turns exceptions into ErrorObjects for display and how it
 * shortens long messages.
 */
package com.torvatec.esys.commons.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class EsysExceptionHandlerTest {

    private final EsysExceptionHandler handler = new EsysExceptionHandler(false);

    @Test
    void turnsEachCauseOfACommandIntoItsOwnErrorObject() {
        // A command failure holding three causes yields three error objects in the same order,
        // each shaped by its own kind: an E-Sys error with its argument in the message, a user
        // cancel with the optional part shown, and a runtime error with a fixed message.
        CommandExecutionException ex = new CommandExecutionException(new Exception[] {
                new EsysException("C151", new Object[] { "x.zip" }), new UserCanceledException(),
                new IllegalStateException("boom", new IOException("disk full")) });

        ErrorObject[] errors = handler.handle(ex);

        assertEquals(3, errors.length);
        assertEquals("E-Sys Error", errors[0].getTitle());
        assertTrue(errors[0].getMessage().contains("x.zip"), errors[0].getMessage());
        assertTrue(errors[1].isShowingOptional());
        assertEquals("Runtime-Error", errors[2].getTitle());
        assertTrue(errors[2].getMessage().endsWith("An unexpected error occurred."), errors[2].getMessage());
        // The runtime error's cause goes into the detail message as its simple class name, a
        // colon, its message and a newline.
        assertEquals("IOException: disk full\n", errors[2].getDetailMessage());
    }

    @Test
    void addsTheCauseOfADiagnosticErrorToItsMessage() {
        // For a DAException the cause is added to the message after a line break instead, and the
        // detail stays empty.
        DAException ex = new DAException("C151", new Object[] { "y.zip" }, new IOException("no device"));
        ErrorObject error = handler.handle(ex)[0];
        assertTrue(error.getMessage().endsWith("\nIOException: no device"), error.getMessage());
        assertEquals("", error.getDetailMessage());
    }

    @Test
    void shortensLongMessages() {
        assertEquals("null", EsysExceptionHandler.buildShortMessage(null));
        String lines = "1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12";
        String shortened = EsysExceptionHandler.buildShortMessage(lines);
        assertTrue(shortened.startsWith("1\n2\n") && !shortened.contains("11") && shortened.endsWith("..."), shortened);
        assertTrue(EsysExceptionHandler.buildShortMessage("x".repeat(2000)).length() < 900);
    }
}
