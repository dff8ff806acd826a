package com.torvatec.esys.domain.sfa;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton that maps every index from 0x00 to 0xFF to an LcsValue. Only 0x00 to
 * 0x02 have names; the rest are UNDEFINED.
 */
public class LcsValueObject {

	// --- Singleton --------------------------------------------------------------

	private static LcsValueObject object = null;

	// --- Konstanten -------------------------------------------------------------

	private static final int MIN_VALUE = 0;
	private static final int MAX_VALUE = 255;

	// --- Klassenvariablen -------------------------------------------------------

	private static final Map<Integer, LcsValue> map = new HashMap<>();

	// --- Konstruktoren ----------------------------------------------------------

	private LcsValueObject() {
		// The map is static and filled in the constructor, which getInstance runs only once.
		// Together with the loop it holds 256 entries.
		map.put(0x00, LcsValue.SP_SWITCH);
		map.put(0x01, LcsValue.SEC_OC_BYPASS);
		map.put(0x02, LcsValue.TIME_SUPREME);
		for (int i = 0x03; i <= 0xFF; i++) {
			map.put(i, LcsValue.UNDEFINED);
		}
	}

	// --- Factory ----------------------------------------------------------------

	public static LcsValueObject getInstance() {
		if (object == null) {
			object = new LcsValueObject();
		}

		return object;
	}

	// --- Public Methods ---------------------------------------------------------

	/**
	 * Find the index in the map for an LCS value description.
	 * 
	 * @param value The LCS value description.
	 * 
	 * @return See above.
	 * 
	 * @throws IllegalArgumentException If the given LCS value description was not
	 *                                  found in the map.
	 */
	public int getHexIndexFromLcsValue(LcsValue value) {
		// UNDEFINED matches 253 keys, so which key is returned depends on the map's iteration
		// order.
		for (Map.Entry<Integer, LcsValue> entry : map.entrySet()) {
			if (entry.getValue().equals(value)) {
				return entry.getKey().intValue();
			}
		}

		throw new IllegalArgumentException("LCS value with description '" + value.toString() + "' not defined");
	}

	/**
	 * Find the enum constant for an hex index from the map.
	 * 
	 * @param index The hex index of the LCS value.
	 * 
	 * @return See above.
	 * 
	 * @throws IllegalArgumentException If the given index was not found in the map.
	 */
	public LcsValue getLcsValueFromHexIndex(int index) {
		// Every index in 0 to 255 has an entry, so an index in range always finds a value.
		if (index < MIN_VALUE || index > MAX_VALUE) {
			throw new IllegalArgumentException();
		}

		for (Map.Entry<Integer, LcsValue> entry : map.entrySet()) {
			if (entry.getKey().intValue() == index) {
				return entry.getValue();
			}
		}

		throw new IllegalArgumentException("LCS value with index '" + index + "' not defined");
	}

	/**
	 * Returns a list of all enum constants defined in {@code LcsValue}.
	 * 
	 * @return See above. The returned list has a fixed size.
	 */
	public List<LcsValue> getLcsValueList() {
		// Includes UNDEFINED; adding to or removing from the list throws
		// UnsupportedOperationException.
		return Arrays.asList(LcsValue.values());
	}

	// --- Innere Klassen ---------------------------------------------------------

	public enum LcsValue {

		// Constants --------------------------------------------------------------

		SP_SWITCH("SP Switch"),
		SEC_OC_BYPASS("SecOC Bypass"),
		TIME_SUPREME("TimeSupreme"),
		UNDEFINED("undefined");

		// Instance Variables -----------------------------------------------------

		private final String description;

		// Constructor ------------------------------------------------------------

		private LcsValue(String description) {
			this.description = description;
		}

		// Methods ----------------------------------------------------------------

		@Override
		public String toString() {
			// Returns the display text, which also appears in the getHexIndexFromLcsValue error
			// message.
			return this.description;
		}
	}

}
