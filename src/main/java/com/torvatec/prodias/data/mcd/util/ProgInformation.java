package com.torvatec.prodias.data.mcd.util;

/**
 * Where the code of a Java job is found: the job class and the class file or jar relative to the
 * project.
 */
public class ProgInformation {

    private final String mClassName;
    private final String mRelativePathToClassOrJarFile;
    private final boolean mLoadFromClassFile;

    public ProgInformation(String pClassName, String pRelativePathToClassOrJarFile, boolean pLoadFromClassFile) {
        mClassName = pClassName;
        mRelativePathToClassOrJarFile = pRelativePathToClassOrJarFile;
        mLoadFromClassFile = pLoadFromClassFile;
    }

    public String getClassName() {
        return mClassName;
    }

    public String getRelativePathToClassOrJarFile() {
        return mRelativePathToClassOrJarFile;
    }

    /**
     * True for a single class file, false for a jar.
     */
    public boolean loadFromClassFile() {
        return mLoadFromClassFile;
    }

    @Override
    public String toString() {
        return "ProgInformation[" + mClassName + " from " + mRelativePathToClassOrJarFile + "]";
    }
}
