package com.torvatec.prodias.io;

import java.io.IOException;

/**
 * An I/O-Exception which is raised when the link dies.
 * 
 */
public class LinkDeadException extends IOException
{
	private static final long serialVersionUID = -2144807652779105172L;

  /**
   * Constructor with given message.
   * 
   * @param pMessage
   *            The message.
   */
  public LinkDeadException(final String pMessage)
  {
    super(pMessage);
    // nothing to do here
  }

  /**
   * Constructor with given message and cause.
   * 
   * @param pMessage
   *            The message.
   * @param pCause
   *            The cause.
   */
  public LinkDeadException(final String pMessage, final Throwable pCause)
  {
    super(pMessage);
    // The cause is attached through initCause, which may be called only once per throwable. It is
    // called here right after construction.
    initCause(pCause);
  }
}
