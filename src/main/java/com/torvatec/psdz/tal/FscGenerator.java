package com.torvatec.psdz.tal;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import java.util.HashSet;
import java.util.Set;

import com.torvatec.psdz.api.data.svb.FSCTable;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.backupdata.FSCBackupData;
import com.torvatec.psdz.programmer.spec.to.swt.SWTApplicationInternal;
import java.util.List;

public class FscGenerator {

    public FscGenerator(TALFilter p0, Set<ECUIdentifier> p1) {
        mTalFilter = p0;
        mEcusToExclude = p1;
    }

    private Set<ECUIdentifier> mEcusToExclude;

    private TALFilter mTalFilter;

    public FSCBackupData readFSCBackup(Object p0) {
        // FILL FSCBackupData fscBackup = fscGenerator.readFSCBackup(null);
        throw new UnsupportedOperationException();
    }

    public Object generateFSCDeploy(TAL p0, SWTAction p1, FSCBackupData p2, SVT p3, FSCTable p4, VIN p5) {
        // FILL fscGenerator.generateFSCDeploy(tal, pSWTAction, fscBackup, svtSoll, pSollverbauung.getFSCTable(),
        throw new UnsupportedOperationException();
    }

    public Object generateFSCBackup(TAL p0, SWTAction p1, FSCBackupData p2) {
        // FILL fscGenerator.generateFSCBackup(tal, pSWTAction, fscBackup);
        throw new UnsupportedOperationException();
    }

    public Object generateFSCDeploy(TAL p0, SWTAction p1, VIN p2) {
        // FILL fscGenerator.generateFSCDeploy(tal, pSWTAction, pVinFromFa);
        throw new UnsupportedOperationException();
    }

    public Object calculateFSCDeploy(TAL p0, List<SWTApplicationInternal> p1, SVT p2, int p3) {
        // FILL fscGenerator.calculateFSCDeploy(tal, pSWTApplicationList, pSVTist, -1);
        throw new UnsupportedOperationException();
    }
}
