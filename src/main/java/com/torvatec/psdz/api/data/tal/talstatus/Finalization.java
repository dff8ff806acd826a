package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

/**
 * Finalization step of a TAL line (e.g. reset and checks after programming).
 */
public class Finalization extends TALElement {

    public Finalization() {
    }
}
