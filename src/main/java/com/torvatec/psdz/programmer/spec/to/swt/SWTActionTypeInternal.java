package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * What is done with a software enabling code (store, update, upgrade, deactivate).
 */
public class SWTActionTypeInternal {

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
        return "SWTActionTypeInternal[" + mName + ", " + mType + "]";
    }
}
