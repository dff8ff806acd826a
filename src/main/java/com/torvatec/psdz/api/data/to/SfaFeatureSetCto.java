/*
 * Holds one SFA feature set: its reference, format version, current vehicle state, state history,
 * two sets of feature orders and the parsing errors found while it was built. The fields are
 * final, but most sets are kept as the caller passed them.
 */
package com.torvatec.psdz.api.data.to;

import com.torvatec.psdz.api.data.securemodeandactivation.SfaParsingErrorEto;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SfaFeatureSetCto {

    private final String featureSetReference;
    private final String formatVersion;
    private final SfaVehicleStateCto sfaVehicleState;
    private final Set<SfaVehicleStateHistoryCto> statusHistory;
    private final Set<OrderSfaCto> actualFeatureSet;
    private final Set<OrderSfaCto> vehicleFeatureSet;
    private final Set<SfaParsingErrorEto> sfaParsingErrorSet;
    
    /**
     * The parameter order puts vehicleFeatureSet before actualFeatureSet, the reverse of the field
     * declarations, so callers must follow the parameter order.
     */
    public SfaFeatureSetCto( String featureSetReference, String formatVersion, SfaVehicleStateCto sfaVehicleState,
            Set<SfaVehicleStateHistoryCto> statusHistory, Set<OrderSfaCto> vehicleFeatureSet, Set<OrderSfaCto> actualFeatureSet,
            Set<SfaParsingErrorEto> sfaParsingErrorSet ) {
        this.featureSetReference = featureSetReference;
        this.formatVersion = formatVersion;
        this.sfaVehicleState = sfaVehicleState;
        this.statusHistory = statusHistory;
        this.vehicleFeatureSet = vehicleFeatureSet;
        this.actualFeatureSet = actualFeatureSet;
        // Only the parsing error set is copied, so later changes to the caller's set do not show
        // here. A null argument makes the HashSet copy constructor throw NullPointerException.
        this.sfaParsingErrorSet = new HashSet<>(sfaParsingErrorSet);
    }
    
    public String getFeatureSetReference() {
        return featureSetReference;
    }
    
    public String getFormatVersion() {
        return formatVersion;
    }
    
    public SfaVehicleStateCto getSfaVehicleState() {
        return sfaVehicleState;
    }
    
    public Set<SfaVehicleStateHistoryCto> getStatusHistory() {
        return statusHistory;
    }
    
    public Set<OrderSfaCto> getActualFeatureSet() {
        return actualFeatureSet;
    }
    
    public Set<OrderSfaCto> getVehicleFeatureSet() {
        return vehicleFeatureSet;
    }
    
    public Set<SfaParsingErrorEto> getSfaParsingErrorSet() {
        // Returns a read-only view over the internal copy. The other set getters return the
        // caller's original sets, which stay modifiable.
        return Collections.unmodifiableSet(sfaParsingErrorSet);
    }
}
