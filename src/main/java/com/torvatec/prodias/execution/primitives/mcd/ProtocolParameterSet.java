package com.torvatec.prodias.execution.primitives.mcd;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDRequest;

/**
 * A primitive that sets protocol parameters of its logical link.
 */
public class ProtocolParameterSet extends AbstractDiagComPrimitive {

    public ProtocolParameterSet(MCDDbDiagComPrimitive pDbObject, MCDRequest pRequest) {
        super(pDbObject, pRequest);
    }
}
