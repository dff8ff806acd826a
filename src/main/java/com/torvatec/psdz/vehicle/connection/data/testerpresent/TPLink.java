/*
 * Value pair of a logical link name and its bus name, compared and hashed on both fields, so equal
 * names make interchangeable map keys or set entries.
 */
package com.torvatec.psdz.vehicle.connection.data.testerpresent;

import java.util.Objects;

/**
 * A logical link that needs tester-present messages, with the bus it runs on.
 */
public class TPLink {

    private final String mLogicalLinkName;

    private final String mBusName;

    public TPLink(String pLogicalLinkName, String pBusName) {
        mLogicalLinkName = pLogicalLinkName;
        mBusName = pBusName;
    }

    public String getLogicalLinkName() {
        return mLogicalLinkName;
    }

    public String getBusName() {
        return mBusName;
    }

    @Override
    public boolean equals(Object pObj) {
        // Either name may be null; Objects.equals treats two nulls as equal.
        return pObj instanceof TPLink && Objects.equals(mLogicalLinkName, ((TPLink) pObj).mLogicalLinkName)
                && Objects.equals(mBusName, ((TPLink) pObj).mBusName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLogicalLinkName, mBusName);
    }

    @Override
    public String toString() {
        // Prints as "link@bus", so link "L1" on bus "B2" gives "L1@B2".
        return mLogicalLinkName + "@" + mBusName;
    }
}
