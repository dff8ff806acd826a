package com.torvatec.prodias.io;

import java.util.Map;

/**
 * A channel of a communication device, described by a string and its parameters.
 */
public interface CommunicationChannel {

    String getChannelAsString();

    Map<String, Object> getParams();
}
