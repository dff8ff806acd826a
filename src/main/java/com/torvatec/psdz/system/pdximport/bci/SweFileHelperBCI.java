package com.torvatec.psdz.system.pdximport.bci;

public interface SweFileHelperBCI {

    boolean isFileBasedUpdateFromRoot(String p0);
}
