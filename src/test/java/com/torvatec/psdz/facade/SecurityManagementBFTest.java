/*
 * Checks that SecurityManagement.calculateBindingDistribution, taken from the Registry, returns
 * only the wanted security memory objects that have no matching object among those read from the
 * vehicle. The binding helper builds each object from an address, a type and certificate text. The
 * one test compares the returned set with the three objects expected.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.SecurityManagement;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectEto;
import com.torvatec.psdz.api.data.certificate.SecurityMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.registry.Registry;

/** Of the bindings the certificate backend made, only those the vehicle lacks are to be written. */
class SecurityManagementBFTest {

    /**
     * Names the ECU "ECU_" plus the decimal address, so 0x12 becomes ECU_18. Both sets are built
     * by this helper, so a wanted object and a vehicle object for the same address carry equal
     * identifiers.
     */
    private static SecurityMemoryObjectEto binding(int pAddress, SecurityMemoryObjectTypeEto pType, String pCertificate) {
        SecurityMemoryObjectEto object = new SecurityMemoryObjectEto();
        object.setEcu(new ECUIdentifierCto(new DiagAddressCto(pAddress), "ECU_" + pAddress));
        object.setType(pType);
        object.setSerializedCertificate(pCertificate);
        return object;
    }

    @Test
    void distributesOnlyTheBindingsTheVehicleDoesNotHold() {
        // Expected to be left out. The vehicle holds a BINDING at 0x12 whose certificate differs
        // only by a line break where this one has a space.
        SecurityMemoryObjectEto held = binding(0x12, SecurityMemoryObjectTypeEto.BINDING, "MIIB AAAA");
        SecurityMemoryObjectEto otherEcu = binding(0x13, SecurityMemoryObjectTypeEto.BINDING, "MIIBAAAA");
        SecurityMemoryObjectEto otherType = binding(0x12, SecurityMemoryObjectTypeEto.OTHER_BINDING, "MIIBAAAA");
        SecurityMemoryObjectEto changed = binding(0x14, SecurityMemoryObjectTypeEto.BINDING, "MIIBBBBB");
        // Two vehicle objects. The one at 0x12 matches held. The one at 0x14 has the same type as
        // changed but other certificate text, so changed must still be written.
        Set<SecurityMemoryObjectEto> inVehicle = Set.of(binding(0x12, SecurityMemoryObjectTypeEto.BINDING, "MIIB\nAAAA"),
                binding(0x14, SecurityMemoryObjectTypeEto.BINDING, "MIIBAAAA"));

        Set<SecurityMemoryObjectEto> toWrite = Registry.getInstance().get(SecurityManagement.class)
                .calculateBindingDistribution(Set.of(held, otherEcu, otherType, changed), inVehicle);

        // otherEcu has an address the vehicle lacks, and otherType has a type it lacks at 0x12.
        // Together with changed these make up the whole expected set, and Set equality ignores
        // order.
        assertEquals(Set.of(otherEcu, otherType, changed), toWrite);
    }
}
