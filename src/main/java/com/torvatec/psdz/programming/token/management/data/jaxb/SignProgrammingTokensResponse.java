/*
 * Root XML element that wraps the batch of signed tokens returned for a signing request. Entries
 * are read or added through the lazily created list from the getter, and JAXB's field access fills
 * that field directly when a document is unmarshalled.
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
    propOrder = {"programmingTokenResponse"}
)
@XmlRootElement(
    name = "SignProgrammingTokensResponse"
)
public class SignProgrammingTokensResponse {
    @XmlElement(
        name = "ProgrammingTokenResponse",
        required = true
    )
    protected List<ProgrammingTokenResponse> programmingTokenResponse;

    public SignProgrammingTokensResponse() {
    }

    // Lazily creates an empty list, so the result is never null even when no entries were
    // unmarshalled; later calls return the same live list.
    public List<ProgrammingTokenResponse> getProgrammingTokenResponse() {
        if (this.programmingTokenResponse == null) {
            this.programmingTokenResponse = new ArrayList<>();
        }

        return this.programmingTokenResponse;
    }
}
