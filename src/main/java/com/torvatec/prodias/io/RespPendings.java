/*
 * Keeps the set of ECU source addresses that currently have a response pending and reports how
 * many there are. New entries are recorded only while the additional receive timeout is non-zero.
 * Removal always applies.
 */
package com.torvatec.prodias.io;

import com.torvatec.prodias.util.LoggerFactory;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;

public class RespPendings
{
  private static final Log sLog = LoggerFactory.create();

  private final Set<CommunicationAddress> mReponsePendings = new HashSet<CommunicationAddress>();
  /**
   * Setting this to zero stops new entries from being added. Existing entries stay until they are
   * removed.
   */
  private long mAdditionalRecTimeout;

  public RespPendings(final long pAdditionalRecTimeout)
  {
    mAdditionalRecTimeout = pAdditionalRecTimeout;
  }

  public void setAdditionalRecTimeout(final long pAdditionalRecTimeout)
  {
    mAdditionalRecTimeout = pAdditionalRecTimeout;
  }

  public void addResponsePending(final CommunicationAddress pSA)
  {
    // response pendings are only tracked if an additional receive timeout is set
    if (mAdditionalRecTimeout != 0L)
    {
      // The set ignores duplicates, so adding the same address twice still counts as one.
      mReponsePendings.add(pSA);

      // Guarded so that the set is not turned into a string when debug logging is off.
      if (sLog.isDebugEnabled())
      {
        sLog.debug("Added ECU <" + pSA
            + "> to response pending list. Updated response pending list is: "
            + mReponsePendings.toString());
      }
    }
  }

  public void removeResponsePending(final CommunicationAddress pSA)
  {
    // Removal does not check the timeout. Removing an address that is not in the set has no
    // effect.
    mReponsePendings.remove(pSA);

    if (sLog.isDebugEnabled())
    {
      sLog.debug("Removed ECU <" + pSA
          + "> from response pending list. Updated response pending list is: "
          + mReponsePendings.toString());
    }
  }

  /**
   * @return the number of ongoing response pendings
   */
  public int getNumberOfResponsePendings()
  {
    return mReponsePendings.size();
  }
}
