package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.programmer.spec.to.swt.SWTActionInternal;
import java.util.List;

public class FilterAndTALModifier {

    public static TAL filterTAL(TAL p0, TALFilter p1) {
        // FILL FilterAndTALModifier.filterTAL(tal, pTALFilter);
        throw new UnsupportedOperationException();
    }

    public static TALFilter disableIdBackupIdRestore(TALFilter p0) {
        // FILL final TALFilter talFilter = FilterAndTALModifier.disableIdBackupIdRestore(pTALFilter);
        throw new UnsupportedOperationException();
    }

    public static Object adjustFilterForProgrammingDependenciesThatReturnedFailed(SVT p0, SVT p1, TALFilter p2) {
        // FILL FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, svtSoll, mTalFilter);
        throw new UnsupportedOperationException();
    }

    public static Object disableTALLinesIfBLFlashNotExecutable(TAL p0, ECUIdentifier p1) {
        // FILL FilterAndTALModifier.disableTALLinesIfBLFlashNotExecutable(tal, mPiaMaster);
        throw new UnsupportedOperationException();
    }

    public static void addFSCTALLinesFromSWTAction(TAL p0, SWTActionInternal p1, SVT p2, FscGenerator p3) {
        // FILL FilterAndTALModifier.addFSCTALLinesFromSWTAction(tal, pSWTAction, pSVTist, fscGenerator);
        throw new UnsupportedOperationException();
    }

    public static void fillFSC(TAL p0, List<SWTApplication> p1) {
        // FILL FilterAndTALModifier.fillFSC(pTAL, applications);
        throw new UnsupportedOperationException();
    }

    public static TAL changeSWTActionType(TAL p0, List<SWTApplicationID> p1, List<SWTActionType> p2) {
        // FILL return FilterAndTALModifier.changeSWTActionType(pTAL, pSWTApplicationIDs, pSWTActionTypes);
        throw new UnsupportedOperationException();
    }

    public static TAL deleteSWTTransactions(TAL p0, List<SWTApplicationID> p1, List<SWTApplicationID> p2) {
        // FILL return FilterAndTALModifier.deleteSWTTransactions(pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist);
        throw new UnsupportedOperationException();
    }

    public static Object adjustFilterForProgrammingDependenciesThatReturnedFailed(SVT p0, Object p1, TALFilter p2) {
        // FILL FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null, talFilter);
        throw new UnsupportedOperationException();
    }
}
