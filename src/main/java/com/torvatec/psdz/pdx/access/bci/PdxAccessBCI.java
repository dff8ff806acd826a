package com.torvatec.psdz.pdx.access.bci;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

import com.torvatec.psdz.api.data.SGBMID;
import java.io.File;

public interface PdxAccessBCI {

    File getFile(SGBMID p0, String p1);

    SWESeq getSWESeq(SGBMID p0);
}
