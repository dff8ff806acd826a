/*
 * Declares singleton file access to imported PDX data, implemented by PdxAccess; its getSWESeq
 * reads through getFile with the "sweseq" extension.
 */
package com.torvatec.psdz.pdx.access.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.ba.PdxAccess;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;

import com.torvatec.psdz.api.data.SGBMID;
import java.io.File;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxAccess.class)
public interface PdxAccessBCI {

    File getFile(SGBMID pSGBMID, String pExtension);

    /**
     * When there is no such file, PdxAccess returns an SWESeq marked unordered; a read failure
     * becomes an UncheckedIOException.
     */
    SWESeq getSWESeq(SGBMID pBootloaderId);
}
