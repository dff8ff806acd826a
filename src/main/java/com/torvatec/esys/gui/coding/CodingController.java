package com.torvatec.esys.gui.coding;

import java.awt.Frame;

/**
 * Module controller of the coding module (CODINGVIEW): the FA, the actual and the target SVT with
 * their compare tree, and the default coding row of {@link CodingView}.
 */
public class CodingController extends AbstractCodingController {

    public CodingController(final Frame frame) {
        super(frame);
    }
}
