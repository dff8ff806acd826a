/*
 * A vehicle interface is set up from configuration, turns communication parameter values into a
 * channel, and creates, for that channel, the processor that carries requests over it; cleanup
 * releases what it holds.
 */
package com.torvatec.prodias.io;

import asam.d.MCDException;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.mcd.Value;

import java.io.IOException;
import java.util.Map;

/**
 * A vehicle interface: creates channels and the processors that communicate over them.
 */
public interface CommunicationDevice {

    void init(ConfigurationProvider pConfigurationProvider) throws IOException;

    CommunicationChannel createCommunicationChannel(Map<String, Value> pComParams) throws MCDException;

    CommunicationProcessor createCommunicationProcessor(CommunicationChannel pCommunicationChannel) throws IOException;

    String getDeviceAsString();

    void cleanup();
}
