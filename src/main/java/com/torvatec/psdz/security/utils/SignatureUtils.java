package com.torvatec.psdz.security.utils;

import iaik.asn1.ASN1;
import iaik.security.ec.common.ECPrivateKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.util.Arrays;

import lombok.SneakyThrows;

/**
 * Helpers for turning ASN.1 EC signatures into fixed-width byte arrays.
 */
public final class SignatureUtils {

  private SignatureUtils() {
    
  }
  public static int getKeyLength(PrivateKey privateKey) {
    // The key must be an IAIK ECPrivateKey, or the cast fails. Bits divided by 8 truncates, then
    // odd values round up: 256 bits gives 32, 521 bits gives 65 and then 66.
    int keyLen = ((ECPrivateKey) privateKey).getKeyLength() / 8;

    // round an odd byte length up to the next even number
    if (keyLen % 2 == 1) {
      keyLen++;
    }
    return keyLen;
  }

  /**
   * Converts a byte array to a fixed length byte array.
   * 
   * @param bytes
   *           bytes to convert
   * @param fixedLength
   *           required length of the result
   * @return fixed length byte array
   * @throws IOException
   *           IOExcepiton
   */
  public static byte[] getFixedByteLength(byte[] bytes, int fixedLength) throws IOException {
    // The input array is cloned, so the caller's array is never modified.
    byte[] fixedLengthBytes = bytes.clone();

    // Only a leading 0x00 or 0x01 may be dropped. For example, a 33-byte BigInteger encoding with
    // a sign byte becomes 32. Any other leading byte throws.
    while (fixedLengthBytes.length > fixedLength) {
      // leading byte is cut off
      if ((fixedLengthBytes[0] == (byte) 0) || (fixedLengthBytes[0] == (byte) 1)) {
        fixedLengthBytes = Arrays.copyOfRange(fixedLengthBytes, 1, fixedLengthBytes.length);
      } else {
        throw new IOException("Leading bytes(s) not 'null'!");
      }
    }

    // Left-pads with zero bytes, e.g. a 31-byte value becomes 32 for fixedLength 32.
    while (fixedLengthBytes.length < fixedLength) {
      @SuppressWarnings("resource")
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      outputStream.write((byte) 0);
      outputStream.write(fixedLengthBytes);
      fixedLengthBytes = outputStream.toByteArray();
      outputStream.close();
    }

    return fixedLengthBytes;
  }

  @SneakyThrows
  public static byte[] getXYArrayFromASN1Signature(byte[] encodedSignature, int keyLength) {
    ASN1 asn1Signature;

    asn1Signature = new ASN1(encodedSignature);
    // The encoding must be a SEQUENCE of two INTEGERs, r then s.
    BigInteger rValue = (BigInteger) asn1Signature.getComponentAt(0).getValue();
    BigInteger sValue = (BigInteger) asn1Signature.getComponentAt(1).getValue();

    byte[] rData = rValue.toByteArray();
    byte[] sData = sValue.toByteArray();

    @SuppressWarnings("resource")
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    // Output is r then s, each keyLength bytes. For keyLength 32 the result is 64 bytes.
    outputStream.write(getFixedByteLength(rData, keyLength));
    outputStream.write(getFixedByteLength(sData, keyLength));
    byte[] xyArray = outputStream.toByteArray();
    outputStream.close();
    
    return xyArray;
  }
}
