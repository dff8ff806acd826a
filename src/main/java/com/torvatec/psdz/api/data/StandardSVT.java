package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * The installed-ECU table of a vehicle: the ECUs in the given order, each with its SVK.
 */
public class StandardSVT {

    private final List<ECU> mECUs = new ArrayList<>();

    public StandardSVT() {
    }

    public StandardSVT(@Nonnull ECU[] pECUs) {
        Precondition.notNull(pECUs, "pECUs");
        mECUs.addAll(Arrays.asList(pECUs));
    }

    /**
     * Shares the ECU objects of the given SVT.
     */
    public StandardSVT(@Nonnull StandardSVT pSVT) {
        Precondition.notNull(pSVT, "pSVT");
        mECUs.addAll(pSVT.mECUs);
    }

    /**
     * The live list of ECUs.
     */
    public List<ECU> getECUs() {
        return mECUs;
    }

    /**
     * Same list as getECUs.
     */
    public List<ECU> getECUList() {
        return mECUs;
    }

    /**
     * The ECU whose primary diagnostic address has the given offset, or null.
     */
    @Nullable
    public ECU getEcu(int pDiagAddress) {
        for (ECU ecu : mECUs) {
            DiagAddress primary = ecu == null ? null : ecu.getPrimaryDiagAddress();
            if (primary != null && primary.getOffsetAsInt() == pDiagAddress) {
                return ecu;
            }
        }
        return null;
    }

    /**
     * The primary keys of all ECUs, in table order.
     */
    public List<ECUIdentifier> getInstalledEcus() {
        List<ECUIdentifier> result = new ArrayList<>(mECUs.size());
        for (ECU ecu : mECUs) {
            if (ecu != null && ecu.getPrimaryKey() != null) {
                result.add(ecu.getPrimaryKey());
            }
        }
        return result;
    }

    /**
     * True when every ECU is valid and no primary address occurs twice.
     */
    public boolean isValid() {
        List<DiagAddress> seen = new ArrayList<>();
        for (ECU ecu : mECUs) {
            if (ecu == null || !ecu.isValid() || seen.contains(ecu.getPrimaryDiagAddress())) {
                return false;
            }
            seen.add(ecu.getPrimaryDiagAddress());
        }
        return true;
    }

    /**
     * One line per ECU: base variant, primary address and SVK.
     */
    public String getAsString() {
        StringBuilder sb = new StringBuilder("SVT[").append(mECUs.size()).append(" ECUs]");
        for (ECU ecu : mECUs) {
            sb.append('\n').append(ecu);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
