package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** Reads the base variant of an ECU from its SVT entry. */
public final class BaseVariants {

    private static final Logger LOGGER = LoggerFactory.create();

    private BaseVariants() {
    }

    /**
     * The ECU's base variant name, with the BTLD and the FLSL SGBMIDs of its SVK; pCaller is the class
     * asking (for the log).
     */
    public static BaseVariant getBaseVariant(ECU pEcu, Class<?> pCaller) {
        SGBMID btld = null;
        List<SGBMID> flsl = new ArrayList<>();
        if (pEcu.getSVK() != null) {
            for (SGBMID id : pEcu.getSVK().getSGBMIDs()) {
                if (id.getProcessClass() == ProcessClass.PC_BTLD && btld == null) {
                    btld = id;
                } else if (id.getProcessClass() == ProcessClass.PC_FLSL) {
                    flsl.add(id);
                }
            }
        }
        String name = pEcu.getBaseVariant();
        if (name == null) {
            LOGGER.debug(pCaller.getSimpleName() + ": no base variant known for " + pEcu.getPrimaryKey());
        }
        return new BaseVariant(name, btld, flsl);
    }
}
