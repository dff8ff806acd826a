/*
 * Adds a timestamp to a vehicle state, so a history entry records when that state and error code
 * applied.
 */
package com.torvatec.psdz.api.data.to;

import java.util.Date;

public class SfaVehicleStateHistoryCto extends SfaVehicleStateCto{

    private final Date timestamp;
    
    public SfaVehicleStateHistoryCto( String vehicleState, String errorCode, Date timestamp ) {
        super(vehicleState, errorCode);
        this.timestamp = timestamp;
    }
    
    public Date getTimestamp() {
        return timestamp;
    }
}
