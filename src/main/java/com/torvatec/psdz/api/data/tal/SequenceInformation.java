package com.torvatec.psdz.api.data.tal;

/**
 * Records that a sequence file (FSEQ or CSEQ) was applied to the TAL; TAL generation hands the
 * list of these to the generation context.
 */
public class SequenceInformation {

    private final String mSequenceFile;
    private final String mDescription;

    public SequenceInformation(String pSequenceFile, String pDescription) {
        mSequenceFile = pSequenceFile;
        mDescription = pDescription;
    }

    public String getSequenceFile() {
        return mSequenceFile;
    }

    public String getDescription() {
        return mDescription;
    }

    @Override
    public String toString() {
        return "SequenceInformation[" + mSequenceFile + ": " + mDescription + "]";
    }
}
