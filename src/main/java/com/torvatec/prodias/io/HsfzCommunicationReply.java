package com.torvatec.prodias.io;

import com.torvatec.prodias.util.HsfzFrame;
import com.torvatec.prodias.util.Precondition;

/**
 * HSFZ implementation of a CommunicationReply.
 * 
 */
public class HsfzCommunicationReply extends AbstractCommunicationReply
{
  private final HsfzFrame mHsfzFrame;

  /**
   * Constructs a CommunicationReply out of an HSFZ header and data package.
   * 
   * @param pHeader
   *            The received HSFZ header.
   * @param pData
   *            The received HSFZ data.
   */
  public HsfzCommunicationReply(final byte[] pHeader, final byte[] pData)
  {
    // for receive acks, source and target address positions in the payload are swapped
    super(getCommunicationAddress(pData, isReceiveAck(pHeader) ? 1 : 0),
        getCommunicationAddress(pData, isReceiveAck(pHeader) ? 0 : 1), pData, pData.length > 2 ? 2
            : -1);

    // This check runs after super(), which has already read the control code from header bytes 4
    // and 5, so a header shorter than 6 bytes fails there before reaching this check.
    Precondition.hasSize(pHeader, 6);

    mHsfzFrame = new HsfzFrame(pHeader, pData);

  }

  /**
   * Helper method to determine the address at the given offset of the HSFZ payload
   */
  private static CommunicationAddress getCommunicationAddress(final byte[] pData,
      final int pDaOffset)
  {
    // If the payload has no byte at this offset, the address falls back to 0xff. For example, a
    // 1-byte payload yields 0xff as the address read from offset 1.
    return DefaultCommunicationAddress.getCommunicationAddress(pData.length > pDaOffset ? pData[pDaOffset]
        : (byte) 0xff);
  }

  /**
   * Helper method to determine if the given message was a receive ack, given the
   * HSFZ header.
   * 
   * @param pHeader
   *            The hsfz header bytes.
   * @return True, if the given HSFZ frame describes a receive ack, false otherwise.
   */
  private static boolean isReceiveAck(final byte[] pHeader)
  {
    final int controlCode = HsfzHelper.getControlCode(pHeader);
    // Both control codes 2 and 69 count as receive acks. This decides which payload byte is taken
    // as source and which as target.
    return controlCode == 2 || controlCode == 69;
  }

  /**
   * {@inheritDoc}
   */
  public int getControlCode()
  {
    return mHsfzFrame.getControlCode();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isResponse()
  {
    return mHsfzFrame.isResponse();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isReceiveAck()
  {
    // Control code 69 counts as a receive ack even when the frame itself does not report one,
    // matching the address swap in the constructor.
    return mHsfzFrame.isReceiveAck() || mHsfzFrame.getControlCode() == 69;
  }

  /**
   * {@inheritDoc}
   */
  public boolean isControlReply()
  {
    return mHsfzFrame.isControlReply();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isAliveCheckRequest()
  {
    return mHsfzFrame.isAliveCheckRequest();
  }

  /**
   * {@inheritDoc}
   */
  public boolean isError()
  {
    return mHsfzFrame.isError();
  }

  public boolean isOutOfMemory()
  {
    return mHsfzFrame.isOutOfMemory();
  }

  /**
   * HSFZ receive ack has SA of target and TA of client, i.e. things are
   * swapped compared to a real message. Hence, return true.
   * 
   * {@inheritDoc}
   */
  public boolean receiveAckSaUsesBroadcast()
  {
    return true;
  }

  /**
   * Getter for unit tests.
   * 
   * @return The HSFZ header of this communication reply.
   */
  byte[] getHsfzHeader()
  {
    return mHsfzFrame.getHeader();
  }

  /**
   * Getter for unit tests.
   * 
   * @return The HSFZ data of this communication reply.
   */
  
  byte[] getHsfzData()
  {
    return mHsfzFrame.getData();
  }

}
