/*
 * Drives the certificates expert module against a VehicleStandIn whose ECU 0x12 holds a
 * self-signed binding certificate. SecurityModuleSupport opens the module and reads the SVT. The
 * test then reaches into the controller's private sub-controllers and views by field name, fills
 * in their inputs and fires their button actions. Each result is read back from the vehicle's
 * stored security values or from the module's status text, so the steps run in a fixed order:
 * export the bindings, write then read one memory object, write two SecOC counters then read, and
 * lock IPsec before trying to activate it.
 */
package com.torvatec.esys.gui.cert.controller;

import static com.torvatec.esys.gui.cert.SecurityModuleSupport.field;
import static com.torvatec.esys.gui.cert.SecurityModuleSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.cert.SecurityModuleSupport;
import com.torvatec.esys.gui.cert.view.CertExpertIPsecView;
import com.torvatec.esys.gui.cert.view.CertExpertSecOcView;
import com.torvatec.esys.gui.cert.view.SingleMOView;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;

import java.awt.Container;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Certificates expert: the bindings tab reads the vehicle's bindings; a single memory object is written and read back; SecOC counter write and read; IPsec lock. */
class CertExpertControllerTest {

    /**
     * Static, so JUnit shares one temporary directory across the class; it is handed to
     * openAndReadSvt, and the bindings export is searched for in its CERT subfolder.
     */
    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // PsdzConnection is closed through a static call, so without this the connection would
        // stay open after the test.
        PsdzConnection.close();
    }

    /**
     * Builds a self-signed X.509 certificate on a fresh EC key pair, with subject and issuer both
     * CN=name and serial 1, valid from now for 86400000 ms (24 hours), and returns its DER bytes
     * as Base64.
     */
    private static String certificate(String name) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        KeyPair key = generator.generateKeyPair();
        X500Name subject = new X500Name("CN=" + name);
        return Base64.getEncoder().encodeToString(new JcaX509v3CertificateBuilder(subject, BigInteger.ONE, new Date(),
                new Date(System.currentTimeMillis() + 86400000L), subject, key.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(key.getPrivate())).getEncoded());
    }

    /** Selects the type and runs the tab's button; @return the text of the tab afterwards */
    private static String runTab(Object tabController, SecurityMemoryObjectTypeEto type, String content) throws Throwable {
        // The view field is private to the tab controller, so it is read reflectively; the first
        // JTextArea in the view serves as both the tab's input and its output.
        SingleMOView view = (SingleMOView) field(tabController, "view");
        JTextArea text = find(view, JTextArea.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            // Combo box index 1 holds the memory object type; content is set only when writing,
            // while the read tab passes null and keeps the area's text.
            find(view, JComboBox.class).get(1).setSelectedItem(type);
            if (content != null) text.setText(content);
        });
        // The tab's button is the first JButton that carries an Action; get() throws if none does.
        SecurityModuleSupport.run(find(view, JButton.class).stream().filter(b -> b.getAction() != null).findFirst().get().getAction());
        // An empty task run through invokeAndWait returns only after every event queued before it,
        // so text updates the action posted to the event thread are applied before the text is
        // read.
        SwingUtilities.invokeAndWait(() -> { });
        return text.getText();
    }

    @Test
    void readsTheBindingsAndWritesAndReadsASingleMemoryObject() throws Throwable {
        String binding = certificate("binding");
        // The certificate is stored in the BINDING value of ECU 0x12 as hex of its DER bytes,
        // while the test compares in Base64; every later check also reads from 0x12.
        String vehicleJson = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
                + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
                + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
                + "   \"comParams\": { \"CERT_VERSION\": 2, \"IS_CERT_ENABLED\": 1, \"SECOC_ENABLED\": 1, \"IPSEC_ENABLED\": 1 }, \"security\": { \"BINDING\": \""
                + HexFormat.of().formatHex(Base64.getDecoder().decode(binding)) + "\" } } ] }";
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(vehicleJson), 0)) {
            CertExpertController controller = (CertExpertController) SecurityModuleSupport.openAndReadSvt(dir, vehicle,
                    ModuleId.CERTIFICATEEXPERTVIEW);

            ((BindingsController) field(controller, "bindingDistributionController")).generateJSONOtherBindingFile();
            // listFiles returns null when CERT is missing, and files[0] then throws, as it also
            // does when no _VehicleBindings file was written.
            File[] files = dir.resolve("CERT").toFile().listFiles((d, name) -> name.contains("_VehicleBindings"));
            // the file is JSON as Gson writes it, which escapes the Base64 padding
            assertTrue(Files.readString(files[0].toPath()).contains(binding.replace("=", "")));

            String other = certificate("other binding");
            runTab(field(controller, "writeSingleMOController"), SecurityMemoryObjectTypeEto.OTHER_BINDING, other);
            String read = runTab(field(controller, "readSingleMOController"), SecurityMemoryObjectTypeEto.OTHER_BINDING, null);
            assertTrue(read.contains(other), read);

            // SecOC: the counter is entered as hex and written to the SecOC ECU; a lower one is refused, the counter read stays
            CertExpertSecOcView secOc = (CertExpertSecOcView) field(field(controller, "secOcController"), "secOcView");
            JTextField counter = (JTextField) field(secOc, "counterTextField");
            // 1F is entered as hex: 0x1F = 31, which the vehicle's SECOC_COUNTER then holds as the
            // string 31.
            SwingUtilities.invokeAndWait(() -> counter.setText("1F"));
            SecurityModuleSupport.run(secOc.getWriteSecOcButton().getAction());
            assertEquals("31", vehicle.getVehicle().getSecurity(0x12, "SECOC_COUNTER"));
            // 1E = 30 is below the stored 31; after this write and a read, the status must show
            // counter 31 and no message about setting it to 30.
            SwingUtilities.invokeAndWait(() -> counter.setText("1E"));
            SecurityModuleSupport.run(secOc.getWriteSecOcButton().getAction());
            SecurityModuleSupport.run(secOc.getReadSecOcButton().getAction());
            String status = SecurityModuleSupport.status((Container) controller.getView());
            assertTrue(status.contains(": SecOC counter 31") && !status.contains("SecOC counter set to 30"), status);

            // IPsec: locked, the key exchange can no longer be started
            CertExpertIPsecView ipSec = (CertExpertIPsecView) field(field(controller, "ipSecController"), "ipSecView");
            SecurityModuleSupport.run(ipSec.getLockButton().getAction());
            assertEquals("LOCKED", vehicle.getVehicle().getSecurity(0x12, "IPSEC"));
            SecurityModuleSupport.run(ipSec.getActivateButton().getAction());
            assertTrue(SecurityModuleSupport.status((Container) controller.getView()).contains("FORBIDDEN"));
        }
    }
}
