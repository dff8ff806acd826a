package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.ProcessClass;
import java.util.Collection;

public class SWESeq {

    public Collection<ProcessClass> getPredecessors(ProcessClass p0) {
        // FILL Collection<ProcessClass> predecessors = pSweSeq.getPredecessors(pCandidate.getSGBMID().getProcessClass());
        throw new UnsupportedOperationException();
    }

    public Object getSweseqFileStatusInfo() {
        // FILL MONITOR_LOGGER.info(sweseq.getSweseqFileStatusInfo());
        throw new UnsupportedOperationException();
    }
}
