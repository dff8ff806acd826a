package com.torvatec.psdz.bn2000.mapping.bci;

import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MECU;

public interface MischverbauConverterBCI {

    MECU mapECUtoMECU(ECU p0);
}
