package com.torvatec.esys.gui.component;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.ICheckEcuController;
import com.torvatec.esys.gui.VinChecksum;

/**
 * Checks the check digit of the VIN in the FA/VIN view. The result is shown; if the digit is
 * wrong the user may take the corrected VIN.
 */
public class CheckVinChecksumController extends AbstractController implements ICheckEcuController {

    private final FaVinView view;

    public CheckVinChecksumController(FaVinView view) {
        super();
        this.view = view;
    }

    @Override
    public void CheckVin() throws EsysException {
        String vin = view.getVINTextField().getText();
        if (vin == null || vin.length() != 17) {
            throw new EsysAppException("G188", new Object[] { vin });
        }
        VinChecksum checksum = new VinChecksum(vin);
        try {
            checksum.CalculateVinChecksum();
        } catch (EsysAppException result) {
            // G186 (digit right) or G187 (digit wrong, asks to take the corrected VIN)
            int answer = DialogUtil.showMsgDialog(view.getFrame(), EsysFactory.createErrorHandler().handle(result));
            if (result.isMessageTypeQuestion() && answer == 0) {
                view.getVINTextField().setText(checksum.getVin());
            }
        }
    }
}
