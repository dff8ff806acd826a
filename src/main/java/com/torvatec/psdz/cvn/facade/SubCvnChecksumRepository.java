package com.torvatec.psdz.cvn.facade;
import com.torvatec.psdz.api.data.caf.SubCVN;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import java.io.File;
import java.util.Collection;

public class SubCvnChecksumRepository {

    public SubCVN requestCVN(ConnectionSessionData p0, SGBMID p1, Collection<File> p2) {
        // FILL return subCVNRepo.requestCVN(connectionSessionData, pSgbmid, blueMapFiles);
        throw new UnsupportedOperationException();
    }
}
