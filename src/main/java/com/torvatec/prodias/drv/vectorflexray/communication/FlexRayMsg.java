/*
 * Carries a message for a FlexRay bus as target address, source address and payload bytes,
 * convertible to and from an AddressLabel.
 */
package com.torvatec.prodias.drv.vectorflexray.communication;

import com.torvatec.prodias.util.Hex;

import java.util.Objects;

import lombok.Value;

/**
 * Represent a payload for communication on a FlexRay bus.
 */
@Value
public class FlexRayMsg {
    private final int targetAddress;
    private final int sourceAddress;
    private final byte[] payload;

    public FlexRayMsg(AddressLabel addressLabel, byte[] payload) {
        // Target is passed first because this constructor takes target before source, while
        // AddressLabel orders source first.
        this(Objects.requireNonNull(addressLabel).getTargetAddress(),
                addressLabel.getSourceAddress(),
                Objects.requireNonNull(payload));
    }

    public FlexRayMsg(int targetAddress, int sourceAddress, byte[] payload) {
        this.targetAddress = targetAddress;
        this.sourceAddress = sourceAddress;
        this.payload = Objects.requireNonNull(payload);
    }

    /**
     * Builds a new label on each call, source first, matching the label the first constructor
     * accepted.
     */
    public AddressLabel getAddressLabel() {
        return new AddressLabel(sourceAddress, targetAddress);
    }

    @Override
    public String toString() {
        // Addresses print as at least four hex digits, so 0x1A shows as 0x001A.
        return String.format("FlexRayPayload(sourceAddress=0x%04X, targetAddress=0x%04X, payload=[%s])",
                sourceAddress, targetAddress, Hex.getFormattedString(payload));
    }

}
