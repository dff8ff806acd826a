package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;

import java.io.File;
import java.util.Properties;

import org.w3c.dom.Document;

/**
 * All fields below have no modifiers written but are public static final, as interface members
 * always are.
 */
public interface XMLSecurity {

	// Konstante für XML-Signatur.
	final static String DIGEST_SHA1_ALG = "SHA1";
	final static String DIGEST_MD5_ALG = "MD5";

	/**
	 * Each digest name above has a matching XML Signature algorithm identifier here. When an
	 * algorithm is added, keep its name and identifier paired.
	 */
	final static String DIGEST_SHA1_URI = "http://www.w3.org/2000/09/xmldsig#sha1";
	final static String DIGEST_MD5_URI = "http://www.w3.org/2000/09/xmldsig#md5";
	
	/**
	 * These follow the standard Java Cryptography Architecture signature names, which combine
	 * digest and key algorithm.
	 */
	final static String SIGN_RSA_ALG = "SHA1withRSA";
	final static String SIGN_DSA_ALG = "SHA1withDSA";

	/**
	 * The identifiers list DSA before RSA, the reverse of the names above; match them by name, not
	 * by position.
	 */
	final static String SIGN_DSA_URI = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";
	final static String SIGN_RSA_URI = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
	
	/**
	 * Initialisiert die Library. Die Startup Methode dieser Library.
	 *
     * @param pathTLD path to tld
     * @param pathHsmFiles path to hmsfiles
     * @param additionalProps properties saved in object
     * @exception SecLibSecurityException Signals a security exception
     * @exception SecLibArgumentException arguments not correct
	 */
	void init(File pathTLD, File pathHsmFiles, Properties additionalProps)
			throws SecLibSecurityException, SecLibArgumentException;

	/**
	 * Prüft das XML und entschlüsselt es. 
	 * Prüft auf die Signatur von SGBD<br>
	 *
	 * @param xmlFile SGBD file as XML
	 * @throws SecLibSecurityException security status of file is invalid
	 * @throws SecLibArgumentException arguments not correct
	 * @return Document in XML format
	 */
	Document decryptVerifyXML(File xmlFile) throws SecLibSecurityException,
			SecLibArgumentException;

	/**
	 * Prüft das XML und entschlüsselt es. 
	 * Prüft auf die Signatur von SGBD<br>
	 * 
	 * @param document document to verify
	 * @throws SecLibSecurityException security status of document is invalid
	 * @throws SecLibArgumentException arguments not correct
	 * @return Document in XML format
	 */
	public Document decryptVerifyXML(Document document) throws SecLibSecurityException,
			SecLibArgumentException;
	
	/**
	 * Entschlüsselt die XML Instanz, ohne Sicherheitsprüfung (TLD, ...)
	 * 
	 * @param document document to decrypt
	 * @throws SecLibSecurityException security status of document is invalid
	 * @throws SecLibArgumentException arguments not correct
	 * @return Document in XML format
	 */
	Document decryptXML(Document document) throws SecLibSecurityException,
			SecLibArgumentException;

	/**
	 * delete the internal variables
	 */
	void clear();
}
