/*
 * Value object handed out as an FDL; its fields are final and only read through getters, as
 * CommonCodingServiceImpl does to get the coding version.
 */
package com.torvatec.psdz.coding.common.data;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The FDL of one CAF: its coding version, the functions the CAF defines and the NCD the FDL was made from. */
public class CodingFdl implements FDL {

    private final SGBMID mCaf;
    private final CodingVersion mCodingVersion;
    private final List<String> mFunctions;
    private final NCD mNcd;

    public CodingFdl(SGBMID pCaf, CodingVersion pCodingVersion, List<String> pFunctions, NCD pNcd) {
        mCaf = pCaf;
        mCodingVersion = pCodingVersion;
        // Copying before wrapping keeps later changes to the caller's list out, and getFunctions
        // returns a list that cannot be modified.
        mFunctions = Collections.unmodifiableList(new ArrayList<>(pFunctions));
        mNcd = pNcd;
    }

    public SGBMID getCaf() {
        return mCaf;
    }

    public CodingVersion getCodingVersion() {
        return mCodingVersion;
    }

    public List<String> getFunctions() {
        return mFunctions;
    }

    public NCD getNcd() {
        return mNcd;
    }

    @Override
    public String toString() {
        return "FDL[" + mCaf + ", " + mCodingVersion + ", " + mFunctions.size() + " functions]";
    }
}
