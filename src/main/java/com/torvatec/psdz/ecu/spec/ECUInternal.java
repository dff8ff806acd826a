package com.torvatec.psdz.ecu.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.data.PSdZResponse;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.ecu.impl.ECUImpl;

import java.util.List;

import org.w3c.dom.Document;

/**
 * Reads what the ECUs of a vehicle hold: SVK/SVT, coding data, serial numbers, context
 * information.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = ECUImpl.class)
public interface ECUInternal {

    /**
     * @return the SVT of the ECUs that answer a functional request
     */
    StandardSVT requestSVT(ConnectionInternal pConnection);

    /**
     * @return the SVT of the given ECUs; ECUs that do not answer are left out
     */
    StandardSVT requestSVT(ConnectionInternal pConnection, List<ECUIdentifier> pInstalledECUList);

    /**
     * @return the addresses of the ECUs of the SVT whose SVK holds only default entries
     */
    List<DiagAddress> requestSVTContainsDefaultEntries(StandardSVT pSVT);

    /**
     * Completes the ECU with its SVK and the properties of the vehicle description.
     */
    void fillECU(ConnectionInternal pConnection, ECU pECU);

    byte[] requestCPS(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier);

    NCD requestNCD1(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, SGBMID pCafId);

    NCD requestNCD1(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, NCD pPrepared);

    NCD requestNCD2(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, Document pCaf);

    NCD requestNCD2(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, NCD pPrepared);

    byte[] requestECUSerialNumber(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier);

    byte[] requestDevelopmentInfo(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, SGBMID pSGBMID);

    /**
     * @return the odometer reading (total distance) of the vehicle
     */
    Long requestGWSZ(ConnectionInternal pConnection);

    List<BusName> requestECUConnectedBusses(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier);

    /**
     * @return the ECUs of the SVT whose connected buses differ from the vehicle description
     */
    List<ECUIdentifier> checkECUConnectedBussesInSVT(ConnectionInternal pConnection, SVT pSVT);

    List<ECUContextInfo> requestContextInfoFromVehicle(ConnectionInternal pConnection, List<ECUIdentifier> pECUs,
            List<ECUContextItem> pContextItems);

    /**
     * Tells the ECUs of the SVT which ECU is the master of the personalisation data.
     */
    PSdZResponse updatePiaPortMaster(ConnectionInternal pConnection, SVT pSvt);
}
