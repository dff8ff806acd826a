package com.torvatec.psdz.api.data.svb;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import javax.annotation.Nullable;

/**
 * Settings for generating a target build state (Sollverbauung): the shipment and target I-levels,
 * whether generation tolerates errors, its maximum run time in seconds and the TAL filter to
 * respect.
 */
public class SollverbauungGenerateConfig {

    /**
     * Default maximum run time of a generation, in seconds.
     */
    public static final int DEFAULT_MAXIMUM_GENERATION_PERIOD = 300;

    private IStufe mIStufeShipment;
    private IStufe mIStufeSoll;
    private boolean mFaultTolerance;
    private int mMaximumGenerationPeriod = DEFAULT_MAXIMUM_GENERATION_PERIOD;
    private TALFilter mTALFilter;

    public IStufe getIStufeShipment() {
        return mIStufeShipment;
    }

    public void setIStufeShipment(@Nullable IStufe pIStufeShipment) {
        mIStufeShipment = pIStufeShipment;
    }

    public IStufe getIStufeSoll() {
        return mIStufeSoll;
    }

    public void setIStufeSoll(@Nullable IStufe pIStufeSoll) {
        mIStufeSoll = pIStufeSoll;
    }

    public boolean isFaultTolerance() {
        return mFaultTolerance;
    }

    public void setFaultTolerance(boolean pFaultTolerance) {
        mFaultTolerance = pFaultTolerance;
    }

    public int getMaximumGenerationPeriod() {
        return mMaximumGenerationPeriod;
    }

    public void setMaximumGenerationPeriod(int pMaximumGenerationPeriod) {
        mMaximumGenerationPeriod = pMaximumGenerationPeriod;
    }

    /**
     * May be null, which means no filter.
     */
    public TALFilter getTALFilter() {
        return mTALFilter;
    }

    public void setTALFilter(@Nullable TALFilter pTALFilter) {
        mTALFilter = pTALFilter;
    }

    @Override
    public String toString() {
        return "SollverbauungGenerateConfig[shipment=" + mIStufeShipment + ", soll=" + mIStufeSoll + ", faultTolerance="
                + mFaultTolerance + ", maximumGenerationPeriod=" + mMaximumGenerationPeriod + "]";
    }
}
