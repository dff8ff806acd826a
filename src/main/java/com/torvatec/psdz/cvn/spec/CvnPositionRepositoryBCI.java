package com.torvatec.psdz.cvn.spec;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import com.torvatec.psdz.cvn.facade.CvnPositions;

public interface CvnPositionRepositoryBCI {

    CvnPositions getCVNpositions();

    GlobalRepository getGlobalRepository();

    String getCvnPositionPropFileAsString();
}
