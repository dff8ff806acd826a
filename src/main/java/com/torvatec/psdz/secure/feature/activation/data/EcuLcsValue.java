/*
 * Fixed life cycle state entry of one ECU: which ECU, the state's number and its value. Equality
 * and hash code cover all three fields, each compared null-safely, so two readings that differ in
 * any one field are distinct set elements or map keys.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import java.util.Objects;

/** A life cycle state value read from an ECU. */
public class EcuLcsValue {

    private final ECUIdentifier mEcu;
    private final Integer mLcsNumber;
    private final Integer mLcsValue;

    public EcuLcsValue(ECUIdentifier pEcu, Integer pLcsNumber, Integer pLcsValue) {
        mEcu = pEcu;
        mLcsNumber = pLcsNumber;
        mLcsValue = pLcsValue;
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public Integer getLcsNumber() {
        return mLcsNumber;
    }

    public Integer getLcsValue() {
        return mLcsValue;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // EcuLcsValue, which keeps equals symmetric.
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        EcuLcsValue o = (EcuLcsValue) pOther;
        return Objects.equals(mEcu, o.mEcu) && Objects.equals(mLcsNumber, o.mLcsNumber) && Objects.equals(mLcsValue, o.mLcsValue);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEcu, mLcsNumber, mLcsValue);
    }

    @Override
    public String toString() {
        return "EcuLcsValue[" + "ecu=" + mEcu + ", " + "lcsNumber=" + mLcsNumber + ", " + "lcsValue=" + mLcsValue + "]";
    }
}
