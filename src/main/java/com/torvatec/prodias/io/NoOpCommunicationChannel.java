package com.torvatec.prodias.io;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that takes the place of a CommunicationChannel where you have
 * no meaningful info about the communication channel.
 * 
 */
public class NoOpCommunicationChannel implements CommunicationChannel
{
  /**
   * Every channel lookup returns this fixed string.
   */
  public static final String DUMMY_STRING = "dummy://DUMMY";

  // the constant representing the only instance of this class
  public static final CommunicationChannel DUMMY = new NoOpCommunicationChannel();

  /*
   * private constructor; only to be used to initialize DUMMY.
   */
  private NoOpCommunicationChannel()
  {
    // nothing to do here
  }

  /**
   * {@inheritDoc}
   */
  public String getChannelAsString()
  {
    return DUMMY_STRING;
  }

  /**
   * {@inheritDoc}
   */
  public Map<String, Object> getParams()
  {
    // A new empty map is returned on each call, so changes made by one caller never reach another.
    return new HashMap<String, Object>();
  }
}
