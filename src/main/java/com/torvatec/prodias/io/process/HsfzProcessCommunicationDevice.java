/*
 * Device that starts a child driver process running the HSFZ/TCP driver class and talks to it
 * through a DefaultProcessCommunicationLink. The base class builds the command line from the class
 * name returned here and an empty extra-argument list. The base class's init supplies the
 * configuration it actually uses.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.config.ConfigurationProvider;
import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * HSFZ based process device, starts up a HSFZ driver which can talk over TCP/IP to an ECU.
 */
public class HsfzProcessCommunicationDevice
    extends AbstractProcessCommunicationDevice
    implements CommunicationDevice
{
    private static final Log sLog = LoggerFactory.create();

    private static final String DEVICE_STRING = "HsfzProcess";


    /**
     * The provider is only checked for null and is not stored. Configuration reaches the device
     * later through init.
     */
    public HsfzProcessCommunicationDevice(final ConfigurationProvider pConfigurationProvider)
    {
        Precondition.notNull(pConfigurationProvider, "ConfigurationProvider");
        sLog.debug("created HsfzProcess device");
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getDeviceAsString()
    {
        return DEVICE_STRING;
    }


    @Override
    protected String getDeviceDriverClassName()
    {
        // use the HSFZ/TCP driver implementation
        return "com.torvatec.prodias.drv.HsfzTcpDriver";
    }


    @Override
    protected List<String> getOtherArgs()
    {
        // No driver-specific arguments are added. Extra arguments can still come from the
        // configuration under the key driver.args.HsfzProcess.
        return Collections.emptyList();
    }


    @Override
    protected AbstractProcessCommunicationLink createCommunicationLink(final Process pProcess)
        throws IOException
    {
        return new DefaultProcessCommunicationLink(pProcess);
    }
}
