package com.torvatec.psdz.api;

/**
 * Identifies a vehicle registered with the vehicle finder for a session. Implementations that are
 * also a VehicleId can be registered directly.
 */
public interface VehicleSessionId {
}
