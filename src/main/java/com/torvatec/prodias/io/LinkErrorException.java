package com.torvatec.prodias.io;

import java.io.IOException;

/**
 * An I/O exception which is raised on a link error.
 * 
 */
public class LinkErrorException extends IOException
{
	private static final long serialVersionUID = -1465933014403024942L;

	/**
   * Constructor with given message.
   * 
   * @param pMessage
   *            The message.
   */
  public LinkErrorException(final String pMessage)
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
  public LinkErrorException(final String pMessage, final Throwable pCause)
  {
    super(pMessage);
    // The cause is set through initCause right after construction; a second initCause call on this
    // exception would fail.
    initCause(pCause);
  }
}
