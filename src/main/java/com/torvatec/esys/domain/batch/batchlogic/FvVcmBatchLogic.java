package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.fv.FvTagNameBuilder;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.psdz.PsdzResultService;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.psdz.api.data.to.GenericPsdzResult;
import com.torvatec.psdz.api.data.to.PSdZFunctionTypeEto;

import java.io.File;
import java.io.PrintWriter;

/**
 * This class extends VcmBatchLogic to add the PSdZ results of the VCM write operations to the result service.
 */
public class FvVcmBatchLogic extends VcmBatchLogic {

	public FvVcmBatchLogic(PrintWriter out, StringBuilder console) {
		super(out, console);
	}

	/**
	 * Takes the result of the latest VCM call from the PsdzVcm singleton and stores it under the
	 * given tag, so it must run right after the write it reports on.
	 */
	private void addPsdzResult(String mTagName) throws EsysException {
		GenericPsdzResult<?> result = PsdzVcm.getInstance().getGenericPsdzResult();
		PsdzResultService.getInstance().addResult(PSdZFunctionTypeEto.VCM, result, mTagName);
	}

	/**
	 * {@inheritDoc} <br/>
	 * 
	 * This method adds the PSdZ result to the list of results.
	 */
	@Override
	protected void writeFp(FalLogic falLogic) throws EsysException {
		// The parent write runs first. If it throws, no result is recorded for this tag.
		super.writeFp(falLogic);
		//add psdz result
		String mTagName = FvTagNameBuilder.buildVcmTagName(FvTagNameBuilder.FvVcmPsdzMethod.WRITE_FP);
		addPsdzResult(mTagName);
	}

	/**
	 * {@inheritDoc} <br/>
	 * 
	 * This method adds the PSdZ result to the list of results.
	 */
	@Override
	protected void writeFa(FalLogic falLogic) throws EsysException {
		super.writeFa(falLogic);
		//add psdz result
		String mTagName = FvTagNameBuilder.buildVcmTagName(FvTagNameBuilder.FvVcmPsdzMethod.WRITE_FA);
		addPsdzResult(mTagName);
	}

	/**
	 * {@inheritDoc} <br/>
	 * 
	 * This method adds the PSdZ result to the list of results.
	 */
	@Override
	public IBatchReturnCode vcmWriteBackupFa(File inputFile) throws EsysException {
		// The status of the parent call is returned unchanged. Recording the result does not alter
		// it, but an EsysException thrown while recording replaces it.
		IBatchReturnCode status = super.vcmWriteBackupFa(inputFile);
		
		//add psdz result
		String mTagName = FvTagNameBuilder.buildVcmTagName(FvTagNameBuilder.FvVcmPsdzMethod.WRITE_FA_TO_BACKUP);
		addPsdzResult(mTagName);		
		return status;
	}

	/**
	 * {@inheritDoc} <br/>
	 * 
	 * This method adds the PSdZ result to the list of results.
	 */
	@Override
	public IBatchReturnCode vcmWriteMasterIstufen(IntegrationLevels integrationLevels) throws EsysException {
		IBatchReturnCode status = super.vcmWriteMasterIstufen(integrationLevels);
		
		//add psdz result
		String mTagName = FvTagNameBuilder.buildVcmTagName(FvTagNameBuilder.FvVcmPsdzMethod.WRITE_ISTUFEN);
		addPsdzResult(mTagName);		
		return status;
	}

	/**
	 * {@inheritDoc} <br/>
	 * 
	 * This method adds the PSdZ result to the list of results.
	 */
	@Override
	public IBatchReturnCode vcmWriteBackupIstufen(IntegrationLevels integrationLevels) throws EsysException {
		IBatchReturnCode status = super.vcmWriteBackupIstufen(integrationLevels);
		
		//add psdz result
		String mTagName = FvTagNameBuilder.buildVcmTagName(FvTagNameBuilder.FvVcmPsdzMethod.WRITE_ISTUFEN_TO_BACKUP);
		addPsdzResult(mTagName);		
		return status;
	}

	/**
	 * {@inheritDoc} <br/>
	 * 
	 * This method adds the PSdZ result to the list of results.
	 */
	@Override
	public IBatchReturnCode vcmWriteMasterSvtSoll(File svtFile) throws EsysException {
		// Same pattern as the other overrides: write, then record under a tag specific to the
		// method.
		IBatchReturnCode status = super.vcmWriteMasterSvtSoll(svtFile);
		
		//add psdz result
		String mTagName = FvTagNameBuilder.buildVcmTagName(FvTagNameBuilder.FvVcmPsdzMethod.WRITE_SVT);
		addPsdzResult(mTagName);		
		return status;
	}

	
}
