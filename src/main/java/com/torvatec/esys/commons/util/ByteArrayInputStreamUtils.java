package com.torvatec.esys.commons.util;

import java.io.ByteArrayInputStream;

/**
 * Utility Class to be used to read from a ByteArrayInputStream
 *
 */
public class ByteArrayInputStreamUtils extends ByteArrayInputStream {

	public ByteArrayInputStreamUtils(byte[] input) {
		super(input);
	}

	/**
	 * Read a single <code>byte</code> from the {@link ByteArrayInputStream}
	 * 
	 * @return <code>byte</code> read from the stream
	 */
	public byte readByte() {
		// At end of stream read() returns -1, which casts to 0xFF, the same as a real 0xFF byte.
		return (byte) this.read();
	}

	/**
	 * Read a number <code>byte</code>s from the {@link ByteArrayInputStream}
	 * 
	 * @param len number of bytes to be read from the stream
	 * @return <code>byte[]</code>, which is read from the stream
	 */
	public byte[] readBytes(int len) {
		byte[] b = new byte[len];
		// The count actually read is ignored. If fewer than len bytes remain, the rest of the
		// array stays zero. A negative len throws NegativeArraySizeException.
		this.read(b, 0, len);
		return b;
	}

	/**
	 * Read <code>len</code> bytes from the {@link ByteArrayInputStream} as a hex string
	 * 
	 * @param len number of bytes to be read from the stream
	 * @return {@link String} containing the hex representation of the bytes read
	 */
	public String readString(int len) {
		byte[] b = readBytes(len);
		return HexUtils.byteArrayToHexString(b);
	}

	/**
	 * Read <code>len</code> bytes from the {@link ByteArrayInputStream} and convert
	 * it to an unsigned <code>int</code>.
	 * 
	 * @param len number of bytes to be read from the stream
	 * @return int, which represents the unsigned byte[]
	 */
	public int readUnsignedInt(int len) {
		byte[] b = readBytes(len);
		return HexUtils.byteArrayToUnsignedInt(b);
	}	

}
