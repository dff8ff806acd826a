package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.certificate.EcuAuthResultCto;
import com.torvatec.psdz.api.data.certificate.EcuAuthStatusCodeEto;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.IPSecEcuResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.securemodeandactivation.ReadEcuUidResultCto;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PsdzResultStatusEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.mapper.DiagAdressMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuAuthResultMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuAuthStatusCodeMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuFailureResponseMapperImpl;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapperImpl;
import com.torvatec.psdz.facade.mapper.FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl;
import com.torvatec.psdz.facade.mapper.GetSecOcCounterMapperImpl;
import com.torvatec.psdz.facade.mapper.IPSecEcuResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadEcuUidResultMapperImpl;
import com.torvatec.psdz.facade.mapper.ReadSecurityMemoryObjectResultMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectMapperImpl;
import com.torvatec.psdz.facade.mapper.SecurityMemoryObjectTypeMapperImpl;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The security jobs of the facade that run on the vehicle's ECUs, against the stand-in vehicle. */
class SecurityManagementBFVehicleTest {

    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"serial\": \"0A0B0C0D\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"] },"
            + " { \"address\": \"0x13\", \"baseVariant\": \"BRAKE_01\", \"sgbmids\": [\"HWEL_00003000_001_000_000\"] } ] }";

    /** The registry and the mappers find their implementors by name; naming them here has them compiled with the test. */
    static final Class<?>[] SERVICES = { SecurityManagementBF.class, LogBF.class, ECUBF.class, ConfigurationBF.class,
            EcuIdentifierMapperImpl.class, DiagAdressMapperImpl.class,
            ReadEcuUidResultMapperImpl.class, IPSecEcuResultMapperImpl.class,
            EcuFailureResponseMapperImpl.class, SecurityMemoryObjectMapperImpl.class,
            SecurityMemoryObjectTypeMapperImpl.class,
            ReadSecurityMemoryObjectResultMapperImpl.class,
            FetchCertificatesBindingsAndKeypacksCalculationResultMapperImpl.class,
            EcuAuthResultMapperImpl.class, EcuAuthStatusCodeMapperImpl.class,
            GetSecOcCounterMapperImpl.class };

    private static final ECUIdentifierCto ENGINE = new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01");
    private static final ECUIdentifierCto BRAKE = new ECUIdentifierCto(new DiagAddressCto(0x13), "BRAKE_01");
    private static final ECUIdentifierCto ABSENT = new ECUIdentifierCto(new DiagAddressCto(0x40), "SEAT_01");

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    private static ECU ecu(int pAddress, String pBaseVariant) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(pAddress));
        ecu.setBaseVariant(pBaseVariant);
        return ecu;
    }

    private static final SVT SVT_IST = new SVT(new ECU[] { ecu(0x10, "GATEWAY_01"), ecu(0x12, "ENGINE_01"), ecu(0x13, "BRAKE_01") });

    private static Connection connect(VehicleStandIn pVehicle) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(pVehicle.getPort()));
        return PsdzConnection.open("tcp://127.0.0.1:" + pVehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
    }

    private static Set<ECUIdentifierCto> failed(Set<EcuFailureResponseCto> pFailures) {
        return pFailures.stream().map(f -> f.getEcu()).collect(Collectors.toSet());
    }

    @Test
    void readsTheUniqueIdsOfTheEcusThatHaveOne() throws Exception {
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            GenericPsdzResult<ReadEcuUidResultCto> result = Registry.getInstance().get(SecurityManagement.class)
                    .readEcuUid(connect(vehicle), Set.of(ENGINE, BRAKE, ABSENT), SVT_IST);

            assertEquals("0A0B0C0D", result.getResultObject().getEcuUids().get(ENGINE).getEcuUid());
            assertEquals(Set.of(ENGINE), result.getResultObject().getEcuUids().keySet());
            // the brake ECU has no id to tell, the absent one is not in the SVT
            assertEquals(Set.of(BRAKE, ABSENT), failed(result.getResultObject().getFailureResponse()));
            assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, result.getStatus());
        }
    }

    @Test
    void locksIpSecSoThatItCannotBeStartedAgainAndKeepsWrittenObjects() throws Exception {
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            Connection connection = connect(vehicle);
            SecurityManagement service = Registry.getInstance().get(SecurityManagement.class);

            GenericPsdzResult<IPSecEcuResultCto> started = service.activateIPSecECUs(connection, SVT_IST, Set.of(ENGINE));
            assertEquals(Set.of(ENGINE), started.getResultObject().getSuccessfulEcus());
            assertEquals(PsdzResultStatusEto.FINISHED, started.getStatus());
            assertEquals(Set.of(BRAKE), service.lockIPSecECUs(connection, SVT_IST, Set.of(BRAKE)).getResultObject().getSuccessfulEcus());
            GenericPsdzResult<IPSecEcuResultCto> refused = service.activateIPSecECUs(connection, SVT_IST, Set.of(ENGINE, BRAKE));
            assertEquals(Set.of(ENGINE), refused.getResultObject().getSuccessfulEcus());
            assertEquals(Set.of(BRAKE), failed(refused.getResultObject().getEcuSecFailureEcus()));

            SecurityMemoryObjectEto binding = new SecurityMemoryObjectEto();
            binding.setEcu(ENGINE);
            binding.setType(SecurityMemoryObjectTypeEto.BINDING);
            binding.setSerializedCertificate("MIIBAAAA");
            assertEquals(Set.of(), service.writeSecurityMemoryObjects(connection, SVT_IST, Set.of(binding)).getResultObject());
            Set<SecurityMemoryObjectEto> read = service.readSecurityMemoryObjects(connection, SVT_IST, Set.of(ENGINE, BRAKE),
                    SecurityMemoryObjectTypeEto.BINDING).getResultObject().getMemoryObjects();
            assertEquals(Set.of("MIIBAAAA"), read.stream().map(o -> o.getSerializedCertificate()).collect(Collectors.toSet()));
        }
    }

    @Test
    void reportsTheEcuAuthStatusAndKeepsTheSecOcCounterFromGoingBack() throws Exception {
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            Connection connection = connect(vehicle);
            SecurityManagement service = Registry.getInstance().get(SecurityManagement.class);

            service.lockEcuAuth(connection, SVT_IST, Set.of(BRAKE));
            GenericPsdzResult<EcuAuthResultCto> started = service.activateEcuAuth(connection, SVT_IST, Set.of(ENGINE, BRAKE));
            assertEquals(Map.of(ENGINE, EcuAuthStatusCodeEto.OK, BRAKE, EcuAuthStatusCodeEto.FORBIDDEN),
                    started.getResultObject().getEcuAuthStatus());
            assertEquals(Set.of(BRAKE), failed(started.getResultObject().getEcuSecFailureEcus()));

            assertEquals(PsdzResultStatusEto.FINISHED, service.setSecOcCounter(connection, ENGINE, 5).getStatus());
            assertEquals(5, service.getSecOcCounter(connection, ENGINE).getResultObject().getSecOcCounter());
            assertEquals(PsdzResultStatusEto.FINISHED_WITH_ERROR, service.setSecOcCounter(connection, ENGINE, 3).getStatus());
            assertEquals(5, service.getSecOcCounter(connection, ENGINE).getResultObject().getSecOcCounter());
        }
    }
}
