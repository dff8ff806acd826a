/*
 * Registry-bound NCD file service, implemented by NcdCommonServiceImpl. It converts NCDs to text
 * and back, saves, reads and deletes them per VIN, bootloader and CAFD, and picks out the requests
 * that still lack a signed NCD.
 */
package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceImpl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import java.io.File;
import java.util.List;

@RegistryTypeInternal(implementor = NcdCommonServiceImpl.class)
public interface NcdCommonServiceBCI {

    Object saveNcdToFile(NCD pNcd, SGBMID pBtld, SGBMID pCafd, File pDirectory, VIN pVin);

    String serializeNcd(NCD pNcd);

    NCD deserializeNcd(String pText);

    Object saveNcdToFile(NCD pNcd, SGBMID pBtld, File pDirectory, VIN pVin);

    NCD readNcdFromFile(File pDirectory, VIN pVin, SGBMID pCafd, SGBMID pBtld);

    /**
     * Takes and returns a raw list; the implementation casts each element to RequestNcd.
     */
    List filterUnsignedNcd(List pRequests, File pDirectory, VIN pVin);

    Object invalidateNcdFile(SGBMID pCafd, SGBMID pBtld, File pDirectory, VIN pVin);
}
