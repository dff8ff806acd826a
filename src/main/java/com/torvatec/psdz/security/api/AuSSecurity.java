package com.torvatec.psdz.security.api;

import com.torvatec.psdz.security.api.data.AbstractNcdCodingParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding1ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdSecurityParams;
import com.torvatec.psdz.security.api.data.NcdSecurityValues;
import com.torvatec.psdz.security.api.data.SignatureKeyStatus;
import com.torvatec.psdz.security.api.exception.SecLibArgumentException;
import com.torvatec.psdz.security.api.exception.SecLibInterfaceException;
import com.torvatec.psdz.security.api.exception.SecLibSecurityException;
import com.torvatec.psdz.security.api.exception.SecLibStateException;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Security functions for authentication (seed/key) and signing of coding data.
 */
public interface AuSSecurity {

	/**
	 * Interface fields are implicitly public, static and final. These int values are compile-time
	 * constants, so Java copies them into every class that reads them; a class compiled against an
	 * old value keeps that value until it is recompiled.
	 */
	public static final int AUTH_LEVEL_DEV = 0x4F;
	public static final int AUTH_LEVEL_PROG = 0x02;
    /**
     * Callers refer to this constant by the spelling AUTH_LEVEL_SAFTEY, so renaming it breaks each
     * of them.
     */
    public static final int AUTH_LEVEL_SAFTEY = 0x43;
	public static final int AUTH_LEVEL_CODING = 0x41;

