package com.torvatec.psdz.api.data.tal.talstatus;

import com.torvatec.psdz.api.data.tal.TALElement;

/**
 * Authentication step of a TAL line.
 */
public class Authentication extends TALElement {

    public Authentication() {
    }
}
