/*
 * Runs the certificate comfort module against a VehicleStandIn whose ECU 0x12 holds a newly
 * generated CSR, with BackendStandIns started in the temp directory. The first test reads SVT and
 * VIN and writes the CBB request file through the offline controller. It then runs the online
 * write-all action and reads the certificate back from the ECU, which the backend's CA must have
 * issued. The second test writes, opens and sends the request file offline and checks the ECU has
 * no BINDING yet. It then opens the saved response and writes it, after which the ECU holds a
 * CA-issued certificate and a BINDING. The backends stop in finally, and the connection is closed
 * after each test.
 */
package com.torvatec.esys.gui.cert.controller;

import static com.torvatec.esys.gui.cert.SecurityModuleSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.cert.CertFileNameUtils;
import com.torvatec.esys.domain.cert.CertLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzSecurityManagement;
import com.torvatec.esys.gui.JsonFileHandlingController;
import com.torvatec.esys.gui.cert.SecurityModuleSupport;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.standin.backend.BackendStandIns;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;

import java.awt.Container;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Properties;
import java.util.Set;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Certificates comfort: SVT and VIN read from the vehicle, CBB request file, online request whose answer is written to the vehicle; offline: the request file sent, the saved response file written. */
class CertComfortControllerTest {

    /**
     * Shared by both tests: each keeps its backend files in its own subfolder, and the second test
     * also its whole configuration under offline.
     */
    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    /** @return a vehicle whose ECU 0x12 is certificate capable and holds the certificate request (CSR) */
    static String vehicle() throws Exception {
        // Each call makes a new 2048-bit RSA key; the CSR signed with it names CN=ENGINE_01, and
        // its DER bytes go into the vehicle JSON as hex.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair key = generator.generateKeyPair();
        byte[] csr = new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=ENGINE_01"), key.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(key.getPrivate())).getEncoded();
        // Only 0x12 has comParams and a security entry, which makes it the one certificate ECU
        // that the count below expects.
        return "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
                + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
                + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
                + "   \"comParams\": { \"CERT_VERSION\": 2, \"IS_CERT_ENABLED\": 1 }, \"security\": { \"CERTIFICATE\": \""
                + HexFormat.of().formatHex(csr) + "\" } } ] }";
    }

    @Test
    void readsTheVehicleWritesARequestFileAndWritesTheBackendsCertificates() throws Throwable {
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
        BackendStandIns backends = BackendStandIns.start(settings);
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(vehicle()), 0)) {
            // The backends' JVM options become system properties before the module is opened.
            backends.getJvmOptions().forEach(System::setProperty);
            CertComfortController controller = (CertComfortController) SecurityModuleSupport.openAndReadSvt(dir, vehicle,
                    ModuleId.CERTIFICATECOMFORTVIEW);
            // The server URL list is set after the module opened and before either online or
            // offline request runs.
            PropertyManager.setProperty(PropertyConstants.PROPERTY_CERT_SERVER_URL_LIST, backends.getProgramSettings().get("CERT_SERVER_URL_LIST"));
            assertEquals(1, controller.getCertEcuList().size());
            assertEquals("ZZZ0STAND00000001", controller.getVin());

            // offline: the request file holds the CSR read from the ECU
            ((CertComfortOfflineController) field(controller, "offlineComfortController")).startGenerateJSONRequestFile();
            // Request files are found by name in the CERT folder of the test directory, leaving
            // out names that contain offline.
            File[] requests = dir.resolve("CERT").toFile().listFiles((d, name) -> name.contains("_CbbRequest_") && !name.contains("offline"));
            assertTrue(Files.readString(requests[0].toPath()).contains("ENGINE_01"));

            // online: the CSR goes to the backend; the certificate it issues is written to the ECU and checked
            SecurityModuleSupport.run(((CertComfortOnlineController) field(controller, "onlineComfortController")).getView()
                    .getWriteAllAtOneOnlineButton().getAction());
            // Reads the certificate back from ECU 0x12 over the open connection, using the SVT
            // model the module read.
            Set<SecurityMemoryObjectEto> read = PsdzSecurityManagement.getInstance().readSecurityMemoryObjects(CertLogic.getSvtModel(),
                    Set.of(new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01")), SecurityMemoryObjectTypeEto.CERTIFICATE)
                    .getResultObject().getMemoryObjects();
            // The memory object holds the certificate as Base64 DER, while the vehicle's own
            // stored value in the second test is hex.
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(Base64.getDecoder().decode(read.iterator().next().getSerializedCertificate())));
            // The issuer equals the CA subject, so the backend's CA issued the written
            // certificate.
            assertEquals(backends.getCaCertificate().getSubjectX500Principal(), certificate.getIssuerX500Principal());
            // status first lets queued UI updates run, so the result line written by the action is
            // present.
            String status = SecurityModuleSupport.status((Container) controller.getView());
            assertTrue(status.contains("Certificates: \t\tOK"), status);
        } finally {
            backends.stop();
        }
    }

    @Test
    void sendsTheRequestFileAndWritesTheSavedResponseFile() throws Throwable {
        Properties settings = new Properties();
        settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend2")).toString());
        BackendStandIns backends = BackendStandIns.start(settings);
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(vehicle()), 0)) {
            backends.getJvmOptions().forEach(System::setProperty);
            // A separate directory gives this test its own configuration, CERT folder and request
            // files.
            CertComfortController controller = (CertComfortController) SecurityModuleSupport.openAndReadSvt(dir.resolve("offline"), vehicle,
                    ModuleId.CERTIFICATECOMFORTVIEW);
            PropertyManager.setProperty(PropertyConstants.PROPERTY_CERT_SERVER_URL_LIST, backends.getProgramSettings().get("CERT_SERVER_URL_LIST"));
            CertComfortOfflineController offline = (CertComfortOfflineController) field(controller, "offlineComfortController");
            offline.startGenerateJSONRequestFile();
            File cert = dir.resolve("offline/CERT").toFile();
            ((JsonFileHandlingController) field(offline, "jsonCbbRequestFileHandlingController")).open(
                    cert.listFiles((d, name) -> name.contains("_CbbRequest_") && !name.contains("offline"))[0]);
            // Sending the opened request goes to the backend, and the answer is saved in the CERT
            // folder under a name containing FETCH_CERT_CALCULATION_RESULT_CTO, which the step
            // below looks for.
            SecurityModuleSupport.run(offline.getView().getSendCbbRequestButton().getAction());
            // the request was only sent: the ECU still holds its CSR
            assertNull(vehicle.getVehicle().getSecurity(0x12, "BINDING"));

            ((JsonFileHandlingController) field(offline, "jsonResponseFileHandlingController")).open(
                    cert.listFiles((d, name) -> name.contains(CertFileNameUtils.FETCH_CERT_CALCULATION_RESULT_CTO))[0]);
            // Writing the opened response file puts the certificate and a BINDING into ECU 0x12.
            SecurityModuleSupport.run(offline.getView().getWriteCbbResponseButton().getAction());
            // The vehicle stores the certificate as hex DER, so it is parsed from hex rather than
            // Base64.
            X509Certificate written = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                    new ByteArrayInputStream(HexFormat.of().parseHex(vehicle.getVehicle().getSecurity(0x12, "CERTIFICATE"))));
            assertEquals(backends.getCaCertificate().getSubjectX500Principal(), written.getIssuerX500Principal());
            assertNotNull(vehicle.getVehicle().getSecurity(0x12, "BINDING"));
        } finally {
            backends.stop();
        }
    }
}