    /**
     * TESTER_ID is four bytes, each 0xFF. The reference is implicitly final, but every reader
     * shares this one array instance, so a change to an element is seen by all of them.
     */
    public static byte[] TESTER_ID = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };

    /**
     * SEED_LENGTH and EXT_AUTH_LENGTH have no final modifier written, but as interface fields they
     * are still final, and with literal initializers they are compile-time constants (8 and 4)
     * that are inlined into callers.
     */
    public static int SEED_LENGTH = 8;
	public static int EXT_AUTH_LENGTH = 4;

    /**
     * Diese Methode initialisiert die Security und muss als erstes aufgerufen werden.
     *
     * @param pathTLD directory with TLDs
     * @param pathKeyFiles directory with keys
     * @param props configuration
     * @throws SecLibSecurityException Signals a security exception
     * @throws SecLibArgumentException arguments not correct
     */
    void init(File pathTLD, File pathKeyFiles, Properties props) throws SecLibSecurityException, SecLibArgumentException;

    /**
     * Diese Methode initialisiert die Security und muss als erstes aufgerufen werden.
     *
     * @param pathTLD directory with TLDs
     * @param pathKeyFiles directory with keys
     * @param iportantInfo buma key
     * @param props configuration
     * @throws SecLibSecurityException Signals a security exception
     * @throws SecLibArgumentException arguments not correct
     */
    void init(File pathTLD, File pathKeyFiles, byte[] iportantInfo, Properties props) throws SecLibSecurityException,
            SecLibArgumentException;

    /**
     * Diese Methode prüft das FSC Zertifikat gegen das FSCIdendtifizierungszertifikat des Fahrzeuges.
     *
     * @param aFSCId FSCIdentitaetsZertifikat
     * @param aFSC FSCZertifikat
     * @return valider treffer?
     * @throws SecLibSecurityException Signals a security exception
     * @throws SecLibArgumentException arguments not correct
     */
    boolean checkFSCCertificate(byte[] aFSCId, byte[] aFSC) throws SecLibSecurityException, SecLibArgumentException;

    /**
     * Diese Methode erzeugt ein Zertifikat als Antwort auf die FSC-Zertifikatsanfrage.
     *
     * @param aRequest die Request des fahrzeuges
     * @throws SecLibSecurityException Signals a security exception
     * @throws SecLibArgumentException arguments not correct
     * @throws SecLibStateException Signals an exception caused by wrong state
     * @throws SecLibInterfaceException Signals a transport fehler error
     * @return das FSC Zertfikat
     */
    byte[] getCertificate4fscClassic(byte[] aRequest) throws SecLibSecurityException, SecLibArgumentException,
            SecLibStateException, SecLibInterfaceException;

    /**
     * Diese Methode übersetzt die Seed/Key Diagnosestufen in die ECU internen Stufen.
     *
     * @param diagnosticID ID Seed Key Freischaltungsstufe
     * @return Freischaltcode
     */
    int diagnosticID2AuthLevel(int diagnosticID);

    /**
     * Diese Methode erzeugt die BMW Signatur aus dem Challenge des Steuergeräts.
     *
     * @param reqType Freischaltlevel
     * @param challenge das Challenge des STG
     * @param keyaAlgo which alg is used for creating key
     * @throws SecLibSecurityException Signals a security exception
     * @throws SecLibStateException Signals an exception caused by wrong state
     * @throws SecLibArgumentException arguments not correct
     * @return a signature
     */
    byte[] signChallengeECU(int reqType, byte[] challenge, String keyaAlgo) throws SecLibSecurityException,
            SecLibStateException, SecLibArgumentException;

	/**
	 * Creates the BMW signature from the challenge, including an extended authentication.
	 * 
	 * @param reqType Freischaltlevel
	 * @param challenge das Challenge
	 * @param keyaAlgo which alg is used for creating key
	 * @param extendedAuthentication extended signature
	 * @throws SecLibSecurityException Signals a security excpetion
	 * @throws SecLibStateException Signals missing path to key or problems with handling
	 * @throws SecLibArgumentException Signals argument fault
	 * @return a signature
	 */
	public byte[] signChallengeECU(int reqType, byte[] challenge, String keyaAlgo, byte[] extendedAuthentication)
			throws SecLibSecurityException, SecLibStateException, SecLibArgumentException;

    /**
     * Methode um die Signatur von Codierdaten gegen die Signatur an den ECUs zu prüfen.
     *
     * @param coding Map mit Progr Index und Coding Daten
     * @param params object with all necessary values
     * @param hashAlgo algorithm to use
     * @param aCheckOnly nur Signatur bestimmen und Signatur mit übergeben
     * @throws SecLibSecurityException Signals a security excpetion
     * @throws SecLibArgumentException Signals argument fault
     * @throws SecLibStateException Signals missing path to key or problems with handling
     * @return an object with containing values
     */
    NcdSecurityValues signCodingData(Map<Integer, byte[]> coding, NcdSecurityParams params, String hashAlgo,
            boolean aCheckOnly) throws SecLibSecurityException, SecLibStateException, SecLibArgumentException;

    /**
     * Method which allows to sign coding1 data, coding2 data or coding3 data.
     * 
     * @param aCoding1Params list with properties of coding1
     * @param aCoding2Params list with properties of coding2
     * @param aCoding3Params list with properties of coding3
     * @return result of the signing of all given coding data
     */
    public NcdCodingMultipleOutputResult trySigningMultipleCodingData(List<NcdCoding1ParamsForSigning> aCoding1Params,
            List<NcdCoding2ParamsForSigning> aCoding2Params, List<NcdCoding3ParamsForSigning> aCoding3Params)
            throws SecLibSecurityException, SecLibStateException, SecLibArgumentException;

    /**
     * Berechnet die Signatur von Coding2 Daten.
     *
     * @param coding2Params object with all necessary values
     * @throws SecLibSecurityException Signals a security excpetion
     * @throws SecLibArgumentException Signals argument fault
     * @throws SecLibStateException Signals missing path to key or problems with handling
     * @return calculated signature of coding2 in byte-form
     */
    byte[] signCoding2Data(NcdCoding2ParamsForSigning coding2Params) throws SecLibSecurityException, SecLibStateException,
            SecLibArgumentException;

    /**
     * Berechnet die Signatur von Coding3 Daten.
     *
     * @param coding3Params object with all necessary values
     * @return calculated signature of coding3 in byte-form
     */
    byte[] signCoding3Data(NcdCoding3ParamsForSigning coding3Params);

    /* --- Hilfsmethoden ---- */

    /**
     * Diese Methode liefert die ID des Testers.
     *
     * @return den Teststerfreischaltcode
     * @throws SecLibStateException Signals an exception caused by wrong state
     */
    byte[] getTesterID() throws SecLibStateException;

    /**
     * Diese Methode liefert die Tester Lizenz ID.
     * 
     * @return die Tester Lizenz ID
     */
    byte[] getTesterlicenseId();

    /**
     * Delete intern variables.
     */
	void clear();

	/**
	 * Returns the status of the used security key.
	 * 
	 * @param useFlag selects the key
	 * @return the key status
	 * @throws SecLibSecurityException Signals a security exception
	 */
	SignatureKeyStatus readKeyStatus(String useFlag) throws SecLibSecurityException;

	/**
	 * Calculates the hash of a single NCD.
	 * 
	 * @param params coding parameters
	 * @return the hash
	 * @throws SecLibSecurityException Signals a security exception
	 * @throws SecLibStateException Signals an exception caused by wrong state
	 * @throws SecLibArgumentException Signals argument fault
	 */
	byte[] hashSingleNcd(AbstractNcdCodingParamsForSigning params) throws SecLibSecurityException,
			SecLibStateException, SecLibArgumentException;

	/**
	 * Mehtod which checks if the given hashAlgoritm is known/available in the used JAVA version
	 * 
	 * @param pHashAlgorithm string of thashAlgorithm
	 * @return <b>true</b> if the algorithm can be read
	 * <b>false</b> if the algorithm is unknow
	 */
	boolean isHashAlgorithmKnown(String pHashAlgorithm);
}
