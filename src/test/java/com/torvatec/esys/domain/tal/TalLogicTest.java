package com.torvatec.esys.domain.tal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.facade.ConfigurationBF;
import com.torvatec.psdz.facade.ECUBF;
import com.torvatec.psdz.facade.LogBF;
import com.torvatec.psdz.facade.LogicBF;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The TAL from an actual to a target SVT file, through TalLogic and PsdzLogic on the connected stand-in vehicle. */
class TalLogicTest {

    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + " \"BTLD_00002003_001_000_000\", \"SWFL_00002001_004_001_000\"], \"coding\": { \"CAFD_00002002_001_002_003\": \"A1B2\" } } ] }";

    static final Class<?>[] SERVICES = { ECUBF.class, ConfigurationBF.class,
            LogBF.class, LogicBF.class };

    private static SvtLogic svt(Path dir, String name, int swflMain, int cafdMain) throws Exception {
        Path file = Files.writeString(dir.resolve(name), "<s:svt xmlns:s=\"http://torvatec.com/2005/psdz.data.svt\" version=\"1\">"
                + "<standardSVT svtVersion=\"5\"><ecu baseVariant=\"ENGINE_01\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"18\"/>"
                + "</diagnosticAddresses><standardSVK>" + part("HWEL", "00002000", 1) + part("BTLD", "00002003", 1)
                + part("SWFL", "00002001", swflMain) + part("CAFD", "00002002", cafdMain) + "</standardSVK></ecu></standardSVT></s:svt>");
        SvtLogic logic = new SvtLogic();
        logic.open(file.toFile());
        return logic;
    }

    private static String part(String pc, String id, int main) {
        return "<partIdentification><processClass>" + pc + "</processClass><id>" + id + "</id><mainVersion>" + main
                + "</mainVersion><subVersion>0</subVersion><patchVersion>0</patchVersion></partIdentification>";
    }

    @Test
    void plansTheSoftwareAndCodingThatDifferBetweenTheSvts(@TempDir Path dir) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
            TalLogic talLogic = new TalLogic();
            talLogic.generateTal(new TalCalcConfig(svt(dir, "ist.xml", 4, 1), svt(dir, "soll.xml", 5, 2)));

            List<String> plan = talLogic.getModelAsPsdz().getTALLines().stream().map(l -> l.getTACategories() + " "
                    + l.getTACategory().getTAs().stream().map(ta -> String.valueOf(ta.getSGBMID())).collect(Collectors.joining(",")))
                    .collect(Collectors.toList());
            assertEquals(List.of("SW_DEPLOY SWFL_00002001_005_000_000", "CD_DEPLOY CAFD_00002002_002_000_000"), plan);
        } finally {
            PsdzConnection.close();
        }
    }
}
