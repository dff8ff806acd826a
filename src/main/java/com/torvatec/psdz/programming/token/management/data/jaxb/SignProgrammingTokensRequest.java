/*
 * Root XML element that wraps a batch of token requests for signing. The only way to fill the
 * batch is to add ProgrammingTokenRequest objects to the list that the getter returns. JAXB fills
 * the same field directly during unmarshalling, because access is by field.
 */
package com.torvatec.psdz.programming.token.management.data.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "",
    propOrder = {"programmingTokenRequest"}
)
@XmlRootElement(
    name = "SignProgrammingTokensRequest"
)
public class SignProgrammingTokensRequest {
    @XmlElement(
        name = "ProgrammingTokenRequest",
        required = true
    )
    protected List<ProgrammingTokenRequest> programmingTokenRequest;

    public SignProgrammingTokensRequest() {
    }

    // Creates the list on first call and then always returns that same live list, so callers add
    // entries through it; with no setter, this is the only way to populate the batch from code.
    public List<ProgrammingTokenRequest> getProgrammingTokenRequest() {
        if (this.programmingTokenRequest == null) {
            this.programmingTokenRequest = new ArrayList<>();
        }

        return this.programmingTokenRequest;
    }
}
