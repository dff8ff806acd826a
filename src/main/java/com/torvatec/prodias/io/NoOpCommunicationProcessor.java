/*
 * Acts as a CommunicationProcessor for a channel that has no real transport behind it, and only
 * holds the channel passed at construction. Every call that would move traffic throws
 * UnsupportedOperationException: queueing units, finishing a target, starting or stopping tester
 * present handling, and the three dispatch variants. shutdown, dispatchReconnect and
 * resetReconnectFlag return without effect. A caller can therefore ask for the channel, shut the
 * processor down or reset reconnect state safely, but must not route any request or reply through
 * it.
 */
package com.torvatec.prodias.io;

import asam.d.MCDDbResponse;

import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.concurrent.Future;

public class NoOpCommunicationProcessor implements CommunicationProcessor
{
  /** the communication channel on which this processor works */
  private final CommunicationChannel mCommunicationChannel;

  /**
   * Creates an instance, which holds information about the communication channel in use.
   * 
   * @param pCommunicationChannel The communication channel on which this processor works.
   */
  public NoOpCommunicationProcessor(
      final NoOpCommunicationChannel pCommunicationChannel)
  {
    // A null channel is refused here, before it is stored. The parameter type accepts only a
    // NoOpCommunicationChannel, whose private constructor makes DUMMY its sole instance.
    Precondition.notNull(pCommunicationChannel, "CommunicationChannel");

    mCommunicationChannel = pCommunicationChannel;
  }

  /**
   * The field is final, so this returns the same object for the processor's whole lifetime.
   */
  public CommunicationChannel getCommunicationChannel()
  {
    return mCommunicationChannel;
  }

  /**
   * {@inheritDoc}
   */
  public void shutdown()
  {
    // does nothing
  }

  /**
   * {@inheritDoc}
   */
  public Future<MCDDbResponse> queue(final CommunicationUnit pCommunicationUnit)
  {
    // Nothing can be sent, so no Future is created. The call fails at once instead.
    throw new UnsupportedOperationException("queue not supported by a NoOpCommunicationProcessor");
  }

  /**
   * {@inheritDoc}
   */
  public void finished(final CommunicationAddress pTA)
  {
    throw new UnsupportedOperationException("finished not supported by a NoOpCommunicationProcessor");
  }

  /**
   * {@inheritDoc}
   */
  public void startTesterPresentHandling(final CommunicationUnit pTP, final long pPeriod, final boolean pAwaitAck)
  {
    // Periodic tester present messages cannot be sent over this processor.
    throw new UnsupportedOperationException("startTesterPresentHandling not supported by a NoOpCommunicationProcessor");
  }

  /**
   * {@inheritDoc}
   */
  public void stopTesterPresentHandling(final CommunicationAddress pTPAddress)
  {
    throw new UnsupportedOperationException("stopTesterPresentHandling not supported by a NoOpCommunicationProcessor");
  }

  /**
   * {@inheritDoc}
   */
  public void dispatch(final CommunicationReply pCommunicationReply)
  {
    // Incoming replies have no waiting request to be matched with.
    throw new UnsupportedOperationException("dispatch not supported by a NoOpCommunicationProcessor");
  }

  /**
   * {@inheritDoc}
   */
  public void dispatch(final IOException pIOException)
  {
    throw new UnsupportedOperationException("dispatch not supported by a NoOpCommunicationProcessor");
  }
  
  /**
   * {@inheritDoc}
   */
  public void dispatchEOF(final CommunicationLinkError pCommunicationLinkError)
  {
    // Link errors and end of stream are refused in the same way as the other dispatch calls.
    throw new UnsupportedOperationException("dispatchEOF not supported by a NoOpCommunicationProcessor");
  }

  /**
   * {@inheritDoc}
   */
  public void dispatchReconnect()
  {
    // does nothing
  }

  /**
   * {@inheritDoc}
   */
  public void resetReconnectFlag()
  {
    // does nothing
  }
}
