package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.SGBMID;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The software deploy category. For ECUs without ISO 14229 support it also carries the AIF
 * contents written after flashing.
 */
public class SWDeploy extends TACategory {

    private AIFContents mAIFContents;

    public SWDeploy() {
        super(TACategories.SW_DEPLOY);
    }

    public AIFContents getAIFContents() {
        return mAIFContents;
    }

    public void setAIFContents(@Nullable AIFContents pAIFContents) {
        mAIFContents = pAIFContents;
    }

    /**
     * The SGBMIDs that the reference deploys or deletes and this category does not, in the
     * reference's order.
     */
    public List<SGBMID> getMissing(@Nonnull SWDeploy pReference) {
        Set<SGBMID> own = getTAs().stream().map(TA::getSGBMID).collect(Collectors.toSet());
        List<SGBMID> missing = new ArrayList<>();
        for (TA ta : pReference.getTAs()) {
            SGBMID sgbmid = ta.getSGBMID();
            if (sgbmid != null && !own.contains(sgbmid) && !missing.contains(sgbmid)) {
                missing.add(sgbmid);
            }
        }
        return missing;
    }
}
