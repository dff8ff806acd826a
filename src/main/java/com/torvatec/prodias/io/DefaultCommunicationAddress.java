/*
 * Preallocates one instance for each of the 256 byte values and hands out only those, so two
 * lookups of the same byte return the same object. Since equals and hashCode are not overridden,
 * identity comparison and hash map keys work through this sharing.
 */
package com.torvatec.prodias.io;

import java.util.Locale;

/**
 * The logical addresses 0x00 to 0xFF; one shared instance per address. 0xDF (functional) and 0xEF
 * and 0xFF (broadcast) reach several ECUs.
 */
public final class DefaultCommunicationAddress implements CommunicationAddress {

    private static final DefaultCommunicationAddress[] ADDRESSES = new DefaultCommunicationAddress[256];

    static {
        for (int i = 0; i < ADDRESSES.length; i++) {
            ADDRESSES[i] = new DefaultCommunicationAddress((byte) i);
        }
    }

    private final byte mAddress;

    private DefaultCommunicationAddress(byte pAddress) {
        mAddress = pAddress;
    }

    public static CommunicationAddress getCommunicationAddress(byte pAddress) {
        // Masking turns the signed byte into an index from 0 to 255; for example, (byte) 0xDF is
        // -33 and maps to 223.
        return ADDRESSES[pAddress & 0xFF];
    }

    @Override
    public byte getAddressAsByte() {
        return mAddress;
    }

    @Override
    public String getAddressAsString() {
        return String.format(Locale.ROOT, "%02X", mAddress & 0xFF);
    }

    @Override
    public boolean isBroadCast() {
        // Masked for the same reason, so the comparisons with 0xDF, 0xEF and 0xFF see the unsigned
        // value.
        int address = mAddress & 0xFF;
        return address == 0xDF || address == 0xEF || address == 0xFF;
    }

    @Override
    public String toString() {
        return "0x" + getAddressAsString();
    }
}
