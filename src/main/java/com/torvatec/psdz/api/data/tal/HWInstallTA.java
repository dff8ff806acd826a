package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Records the installation of a hardware part, with the order number of the part and the numbers
 * of the logistic parts delivered with it when known.
 */
public class HWInstallTA extends TA {

    private final String mOrderNumber;
    private final List<String> mDeliveryParts;

    public HWInstallTA(SGBMID pSGBMID, @Nullable String pOrderNumber, @Nullable String[] pDeliveryParts) {
        super(pSGBMID);
        mOrderNumber = pOrderNumber;
        mDeliveryParts = pDeliveryParts == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(pDeliveryParts));
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public List<String> getDeliveryParts() {
        return Collections.unmodifiableList(mDeliveryParts);
    }
}
