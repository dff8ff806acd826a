package com.torvatec.prodias.io;

import com.torvatec.prodias.util.Precondition;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * This class provides a basic implementation for the JDKs Future.
 * 
 * @param <V>
 *            The type of the result.
 */
public class SimpleFuture<V> implements Future<V>
{
  private String mName;

  private V mResult;

  private Exception mException;

  private boolean mCancelled;

  /**
   * Simple constructor.
   */
  public SimpleFuture()
  {
    this("");
  }

  /**
   * Constructor with a name.
   * 
   * @param pName
   *            The name of this future.
   */
  public SimpleFuture(final String pName)
  {
    Precondition.notNull(pName, "Name");
    mName = pName;
    mCancelled = false;
  }

  /**
   * Getter for the name.
   * 
   * @return The name.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * Marks this future as done with the given result.
   * 
   * @param pResult
   *            The result.
   */
  public synchronized void setResult(final V pResult)
  {
    // A null result does not complete the future: isDone tests for non-null, so setResult(null)
    // leaves get() waiting.
    mResult = pResult;
    notifyAll();
  }

  /**
   * Marks this future as done with the given exception;
   * 
   * @param pException
   *            The exception that was thrown while this future was calculated.
   */
  public synchronized void setException(final Exception pException)
  {
    // If both a result and an exception get set, internalGet reports the exception.
    mException = pException;
    notifyAll();
  }

  /**
   * {@inheritDoc}
   */
  public synchronized boolean cancel(final boolean pMayInterruptIfRunning)
  {
    // Cancelling after completion fails. The interrupt flag is ignored because nothing is
    // interrupted.
    if (isDone())
    {
      return false;
    }
    else
    {
      mCancelled = true;
      notifyAll();
      return true;
    }
  }

  /**
   * {@inheritDoc}
   */
  public synchronized boolean isCancelled()
  {
    return mCancelled;
  }

  /**
   * {@inheritDoc}
   */
  public synchronized boolean isDone()
  {
    // The future is done once it is cancelled, has failed, or holds a non-null result.
    return mCancelled || mException != null || mResult != null;
  }

  /**
   * {@inheritDoc}
   */
  public synchronized V get() throws InterruptedException, ExecutionException
  {
    // The loop re-checks after every wakeup, since wait() may return before completion.
    while (!isDone())
    {
      wait();
    }
    return internalGet();
  }

  /**
   * {@inheritDoc}
   */
  public synchronized V get(final long pTimeout, final TimeUnit pUnit)
      throws InterruptedException, ExecutionException, TimeoutException
  {
    // Deadline in milliseconds; for example, 2 SECONDS gives now + 2000. A timeout under 1 ms
    // converts to 0 and times out at once unless the future is already done.
    final long deadline = System.currentTimeMillis() + pUnit.toMillis(pTimeout);
    while (!isDone())
    {
      final long remaining = deadline - System.currentTimeMillis();
      if (remaining <= 0L)
      {
        throw new TimeoutException();
      }
      // wait releases the lock; remaining is recomputed after each wakeup.
      wait(remaining);
    }
    return internalGet();
  }

  private V internalGet() throws CancellationException, ExecutionException
  {
    // Cancellation takes precedence over both an exception and a result.
    if (mCancelled)
    {
      throw new CancellationException();
    }
    else if (mException != null)
    {
      throw new ExecutionException(mException);
    }
    else
    {
      return mResult;
    }
  }

  /**
   * Debug output.
   * 
   * @return the name of this class plus the name given.
   */
  @Override
  public String toString()
  {
    return getClass().getName() + '[' + mName + ']';
  }

}
