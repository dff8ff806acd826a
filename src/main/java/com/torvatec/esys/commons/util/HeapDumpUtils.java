package com.torvatec.esys.commons.util;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

/**
 * Util class to transfer all necessary information to create a .hprof dump file.<br>
 *
 * This class is used to hold the common code for several usages of creating heap
 * dumps.
 *
 */
public class HeapDumpUtils {

	private HeapDumpUtils() {
		// private Constructor cause this a Util class
	}
	
	/**
	 * Calls the HotSpotDiagnosticMXBean dumpHeap function to create a HeapDump (.hprof) by your self.
	 * You can find this file in the HEAP_DUMP folder of the data directory.
	 */
	public static void dumpHeap() {
		try
		{
			// Create dump file
			MBeanServer server = ManagementFactory.getPlatformMBeanServer ();
			HotSpotDiagnosticMXBean mxBean = ManagementFactory.newPlatformMXBeanProxy (server, "com.sun.management:type=HotSpotDiagnostic", HotSpotDiagnosticMXBean.class);
			File heapDumpDir = getHeapDumpDirectory ();
			// mkdir creates only the last level, so the data directory must already exist for the
			// dump to be written.
			heapDumpDir.mkdir ();
			// The millisecond timestamp keeps dump names distinct, since dumpHeap fails if the
			// target file exists.
			String dumpFileName = TimeUtils.getTimestamp ("yyyyMMdd_HHmmss_SSS") + "_HeapDump_Esys_" + Version.getNumber () + "_" + Version.getBuildNumber () + ".hprof";
			File heapDumpFile = new File (heapDumpDir, dumpFileName);
			// true dumps only live objects, those still reachable.
			mxBean.dumpHeap (heapDumpFile.getAbsolutePath(), true);
		}
		catch ( IOException e )
		{
			EsysFactory.createErrorHandler ().handle (e);
		}
	}

	/***
	 * Parses the executed tal file to check if an OOM occurred and creates a heap dump in that case
	 *
	 * @param talFile the executed talfile
	 * @return if there are oom key words in the logs
	 */
	public static boolean analyseExecutedTalAndCreateHeapDumpFile(File talFile) {
        StringBuilder executedTal;
		try
		{
			executedTal = EsysFileUtils.readFile(talFile);
			// This is a plain substring search over the whole file. The result is true once a dump
			// was attempted, even if the dump itself failed.
			if (executedTal.toString ().contains ("OutOfMemory"))
			{
				// create .hprof
				dumpHeap ();
				return true;
			}
		}
		catch ( IOException exc )
		{
			EsysFactory.createErrorHandler ().handle (exc);
		}
		return false;
	}




	public static File getHeapDumpDirectory()
	{
		try
		{
			File esysHome = new File( PropertyManager.getPropertyDataDirectory() );
			return new File(esysHome, "HEAP_DUMP");
		}
		catch( EsysAppException exc )
		{
			EsysFactory.createErrorHandler().handle(exc);
		}

		// Falls back to a folder relative to the working directory when the data directory
		// property cannot be read.
		return new File("HEAP_DUMP");

	}

}
