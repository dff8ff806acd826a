/*
 * Registry interface for reading a coding 2 NCD from an XML file and writing one back as XML,
 * implemented by Coding2ServiceImpl.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.coding.coding2.ba.Coding2ServiceImpl;

import com.torvatec.psdz.api.data.caf.NCD;
import java.io.File;

@RegistryTypeInternal(implementor = Coding2ServiceImpl.class)
public interface Coding2ServiceBCI {

    NCD valueOf(File pNcdXml);

    String getAsCoding2Xml(NCD pNcd);
}
