package com.torvatec.prodias.config;

/**
 * Settings of the diagnostic kernel by key, each with the default to use when the key is not set.
 */
public interface ConfigurationProvider {

    String getStringProperty(String pKey, String pDefault);

    int getIntProperty(String pKey, int pDefault);

    boolean getBooleanProperty(String pKey, boolean pDefault);
}
