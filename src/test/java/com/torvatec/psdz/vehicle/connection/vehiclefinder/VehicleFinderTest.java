/*
 * Checks that the VehicleFinderBCI from the Registry, limited to the loopback, finds a
 * VehicleStandIn announcing itself there and reports its VIN, URL and diag address kind. After the
 * vehicle closes, a second search is expected to find nothing.
 */
package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.vehicle.connection.bci.VehicleFinderBCI;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The vehicle finder as the registry gives it, set to the loopback, answered by the stand-in vehicle's discovery there. */
class VehicleFinderTest {

    @Test
    void findsTheStandInVehicleOnTheLoopback() throws Exception {
        // Set before the finder is looked up and searches. It is cleared only at the very end of
        // the test.
        System.setProperty(VehicleFinder.LOOPBACK_ONLY_PROPERTY, "true");
        VehicleFinderBCI finder = Registry.getInstance().get(VehicleFinderBCI.class);
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse("{ \"vin\": \"ZZZ0STAND00000007\", \"gateway\": \"0x10\","
                + " \"ecus\": [ { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\" } ] }"), 0)) {
            // Discovery is started on 6811 before the finder searches.
            vehicle.startDiscovery(6811);

            // Each vehicle found becomes one string of id, URL and diag address kind, so the list
            // equality also checks that exactly one vehicle answered.
            List<String> found = Stream.of(finder.requestAvailableVehicles(500))
                    .map(v -> v.getId() + " " + v.getURL() + " " + v.getDiagAddressString()).collect(Collectors.toList());

            assertEquals(List.of("ZZZ0STAND00000007 tcp://127.0.0.1:6801 DIAGADR16"), found);
        }
        // once the vehicle is gone, nothing answers
        assertEquals(0, finder.requestAvailableVehicles(300).length);
        System.clearProperty(VehicleFinder.LOOPBACK_ONLY_PROPERTY);
    }
}
