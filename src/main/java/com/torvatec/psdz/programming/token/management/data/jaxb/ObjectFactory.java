/*
 * JAXB registry with one no-argument factory per bound type of the token-signing request and
 * response messages. Each factory returns a fresh, empty instance for the JAXB runtime or callers
 * to fill in.
 */
package com.torvatec.psdz.programming.token.management.data.jaxb;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {
    public ObjectFactory() {
    }

    public SignProgrammingTokensRequest createSignProgrammingTokensRequest() {
        return new SignProgrammingTokensRequest();
    }

    public ProgrammingTokenRequest createProgrammingTokenRequest() {
        return new ProgrammingTokenRequest();
    }

    public SignProgrammingTokensResponse createSignProgrammingTokensResponse() {
        return new SignProgrammingTokensResponse();
    }

    public ProgrammingTokenResponse createProgrammingTokenResponse() {
        return new ProgrammingTokenResponse();
    }
}
