/*
 * Holds a vehicle state string and its error code, turning the raw error code string into the enum
 * at construction.
 */
package com.torvatec.psdz.api.data.to;

public class SfaVehicleStateCto {

    private final String vehicleState;
    private final SfaVehicleStateErrorCodeEto errorCode;
    
    public SfaVehicleStateCto( String vehicleState, String errorCode ) {
        this.vehicleState = vehicleState;
        // Codes not found in the enum's name map become UNDEFINED with a logged warning instead of
        // failing the construction.
        this.errorCode = SfaVehicleStateErrorCodeEto.getErrorCode(errorCode);
    }
    
    public String getVehicleState() {
        return vehicleState;
    }
    
    public SfaVehicleStateErrorCodeEto getErrorCode() {
        return errorCode;
    }
}
