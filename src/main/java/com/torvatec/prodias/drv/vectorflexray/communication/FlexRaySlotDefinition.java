package com.torvatec.prodias.drv.vectorflexray.communication;

import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayAddress;
import com.torvatec.prodias.drv.vectorflexray.util.NumberParser;

import lombok.Value;

/**
 * Define a FlexRay slot where an address can be mapped to.
 */
@Value
public class FlexRaySlotDefinition {

    /**
     * FlexRay address of that slot.
     */
    private final FlexRayAddress frAddress;

    /**
     * Max length of payloads which can be sent over that slot.
     */
    private final int payloadLength;

    /**
     * Create an instance of a flex ray slot definition.
     *
     * @param slotId           id of the FlexRay slot.
     * @param cycleOffset      offset in the FlexRay cycle for that slot.
     * @param cycleRepetition  cycle repetition for that slot.
     * @param payloadLength    max length of payloads which can be sent over that slot.
     */
    public FlexRaySlotDefinition(int slotId, int cycleOffset, int cycleRepetition, int payloadLength) throws IllegalArgumentException {
        this.frAddress = new FlexRayAddress(slotId, cycleOffset, cycleRepetition);
        // payloadLength is not range-checked, so zero or negative values are stored as given.
        this.payloadLength = payloadLength;
    }

    public FlexRaySlotDefinition(FlexRayAddress frAddress, int payloadLength) {
        // frAddress is not null-checked; with null, the slot getters throw NullPointerException.
        this.frAddress = frAddress;
        this.payloadLength = payloadLength;
    }

    /**
     * Deserialize a FlexRay slot definition from a string in the format slotId:cycleOffset:cycleRepetition:payloadLength.
     * <p>
     * Accepts null values and returns null.
     *
     * @param definition definition of the slot as string.
     * @return slot definition.
     * @throws IllegalArgumentException if the supplied string has an invalid format.
     */
    public static FlexRaySlotDefinition fromString(String definition) throws IllegalArgumentException {
        if (definition == null) {
            // Null in gives null out, unlike FlexRayAddressMapping.fromString, which returns an
            // empty mapping.
            return null;
        }

        // Each search starts after the previous colon, and -1 propagates, so "1:0:1" ends with
        // colonIndex3 = -1.
        int colonIndex1 = definition.indexOf(':');
        int colonIndex2 = colonIndex1 > -1 ? definition.indexOf(':', colonIndex1 + 1) : -1;
        int colonIndex3 = colonIndex2 > -1 ? definition.indexOf(':', colonIndex2 + 1) : -1;
        int colonIndexInvalid = colonIndex3 > -1 ? definition.indexOf(':', colonIndex3 + 1) : -1;

        // Valid only with exactly four fields. "1:0:1:16:8" has a fourth colon and is rejected.
        if (colonIndex3 > -1 && colonIndexInvalid == -1) {

            try {
                int slotId = NumberParser.parseInt(definition.substring(0, colonIndex1).trim());
                int offset = NumberParser.parseInt(definition.substring(colonIndex1 + 1, colonIndex2).trim());
                int repetition = NumberParser.parseInt(definition.substring(colonIndex2 + 1, colonIndex3).trim());
                int length = NumberParser.parseInt(definition.substring(colonIndex3 + 1).trim());
                // An IllegalArgumentException from the constructor is not caught here and reaches
                // the caller unwrapped.
                return new FlexRaySlotDefinition(slotId, offset, repetition, length);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid FlexRay slot definition: " + definition, e);
            }

        } else {
            throw new IllegalArgumentException("Invalid FlexRay slot definition: " + definition);
        }
    }

    public int getSlotId() {
        return frAddress.getSlotId();
    }

    public int getCycleOffset() {
        return frAddress.getCycleOffset();
    }

    public int getCycleRepetition() {
        return frAddress.getCycleRepetition();
    }
}
