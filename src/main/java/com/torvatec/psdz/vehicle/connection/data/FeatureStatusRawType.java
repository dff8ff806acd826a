package com.torvatec.psdz.vehicle.connection.data;

import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.List;

/**
 * The status of one feature of an ECU as discovered.
 */
public class FeatureStatusRawType {

    private static final int ELEMENTS_WITH_ECU = 5;

    private final ECUIdentifier mEcuIdentifier;

    private final String mFeatureId;

    private final int mFeatureStatusEnum;

    private final int mValidationStatus;

    public FeatureStatusRawType(ECUIdentifier pEcuIdentifier, String pFeatureId, int pFeatureStatusEnum, int pValidationStatus) {
        mEcuIdentifier = pEcuIdentifier;
        mFeatureId = pFeatureId;
        mFeatureStatusEnum = pFeatureStatusEnum;
        mValidationStatus = pValidationStatus;
    }

    /**
     * @return the ECU, or null when the job was run for one ECU only
     */
    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public String getFeatureId() {
        return mFeatureId;
    }

    public int getFeatureStatusEnum() {
        return mFeatureStatusEnum;
    }

    public int getValidationStatus() {
        return mValidationStatus;
    }

    /**
     * Reads the field of feature states; each element holds feature ID, status and validation
     * status, followed by base variant and diagnostic address when the job covered several ECUs.
     */
    public static ParameterConversions.ResponseParameterConversion<List<FeatureStatusRawType>> asFeatureStatusRawTypeList() {
        return p -> {
            List<FeatureStatusRawType> result = new ArrayList<>();
            MCDResponseParameters elements = p.getParameters();
            for (long i = 0; i < elements.getCount(); i++) {
                MCDResponseParameters element = elements.getItemByIndex(i).getParameters();
                String featureId = ParameterUtil.getParameterAsString(element.getItemByIndex(0));
                int status = ParameterUtil.getResponseParameterValueAsInt(element.getItemByIndex(1));
                int validation = ParameterUtil.getResponseParameterValueAsInt(element.getItemByIndex(2));
                ECUIdentifier ecu = element.getCount() >= ELEMENTS_WITH_ECU ? ParameterUtil.parseEcuIdentifier(element) : null;
                result.add(new FeatureStatusRawType(ecu, featureId, status, validation));
            }
            return result;
        };
    }

    @Override
    public String toString() {
        return "FeatureStatus[" + mEcuIdentifier + ", " + mFeatureId + ", status=" + mFeatureStatusEnum + ", validation="
                + mValidationStatus + "]";
    }
}
