/*
 * Holds the current, last and ship IStufe strings, set together by the three-argument constructor;
 * the no-argument constructor leaves all three null.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

public class IStufeReferences {

    public IStufeReferences(String pIStufeCurrent, String pIStufeLast, String pIStufeShip) {
        mIStufeCurrent = pIStufeCurrent;
        mIStufeLast = pIStufeLast;
        mIStufeShip = pIStufeShip;
    }

    public IStufeReferences() {
    }

    private String mIStufeShip;

    private String mIStufeLast;

    private String mIStufeCurrent;
}
