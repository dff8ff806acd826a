package com.torvatec.psdz.api.data;

/**
 * Source of the coding data when a TAL is executed: delivery state, vehicle order (FA), feature
 * list (FDL), calculated NCDs or NCDs provided by the caller.
 */
public enum CodingType {
    SHIPMENT,
    FA,
    FDL,
    NCD,
    NCD_PROVIDED
}
