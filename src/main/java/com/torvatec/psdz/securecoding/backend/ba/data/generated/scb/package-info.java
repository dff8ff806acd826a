/**
 * Sets the XML namespace for the JAXB root elements and types this package defines.
 */
@XmlSchema(namespace = "http://backend.example/scb")
package com.torvatec.psdz.securecoding.backend.ba.data.generated.scb;

import javax.xml.bind.annotation.XmlSchema;
