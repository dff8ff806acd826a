package com.torvatec.esys.domain.vcm;

import com.torvatec.esys.commons.IMessage;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.MessageObject;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicCommon;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.psdz.PsdzVcm;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;

/**
 * Reads the vehicle data kept in the VCM: VIN, FA and integration levels. The levels read last are
 * the model; listeners are told of every change.
 */
public class VCMLogic extends AbstractLogicCommon {

	private String vin;

	public VCMLogic() {
		super(IntegrationLevels.class, null, null);
	}

	/**
	 * Reads the integration levels and makes them the model.
	 */
	public IntegrationLevels readIStufen() throws EsysException {
		IStufenTriple triple = PsdzVcm.getInstance().readIStufenFromBackup();
		IntegrationLevels levels = new IntegrationLevels(triple.getShipment(), triple.getLast(), triple.getCurrent());
		setModel(levels);
		return levels;
	}

	/**
	 * Reads the FA from the VCM.
	 * 
	 * @return a list holding this FA, activated
	 */
	public TFaList readFa() throws EsysException {
		StandardFA fa = PsdzVcm.getInstance().readFa();
		return FalLogic.createFaList(FalLogic.getModelFromPsdz(fa), fa.getVIN() == null ? "VCM" : fa.getVIN());
	}

	public String readVINFromBackup() throws EsysException {
		return PsdzVcm.getInstance().readVinFromBackup();
	}

	/**
	 * Reads the VIN of the VCM master; afterwards {@link #getVin()} returns it.
	 * 
	 * @return the message to show: the read VIN, or the error
	 */
	public IMessage readVin() {
		String old = vin;
		try {
			vin = PsdzVcm.getInstance().readVinFromMaster();
			getChangeSupport().firePropertyChange("vin", old, vin);
			return new MessageObject(Messages.getString("D009", new Object[] { vin }, Messages.GUI_MSG_SHORT));
		} catch (EsysException ex) {
			vin = null;
			getChangeSupport().firePropertyChange("vin", old, vin);
			MessageObject message = new MessageObject(ex.getLocalizedGuiMessage());
			message.setMsgType(ex.getMessageType());
			return message;
		}
	}

	public String getVin() {
		return vin;
	}
}
