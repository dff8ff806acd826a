package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * A TAL-wide action that belongs to no single TAL line, such as decrypting a CAF or preparing the
 * vehicle for coding. It is found by its name and lists the ECUs it serves.
 */
public class TechnicalTALExecutionAction extends TALElement {

    private final String mName;
    private final List<ECUIdentifier> mAffectedEcus = new ArrayList<>();

    public TechnicalTALExecutionAction(@Nonnull String pName) {
        mName = pName;
    }

    public String getName() {
        return mName;
    }

    public List<ECUIdentifier> getAffectedEcus() {
        return Collections.unmodifiableList(mAffectedEcus);
    }

    public void setAffectedEcus(@Nullable List<ECUIdentifier> pAffectedEcus) {
        mAffectedEcus.clear();
        if (pAffectedEcus != null) {
            mAffectedEcus.addAll(pAffectedEcus);
        }
    }

    @Override
    public String toString() {
        return "TechnicalTALExecutionAction[" + mName + ", status=" + getStatus() + ", ECUs=" + mAffectedEcus + "]";
    }
}
