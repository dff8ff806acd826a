package com.torvatec.prodias.drv.vectorflexray.communication;

import com.torvatec.prodias.drv.vectorflexray.util.NumberParser;

import java.util.Map;
import java.util.Optional;
import java.util.StringTokenizer;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * Holds a mapping from addresses to FlexRay slots.
 */
@Value
public class FlexRayAddressMapping {

    /**
     * Map which holds the mappings, the key is the diagnostic address, the value is the flex ray slot definition.
     */
    private final Map<Integer, FlexRaySlotDefinition> mappings;
    /**
     * A fallback slot definition which is returned if no mapping matches.
     */
    private final FlexRaySlotDefinition fallback;

    /**
     * Create an instance of an address mapping.
     *
     * @param mappings map which holds the mappings, the key is the diagnostic address, the value is the flex ray slot definition.
     * @param fallback a fallback slot definition which is returned if no mapping matches.
     */
    @Builder
    FlexRayAddressMapping(@Singular Map<Integer, FlexRaySlotDefinition> mappings, FlexRaySlotDefinition fallback) {
        // Stored as given, without copying. The builder path hands over the map that @Singular
        // builds.
        this.mappings = mappings;
        this.fallback = fallback;
    }

    /**
     * Look up the slot mapped to an address, or the fallback if there is no mapping.
     *
     * @param diagnosticAddress diagnostic address to find the slot for.
     * @return a wrapper containing a slot, if found.
     */
    public Optional<FlexRaySlotDefinition> get(int diagnosticAddress) {
        FlexRaySlotDefinition def = mappings.get(diagnosticAddress);
        // A null lookup result, including an address with no entry, falls back.
        if (def == null) {
            def = this.fallback;
        }
        // Empty only when the address is unmapped and no fallback is set.
        return Optional.ofNullable(def);
    }

    /**
     * Ignores mappings and is empty when no fallback is set.
     */
    public Optional<FlexRaySlotDefinition> getFallback() {
        return Optional.ofNullable(fallback);
    }

    /**
     * Deserialize the FlexRay address mapping from a string in the format address:slotId:cycleOffset:cycleRepetition:payloadLength|address:...|...
     * <p>
     * Accepts null strings and returns an empty mapping. Accepts empty strings.
     *
     * @param definition string to parse.
     * @return deserialized definition.
     */
    public static FlexRayAddressMapping fromString(String definition) throws IllegalArgumentException {
        // Null gives a mapping with no entries and no fallback.
        if (definition == null) {
            return FlexRayAddressMapping.builder().build();
        }

        FlexRayAddressMappingBuilder builder = FlexRayAddressMapping.builder();

        // tokenizer skips empty tokens
        StringTokenizer st = new StringTokenizer(definition, "|");
        // So "" or "|" yields an empty mapping, but a blank token such as " " fails the colon
        // check.
        while (st.hasMoreTokens()) {
            String singleMapping = st.nextToken();
            // Only the first colon splits. For example, "16:5:0:1:16" gives address "16" and slot
            // "5:0:1:16".
            int colonIndex1 = singleMapping.indexOf(':');
            if (colonIndex1 < 0) {
                throw new IllegalArgumentException("Invalid FlexRay address mapping, address is missing: " + singleMapping);
            }

            String addressString = singleMapping.substring(0, colonIndex1).trim();
            String slotDefinition = singleMapping.substring(colonIndex1 + 1).trim();

            // Only address errors are wrapped here. The slot parser throws
            // IllegalArgumentException, which is not a NumberFormatException, so it passes through
            // unchanged.
            try {
                int address = NumberParser.parseInt(addressString);
                // Rejected through the number-format path so it gets the same "address invalid"
                // message.
                if (address < 0) {
                    throw new NumberFormatException("Address must not be negative.");
                }
                builder.mapping(address, FlexRaySlotDefinition.fromString(slotDefinition));

            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Invalid FlexRay address mapping, address invalid: " + singleMapping, e);
            }
        }

        // The result never carries a fallback; add one with withFallback.
        return builder.build();
    }

    public Map<Integer, FlexRaySlotDefinition> getMappings() {
        return mappings;
    }

    public FlexRayAddressMapping withFallback(FlexRaySlotDefinition fallback) {
        // Compares references, so an equal but distinct definition still creates a new instance.
        // That instance shares the same mappings map.
        return (this.fallback == fallback) ? this : new FlexRayAddressMapping(mappings, fallback);
    }
}
