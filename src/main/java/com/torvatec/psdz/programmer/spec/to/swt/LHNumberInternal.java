/*
 * Mutable holder of three int parts of a document number: document, sub-document and document
 * version, each 0 until set. No check limits their range, and toString lists them in that order,
 * so parts 12, 3 and 1 print as LHNumberInternal[12, 3, 1].
 */
package com.torvatec.psdz.programmer.spec.to.swt;

/**
 * The specification document number of the software enabling library.
 */
public class LHNumberInternal {

    private int mDocNumber;

    private int mSubDocNumber;

    private int mDocVersionNumber;

    public int getDocNumber() {
        return mDocNumber;
    }

    public void setDocNumber(int pDocNumber) {
        mDocNumber = pDocNumber;
    }

    public int getSubDocNumber() {
        return mSubDocNumber;
    }

    public void setSubDocNumber(int pSubDocNumber) {
        mSubDocNumber = pSubDocNumber;
    }

    public int getDocVersionNumber() {
        return mDocVersionNumber;
    }

    public void setDocVersionNumber(int pDocVersionNumber) {
        mDocVersionNumber = pDocVersionNumber;
    }

    @Override
    public String toString() {
        return "LHNumberInternal[" + mDocNumber + ", " + mSubDocNumber + ", " + mDocVersionNumber + "]";
    }
}
