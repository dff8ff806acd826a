/*
 * Decrypts a coding version 1 CAF by asking the common coding service from the registry for the
 * decrypted CAF of the SGBMID.
 */
package com.torvatec.psdz.tasks.coding;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.TaskApi;

/**
 * Decrypts a CAF of coding version 1 (through the common coding service, which reads it like the
 * given CAF reader).
 */
public class DecryptCaf1Task extends AbstractDecryptCafTask {

    public DecryptCaf1Task(TechnicalTALExecutionAction pTalElement, CafReader pCafReader, SGBMID pSgbmid, int pPriority, VIN pVin,
            TaskApi pTaskApi, CodingType pCodingType) {
        super(pTalElement, pSgbmid, pPriority, pVin, pTaskApi, pCodingType);
    }

    @Override
    protected void decrypt(SGBMID pSgbmid) {
        // The returned CAF is not kept here; the call is made for the decryption itself. Any
        // exception it throws propagates out of doTask in AbstractDecryptCafTask.
        Registry.getInstance().get(CommonCodingServiceBCI.class).getDecryptedCaf(pSgbmid);
    }
}
