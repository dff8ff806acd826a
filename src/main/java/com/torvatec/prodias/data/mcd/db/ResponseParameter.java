/*
 * An immutable database definition of a response parameter. The constructor stores each value as
 * given, except a null child list, which becomes the shared empty NO_CHILDREN, so getChildren
 * never returns null. Any other reference field may be null. Only some of the stored values have
 * getters. The codec-side ResponseParameter reads getDataType to choose the type of its Value. The
 * constructor declares MCDException but throws none itself.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbResponseParameter;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.util.DbObject;

/**
 * Database definition of a response parameter: name, data type, position in the PDU, children and
 * coding.
 */
public class ResponseParameter implements MCDDbResponseParameter {

    /**
     * Supplies the short name on every getShortName call; the name is not copied into this object.
     */
    private final DbObject mDbObject;
    private final int mDataType;
    /**
     * Held as a short, so byte positions range from -32768 to 32767; the getter's javadoc gives -1
     * as the value for no fixed position.
     */
    private final short mBytePosition;
    private final int mBitPosition;
    private final int mByteLength;
    private final Parameters mChildren;
    private final int mMaxNumberOfItems;
    private final Object mDefaultValue;
    private final int mParameterType;
    private final Object mMatchingRequestParameter;
    private final int mMinLength;
    private final int mMaxLength;
    private final int mDecimalPlaces;
    private final Object mUnit;
    private final String mSemantic;
    private final boolean mConstant;
    private final boolean mSystemParameter;
    private final CodecInformation mCodecInformation;
    private final boolean mVariableLength;
    private final int mIndex;
    private final int mLengthParameterPosition;

    public ResponseParameter(DbObject pDbObject, int pDataType, short pBytePosition, int pBitPosition, int pByteLength,
            Parameters pChildren, int pMaxNumberOfItems, Object pDefaultValue, int pParameterType,
            Object pMatchingRequestParameter, int pMinLength, int pMaxLength, int pDecimalPlaces, Object pUnit, String pSemantic,
            boolean pConstant, boolean pSystemParameter, CodecInformation pCodecInformation, boolean pVariableLength,
            int pIndex, int pLengthParameterPosition) throws MCDException {
        mDbObject = pDbObject;
        mDataType = pDataType;
        mBytePosition = pBytePosition;
        mBitPosition = pBitPosition;
        mByteLength = pByteLength;
        // Substituting the shared empty list lets callers call getCount or getParameters without a
        // null check; a simple parameter reports 0 children.
        mChildren = pChildren == null ? Parameters.NO_CHILDREN : pChildren;
        mMaxNumberOfItems = pMaxNumberOfItems;
        mDefaultValue = pDefaultValue;
        mParameterType = pParameterType;
        mMatchingRequestParameter = pMatchingRequestParameter;
        mMinLength = pMinLength;
        mMaxLength = pMaxLength;
        mDecimalPlaces = pDecimalPlaces;
        mUnit = pUnit;
        mSemantic = pSemantic;
        mConstant = pConstant;
        mSystemParameter = pSystemParameter;
        // Kept as passed with no default, unlike the children, so getCodecInformation may return
        // null.
        mCodecInformation = pCodecInformation;
        mVariableLength = pVariableLength;
        mIndex = pIndex;
        mLengthParameterPosition = pLengthParameterPosition;
    }

    @Override
    public String getShortName() {
        return mDbObject.getShortName();
    }

    public int getDataType() {
        return mDataType;
    }

    /**
     * -1 when the parameter has no fixed position in the PDU.
     */
    public short getBytePosition() {
        return mBytePosition;
    }

    public int getBitPosition() {
        return mBitPosition;
    }

    public Parameters getChildren() {
        return mChildren;
    }

    public boolean isSystemParameter() {
        return mSystemParameter;
    }

    public CodecInformation getCodecInformation() {
        return mCodecInformation;
    }

    @Override
    public String toString() {
        // Shows only the name, data type and byte position; children and coding are left out.
        return "ResponseParameter[" + getShortName() + ", type=" + mDataType + ", bytePosition=" + mBytePosition + "]";
    }
}
