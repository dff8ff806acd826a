package com.torvatec.psdz.system.pdximport.bci;

import java.io.File;

public interface PdxImportBCI {

    Object importPDX(File p0, File[] p1, boolean p2, boolean p3, String p4);
}
