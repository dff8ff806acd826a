package com.torvatec.psdz.vehicle.connection.util;

/**
 * The interface type of a connection that has no diagnostic interface, e.g. one made only to
 * generate a TAL. Such a connection has no links and reads nothing from a vehicle.
 */
public class NoInterfaceConfigurator {

    @Override
    public String toString() {
        return "no interface";
    }
}
