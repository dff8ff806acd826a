package com.torvatec.esys.domain.coding;

/**
 * Coding generation of a CAF (and of the NCDs made from it).
 */
public enum CodingVersion {
	CODING_1, CODING_2, CODING_3
}
