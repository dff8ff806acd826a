package com.torvatec.prodias.io;

/**
 * A one-byte logical address of a tester or ECU on the diagnostic link.
 */
public interface CommunicationAddress {

    byte getAddressAsByte();

    /**
     * Two upper-case hex digits, e.g. "12".
     */
    String getAddressAsString();

    /**
     * True for addresses that reach several ECUs (functional or broadcast addressing).
     */
    boolean isBroadCast();
}
