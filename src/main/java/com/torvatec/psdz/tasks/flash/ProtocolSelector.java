package com.torvatec.psdz.tasks.flash;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;

/**
 * HTTP when it is preferred and the ECU supports it (for bootloaders only when it flashes
 * bootloaders over HTTP); KWP2000 for ECUs of the older electrical system; UDS otherwise.
 */
public class ProtocolSelector implements ProtocolSelectorBCI {

    @Override
    public Protocol select(Node pNode, SGBMID pSwe, Protocol pPreferredProtocol) {
        ECUProperties properties = pNode != null ? pNode.getEcuInformation() : null;
        if (properties == null) {
            return Protocol.UDS;
        }
        if (pPreferredProtocol == Protocol.HTTP && properties.isHttpEnabled()
                && (pSwe.getProcessClass() != ProcessClass.PC_BTLD || properties.isHttpBtldFlashEnabled())) {
            return Protocol.HTTP;
        }
        return properties.isKWP2000() ? Protocol.KWP2000 : Protocol.UDS;
    }
}
