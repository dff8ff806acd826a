/*
 * Holds one value of any type behind the MCD value interface and converts it when read. Setters
 * store content as given, without checking it against the data type code. Numeric getters go
 * through number(), which accepts a Number or a decimal string and otherwise throws
 * ParameterizationException. Byte and text getters have their own conversions.
 */
package com.torvatec.prodias.mcd;

import asam.d.MCDException;
import asam.d.MCDValue;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;

import java.nio.charset.StandardCharsets;

/**
 * A typed value of the kernel. The data type is an MCD data type code; the numeric getters accept
 * any numeric content, the string getters any content.
 */
public class Value implements MCDValue {

    public static final int A_ASCIISTRING = 1;
    public static final int A_BYTEFIELD = 3;
    public static final int A_FLOAT32 = 4;
    public static final int A_FLOAT64 = 5;
    public static final int A_INT32 = 7;
    public static final int A_UINT16 = 10;
    public static final int A_UINT32 = 11;
    public static final int A_UINT8 = 13;
    public static final int A_UNICODE2STRING = 14;

    private final int mDataType;
    /**
     * Stays null until set when the one-argument constructor is used, and numeric getters then
     * throw.
     */
    private Object mValue;

    public Value(int pDataType) {
        mDataType = pDataType;
    }

    public Value(int pDataType, Object pValue) {
        mDataType = pDataType;
        mValue = pValue;
    }

    @Override
    public int getDataType() {
        return mDataType;
    }

    private Number number() throws MCDException {
        if (mValue instanceof Number) {
            return (Number) mValue;
        }
        if (mValue instanceof String) {
            try {
                // A string such as "12.7" is parsed as a double, so getInt32 yields 12 by
                // truncation, while "12abc" does not parse and throws.
                return Double.valueOf((String) mValue);
            } catch (NumberFormatException e) {
                throw new ParameterizationException(Error.PARAMETER_EXTRACTION_FAILED, e, "not a number: " + mValue);
            }
        }
        throw new ParameterizationException(Error.PARAMETER_EXTRACTION_FAILED, "value is not numeric: " + mValue);
    }

    @Override
    public String getAsciistring() throws MCDException {
        return getValueAsString();
    }

    @Override
    public void setAsciistring(String pValue) {
        mValue = pValue;
    }

    @Override
    public byte[] getBytefield() throws MCDException {
        // Null stays null, and a stored array is returned as a copy so the caller cannot change
        // the held bytes.
        if (mValue == null || mValue instanceof byte[]) {
            return mValue == null ? null : ((byte[]) mValue).clone();
        }
        if (mValue instanceof String) {
            // Gives one byte per character in ISO-8859-1, and characters outside that set become
            // '?'.
            return ((String) mValue).getBytes(StandardCharsets.ISO_8859_1);
        }
        throw new ParameterizationException(Error.PARAMETER_EXTRACTION_FAILED, "value is not a byte field: " + mValue);
    }

    @Override
    public void setBytefield(byte[] pValue) {
        // The array is copied on the way in as well.
        mValue = pValue == null ? null : pValue.clone();
    }

    @Override
    public float getFloat32() throws MCDException {
        return number().floatValue();
    }

    @Override
    public void setFloat32(float pValue) {
        mValue = pValue;
    }

    @Override
    public double getFloat64() throws MCDException {
        return number().doubleValue();
    }

    @Override
    public void setFloat64(double pValue) {
        mValue = pValue;
    }

    @Override
    public int getInt32() throws MCDException {
        return number().intValue();
    }

    @Override
    public void setInt32(int pValue) {
        mValue = pValue;
    }

    @Override
    public short getUint8() throws MCDException {
        // Keeps the low eight bits of the int value, so -1 reads as 255.
        return (short) (number().intValue() & 0xFF);
    }

    @Override
    public int getUint16() throws MCDException {
        // Keeps the low 16 bits, so 70000 reads as 4464 (70000 - 65536).
        return number().intValue() & 0xFFFF;
    }

    @Override
    public long getUint32() throws MCDException {
        // Widened to long before masking so the result is never negative, so -1 reads as
        // 4294967295.
        return number().longValue() & 0xFFFFFFFFL;
    }

    @Override
    public void setUint32(long pValue) {
        // Stores only the low 32 bits, so 0x100000005L is stored as 5.
        mValue = pValue & 0xFFFFFFFFL;
    }

    @Override
    public String getUnicode2string() throws MCDException {
        return getValueAsString();
    }

    @Override
    public void setUnicode2string(String pValue) {
        mValue = pValue;
    }

    /**
     * Byte fields as hex text, numbers in decimal, text as it is.
     */
    @Override
    public String getValueAsString() {
        if (mValue instanceof byte[]) {
            StringBuilder sb = new StringBuilder();
            for (byte b : (byte[]) mValue) {
                // Masking gives 0 to 255, so each byte becomes exactly two digits, and {0x0A,
                // (byte) 0xFF} gives "0AFF".
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        }
        return mValue == null ? null : mValue.toString();
    }

    @Override
    public void setValueAsString(String pValue) {
        mValue = pValue;
    }

    @Override
    public String toString() {
        return "Value[type=" + mDataType + ", " + getValueAsString() + "]";
    }
}
