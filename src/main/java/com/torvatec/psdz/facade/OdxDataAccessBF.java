package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.OdxDataAccess;
import com.torvatec.psdz.api.data.ProgrammingProtocol;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.util.SvtUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Answers from the vehicle description (ODX data) of a target selector, without a vehicle connection: each call
 * works in a session of its own that is bound to no vehicle and is released at the end.
 */
public class OdxDataAccessBF implements OdxDataAccess {

    private final OdxAccessBCI mOdxAccess;

    public OdxDataAccessBF(OdxAccessBCI pOdxAccess) {
        mOdxAccess = pOdxAccess;
    }

    private <T> T inSession(TargetSelector pTargetSelector, Function<ConnectionSessionData, T> pWork) {
        Precondition.notNull(pTargetSelector, "targetSelector");
        ConnectionSessionData session = new ConnectionSessionData(pTargetSelector, null, null, null);
        try {
            return pWork.apply(session);
        } finally {
            mOdxAccess.release(session);
            Registry.getInstance().release(session);
        }
    }

    @Override
    @LogAPI
    public DiagAddress getVcmDiagAddress(TargetSelector pTargetSelector) {
        return inSession(pTargetSelector,
                s -> Registry.getInstance().get(LinkPoolBCI.class, s).getSystemFunctionECUId(SystemFunction.VCM).getDiagAddress());
    }

    /**
     * The ECUs of the SVT that can be programmed with the protocol: UDS unless the ECU speaks KWP2000, HTTP and the
     * mirror protocol where their com parameters enable them.
     */
    @Override
    @LogAPI
    public List<DiagAddress> getDiagAddressesForProgrammingProtocol(ProgrammingProtocol pProtocol, TargetSelector pTargetSelector, SVT pSvt) {
        Precondition.notNull(pSvt, "sVT");
        return inSession(pTargetSelector, s -> {
            VehicleSpecification specification = Registry.getInstance().get(VehicleSpecification.class, s);
            List<DiagAddress> result = new ArrayList<>();
            for (ECU ecu : pSvt.getECUs()) {
                ECUProperties properties = specification.getECUProperties(ecu.getPrimaryKey());
                boolean supported = pProtocol == ProgrammingProtocol.KWP2000 ? properties.isKWP2000()
                        : pProtocol == ProgrammingProtocol.UDS ? !properties.isKWP2000()
                        : pProtocol == ProgrammingProtocol.HTTP ? properties.isHttpEnabled()
                        : pProtocol == ProgrammingProtocol.MIRROR && properties.isMirrorProtocolSupported();
                if (supported) {
                    result.add(ecu.getPrimaryDiagAddress());
                }
            }
            return result;
        });
    }

    /**
     * The vehicle description holds no high-voltage support flag, so this is refused.
     */
    @Override
    @LogAPI
    public List<DiagAddress> getDiagAddressesForHighVoltageSupportEcus(TargetSelector pTargetSelector, SVT pSvt) {
        throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__, "the vehicle description of " + pTargetSelector
                + " names no high-voltage support ECUs");
    }

    /**
     * The vehicle description maps no application number to a protocol, so this is refused.
     */
    @Override
    @LogAPI
    public ProgrammingProtocol getProgrammingProtocolForApplicationNumber(TargetSelector pTargetSelector, int pApplicationNumber) {
        throw new PSdZStateException(PSdZErrorCodes.JOB_FAILED_WITH__, "the vehicle description of " + pTargetSelector
                + " gives no protocol for application number " + pApplicationNumber);
    }

    /**
     * Fills the ECU's bus connections, details, status and PDX information from the vehicle description.
     */
    @Override
    @LogAPI
    public void fillEcu(TargetSelector pTargetSelector, ECU pEcu) {
        Precondition.notNull(pEcu, "eCU");
        inSession(pTargetSelector, s -> {
            SvtUtil.addECUPropertiesToSVT(s, new StandardSVT(new ECU[] { pEcu }));
            return null;
        });
    }
}
