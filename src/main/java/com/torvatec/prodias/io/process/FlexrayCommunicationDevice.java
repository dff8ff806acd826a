package com.torvatec.prodias.io.process;

import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * The flexray device; implementation which starts another driver which interfaces a flex ray dll.
 */
public class FlexrayCommunicationDevice extends AbstractProcessCommunicationDevice implements
		CommunicationDevice
{
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Returned by getDeviceAsString. It therefore selects the "driver.args.FlexRay" key and
	 * decides equality between devices.
	 */
	private static final String DEVICE_STRING = "FlexRay";

	/**
	 * command line arguments (to be passed through to the driver process)
	 */
	public static final String DRIVER_DLL = "dllName=";

	/**
	 * dll name (w/o file extension)
	 */
	private static final String mDllName = "FlexRayDllWrapperRelease";

	public FlexrayCommunicationDevice()
	{
		sLog.debug("created " + "FlexRayCommunication device with DLL " + mDllName);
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
		return "com.torvatec.prodias.drv.vectorflexray.VectorFlexRayDriver";
	}


	@Override
	protected List<String> getOtherArgs()
	{
		List<String> args = new ArrayList<String>();
		// Passed to the driver as "dllName=FlexRayDllWrapperRelease", the DLL name without file
		// extension.
		args.add(FlexrayCommunicationDevice.DRIVER_DLL + FlexrayCommunicationDevice.mDllName);
		return args;
	}


	@Override
	protected AbstractProcessCommunicationLink createCommunicationLink(final Process pProcess) throws IOException
	{
		return new DefaultProcessCommunicationLink(pProcess);
	}
}
