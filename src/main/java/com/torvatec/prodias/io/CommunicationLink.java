package com.torvatec.prodias.io;

import com.torvatec.prodias.config.ConfigurationProvider;

import java.io.IOException;

/**
 * The byte-level link to the vehicle (for example a driver process). Replies are handed to the
 * communication processor given in init.
 */
public interface CommunicationLink {

    void init(CommunicationProcessor pCommunicationProcessor, ConfigurationProvider pConfigurationProvider)
            throws IOException;

    boolean isActive();

    void send(CommunicationUnit pCommunicationUnit) throws IOException;

    /**
     * Tells the link that the request to the target is finished.
     */
    void finished(CommunicationAddress pTA);

    void sendAliveResponse(CommunicationAddress pTesterAddress);

    void resetReconnectFlag();

    void cleanup();
}
