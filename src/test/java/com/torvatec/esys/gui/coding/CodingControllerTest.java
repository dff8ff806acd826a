package com.torvatec.esys.gui.coding;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Coding: the CPS and the coding data of the ECUs of the actual SVT read from the stand-in vehicle. */
class CodingControllerTest {

    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + " \"BTLD_00002003_001_000_000\", \"CAFD_00002002_001_002_003\"], \"coding\": { \"CAFD_00002002_001_002_003\": \"A1B2C3\" },"
            + " \"cps\": \"00112233\" } ] }";

    static final Class<?>[] SERVICES = { CodingController.class,
            com.torvatec.psdz.facade.ECUBF.class, com.torvatec.psdz.facade.ConfigurationBF.class,
            com.torvatec.psdz.facade.LogBF.class, com.torvatec.psdz.facade.LogicBF.class,
            com.torvatec.psdz.facade.SecureEcuModesAndFeatureActivationBF.class };

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        PsdzConnection.close();
    }

    static <T extends Component> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Container) find((Container) child, type, found);
        }
        return found;
    }

    @Test
    void readsTheCodingDataAndCpsOfTheEcus() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new EsysFrame();
                    EsysController.openModule(ModuleId.CODINGVIEW.getKey(), null, null);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            CodingController controller = (CodingController) EsysController.getCurrentModule();
            PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
            // the panels of FA and actual SVT; the actual SVT is read from the vehicle
            List<ReadFileNamePanel> panels = find((Container) controller.getView(), ReadFileNamePanel.class, new ArrayList<>());
            panels.get(1).getReadWriteSupport().getController().read();
            NullProgressMonitor monitor = new NullProgressMonitor();
            controller.readCodingdata(monitor);
            controller.readCps(monitor);
            String report = monitor.getReport().stream().map(r -> r.getMessage()).collect(Collectors.joining());
            assertTrue(report.contains("ENGINE_01_0x12: CPS 00112233"), report);
            // the NCD of a CAF is read through its CAF file; without it in the PSdZ data the CAF is reported, nothing is stored
            assertTrue(report.contains("ENGINE_01_0x12 CAFD_00002002_001_002_003: "), report);
            assertTrue(!Files.exists(dir.resolve("NCD")) || Files.list(dir.resolve("NCD")).findAny().isEmpty());
        }
    }
}
