package com.torvatec.psdz.programmer.spec;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.impl.ProgrammerImpl;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;

/**
 * Reads the individual data of ECUs into a backup and writes backed-up individual data back into ECUs.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ProgrammerImpl.class)
public interface Programmer {

    /**
     * Restores the ECU's individual data from the backup file of the transaction.
     */
    TAResult executeIDRestore(IDRestoreTA pTA, ECUIdentifier pEcuIdentifier) throws MCDException;

    /**
     * Writes the individual data records of the transaction over the open link.
     */
    TAResult executeIDRestoreLight(IDRestoreLightTA pTA, Link pLink, ECUIdentifier pEcuIdentifier) throws MCDException;

    /**
     * Reads the ECU's individual data for the ID backup transaction: the records by id for a light backup, the whole
     * restored image (record -1) as memory object for a classic one.
     */
    ApplicationData executeIDBackup(TA pTA, ECUIdentifier pEcuIdentifier) throws MCDException;
}
