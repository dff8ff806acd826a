package com.torvatec.prodias.drv.vectorflexray.communication;

import lombok.Builder;
import lombok.Value;

/**
 * The address label holds together a source address and a target address to have a single object to handle.
 */
@Value
public class AddressLabel {

    private final int sourceAddress;
    private final int targetAddress;

    @Builder
    public AddressLabel(int sourceAddress, int targetAddress) {
        this.sourceAddress = sourceAddress;
        this.targetAddress = targetAddress;
    }

    /**
     * @return a short string representation of routings (Source address -> target address)
     */
    public String toShortString() {
        // %04X pads to at least four uppercase hex digits, so 0x12 and 0x3456 print as "0x0012 ->
        // 0x3456". Wider values print wider.
        return String.format("0x%04X -> 0x%04X", sourceAddress, targetAddress);
    }

    /**
     * Switch source and target address. Useful for sending answers back to the incoming address.
     *
     * @return new instance of AddressLabel with switched source and target address.
     */
    public AddressLabel flip() {
        // The constructor takes (source, target), so passing the target first gives the reversed
        // label.
        return new AddressLabel(targetAddress, sourceAddress);
    }

}
