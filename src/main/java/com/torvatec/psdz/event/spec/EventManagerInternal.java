package com.torvatec.psdz.event.spec;

import com.torvatec.psdz.api.PSdZEventListener;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.impl.EventManagerImpl;

import java.util.Collection;

/**
 * Distributes the events of the library to the registered listeners.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = EventManagerImpl.class)
public interface EventManagerInternal {

    /**
     * Delivers the event to every listener whose filters accept it.
     */
    void firePSdZEvent(PSdZEvent pEvent);

    /**
     * @return a new event ID; IDs rise with every call
     */
    long getCurrentEventID();

    /**
     * Registers a listener for the events of the given types (all types when null or empty) that
     * concern the given ECUs (all ECUs when null or empty).
     */
    void addInternalPSdZEventListener(PSdZEventListener pListener, Collection<ECUIdentifier> pEcuFilter, PSdZEventType[] pEventTypes);

    void removeInternalPSdZEventListener(PSdZEventListener pListener);

    /**
     * Fires a warning for an error that has been logged already: the error's code, context and
     * message arguments.
     */
    void createWarnEventForExceptionUnlogged(PSdZRuntimeException pException);
}
