/*
 * An immutable wrapper around an ECU's unique-id text. Equality and hash both follow that text, so
 * instances work as map keys.
 */
package com.torvatec.psdz.core.common.data;

import java.util.Objects;

/** The unique id of an ECU (hex text). */
public class EcuUid {

    private final String mEcuUid;

    public EcuUid(String pEcuUid) {
        mEcuUid = pEcuUid;
    }

    public String getEcuUid() {
        return mEcuUid;
    }

    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        // Comparing exact classes means a subclass instance never equals an EcuUid, which keeps
        // equals symmetric.
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }
        EcuUid o = (EcuUid) pOther;
        // Objects.equals makes two EcuUids with null text equal.
        return Objects.equals(mEcuUid, o.mEcuUid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEcuUid);
    }

    @Override
    public String toString() {
        return "EcuUid[" + "ecuUid=" + mEcuUid + "]";
    }
}
