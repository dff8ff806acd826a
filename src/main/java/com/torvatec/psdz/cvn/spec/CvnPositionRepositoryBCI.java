/*
 * Contract for loading the CVN position map. The registry annotation names CvnPositionRepository
 * as its implementor and sets no scope.
 */
package com.torvatec.psdz.cvn.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.cvn.facade.CvnPositionRepository;
import com.torvatec.psdz.pdx.repository.GlobalRepository;

import com.torvatec.psdz.cvn.facade.CvnPositions;

@RegistryTypeInternal(implementor = CvnPositionRepository.class)
public interface CvnPositionRepositoryBCI {

    CvnPositions getCVNpositions();

    GlobalRepository getGlobalRepository();

    String getCvnPositionPropFileAsString();
}
