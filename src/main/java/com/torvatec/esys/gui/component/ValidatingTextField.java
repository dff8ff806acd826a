/*
 * Text field whose document runs every insertion through the format's insertString, which can
 * change or refuse the text. After each document change, the text is parsed with the same format
 * to set the invalid flag. The flag turns the background red and is reported to listeners as the
 * "invalid" property. getValue parses again and turns a failure into an EsysParseException.
 */
package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysParseException;
import com.torvatec.esys.commons.format.IFormat;

import java.awt.Color;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.PlainDocument;

/**
 * Text field that lets the format filter what is typed and marks text the format cannot parse.
 */
public class ValidatingTextField extends JTextField {

    private static final long serialVersionUID = -2952802706003829102L;

    /**
     * Light red background for text that cannot be parsed.
     */
    private static final Color INVALID_BACKGROUND = new Color(255, 200, 200);

    private final IFormat format;
    private final boolean emptyAllowed;
    /**
     * Updated by validateText after every document change; true for unparsable text or an empty
     * field that is not allowed.
     */
    private boolean invalid;

    public ValidatingTextField(IFormat format) {
        this(format, false);
    }

    /**
     * @param emptyAllowed whether an empty field counts as valid
     */
    public ValidatingTextField(IFormat format, boolean emptyAllowed) {
        super();
        this.format = format;
        this.emptyAllowed = emptyAllowed;
        // The filter goes on the new document before setDocument, so every later insert passes
        // through the format, setText and setValue included.
        PlainDocument doc = new PlainDocument();
        doc.setDocumentFilter(new FormatFilter());
        setDocument(doc);
        setToolTipText(format.getShortDescription());
        doc.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                validateText();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                validateText();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                validateText();
            }
        });
        // Checked once at construction so that a field that must not be empty starts out marked
        // invalid.
        validateText();
    }

    private void validateText() {
        boolean wasInvalid = invalid;
        // Empty text is never parsed; only emptyAllowed decides.
        if (isTextNull()) {
            invalid = !emptyAllowed;
        } else {
            try {
                format.parseObject(getText());
                invalid = false;
            } catch (ParseException | RuntimeException ex) {
                invalid = true;
            }
        }
        // The valid colour comes from the look and feel instead of a fixed colour, so the normal
        // background is restored.
        setBackground(invalid ? INVALID_BACKGROUND : UIManager.getColor("TextField.background"));
        // Component's boolean firePropertyChange fires nothing when the old and new values are
        // equal, so listeners hear only changes between valid and invalid.
        firePropertyChange("invalid", wasInvalid, invalid);
    }

    public boolean isInvalid() {
        return invalid;
    }

    public IFormat getFormat() {
        return format;
    }

    public boolean isTextNull() {
        String text = getText();
        return text == null || text.isEmpty();
    }

    /**
     * Shows the value in the form of the format; a text is shown as it is, null empties the field.
     */
    public void setValue(Object value) {
        if (value == null) {
            setText("");
        } else if (value instanceof String) {
            // The text goes through the document filter like typed input, so the format may still
            // change or refuse it.
            setText((String) value);
        } else {
            setText(format.format(value));
        }
    }

    /**
     * @return the parsed value, or null if the field is empty
     * @throws EsysParseException if the format cannot parse the text
     */
    public Object getValue() throws EsysException {
        if (isTextNull()) {
            return null;
        }
        try {
            return format.parseObject(getText());
        } catch (ParseException ex) {
            // The error offset of the ParseException is kept for the message.
            throw new EsysParseException(getText(), ex.getErrorOffset());
        }
    }

    /**
     * Passes typed text through the format, which may change or refuse it.
     */
    private class FormatFilter extends DocumentFilter {
        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                throws BadLocationException {
            String accepted = filter(string);
            if (accepted != null) {
                super.insertString(fb, offset, accepted, attr);
            }
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                throws BadLocationException {
            String accepted = filter(text);
            if (accepted != null) {
                super.replace(fb, offset, length, accepted, attrs);
            }
        }

        private String filter(String text) {
            // Null or empty text is passed on unchanged, so replace calls that only delete text
            // are not blocked.
            if (text == null || text.isEmpty()) {
                return text;
            }
            // A null result from the format refuses the whole insertion.
            return format.insertString(text);
        }
    }
}
