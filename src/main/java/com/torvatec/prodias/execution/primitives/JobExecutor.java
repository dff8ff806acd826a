/*
 * Runs a job primitive by loading its implementing class through the job processor and handing
 * control to it. The job's database object must supply programming information that names a class
 * file or a jar. That entry is registered with the job processor first, and the project class
 * loader fetched afterwards resolves the class name from it. Single-ECU and multiple-ECU jobs are
 * created through their template types and run with the request parameters, a job API wrapping the
 * job, and the logical link. The result is then read back from the job itself, and flash jobs are
 * rejected as unsupported.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDJobApi;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.job.MultipleEcuJobTemplate;
import asam.job.SingleEcuJobTemplate;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.data.mcd.util.ProgInformationProvider;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.execution.primitives.mcd.AbstractJob;
import com.torvatec.prodias.execution.primitives.mcd.JobApi;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

public class JobExecutor implements PrimitiveExecutor {

	private static final Log sLog = LoggerFactory.create();

	public final static PrimitiveExecutor JOB_EXECUTOR = new JobExecutor();

	@Override
	public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
			CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
			throws MCDException {

		if (!(pDiagComPrimitive instanceof AbstractJob)) {
			throw SystemException.createCastException("AbstractJob", pDiagComPrimitive);
		}

		AbstractJob job = (AbstractJob) pDiagComPrimitive;
		MCDJobApi jobApi = new JobApi(job);

		MCDDbDiagComPrimitive dbDiagComPrimitive = job.getDbObject();
		// The programming information on the database object is the only source of the class name
		// and file to load, so any other database object type is refused with a cast exception.
		if (!(dbDiagComPrimitive instanceof ProgInformationProvider)) {
			throw SystemException.createCastException("ProgInformationProvider", dbDiagComPrimitive);
		}

		ProgInformationProvider progInfoProvider = (ProgInformationProvider) dbDiagComPrimitive;

		ProgInformation progInformation = progInfoProvider.getProgInformation();
		MCDPrecondition.isAvailable(progInformation);
		// A class-file entry is registered together with its class name, while a jar is registered
		// by its path alone.
		if (progInformation.loadFromClassFile()) {
			pJobProcessor.addJobClass(progInformation.getRelativePathToClassOrJarFile(), progInformation
					.getClassName());
		} else {
			pJobProcessor.addJobJar(progInformation.getRelativePathToClassOrJarFile());
		}

		// The loader is fetched after the registration above, and the loading below depends on
		// that order.
		ClassLoader loader = pJobProcessor.getProjectClassLoader();
		String className = progInformation.getClassName();
		if (job instanceof MCDSingleEcuJob) {
			SingleEcuJobTemplate jobInstance = null;
			try {
				// Any failure to load, instantiate or cast the class is logged at debug level and
				// reported as a database error.
				jobInstance = (SingleEcuJobTemplate) loader.loadClass(className).newInstance();
			} catch (Exception e) {
				String message = "Could not create the job " + className + " for logical link "
						+ pLogicalLink.getShortName();
				sLog.debug(message, e);
				throw new DatabaseException(Error.FLASH_FILE_CORRUPT, e, message);
			}
			jobInstance.execute(job.getRequest().getRequestParameters(), jobApi, pLogicalLink,
					(MCDSingleEcuJob) job);
			// The template's execute call yields nothing here; the result is whatever the job
			// holds on the primitive after running.
			MCDResult back = job.getResult();
			return back;
		} else if (job instanceof MCDMultipleEcuJob) {
			MultipleEcuJobTemplate jobInstance = null;
			try {
				jobInstance = (MultipleEcuJobTemplate) loader.loadClass(className).newInstance();
			} catch (Exception e) {
				String message = "Could not create the job " + className + " for logical link "
						+ pLogicalLink.getShortName();
				sLog.debug(message, e);
				throw new DatabaseException(Error.FLASH_FILE_CORRUPT, e, message);
			}

			// Unlike single-ECU jobs, multiple-ECU jobs also receive the project from the job
			// processor.
			jobInstance.execute(job.getRequest().getRequestParameters(), jobApi, pLogicalLink,
					(MCDMultipleEcuJob) job, pJobProcessor.getProject());
			MCDResult back = job.getResult();
			return back;
		} else if (job instanceof MCDFlashJob) {
			throw SystemException.createUnsupportedException();
		} else {
			throw SystemException.createOtherException("we should never reach this point, can't handle job " + job);
		}
	}
}
