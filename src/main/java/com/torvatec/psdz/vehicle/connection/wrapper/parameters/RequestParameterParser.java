package com.torvatec.psdz.vehicle.connection.wrapper.parameters;

import asam.d.MCDException;
import asam.d.MCDRequestParameters;

/**
 * Reads a value out of the request parameters of a service (e.g. com parameters of the vehicle
 * description).
 */
public interface RequestParameterParser<T> {

    T parse(MCDRequestParameters pParameters) throws MCDException;
}
