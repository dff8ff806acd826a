/*
 * Mutable name and int type code for the kind of a software enabling application; toString prints
 * a fresh instance as SWTTypeInternal[null, 0].
 */
package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * The kind of a software enabling application.
 */
public class SWTTypeInternal {

    private String mName;

    private int mType;

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public int getType() {
        return mType;
    }

    public void setType(int pType) {
        mType = pType;
    }

    @Override
    public String toString() {
        return "SWTTypeInternal[" + mName + ", " + mType + "]";
    }
}
