package com.torvatec.esys.gui.cert.model;

/**
 * Kinds of security memory objects that can be loaded for the CBB request data: a certificate
 * signing request or a SecOC key list.
 */
public enum SecMemObjectCert {
	CSR,
	KEYLIST
}
