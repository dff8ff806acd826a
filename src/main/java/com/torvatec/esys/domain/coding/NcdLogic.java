package com.torvatec.esys.domain.coding;

import java.io.File;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.common.base.ByteUtil;

/**
 * Makes NCDs (coding data) from function lists and writes them as files.
 */
public class NcdLogic {

	/**
	 * Makes the NCD of the function list (FWL) and sets the vehicle identification from the
	 * activated FA of the FA file.
	 */
	public NCD generateNcdFromFwl(File fwl, File faFile) throws EsysException {
		FalLogic falLogic = new FalLogic();
		falLogic.open(faFile);
		TFaList.Id activated = falLogic.getActivated();
		if (activated == null) {
			activated = ((TFaList) falLogic.getModel()).getId().isEmpty() ? null : ((TFaList) falLogic.getModel()).getId().get(0);
		}
		if (activated == null) {
			throw new EsysAppException("D008", new Object[] { faFile.getAbsolutePath() });
		}
		FA fa = FalLogic.getModelAsPsdz(activated);
		NCD ncd = PsdzLogic.getInstance().generateNcdFromFwl(fwl);
		return PsdzLogic.getInstance().updateCps(ncd, fa);
	}

	/**
	 * Writes the NCD as Motorola S-record file; a second S0 header record after the CAF id holds
	 * the NCD's CPS.
	 */
	public void writeNcd(IProgressMonitor monitor, File ncdFile, NCD ncd) throws EsysException {
		String text = ncd.getAsMotorolaSString();
		String header = NCDManager.extractMotorolaHeader(text);
		String cps = NCDManager.getHeaderRecord(ByteUtil.integerArrayToByteArray(ncd.getCodingProofStamp()));
		EsysFileUtils.saveFileEncodingUTF8(ncdFile, header + cps + text.substring(header.length()));
		if (monitor != null) {
			monitor.beginTask(Messages.getString("D034", new Object[] { ncdFile.getAbsolutePath() }, Messages.GUI_MSG_SHORT));
		}
	}
}
