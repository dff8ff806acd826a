package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Remembers per connection whether the vehicle has been prepared for coding, so that the
 * finalization runs only after a preparation.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PrepareVehicleCodingObserver.class)
public class PrepareVehicleCodingObserver {

    private volatile boolean mPreparationDone;

    public void setPreparationDone() {
        mPreparationDone = true;
    }

    /**
     * @return whether a preparation was done; the flag is cleared, so each preparation allows one
     *     finalization
     */
    public synchronized boolean hasExecutedPrepareVehicle() {
        boolean done = mPreparationDone;
        mPreparationDone = false;
        return done;
    }
}
