package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: CheckSum</p>
 * <p>Calculation of the check digit (position 9) of a VIN. Each character is
 * mapped to a value via <i>VIN_VALUES</i>, multiplied by the weight of its
 * position in <i>VIN_WEIGHTS</i>; the sum modulo 11 gives the check digit,
 * where 10 is written as 'X'. The letters I, O and Q are not allowed.</p>
 */
public final class VinChecksum
{
	/** length of the VIN */
	private static final int VIN_LENGTH = 17;
	/** table of values for the characters of the VIN */
    private static Map<String, Integer> VIN_VALUES;
	/** weights for the positions of the VIN */
	private static int[] VIN_WEIGHTS;
	/** VIN-Number reference */
	private String Vin;
	/**
	 * Set by CalculateVinChecksum before it throws. Null until then.
	 */
	private String ioVin;

	/**
	 * Constructor, initialize the operation on a VIN value.
	 * @param vin VIN to calculate on.
	 */
	public VinChecksum(String vin) {
		Vin = vin;
		VIN_VALUES = new HashMap<String, Integer>();
        VIN_VALUES.put("A", new Integer(1));
		VIN_VALUES.put("B", new Integer(2));
		VIN_VALUES.put("C", new Integer(3));
		VIN_VALUES.put("D", new Integer(4));
		VIN_VALUES.put("E", new Integer(5));
		VIN_VALUES.put("F", new Integer(6));
		VIN_VALUES.put("G", new Integer(7));
		VIN_VALUES.put("H", new Integer(8));

		VIN_VALUES.put("J", new Integer(1));
		VIN_VALUES.put("K", new Integer(2));
		VIN_VALUES.put("L", new Integer(3));
		VIN_VALUES.put("M", new Integer(4));
		VIN_VALUES.put("N", new Integer(5));
		VIN_VALUES.put("P", new Integer(7));

		VIN_VALUES.put("R", new Integer(9));
		VIN_VALUES.put("S", new Integer(2));
		VIN_VALUES.put("T", new Integer(3));
		VIN_VALUES.put("U", new Integer(4));
		VIN_VALUES.put("V", new Integer(5));
		VIN_VALUES.put("W", new Integer(6));
		VIN_VALUES.put("X", new Integer(7));
		VIN_VALUES.put("Y", new Integer(8));
		VIN_VALUES.put("Z", new Integer(9));

		for ( int i = 0; i <= 9; i++ ) {
            VIN_VALUES.put(new String(new char[]{(char) ('0' + i)}), new Integer(i));
		}

		// The weights for positions 1 to 17 are 8 7 6 5 4 3 2 10 0 9 8 7 6 5 4 3 2. Position 9
		// weighs 0, so the existing check digit never affects the sum.
		VIN_WEIGHTS = new int[VIN_LENGTH];

		//wichtung vin
		for ( int i = 0; i <= 6; i++ ) {                       // pos 1 - 7
			VIN_WEIGHTS[i] = 8 - i;
		}
		VIN_WEIGHTS[7] = 10;                                      // pos 8
		VIN_WEIGHTS[8] = 0;                                       // pos 9
		for ( int i = 9; i < VIN_WEIGHTS.length; i++ ) {  // pos 10-17
			VIN_WEIGHTS[i] = 18 - i;
		}
	}

	/**
	 * After CalculateVinChecksum this is the VIN with a recomputed check digit; before it, null.
	 */
	public String getVin() {
		return ioVin;
	}

	/**
	 * Calculate the check sum of this VIN. The result is always reported as
	 * an exception: G186 if the check digit of the VIN is correct, G187
	 * otherwise.
	 * @throws EsysException
	 */
	public void  CalculateVinChecksum() throws EsysException {
		char checkdigit = calculateVINChecksum(Vin);
		// getValue and getDigit are inverses, for example '7' → -3 → '7' and 'X' → 33 → 'X'.
		String checksum = getDigit(getValue(checkdigit));
		// Index 8 is replaced by the computed digit, so equality means the given digit was right.
		// Characters past 17 are dropped, so a longer VIN never matches. A shorter one throws
		// StringIndexOutOfBoundsException.
		ioVin = Vin.substring(0,8) + checksum + Vin.substring(9,17);

		if (ioVin.equals(Vin)){
			throw new EsysAppException("G186", null, null, 1);
		}
		else {
			throw new EsysAppException("G187", null, null, 10);
		}

	}

	/**
	 * Maps a check digit character to a value; getDigit() maps it back.
	 */
	private static int getValue(char pDigit) {
		int back;
		if (pDigit < ':')
			back = pDigit - ':';
		else
			back = pDigit - 'A' + ('9' - '0' + 1);
		return back;
	}

	/**
	 * calculation of the VIN check cipher
	 * @param vin VIN
	 * @return char check cipher
	 */
	private static char calculateVINChecksum(String vin) {
		Integer value;
		int weightedValue;
		int checksum = 0;
		char checkdigit;
		for ( int ii = 0; ii < VIN_LENGTH; ii++ ) {
			// Lowercase letters are accepted through toUpperCase. Characters without an entry (I,
			// O, Q or symbols) give null and fail on intValue() below.
			value = VIN_VALUES.get( vin.toString().substring(ii,ii+1).toUpperCase());
			weightedValue = value.intValue() * VIN_WEIGHTS[ii];
			checksum += weightedValue;
		}
		// For example, a sum of 351 gives 351 % 11 = 10, written as 'X'. A sum of 100 gives '1'.
		if (( checksum % 11 ) == 10 ) {
			checkdigit = 'X';
		} else {
			checkdigit = (char) ( '0' + ( checksum % 11 ));
		}
		return ( checkdigit );
	}

	private static String getDigit(int pValue) {
		char [] digits = new char[1];
		if (pValue < 10)
			digits[0] = (char) (':' + pValue);
		else
			digits[0] = (char) ('A' + pValue - 10);
		return new String(digits);
	}
}
