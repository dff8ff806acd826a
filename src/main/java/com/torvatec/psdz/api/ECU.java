/*
 * Declares the per-ECU vehicle service with DEFAULT registry scope. Every method except
 * requestSVTContainsDefaultEntries takes the Connection handle, mostly together with an ECU
 * identifier. The methods return raw bytes or data objects.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.GWSZ;
import com.torvatec.psdz.api.data.PSdZResponseCto;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUContextInfo;
import com.torvatec.psdz.api.data.ecu.ECUContextItem;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;
import java.util.List;
import javax.annotation.Nonnull;

/**
 * Vehicle access to single ECUs: SVT and SVK, coding data, serial numbers, buses and context information.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = "com.torvatec.psdz.facade.ECUBF")
public interface ECU extends Service {

    byte[] requestCPS(Connection pConnection, ECUIdentifier pECUIdentifier);

    /**
     * The NCD is requested either by the CAF's SGBMID or from an NCD prepared beforehand.
     */
    NCD requestNCD(Connection pConnection, ECUIdentifier pECUIdentifier, SGBMID pCAF);

    NCD requestNCD(Connection pConnection, ECUIdentifier pECUIdentifier, NCD pNCDPrepared);

    /**
     * Takes the data-model ECU, written with its full name because it shares the simple name ECU
     * with this interface.
     */
    void fillECU(Connection pConnection, com.torvatec.psdz.api.data.ecu.ECU pECU);

    StandardSVT requestSVT(Connection pConnection);

    /**
     * The second form also takes a list of installed ECU identifiers.
     */
    StandardSVT requestSVT(Connection pConnection, List<ECUIdentifier> pInstalledECUList);

    /**
     * Works on an SVT already obtained, needs no vehicle connection, and requires the SVT to be
     * non-null.
     */
    List<DiagAddressCto> requestSVTContainsDefaultEntries(@Nonnull StandardSVT pSVT);

    byte[] requestECUSerialNumber(Connection pConnection, ECUIdentifier pECUId);

    byte[] requestDevelopmentInfo(Connection pConnection, ECUIdentifier pECUID, SGBMID pSGBMID);

    GWSZ requestGWSZ(Connection pConnection);

    List<BusName> requestECUConnectedBusses(Connection pConnection, ECUIdentifier pECUID);

    List<ECUIdentifier> checkECUConnectedBussesInSVT(Connection pConnection, SVT pSVT);

    List<ECUContextInfo> requestContextInfoFromVehicle(Connection pConnection, List<ECUIdentifier> pECUs, List<ECUContextItem> pContextItems);

    PSdZResponseCto<ECUIdentifier> updatePiaPortierungsmaster(Connection pConnection, SVT pSvt);
}
