package com.torvatec.psdz.common.base.codes;

/**
 * A code that describes an error; carried by the library exceptions.
 */
public interface PSdZErrorCode extends PSdZCode {
}
