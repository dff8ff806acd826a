package com.torvatec.prodias.io;

import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;

/**
 * Static helpers for the 6-byte HSFZ header: a 4-byte big-endian length, then a 2-byte big-endian
 * control word.
 */
public final class HsfzHelper
{
  private HsfzHelper()
  {
    // do not instantiate!
  }

  /** logger */
  private static final Log sLog = LoggerFactory
      .create();

  /**
   * Creates a suitable HSFZ request Data array, including socket- and
   * message layer.
   * 
   * @param pCommunicationUnit
   *            The communication unit which is to be sent as a link request.
   * @return the HSFZ link request as ready-to-use byte[]
   */
  public static byte[] createHsfzLinkRequestData(final CommunicationUnit pCommunicationUnit)
  {
    final byte[] requestData = pCommunicationUnit.getRequestData();

    // 6 header bytes plus 2 bytes for the logical addresses
    final byte[] linkRequestData = new byte[8 + requestData.length];

    final int controlWord = 1;

    // Each logical address is narrowed to a single byte.
    final byte sa = (byte) pCommunicationUnit.getSA().getAddressAsByte();
    final byte ta = (byte) pCommunicationUnit.getTA().getAddressAsByte();

    // we need to put the length (of "everything but the length field")
    // into the first four bytes, from left to rigth
    int i = 0;

    // The length excludes the 6-byte header and covers the 2 address bytes plus the payload. For
    // example, 3 payload bytes give an 11-byte array and a length of 5, encoded as 00 00 00 05.
    final int dataLength = linkRequestData.length - 6;

    linkRequestData[i++] = (byte) ((dataLength >> 24) & 0xFF);
    linkRequestData[i++] = (byte) ((dataLength >> 16) & 0xFF);
    linkRequestData[i++] = (byte) ((dataLength >> 8) & 0xFF);
    linkRequestData[i++] = (byte) (dataLength & 0xFF);

    // now add the control word
    linkRequestData[i++] = ByteUtil.extractByte(1, controlWord); // high byte (from integer)
    // The control word goes into header bytes 4 and 5, where getControlCode reads it back.
    linkRequestData[i++] = ByteUtil.extractByte(0, controlWord); // low byte

    // logical addresses
    linkRequestData[i++] = sa;
    linkRequestData[i++] = ta;

    // finally put the data
    // the array to copy from, the offset in the source array,
    // the target array, the offset in the target array, the number
    // of elements to copy
    System.arraycopy(requestData, 0, linkRequestData, i, requestData.length);

    return linkRequestData;
  }

  /**
   * Creates a suitable HSFZ keep-alive link request Data array, with the tester address,
   * including socket- and message layer.
   * 
   * @param pTesterAddress
   *            The tester address which is to be used as request address.
   * @return the HSFZ link request as ready-to-use byte[]
   */
  public static byte[] getKeepAliveLinkData(final CommunicationAddress pTesterAddress)
  {
    // 6 header bytes plus 2 bytes for the logical addresses
    final byte[] linkRequestData = new byte[8];

    final int controlWord = 18;

    // we need to put the length (of "everything but the length field")
    // into the first four bytes, from left to rigth
    int i = 0;

    // This is always 2 here: only the two address bytes follow the header, so the length field is
    // 00 00 00 02.
    final int dataLength = linkRequestData.length - 6;

    linkRequestData[i++] = (byte) ((dataLength >> 24) & 0xFF);
    linkRequestData[i++] = (byte) ((dataLength >> 16) & 0xFF);
    linkRequestData[i++] = (byte) ((dataLength >> 8) & 0xFF);
    linkRequestData[i++] = (byte) (dataLength & 0xFF);

    // now add the control word
    linkRequestData[i++] = ByteUtil.extractByte(1, controlWord); // high byte (from integer)
    linkRequestData[i++] = ByteUtil.extractByte(0, controlWord); // low byte

    // logical addresses
    linkRequestData[i++] = (byte) 0x00;
    // The source byte is 0x00 and the tester address takes the target position; no payload
    // follows.
    linkRequestData[i++] = pTesterAddress.getAddressAsByte();

    return linkRequestData;
  }

  /**
   * Helper method: Reads the header from the stream an throws appropriate exceptions
   * if the read was unsuccessful.
   * 
   * @param pInputStream
   *            The stream to read from.
   * @return The header bytes.
   * @throws IOException
   *             if the header could not be read completely.
   */
  public static byte[] readHeader(final InputStream pInputStream) throws IOException
  {
    final byte[] header = new byte[6];

    // Any count short of 6, for example when the stream ends early, is treated as fatal below.
    final int got = DoipHelper.readCompleteBuffer(pInputStream, header);

    if (got != header.length)
    {
      sLog.warn("wanted 6 header bytes, but got "
          + got + ". closing connection.");
      // A short header is never returned; the caller gets an IOException instead.
      throw new IOException("incomplete header read");
    }

    return header;
  }

  /**
   * Getter for the control code from the hsfz header.
   * 
   * @param pHeader
   *            The hsfz header.
   * @return The control code.
   */
  public static int getControlCode(final byte[] pHeader)
  {
    // The control code is taken from bytes 4 and 5, so the header must be at least 6 bytes long.
    return ByteUtil.getInt(pHeader[4], pHeader[5]);
  }
}
