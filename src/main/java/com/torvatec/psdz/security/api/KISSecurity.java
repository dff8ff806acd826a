package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;

import java.io.File;

/**
 * The javadoc of init says it must be called before verifyKIS or unpackAndVerifyKIS. The constants
 * below are implicitly public static final.
 */
public interface KISSecurity {

	/**
	 * Both strings follow the JAR file conventions: META-INF is the directory that holds the
	 * manifest and signature files, and SHA1-Digest is the manifest attribute for an entry's SHA-1
	 * digest.
	 */
	public static final String META_INF = "META-INF";
	public static final String DIGEST_ATTRIBUT = "SHA1-Digest";
	
	public final static int KIS_CERT_CHAIN_LENGTH = 1;
	/**
	 * 8192 is 2^13.
	 */
	public final static int BUFFER_SIZE = 8192;
	
	/**
	 * Delete all internal variables.
	 */
	void clear();

	/**
	 * This method init the core and must be called before using the methods
	 * that check the KIS
     *
     * @param pathTLD path to tld
     * @param pathKeyFiles path to key files
	 * @return init was successful
	 * @throws SecLibSecurityException Signals a security exception
	 * @throws SecLibStateException Signals an exception caused by wrong state
	 */
	boolean init(File pathTLD, File pathKeyFiles) throws SecLibSecurityException, SecLibStateException;
	
	/**
	 * Check the hash of the file (Signing from BMW)
	 * 
	 * @param aKIS the KIS archieve file
	 * @return true if the check was okay
	 * @throws SecLibSecurityException Signals a security exception
	 * @throws SecLibArgumentException arguments not correct
	 */
	boolean verifyKIS(File aKIS) throws SecLibSecurityException, SecLibArgumentException;
	
	/**
	 * Check the signature and the hash of the files (Signing from BMW)<br>
	 * <p>
	 * Unpacks the given package and checks the hashes inside.
	 * 
	 * @param pServicePackage the Service Package file to check
	 * @param pExtractionDirectory the path where to extract files
	 * @return signature is valid
	 * @throws SecLibSecurityException Signals a security exception
	 * @throws SecLibArgumentException arguments not correct
	 */
	boolean unpackAndVerifyKIS(File pServicePackage, File pExtractionDirectory)
			throws SecLibSecurityException, SecLibArgumentException;
		
}
