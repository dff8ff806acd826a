package com.torvatec.prodias.util;

/**
 * Identity of an object of the diagnostic database: its short name.
 */
public class DbObject {

    private final String mShortName;

    public DbObject(String pShortName) {
        mShortName = pShortName;
    }

    public String getShortName() {
        return mShortName;
    }

    @Override
    public String toString() {
        return mShortName;
    }
}
