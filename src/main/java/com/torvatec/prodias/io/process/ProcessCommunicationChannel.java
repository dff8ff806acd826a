package com.torvatec.prodias.io.process;

import com.torvatec.prodias.io.CommunicationChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel to a vehicle through a driver process, named after the driver class.
 */
public class ProcessCommunicationChannel implements CommunicationChannel {

    public static final String PARAM_DRIVER_CLASS = "driverClass";

    private final String mDriverClassName;

    public ProcessCommunicationChannel(String pDriverClassName) {
        mDriverClassName = pDriverClassName;
    }

    @Override
    public String getChannelAsString() {
        return "process://" + mDriverClassName;
    }

    @Override
    public Map<String, Object> getParams() {
        // A new map is built on each call, so callers may change it without affecting the channel.
        Map<String, Object> params = new HashMap<>();
        params.put(PARAM_DRIVER_CLASS, mDriverClassName);
        return params;
    }

    @Override
    public String toString() {
        return getChannelAsString();
    }
}
