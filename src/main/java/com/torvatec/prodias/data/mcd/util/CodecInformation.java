/*
 * An immutable bundle of the coding rules for one parameter. The constructor stores all nineteen
 * values as given, with no checks and no defaults, so any reference among them may be null. Seven
 * of them have getters: computation category, coded data type, byte order, bit length,
 * termination, text table and length type. The ComputationCategory, Termination and LengthType
 * enums pick how a value is located and converted.
 */
package com.torvatec.prodias.data.mcd.util;

import com.torvatec.prodias.collections.mcd.TextTableElements;

/**
 * How a parameter is coded in the PDU and converted to its physical value: constraints, computation
 * category, coded data type and encoding, byte order, bit length, termination, text table, scales,
 * limits, unit and length handling.
 */
public class CodecInformation {

    private final Object mInternalConstraint;
    private final Object mPhysicalConstraint;
    private final ComputationCategory mComputationCategory;
    private final int mCodedDataType;
    private final String mEncoding;
    /**
     * True means high-low byte order, in which the most significant byte comes first in the PDU.
     */
    private final boolean mHighLowByteOrder;
    private final int mBitLength;
    private final Object mBitMask;
    /**
     * Stored as passed; NOT_APPLICABLE is the enum's value for values with no end marker.
     */
    private final Termination mTermination;
    /**
     * Not replaced by TextTableElements.NO_TEXT_TABLE when null, so callers get that empty table
     * only if they passed it in.
     */
    private final TextTableElements mTextTable;
    private final Object mCompuScales;
    private final Object mCompuDefaultValue;
    private final Object mCompuInverseValue;
    private final Object mLowerLimit;
    private final Object mUpperLimit;
    private final Object mUnit;
    /**
     * Not defaulted to LengthType.getDefault() here; a null argument stays null.
     */
    private final LengthType mLengthType;
    private final Object mLengthKey;
    private final Object mMinMaxLength;

    public CodecInformation(Object pInternalConstraint, Object pPhysicalConstraint, ComputationCategory pComputationCategory,
            int pCodedDataType, String pEncoding, boolean pHighLowByteOrder, int pBitLength, Object pBitMask,
            Termination pTermination, TextTableElements pTextTable, Object pCompuScales, Object pCompuDefaultValue,
            Object pCompuInverseValue, Object pLowerLimit, Object pUpperLimit, Object pUnit, LengthType pLengthType,
            Object pLengthKey, Object pMinMaxLength) {
        mInternalConstraint = pInternalConstraint;
        mPhysicalConstraint = pPhysicalConstraint;
        mComputationCategory = pComputationCategory;
        mCodedDataType = pCodedDataType;
        mEncoding = pEncoding;
        mHighLowByteOrder = pHighLowByteOrder;
        mBitLength = pBitLength;
        mBitMask = pBitMask;
        mTermination = pTermination;
        mTextTable = pTextTable;
        mCompuScales = pCompuScales;
        mCompuDefaultValue = pCompuDefaultValue;
        mCompuInverseValue = pCompuInverseValue;
        mLowerLimit = pLowerLimit;
        mUpperLimit = pUpperLimit;
        mUnit = pUnit;
        mLengthType = pLengthType;
        mLengthKey = pLengthKey;
        mMinMaxLength = pMinMaxLength;
    }

    public ComputationCategory getComputationCategory() {
        return mComputationCategory;
    }

    public int getCodedDataType() {
        return mCodedDataType;
    }

    public boolean isHighLowByteOrder() {
        return mHighLowByteOrder;
    }

    public int getBitLength() {
        return mBitLength;
    }

    public Termination getTermination() {
        return mTermination;
    }

    public TextTableElements getTextTable() {
        return mTextTable;
    }

    public LengthType getLengthType() {
        return mLengthType;
    }

    @Override
    public String toString() {
        // Prints only the category, coded type, bit length and length type, for example
        // "CodecInformation[LINEAR, codedType=..., bits=8, STANDARD_LENGTH]".
        return "CodecInformation[" + mComputationCategory + ", codedType=" + mCodedDataType + ", bits=" + mBitLength
                + ", " + mLengthType + "]";
    }
}
