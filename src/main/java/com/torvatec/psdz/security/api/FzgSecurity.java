package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.data.FsCSM;
import com.torvatec.psdz.security.api.data.MSMVersion;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;

import java.io.File;
import java.util.List;

/**
 * Security functions for the vehicle (MSM, VCM).
 */
public interface FzgSecurity {

    /**
     * No modifier is written, but interface fields are implicitly public static final, so both
     * constants can be seen outside this package.
     */
    static final int iMSM_KEY_TYPE = 0x14;
    /**
     * 0xFF equals 255, the largest value one unsigned byte can hold.
     */
    static final int iMAX_SIZE_TLU_ENTRIES = 0xFF;

    /**
     * check signature of certificate
     *
     * @param cert certificate in raw format
     * @return <b>true</b> if verification was successful
     * <b>false</b> else
     * @throws SecLibSecurityException Signals a security exception
     *
     */
    boolean verifyCertificate(byte[] cert) throws SecLibSecurityException;

    /**
     * update list of certificates
     *
     * @param pMSMKeyVersion selected MSM key version
     * @param cert certificate in raw format
     * @param list list to update
     * @return byte array of updated list
     * @throws SecLibSecurityException Signals a security exception
     */
    byte[] updateTransportKeyList(MSMVersion pMSMKeyVersion, byte[] cert, List<FsCSM> list) throws SecLibSecurityException;

    /**
     * signature of challenge
     *
     * @param aChallenge challenge from MSM
     * @return signatur
     * @throws SecLibSecurityException Signals a security excpetion
     * @throws SecLibStateException Signals missing path to key or problems with handling
     * @throws SecLibArgumentException Signals argument fault
     */
    byte[] signChallengeMSM(byte[] aChallenge) throws SecLibSecurityException, SecLibStateException, SecLibArgumentException;

    /**
     * BMW Signatur mithilfe des Fahrzeugidentifänderungszertifikates
     *
     * @param aVCMChallenge the vcm data
     * @param aHashAlgorithm hash algorithm to use
     * @return signature value
     * @throws SecLibSecurityException Signals a security excpetion
     * @throws SecLibArgumentException Signals argument fault
     * @throws SecLibStateException Signals missing path to key or problems with handling
     */
    byte[] signVCMData(byte[] aVCMChallenge, String aHashAlgorithm) throws SecLibSecurityException, SecLibStateException,
            SecLibArgumentException;

    /**
     * Überprüft den Inhalt
     *
     * @param aVCMChallenge vcm data as byte
     * @param aSignature signature value
     * @param aHashAlgorithm hash algorithm to use
     * @return true if vcm challenge is successfully verified
     * @throws SecLibSecurityException Signals a security excpetion
     */
    boolean verifyVCMData(byte[] aVCMChallenge, byte[] aSignature, String aHashAlgorithm) throws SecLibSecurityException;

    /**
     * Methode zum Initialisieren dieser Instanz des Sicherheitskernels fuer die MSM API.
     *
     * @param pathTLD TLD Files Verzeichnis
     * @param pathKeyFiles Key Files Verzeichnis
     * @throws SecLibSecurityException opening key file has failed
     * @throws SecLibArgumentException init has failed
     */
    void init(File pathTLD, File pathKeyFiles) throws SecLibSecurityException, SecLibArgumentException;

    /**
     * delete the internal variables.
     */
	void clear();

	/**
	 * Returns the keystore password.
	 * 
	 * @return the keystore password
	 */
	String getJKSPW();

}
