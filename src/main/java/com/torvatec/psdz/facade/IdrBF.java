/*
 * Builds TALs for backing up, restoring and forecasting a restore of identification data. Each
 * method that takes a public Connection first unwraps it to ConnectionInternal through
 * ConnectionBF, then hands every argument unchanged to a TalGeneratorBCI. The generator is taken
 * from the Registry singleton, so that registry must already hold a TalGeneratorBCI.
 */
package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Idr;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.tal.TalGeneratorBCI;

import java.io.File;

public class IdrBF implements Idr {
    /**
     * Resolved once, when the instance is created, so a generator registered afterwards is not
     * picked up by this object.
     */
    private final TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);

    /**
     * {@inheritDoc}
     *
     * @throws PSdZRuntimeException
     */
    @Override
    @LogAPI
    public TAL generateIDBackupTAL(final Connection pConnection, final File pbackupPath, final TAL pStandardTal,
            final TALFilter pTalFilter) throws PSdZRuntimeException {
        // The generator works on ConnectionInternal, so the public handle must be converted before
        // delegating.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return talGenerator.generateIDBackupTAL(unwrappedConnection, pbackupPath, pStandardTal, pTalFilter);
    }

    /**
     * {@inheritDoc}
     *
     * @throws PSdZRuntimeException
     */
    @Override
    @Deprecated
    @LogAPI
    public TAL generateIDRestoreTAL(final File pBackupPath, final TAL pStandardTal, final TALFilter pTalFilter)
            throws PSdZRuntimeException {
        // This deprecated overload has no connection, so it passes null and the generator must
        // build the restore TAL without one.
        return talGenerator.generateIDRestoreTAL(null, pBackupPath, pStandardTal, pTalFilter);
    }

    /**
     * {@inheritDoc}
     *
     * @throws PSdZRuntimeException
     */
    @Override
    @LogAPI
    public TAL generateIDRestoreTAL(final Connection pConnection, final File pBackupPath, final TAL pStandardTal,
            final TALFilter pTalFilter) throws PSdZRuntimeException {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return talGenerator.generateIDRestoreTAL(unwrappedConnection, pBackupPath, pStandardTal, pTalFilter);
    }

    /**
     * {@inheritDoc}
     *
     * @throws PSdZRuntimeException
     */
    @Override
    @LogAPI
    public TAL generateIDRestorePrognosisTAL(final Connection pConnection, final File pBackupPath,
            final TAL pStandardTal, final TAL pBackupTal, final TALFilter pTalFilter) throws PSdZRuntimeException {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Takes both the standard TAL and the backup TAL, unlike the restore method, which reads
        // the backup from the given path.
        return talGenerator.generateIDRestorePrognosisTAL(unwrappedConnection, pBackupPath, pStandardTal, pBackupTal, pTalFilter);
    }
}
