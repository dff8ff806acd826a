package com.torvatec.prodias.io;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * Class to hold information about a send tester present message in a Dispatch or
 * TCPThread.
 * 
 */
class TPInfo
{
  /** logger */
  private static final Log sLog = LoggerFactory.create();

  private final CommunicationUnit mCommunicationUnit;

  private final long mPeriod;
  
  /** whether we need to be prepared to wait for a tester present ACK. **/
  private final boolean mAwaitAck;

  /**
   * -1 means never queued and never sent; otherwise both hold epoch milliseconds.
   */
  private long mLastQueued;

  private long mLastSend;

  /** Threshold when to warn about outstanding acks. */
  private static final long ACK_DELAY = 100L; //msec

  // -----------------------------
  // construction and initialization.
  // -----------------------------

  /**
   * Constructs a TPInfo from a CP.
   * 
   * @param pCommunicationUnit
   *            the CP in question representing the tester present message.
   * @param pPeriod
   *            the value to wait for until we send the next cyclic tester present message.
   * @param pAwaitAck
   *            whether we need to be prepared to wait for a tester present ACK.
   */
  TPInfo(final CommunicationUnit pCommunicationUnit, final long pPeriod, final boolean pAwaitAck)
  {
    Precondition.notNull(pCommunicationUnit, "CommunicationUnit");
    // The period must be positive and is given in milliseconds.
    Precondition.check(pPeriod > 0L, "Period");

    mCommunicationUnit = pCommunicationUnit;
    mPeriod = pPeriod;
    mAwaitAck = pAwaitAck;
    mLastQueued = -1L;
    mLastSend = -1L;
  }

  // -----------------------------
  // getters and setters.
  // -----------------------------

  /**
   * Getter for the communication unit.
   * 
   * @return the communication unit.
   */
  public CommunicationUnit getCommunicationUnit()
  {
    return mCommunicationUnit;
  }

  /**
   * Getter for the period between two subsequent tester present message to the
   * target.
   * 
   * @return the period, in Msec
   */
  public long getPeriod()
  {
    return mPeriod;
  }

  /**
   * Marks this tester present information as queued for sending again.
   */
  public synchronized void markQueued()
  {
    // Sending must be marked after queueing: a send stamp older than the queue stamp counts as an
    // outstanding ack.
    mLastQueued = System.currentTimeMillis();
  }

  /**
   * Getter for the last time, when this tester present has been queued for
   * sending.
   * 
   * @return the last time
   */
  public synchronized long getLastQueued()
  {
    return mLastQueued;
  }

  /**
   * Resets the last send time stamp of this tester present info.
   */
  public synchronized void resetLastSend()
  {
    mLastSend = -1L;
  }

  /**
   * Resets the last queued time stamp of this tester present info.
   */
  public synchronized void resetLastQueued()
  {
    mLastQueued = -1L;
  }

  /**
   * Marks this tester present information as sent.
   */
  public synchronized void markSent()
  {
    mLastSend = System.currentTimeMillis();
  }

  /**
   * Getter for the last time, when this tester present has been sent to the
   * car.
   * 
   * @return the last time
   */
  public synchronized long getLastSend()
  {
    return mLastSend;
  }

  /**
   * Check if this tester present information needs re-transmission, i.e. needs
   * to be re-queued for sending.
   * 
   * @return true, if this tester present must be sent again.
   */
  public synchronized boolean needsRetransmit()
  {
    boolean result = false;
    // A tester present that was never queued is due immediately.
    if (mLastQueued == -1)
    {
      // never queued yet, so send it now
      result = true;
    }
    else
    {
      // already sent? and sent after the queue time stamp?
      long now = System.currentTimeMillis();
      // It counts as acknowledged if it was sent at or after the last queue time; the same
      // millisecond qualifies.
      boolean gotAck = (mLastSend != -1 && mLastSend >= mLastQueued);
      // With an ack awaited but missing, this never retransmits and only logs. Otherwise it is due
      // once more than one period has passed since queueing.
      if (!gotAck && mAwaitAck)
      {
        // warn about a missing ACK once it is overdue
        if (now > mLastQueued  + mPeriod + ACK_DELAY)
        {
          // Logging starts once more than period + 100 ms has passed. For example, a period of
          // 2000 starts logging after 2100 ms.
          long lastOne = now - mLastQueued;
          final String message = "will skip TP for target address " + mCommunicationUnit.getTA().getAddressAsString() 
             + " because we didn't get a ACK for the last one after " + lastOne + " msec";
          // Gaps up to 4 s are logged at info level, longer ones at warn level.
          if (lastOne <= 4000L)
          {
            sLog.info(message);
          }
          else
          {
            sLog.warn(message);
          }
        }
      }
      else
      {
        // Lastqueued, time to check if expired!
        result = (now > mLastQueued + mPeriod);
      }
    }

    return result;
  }

  /**
   * Returns whether the given TPInfo takes longer than a period (plus a half)
   * since it was last sent.
   * 
   * @return true, if the given TPIinfo is late coming back.
   */
  public synchronized boolean isLate()
  {
    if (!mAwaitAck)
    {
      return false;
    }
    boolean result = false;
    // Lateness is only judged once the tester present has been sent after its last queueing.
    if (mLastQueued != -1 && mLastSend != -1 && mLastSend >= mLastQueued)
    {
      // already sent? and sent after the queue time stamp?
      long now = System.currentTimeMillis();

      // Late means more than 1.5 periods since sending, using integer math. A period of 1000 gives
      // 1500 ms; a period of 3 gives 4.
      if (now > mLastSend + 3L * mPeriod / 2L)
      {
        result = true;
      }
    }
    
    return result;
  }

  /**
   * Returns whether we need an ACK from the target for this TP, but didn't get
   * one.
   * 
   * @return true, if this TP needs a ACK, but doesn't have had one yet.
   */
  public synchronized boolean needsSentAck()
  {
    if (!mAwaitAck)
    {
      // we don't even want an ACK!
      return false;
    }

    // Nothing queued means no ack is owed yet.
    if (mLastQueued == -1)
    {
      return false;
    }

    // A send stamp of -1 is below any queue time, so a queued but unsent tester present also
    // reports an ack as outstanding.
    return mLastSend < mLastQueued;
  }
}
