package com.torvatec.esys.gui;

import com.torvatec.psdz.api.data.StandardFA;

/** The FA that the screen tests put into the stand-in vehicle: an F020 of type 1A11, without VIN or options. */
public final class TestFa {

    private TestFa() {
    }

    public static StandardFA f020() {
        StandardFA fa = new StandardFA();
        fa.setVersion(3);
        fa.setEntwicklungsbaureihe("F020");
        fa.setType("1A11");
        fa.setZeitkriterium("0313");
        fa.setLackcode("0A96");
        fa.setPolstercode("LCSW");
        return fa;
    }
}
