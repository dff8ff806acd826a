package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

/**
 * Preparation step of a TAL line (e.g. switching the ECU to programming or coding mode).
 */
public class Preparation extends TALElement {

    public Preparation() {
    }
}
