package com.torvatec.psdz.programmer.behavior;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.ConnectionBAImpl;

/**
 * Guards the vehicle of a connection against two programming operations at the same time.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ConnectionBAImpl.class)
public interface ConnectionBA {

    /**
     * Waits until no other thread programs the vehicle and takes the lock; a thread may take it
     * several times.
     */
    void lockProgrammingTarget();

    /**
     * Gives one hold of the lock back; does nothing when the thread holds none.
     */
    void unlockProgrammingTarget();
}
